/*
 * Forwards taps on a zoomable bitmap to the viewer activity, reaching it through the target and
 * then the adapter.
 */
package com.nordemex.training.ui;

import android.view.View;

/**
 * Toggles the activity's header on every tap.
 */
class PhotoTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener {
    final BitmapImageTarget target;

    PhotoTapListener(BitmapImageTarget bitmapImageTarget) {
        this.target = bitmapImageTarget;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        target.adapter.activity.toggleHeader();
    }
}
