/*
 * Keeps the picture viewer's title in step with the pager by recording the shown index as the
 * pages scroll.
 */
package com.nordemex.training.ui;

class PicPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final PicViewerActivity activity;

    PicPageChangeListener(PicViewerActivity picViewerActivity) {
        this.activity = picViewerActivity;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {}

    /**
     * Runs on every scroll frame, not only once a page settles, so the title changes while the
     * pager is being dragged.
     */
    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        // Stores the first int argument as the selected index, then updates the title.
        activity.selectedIndex = position;
        activity.updateTitle();
    }

    @Override
    public void onPageSelected(final int position) {}
}
