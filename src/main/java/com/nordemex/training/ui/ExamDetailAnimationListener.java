/*
 * Tracks the question animation on the exam screen. The question layout becomes visible as the
 * animation starts, and the activity's animating flag stays true until the animation ends, so
 * other code can tell whether one is running.
 */
package com.nordemex.training.ui;

import android.view.View;
import android.view.animation.Animation;

class ExamDetailAnimationListener implements Animation.AnimationListener {
    final ExamDetailActivity activity;

    ExamDetailAnimationListener(ExamDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.questionLayout.setVisibility(View.VISIBLE);
        activity.animating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) { }
}
