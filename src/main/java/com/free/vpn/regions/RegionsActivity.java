/*
 * Lists the cloud config's server groups and builds each row in code: an icon, a name that fills
 * the width, and a star icon, all filled by RegionViewBinder from the group. A tap writes the
 * group to RegionStore first and then hands it back in the result Intent. The caller can therefore
 * use the extra or re-read the store.
 */
package com.free.vpn.regions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.free.vpn.common.cloud.CloudConfig;
import com.free.vpn.common.regions.server.bean.ServerGroup;
import com.free.vpn.common.tool.RegionViewBinder;
import com.free.vpn.common.ui.CommonActivity;

import java.util.List;

/** The region list; a tap keeps the region and returns it to the caller with result 10. */
public class RegionsActivity extends CommonActivity {

    /**
     * Request code 10 equals the result code set on a tap, so the caller sees 10 in both places.
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, RegionsActivity.class), 10);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<ServerGroup> groups = CloudConfig.getServerResponse().serverGroups;
        ListView list = new ListView(this);
        // Resource id 0 is never inflated, because getView is overridden and builds every row
        // itself.
        list.setAdapter(new ArrayAdapter<ServerGroup>(this, 0, groups) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = new LinearLayout(RegionsActivity.this);
                row.setPadding(32, 32, 32, 32);
                ImageView icon = new ImageView(RegionsActivity.this);
                TextView name = new TextView(RegionsActivity.this);
                ImageView vipIcon = new ImageView(RegionsActivity.this);
                vipIcon.setImageResource(android.R.drawable.btn_star_big_on);
                row.addView(icon);
                row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                row.addView(vipIcon);
                RegionViewBinder.bind(name, icon, vipIcon, getApplicationContext(), getItem(position));
                return row;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            RegionStore.setCurrent(groups.get(position));
            Bundle bundle = new Bundle();
            // The group goes into a Bundle under current_server_bundle, and that Bundle goes into
            // the Intent under current_server, so a reader must unwrap two levels. putParcelable
            // requires ServerGroup to be Parcelable.
            bundle.putParcelable("current_server_bundle", groups.get(position));
            setResult(10, new Intent().putExtra("current_server", bundle));
            finish();
        });
        setContentView(list);
    }
}
