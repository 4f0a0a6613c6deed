/*
 * Dialog button handler that submits the quiz through the exam activity when the user confirms;
 * the button index is ignored.
 */
package com.nordemex.training.ui;

import android.content.DialogInterface;

class ExamDetailConfirmClickListener implements DialogInterface.OnClickListener {
    final ExamDetailActivity activity;

    ExamDetailConfirmClickListener(ExamDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.submitQuiz();
    }
}
