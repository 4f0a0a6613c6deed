/*
 * OK button handler on ExamDetailActivity's score panel. It reads resultReceived and the exam's
 * two scores to choose between leaving and retrying.
 */
package com.nordemex.training.ui;

import android.app.Activity;
import android.view.View;

class ExamDetailScoreOkClickListener implements View.OnClickListener{
    final ExamDetailActivity activity;

    ExamDetailScoreOkClickListener(ExamDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With a received result below the pass score, the button closes the screen with
        // RESULT_OK. Otherwise it hides the score and shows the exam again.
        if(activity.resultReceived && activity.exam.myScore < activity.exam.passScore){
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }else{
            activity.scoreLayout.setVisibility(View.GONE);
            activity.showExam();
        }
    }
}
