/*
 * Handles the server's answer after a quiz is submitted. The returned chapter replaces the
 * activity's exam and marks the result as received. A scoring chapter shows its score on this
 * screen, plus an over-time dialog after an automatic submit. Any other chapter opens the quiz
 * list and closes this screen.
 */
package com.nordemex.training.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nordemex.training.R;
import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.vo.ChapterDetail;

class ExamDetailResultSubscriber extends ErrorHandlingSubscriber<ChapterDetail> {
    final ExamDetailActivity activity;

    ExamDetailResultSubscriber(ExamDetailActivity activity, Context context, boolean showProgress) {
        super(context, showProgress);
        this.activity=activity;
    }

    @Override public void onNext(ChapterDetail result) {
        handleExamResult(result);
    }

    public void handleExamResult(ChapterDetail detail){
        activity.exam = detail;
        activity.resultReceived = true;
        String note = activity.exam.note;
        if(activity.exam.isScoring){
            activity.showScore();
            if(activity.autoSubmitted) {
                ExamDetailActivity.showOverTimeDialog(activity);
            }
        }else {
            // A result that is not scored always gets a message, because an empty note falls back
            // to the submit_done string.
            if(TextUtils.isEmpty(note)) {
                note = activity.getString(R.string.submit_done);
            }
            Intent i = new Intent(activity, QuizListActivity.class);
            i.putExtra("EXTRA_NAME_SHOW_AUTO_SUBMIT_ALERT", activity.autoSubmitted);
            activity.startActivity(i);
            activity.finish();
        }
        // The flag is cleared on both paths, so the next submission starts as a manual one.
        activity.autoSubmitted = false;
        if(!TextUtils.isEmpty(note)) {
            activity.showMessage(note);
        }
    }
}
