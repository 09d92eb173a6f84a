/*
 * A named region with its servers, parcelled as its Gson JSON so it can pass between screens in
 * intents.
 */
package com.free.vpn.common.regions.server.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/** A region: type 0 a single server, 1 a region group, 2 the smart region. */
public class ServerGroup implements Parcelable {
    public String name;
    public int type;
    public List<Server> servers = new ArrayList<>();

    /** A group is VIP when all of its servers are. */
    public boolean isVip() {
        for (Server server : servers) {
            if (!server.isVip()) {
                return false;
            }
        }
        // An empty group is not VIP, and a group with even one free server is free.
        return !servers.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole group, servers included, is written as one JSON string; the flags are not
        // used.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<ServerGroup> CREATOR = new Creator<ServerGroup>() {
        @Override
        public ServerGroup createFromParcel(Parcel in) {
            // This reads back the string written by writeToParcel.
            return new Gson().fromJson(in.readString(), ServerGroup.class);
        }

        @Override
        public ServerGroup[] newArray(int size) {
            return new ServerGroup[size];
        }
    };
}
