package com.nordemex.training.ui;

import android.view.View;

/**
 * A click on a GIF page toggles the header.
 */
class GalleryClickListener implements View.OnClickListener {
    final GalleryPagerAdapter pagerAdapter;

    GalleryClickListener(GalleryPagerAdapter galleryPagerAdapter) {
        this.pagerAdapter = galleryPagerAdapter;
    }

    @Override
    public void onClick(View view) {
        pagerAdapter.activity.toggleHeader();
    }
}
