/*
 * Dialog button handler that opens the system wireless settings screen, started from the activity
 * that owns the dialog.
 */
package com.nordemex.training.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenWirelessSettingsListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    OpenWirelessSettingsListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //这个Intent是打开网络设置
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // The activity is used as the context, so the settings screen opens on top of it and the
        // dialog's activity stays in the back stack.
        activity.startActivity(intent);

    }
}
