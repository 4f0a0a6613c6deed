/*
 * Raises the viewer's animating flag while an animation runs and lowers it when the animation
 * ends. Repeats are ignored.
 */
package com.nordemex.training.ui;

import android.view.animation.Animation;

class PicViewerAnimationListener implements Animation.AnimationListener {
    final PicViewerActivity activity;

    PicViewerAnimationListener(PicViewerActivity picViewerActivity) {
        this.activity = picViewerActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Reset only at the end, so the flag stays true for the whole run.
        activity.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.animating = true;
    }
}
