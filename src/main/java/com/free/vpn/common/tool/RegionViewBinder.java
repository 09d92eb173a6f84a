/*
 * Fills a region row with its name, the smart or plain icon, and the VIP badge.
 */
package com.free.vpn.common.tool;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.secure.vpn.pro.freevpn.R;
import com.free.vpn.common.regions.server.bean.ServerGroup;

public class RegionViewBinder {
    public static void bind(TextView name, ImageView icon, ImageView vipIcon, Context context, ServerGroup group) {
        name.setText(group.name);
        icon.setImageResource(group.type == 2 ? R.mipmap.ic_regions_smart : R.mipmap.ic_region);
        // The badge shows only when every server is VIP, so an empty group has none.
        vipIcon.setVisibility(group.isVip() ? View.VISIBLE : View.GONE);
    }
}
