/*
 * Tap handler for a fragment's go-to-top button. It posts FragmentScrollToTopRunnable on the
 * scroll target's message queue, to run 100 ms later.
 */
package com.nordemex.training.ui;

import android.view.View;

class FragmentScrollToTopClickListener implements View.OnClickListener {
    final BaseMainFragment fragment;

    FragmentScrollToTopClickListener(BaseMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.scrollTarget.postDelayed(new FragmentScrollToTopRunnable(this), 100);
    }
}
