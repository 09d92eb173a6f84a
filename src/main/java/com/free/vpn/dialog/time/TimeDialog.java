/*
 * A plain dialog showing a minute count, with an optional timer that closes it.
 */
package com.free.vpn.dialog.time;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fast.secure.vpn.pro.freevpn.R;

/** VIP time in minutes; type 2 is the reward result. Closes itself after 3 s unless told not to. */
public class TimeDialog extends DialogFragment {
    /**
     * The setters must run before the dialog is shown. The fields are not saved, so a recreated
     * dialog falls back to 0 minutes, auto close on and type 0.
     */
    private long rewardTime;
    private boolean autoClose = true;
    private int dialogType;

    public void setRewardTime(long minutes) {
        rewardTime = minutes;
    }

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }

    public void setDialogType(int type) {
        dialogType = type;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (autoClose) {
            // The timer starts when the dialog is built. isAdded skips the dismiss once the
            // fragment has gone, and the state-loss variant still works after state is saved.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            }, 3000);
        }
        return new AlertDialog.Builder(requireContext())
                .setMessage(getString(dialogType == 2 ? R.string.time_dialog_result_txt : R.string.time_dialog_txt, rewardTime))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
