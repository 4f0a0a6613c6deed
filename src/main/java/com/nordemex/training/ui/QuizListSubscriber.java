/*
 * Receives the chapter-progress list for the quiz screen, stores it on the activity, rebuilds the
 * lists, and ends loading when the stream completes.
 */
package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.vo.ChapterProgress;

import java.util.List;

class QuizListSubscriber extends ErrorHandlingSubscriber {
    final QuizListActivity activity;

    QuizListSubscriber(QuizListActivity quizListActivity, Context context, boolean showProgress) {
        super(context, showProgress);
        this.activity = quizListActivity;
    }

    /**
     * The list is stored before updateQuizLists runs, so the rebuild reads the new data.
     */
    public void setQuizzes(List<ChapterProgress> quizzes) {
        activity.quizzes = quizzes;
        activity.updateQuizLists();
    }

    /**
     * The base class's completion handling runs before finishLoad.
     */
    @Override
    public void onCompleted() {
        super.onCompleted();
        activity.finishLoad();
    }

    @Override
    public void onNext(Object o) {
        this.setQuizzes((List<ChapterProgress>) o);
    }
}
