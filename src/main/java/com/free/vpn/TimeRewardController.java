/*
 * Drives the home's VIP time row. bind stores the activity and label and wires the tap and the
 * video view, then start refreshes the label once a second on the main thread until the activity
 * is destroyed. bind must come before start, refresh or showRewardDialog, as they all read the
 * stored activity.
 */
package com.free.vpn;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.fast.secure.vpn.pro.freevpn.R;
import com.free.vpn.dialog.time.TimeDialog;
import com.free.vpn.gottime.widget.VpnVideoAdRewardHomeView;
import com.free.vpn.ui.DialogLauncher;
import com.free.vpn.ui.viewmodel.VipViewModel;
import com.free.vpn.vip.VipManager;

/** The home's VIP time row: shows the time left, ticking, and the time dialog on a tap. */
public class TimeRewardController {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AppCompatActivity activity;
    private TextView normalButton;
    /**
     * The runnable reposts itself every second and stops rescheduling once the activity is
     * destroyed.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!activity.isDestroyed()) {
                refresh();
                handler.postDelayed(this, 1000);
            }
        }
    };

    public TimeRewardController bind(AppCompatActivity activity, View normalLayout, TextView normalButton, VpnVideoAdRewardHomeView videoView) {
        this.activity = activity;
        this.normalButton = normalButton;
        normalLayout.setOnClickListener(v -> showRewardDialog(activity, true));
        videoView.initVM(new ViewModelProvider(activity).get(VipViewModel.class), activity);
        videoView.setVideoText(activity.getString(R.string.reward_video_txt));
        return this;
    }

    public void start() {
        // Dropping any pending tick first keeps repeated start calls from running two loops.
        handler.removeCallbacks(tick);
        tick.run();
    }

    public void refresh() {
        // getVipTimeLeft is in seconds here, as formatElapsedTime takes seconds: 3725 shows as
        // 1:02:05.
        normalButton.setText(activity.getString(R.string.vip_time_left_txt, DateUtils.formatElapsedTime(VipManager.getInstance().getVipTimeLeft())));
    }

    public void showRewardDialog(Context context, boolean autoClose) {
        TimeDialog dialog = new TimeDialog();
        // Seconds become whole minutes, rounded down: 3725 gives 62.
        dialog.setRewardTime(VipManager.getInstance().getVipTimeLeft() / 60);
        dialog.setAutoClose(autoClose);
        DialogLauncher.showTimeDialog(activity, dialog);
    }
}
