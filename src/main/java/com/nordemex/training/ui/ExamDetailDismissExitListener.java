/*
 * Click handler that closes the SMS dialog, clears the activity's reference to it and finishes the
 * exam activity. It does nothing unless that dialog exists and is showing.
 */
package com.nordemex.training.ui;

import android.view.View;

class ExamDetailDismissExitListener implements View.OnClickListener {
    final ExamDetailActivity activity;

    ExamDetailDismissExitListener(ExamDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.smsDialog != null && activity.smsDialog.isShowing()) {
            activity.smsDialog.dismiss();
            activity.smsDialog=null;
            activity.finish();
        }
    }

}
