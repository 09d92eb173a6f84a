/*
 * Posts a notification with a random text from notify_content_txt, and its tap opens the home with
 * the launch source and the text index as extras. The click handler later sends a tracker event
 * carrying the index and then clears it.
 */
package com.free.vpn.feature.engage.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.fast.secure.vpn.pro.freevpn.R;
import com.free.vpn.HomeActivity;
import com.kochava.base.Tracker;

import java.util.Random;

/** A notification with one of the content texts; its tap opens the home with code 3011. */
public class ContentNotification {
    /** The text index of the tapped notification, -1 when none. */
    public static int contentIndex = -1;

    public static void schedule(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Creating an existing channel again does not make a second one.
        manager.createNotificationChannel(new NotificationChannel("content", context.getString(R.string.app_name_str), NotificationManager.IMPORTANCE_DEFAULT));
        String[] texts = context.getResources().getStringArray(R.array.notify_content_txt);
        // The index runs from 0 to texts.length - 1, and an empty array throws here.
        int index = new Random().nextInt(texts.length);
        Intent intent = new Intent(context, HomeActivity.class)
                .putExtra("home_activity_launch_src", 3011)
                .putExtra("extra_key_notify_content_txt_index", index)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The fixed id 3011 replaces any earlier notification, and FLAG_UPDATE_CURRENT with
        // request code 3011 puts the new extras in the pending intent.
        manager.notify(3011, new Notification.Builder(context, "content")
                .setSmallIcon(R.mipmap.ic_notify)
                .setContentTitle(context.getString(R.string.app_name_str))
                .setContentText(texts[index])
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 3011, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                .build());
    }

    public static void onNotificationClicked(Context context) {
        // An index of 2 gives the action "click_2", and with no index it is "click_-1".
        Tracker.sendEvent(new Tracker.Event(11).setName("notify_content").setAction("click_" + contentIndex));
        contentIndex = -1;
    }
}
