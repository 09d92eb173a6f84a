/*
 * Lists the drawer's item types in display order.
 */
package com.free.vpn.drawer;

import java.util.Arrays;
import java.util.List;

public class DrawerItems {
    /** Item types, also the index of each label in R.array.drawer_items; 3 leaves the drawer open. */
    public static List<Integer> getItems() {
        return Arrays.asList(0, 1, 2, 3);
    }
}
