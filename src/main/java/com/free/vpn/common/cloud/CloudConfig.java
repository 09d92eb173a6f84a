/*
 * Holds the server list parsed with Gson from the bundled servers.json and shares it with every
 * caller through a static field.
 */
package com.free.vpn.common.cloud;

import android.content.Context;

import com.free.vpn.common.regions.server.bean.ServerResponse;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/** The server config that the app ships in assets/servers.json. */
public class CloudConfig {
    /**
     * The response starts empty, so the first refresh always reads the file.
     */
    private static ServerResponse serverResponse = new ServerResponse();

    public static ServerResponse getServerResponse() {
        return serverResponse;
    }

    /** Loads the config unless one is loaded already and force is false, then runs done. */
    public static void refresh(Context context, boolean force, Runnable done) {
        if (force || serverResponse.serverGroups.isEmpty()) {
            try (Reader reader = new InputStreamReader(context.getAssets().open("servers.json"))) {
                serverResponse = new Gson().fromJson(reader, ServerResponse.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // done runs whether or not the file was read, including after a failure.
        if (done != null) {
            done.run();
        }
    }
}
