/*
 * Turns off pull-to-refresh on the quiz screen while a finger is moving and turns it back on when
 * the gesture ends or is cancelled.
 */
package com.nordemex.training.ui;

import android.view.MotionEvent;
import android.view.View;

class SwipeRefreshTouchListener implements View.OnTouchListener {
    final QuizListActivity activity;

    SwipeRefreshTouchListener(QuizListActivity quizListActivity) {
        this.activity = quizListActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down and any other actions leave the current setting as it is.
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activity.refreshLayout.setEnabled(true);
                break;
            case MotionEvent.ACTION_MOVE:
                activity.refreshLayout.setEnabled(false);
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the touched view still scrolls normally.
        return false;
    }
}
