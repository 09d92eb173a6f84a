/*
 * Receives the type of the tapped drawer item.
 */
package com.free.vpn.drawer;

public interface OnDrawerItemClickListener {
    void onItemClick(int type);
}
