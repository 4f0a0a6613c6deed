/*
 * Dialog listener that keeps a reference to CourseLessonActivity so the dialog can end that
 * screen.
 */
package com.nordemex.training.ui;

import android.content.DialogInterface;

/**
 * Calls activity.finish() whichever dialog button is pressed.
 */
class CourseLessonExitListener implements DialogInterface.OnClickListener {
    final CourseLessonActivity activity;

    CourseLessonExitListener(CourseLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
