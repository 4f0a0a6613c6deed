package com.nordemex.training.ui;

class PicPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final PicViewerActivity activity;

    PicPageChangeListener(PicViewerActivity picViewerActivity) {
        this.activity = picViewerActivity;
    }

    @Override
    public void onPageScrollStateChanged(final int arg0) {}

    @Override
    public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
        // Stores the first int argument as the selected index, then updates the title.
        activity.selectedIndex = arg0;
        activity.updateTitle();
    }

    @Override
    public void onPageSelected(final int arg0) {}
}
