/*
 * Shows dialog fragments tagged with their class's simple name, so they can be found again by that
 * tag; for example, a TimeDialog is found under "TimeDialog". The time dialog is skipped when the
 * activity is already finishing.
 */
package com.free.vpn.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.free.vpn.dialog.time.TimeDialog;

public class DialogLauncher {
    public static void showDialog(DialogFragment dialog, FragmentManager manager) {
        dialog.show(manager, dialog.getClass().getSimpleName());
    }

    public static void showTimeDialog(AppCompatActivity activity, TimeDialog dialog) {
        if (!activity.isFinishing()) {
            showDialog(dialog, activity.getSupportFragmentManager());
        }
    }
}
