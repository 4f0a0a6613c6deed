/*
 * Takes a loaded chapter and installs it as the exam activity's current exam. The question order
 * is shuffled when the chapter asks for it, and then the screen shows either the score or the
 * exam.
 */
package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.vo.ChapterDetail;

import java.util.Collections;

class ExamDetailLoadSubscriber extends ErrorHandlingSubscriber<ChapterDetail> {
    final ExamDetailActivity activity;

    ExamDetailLoadSubscriber(ExamDetailActivity activity, Context context, boolean showProgress) {
        super(context, showProgress);
        this.activity=activity;
    }

    @Override public void onNext(ChapterDetail result) {
        loadExam(result);
    }

    public void loadExam(ChapterDetail result){
        activity.exam = result;
        //乱序
        if(activity.exam.outOrder){
            // The shuffle works in place on the list the exam holds, so every later read of
            // getQuizList sees the new order.
            Collections.shuffle(activity.exam.getQuizList());
        }
        // A null codeChapterType throws NullPointerException. Only a completed, still-scoring
        // chapter of type "02" shows the score.
        if (activity.exam.codeChapterType.equals("02") && activity.exam.isComplete && activity.exam.isScoring) {
            activity.showScore();
        } else {
            activity.showExam();
        }
    }
}
