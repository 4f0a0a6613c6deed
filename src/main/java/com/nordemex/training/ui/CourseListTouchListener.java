/*
 * Keeps CourseListActivity's pull-to-refresh layout from reacting while the user drags the view
 * this listener is attached to. The layout is turned back on when the gesture ends or is
 * cancelled.
 */
package com.nordemex.training.ui;

import android.view.MotionEvent;
import android.view.View;

class CourseListTouchListener implements View.OnTouchListener {
    final CourseListActivity activity;

    CourseListTouchListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_MOVE:
                activity.refreshLayout.setEnabled(false);
                break;

            case MotionEvent.ACTION_UP:
            // CANCEL is handled like UP, so the refresh layout comes back on even when a parent
            // takes over the gesture.
            case MotionEvent.ACTION_CANCEL:
                activity.refreshLayout.setEnabled(true);
                break;
        }
        // Returning false leaves the event unconsumed, so the view still scrolls or handles taps
        // as usual.
        return false;
    }
}
