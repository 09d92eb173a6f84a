/*
 * One VPN server endpoint with its VIP flag, as parsed from the config.
 */
package com.free.vpn.common.regions.server.bean;

import java.util.Objects;

public class Server {
    public String host;
    public int port;
    public boolean vip;

    public boolean isVip() {
        return vip;
    }

    /** Two loads of the config hold equal servers for the same host and port. */
    @Override
    public boolean equals(Object o) {
        // vip is left out, so servers that differ only in it are equal; hashCode uses the same two
        // fields.
        return o instanceof Server && ((Server) o).port == port && Objects.equals(((Server) o).host, host);
    }

    @Override
    public int hashCode() {
        return Objects.hash(host, port);
    }
}
