/*
 * Click callback for the quiz history list in QuizListActivity.
 */
package com.nordemex.training.ui;

import com.nordemex.training.adapter.TestClickCallback;
import com.nordemex.training.vo.ChapterProgress;

/**
 * Does the same as QuizListCurrentCallback: opens the exam detail for chapterId.
 */
class QuizListHistoryCallback implements TestClickCallback {
    final QuizListActivity activity;

    QuizListHistoryCallback(QuizListActivity quizListActivity) {
        this.activity = quizListActivity;
    }

    @Override
    public void onTestClick(ChapterProgress chapterProgress) {
        // chapterId is the only field read from the clicked ChapterProgress; nothing marks the
        // item as history.
        activity.openExamDetail(chapterProgress.chapterId);
    }
}
