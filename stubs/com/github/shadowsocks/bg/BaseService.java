package com.github.shadowsocks.bg;

/** Stand-in for the VPN core's service (the tunnel is not rebuilt here): its states. */
public class BaseService {
    public enum State {
        Idle, Connecting, Connected, Stopping, Stopped;

        public boolean getCanStop() {
            return this == Connecting || this == Connected;
        }
    }
}
