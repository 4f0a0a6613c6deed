/*
 * Click handler for the get-code button; every click goes straight to
 * ExamDetailActivity.requestSmsCode.
 */
package com.nordemex.training.ui;

import android.view.View;

class ExamDetailGetCodeClickListener implements View.OnClickListener{
    final ExamDetailActivity activity;

    ExamDetailGetCodeClickListener(ExamDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestSmsCode();
    }
}
