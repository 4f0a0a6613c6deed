/*
 * Dialog button handler that finishes the exam activity outright, whichever button index it
 * receives.
 */
package com.nordemex.training.ui;

import android.content.DialogInterface;

class ExamDetailExitClickListener implements DialogInterface.OnClickListener{
    final ExamDetailActivity activity;

    ExamDetailExitClickListener(ExamDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
