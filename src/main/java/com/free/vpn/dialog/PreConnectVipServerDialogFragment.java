/*
 * Offers a reward video before a VIP region. Watching sets the pending check flag and shows the
 * video, and cancelling just closes the dialog.
 */
package com.free.vpn.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.fast.secure.vpn.pro.freevpn.R;
import com.free.vpn.AppManager;
import com.free.vpn.ad.config.loader.AdLoader;

/** Asks to watch a reward video before a VIP region; the home's onResume finishes the flow. */
public class PreConnectVipServerDialogFragment extends DialogFragment {

    public static PreConnectVipServerDialogFragment show(FragmentManager manager) {
        PreConnectVipServerDialogFragment dialog = new PreConnectVipServerDialogFragment();
        // The dialog is shown under the tag "pre_connect_vip", and the instance is returned so the
        // caller can dismiss it.
        dialog.show(manager, "pre_connect_vip");
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.pre_connect_vip_txt)
                .setPositiveButton(R.string.watch_video_txt, (d, which) -> {
                    // The flag is set before the video, so it is already on when the home resumes
                    // afterwards.
                    AppManager.pendingRewardCheck = true;
                    // The host activity must be an AppCompatActivity, or this cast throws.
                    AdLoader.showVideo((AppCompatActivity) requireActivity(), "pre_connect_vip", (success, duration, reward, activity) -> {
                    });
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
