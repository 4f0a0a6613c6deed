/*
 * Deferred action that resets the fragment's scroll target to the top-left origin, reaching the
 * fragment through the click listener that posted it.
 */
package com.nordemex.training.ui;

class FragmentScrollToTopRunnable implements Runnable {
    final FragmentScrollToTopClickListener listener;

    FragmentScrollToTopRunnable(FragmentScrollToTopClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.scrollTarget.scrollTo(0, 0);
    }
}
