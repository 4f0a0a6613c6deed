/*
 * Dialog button handler that only closes its dialog, whichever button was pressed.
 */
package com.nordemex.training.ui;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
