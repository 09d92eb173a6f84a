package com.github.shadowsocks.preference;

/** Stand-in for the VPN core's profile store: the server the core connects to. */
public class c_2 {
    public static final c_2 b = new c_2();

    private String host = "";
    private int port;
    private String region = "";

    public void set(String host, int port, String region) {
        this.host = host;
        this.port = port;
        this.region = region;
    }

    public String c() {
        return host;
    }

    public int e() {
        return port;
    }

    public String d() {
        return region;
    }
}
