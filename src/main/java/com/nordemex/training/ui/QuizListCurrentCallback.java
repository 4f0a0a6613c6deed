/*
 * Click callback for the current quiz list in QuizListActivity.
 */
package com.nordemex.training.ui;

import com.nordemex.training.adapter.TestClickCallback;
import com.nordemex.training.vo.ChapterProgress;

/**
 * Opens the exam detail for the clicked item's chapterId.
 */
class QuizListCurrentCallback implements TestClickCallback {
    final QuizListActivity activity;

    QuizListCurrentCallback(QuizListActivity quizListActivity) {
        this.activity = quizListActivity;
    }

    @Override
    public void onTestClick(ChapterProgress quiz) {
        // chapterId is the only field read from the clicked ChapterProgress.
        activity.openExamDetail(quiz.chapterId);
    }
}
