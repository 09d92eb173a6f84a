/*
 * The root of servers.json, a list of server groups that is empty until loaded.
 */
package com.free.vpn.common.regions.server.bean;

import java.util.ArrayList;
import java.util.List;

public class ServerResponse {
    public List<ServerGroup> serverGroups = new ArrayList<>();
}
