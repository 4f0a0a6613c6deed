/*
 * Opens a chapter picked on CourseDetailActivity. Chapters whose codeChapterType is "01" open in
 * CourseLessonActivity, and every other type opens ExamDetailActivity.
 */
package com.nordemex.training.ui;

import android.content.Intent;

import com.nordemex.training.adapter.ChapterCallback;
import com.nordemex.training.vo.CourseChapter;

class CourseChapterListener implements ChapterCallback {
    final CourseDetailActivity activity;

    CourseChapterListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChapterClick(CourseChapter item) {
        if (item.codeChapterType.equals("01")) {
            // The chapter goes through a static field that is set before the activity starts.
            // CourseLessonTimer and CourseLessonReadTimeCallback later update this same object.
            CourseLessonActivity.currentChapter = item;
            Intent intent = new Intent(activity, CourseLessonActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, ExamDetailActivity.class);
            intent.putExtra("EXTRA_NAME_CHAPTER_ID", item.chapterId);
            // Started for a result with request code 1005, so CourseDetailActivity gets a callback
            // when the exam screen returns.
            activity.startActivityForResult(intent, 1005);
        }
    }
}
