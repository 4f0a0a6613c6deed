package com.nordemex.training.ui;

import com.nordemex.training.adapter.TestClickCallback;
import com.nordemex.training.vo.ChapterProgress;

/**
 * Does the same as QuizListRefreshCallback: opens the exam detail for chapterId.
 */
class QuizListSelectCallback implements TestClickCallback {
    final QuizListActivity activity;

    QuizListSelectCallback(QuizListActivity quizListActivity) {
        this.activity = quizListActivity;
    }

    @Override
    public void onTestClick(ChapterProgress chapterProgress) {
        activity.openExamDetail(chapterProgress.chapterId);
    }
}
