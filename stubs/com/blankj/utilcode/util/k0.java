package com.blankj.utilcode.util;

/** Stand-in for the app's shrunk name of utilcodex's ProcessUtils; hands on to the real one. */
public class k0 {
    public static boolean d() {
        return ProcessUtils.isMainProcess();
    }
}
