/*
 * Holds the VPN core's settings as one JSON string.
 */
package com.free.vpn.feature.config;

public class AppConfig {
    /** The VPN core's settings: route everything through the tunnel, no IPv6. */
    public static String coreConfig = "{\"route\":\"all\",\"ipv6\":false}";
}
