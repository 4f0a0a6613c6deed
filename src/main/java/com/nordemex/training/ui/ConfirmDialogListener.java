/*
 * Dialog button handler that sets the global ZyoApplication.ready flag before finishing the
 * activity, so the flag is already true once the activity closes.
 */
package com.nordemex.training.ui;

import android.content.DialogInterface;

import com.nordemex.training.ZyoApplication;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    ConfirmDialogListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ZyoApplication.ready = true;
        activity.finish();
    }
}
