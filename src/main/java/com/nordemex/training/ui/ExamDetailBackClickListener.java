/*
 * Dialog button handler that passes the press on to the exam activity's onBackPressed, with the
 * same result as the system back key.
 */
package com.nordemex.training.ui;

import android.content.DialogInterface;

class ExamDetailBackClickListener implements DialogInterface.OnClickListener {
    final ExamDetailActivity activity;

    ExamDetailBackClickListener(ExamDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onBackPressed();
    }
}
