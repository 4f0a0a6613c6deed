/*
 * Starts the exam when the start dialog is confirmed. The question pager replaces the intro view,
 * the submit button appears with its submit label, and the activity's submitted flag is set.
 */
package com.nordemex.training.ui;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;

import com.nordemex.training.R;

class ExamDetailStartClickListener implements DialogInterface.OnClickListener {
    final ExamDetailActivity activity;

    ExamDetailStartClickListener(ExamDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.questionPager.setVisibility(View.VISIBLE);
        activity.submitted=true;
        activity.introView.setVisibility(View.INVISIBLE);
        activity.submitBtn.setText(R.string.submit);
        activity.submitBtn.setVisibility(View.VISIBLE);
        // ExamDetailTimerTask does no work while handler is null, so a handler is created before
        // scheduleRefresh.
        activity.handler=new Handler();
        activity.scheduleRefresh();
    }
}
