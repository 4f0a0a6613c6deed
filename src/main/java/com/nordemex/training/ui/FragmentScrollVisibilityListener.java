/*
 * Scroll observer that shows the fragment's go-top button while its scroll target is scrolled
 * down, and sets it to GONE when back at the top.
 */
package com.nordemex.training.ui;

import android.view.View;
import android.view.ViewTreeObserver;

class FragmentScrollVisibilityListener implements ViewTreeObserver.OnScrollChangedListener {
    final BaseMainFragment fragment;

    FragmentScrollVisibilityListener(BaseMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged() {
        // Any positive offset, even 1 px, counts as scrolled, and an offset of 0 hides the button.
        if(fragment.scrollTarget.getScrollY() > 0){
            fragment.goTopButton.setVisibility(View.VISIBLE);
        }else{
            fragment.goTopButton.setVisibility(View.GONE);
        }
    }
}
