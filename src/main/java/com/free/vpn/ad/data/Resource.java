/*
 * Pairs a success flag with an optional payload, as posted to the VIP check result.
 */
package com.free.vpn.ad.data;

public class Resource<T> {
    private final boolean success;
    private final T data;

    public Resource(boolean success, T data) {
        this.success = success;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}
