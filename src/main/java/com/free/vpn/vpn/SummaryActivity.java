/*
 * Reads the connection preferences file and shows region, host, port and connect time in one
 * padded TextView, formatted through the summary_txt string. Missing keys show as empty text and
 * port 0, and the time falls back to 0 ms formatted in the device locale.
 */
package com.free.vpn.vpn;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.fast.secure.vpn.pro.freevpn.R;
import com.free.vpn.common.ui.CommonActivity;

import java.text.DateFormat;

/** The last connection: region, server and when it connected. */
public class SummaryActivity extends CommonActivity {

    public static void open(Activity activity, Intent launchIntent) {
        activity.startActivity(new Intent(activity, SummaryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences last = getSharedPreferences("connection", MODE_PRIVATE);
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        // The four format arguments are region, host, port and time; summary_txt must take them in
        // that order.
        text.setText(getString(R.string.summary_txt, last.getString("region", ""), last.getString("host", ""),
                last.getInt("port", 0), DateFormat.getDateTimeInstance().format(last.getLong("time", 0))));
        setContentView(text);
    }
}
