package com.nordemex.training.ui;

import android.view.View;

/**
 * Hides the activity's disconnect view on every call.
 */
class PhotoTapListener implements uk.co.senab.photoview.l {
    final BitmapImageTarget target;

    PhotoTapListener(BitmapImageTarget bitmapImageTarget) {
        this.target = bitmapImageTarget;
    }

    @Override
    public void a(View view, float x, float y) {
        // The view and coordinates are ignored.
        target.adapter.activity.hideDisconnect();
    }
}
