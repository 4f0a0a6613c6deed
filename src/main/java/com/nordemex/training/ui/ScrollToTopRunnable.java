/*
 * Deferred action that scrolls the activity's scroll target back to (0, 0), reaching the activity
 * through the listener that posted it.
 */
package com.nordemex.training.ui;

class ScrollToTopRunnable implements Runnable {
    final ScrollToTopClickListener listener;

    ScrollToTopRunnable(ScrollToTopClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.scrollTarget.scrollTo(0, 0);
    }
}
