/*
 * Scroll observer that shows the activity's go-top button while its scroll target is scrolled
 * down, and sets it to GONE when back at the top.
 */
package com.nordemex.training.ui;

import android.view.View;
import android.view.ViewTreeObserver;

class ScrollVisibilityListener implements ViewTreeObserver.OnScrollChangedListener {
    final BaseActivity activity;

    ScrollVisibilityListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged() {
        // Any positive offset counts as scrolled, and 0 hides the button.
        if(activity.scrollTarget.getScrollY() > 0){
            activity.goTopButton.setVisibility(View.VISIBLE);
        }else{
            activity.goTopButton.setVisibility(View.GONE);
        }
    }
}
