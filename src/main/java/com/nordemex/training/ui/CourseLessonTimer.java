/*
 * One-second tick for CourseLessonActivity. Each tick adds one to the current chapter's read time,
 * shows it in the header, and reports it every 30 seconds.
 */
package com.nordemex.training.ui;

import com.nordemex.training.util.Utils;

class CourseLessonTimer implements Runnable {
    final CourseLessonActivity activity;

    CourseLessonTimer(CourseLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.removeCallbacks(null);
        if (CourseLessonActivity.currentChapter != null && activity.resumed) {
            CourseLessonActivity.currentChapter.readTime++;
            activity.headerRightText.setText(Utils.formatDuration(CourseLessonActivity.currentChapter.readTime));
            // Reposting itself keeps the loop going. Once the activity is not resumed or no
            // chapter is set, no repost happens and counting stops.
            activity.handler.postDelayed(this, 1000);
            // The check comes after the increment. A tick from 29 makes 30 and reports, so reports
            // go out at 30, 60 and 90 seconds.
            if ((CourseLessonActivity.currentChapter.readTime) % 30 == 0) {
                activity.reportReadTime();
            }
        }
    }
}
