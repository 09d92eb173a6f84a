/*
 * Makes a single pass over the groups. The first group of type 2 is returned at once; otherwise
 * the first non-VIP group seen is returned. The result is null when neither exists, including for
 * an empty list.
 */
package com.free.vpn.regions.helper;

import com.free.vpn.common.regions.server.bean.ServerGroup;

import java.util.List;

public class DefaultRegionPicker {
    /** The smart region when the config has one, else the first free group. */
    public static ServerGroup pick(List<ServerGroup> groups) {
        ServerGroup free = null;
        for (ServerGroup group : groups) {
            if (group.type == 2) {
                return group;
            }
            if (free == null && !group.isVip()) {
                free = group;
            }
        }
        return free;
    }
}
