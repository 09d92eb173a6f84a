/*
 * Builds a new ServerGroup that keeps the source name and only the servers whose VIP flag matches.
 * Their order is kept, and the same Server objects are added rather than copies. The type is left
 * as a new ServerGroup sets it.
 */
package com.free.vpn.regions.helper;

import com.free.vpn.common.regions.server.bean.Server;
import com.free.vpn.common.regions.server.bean.ServerGroup;

public class RegionGroupBuilder {
    /** A single-server (type 0) region named as the group, holding its servers of the given VIP flag. */
    public static ServerGroup build(ServerGroup group, boolean vip) {
        ServerGroup single = new ServerGroup();
        single.name = group.name;
        for (Server server : group.servers) {
            if (server.isVip() == vip) {
                single.servers.add(server);
            }
        }
        return single;
    }
}
