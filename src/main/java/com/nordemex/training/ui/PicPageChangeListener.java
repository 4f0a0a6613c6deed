package com.nordemex.training.ui;

class PicPageChangeListener implements android.support.v4.view.bg {
    final PicViewerActivity activity;

    PicPageChangeListener(PicViewerActivity picViewerActivity) {
        this.activity = picViewerActivity;
    }

    @Override
    public void a(final int arg0) {}

    @Override
    public void a(final int arg0, final float arg1, final int arg2) {
        // Stores the first int argument as the selected index, then reruns checkNetwork.
        activity.selectedIndex = arg0;
        activity.checkNetwork();
    }

    @Override
    public void b(final int arg0) {}
}
