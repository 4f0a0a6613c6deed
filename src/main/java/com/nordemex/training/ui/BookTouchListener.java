/*
 * Records which source group the user last touched in the book-library pager.
 */
package com.nordemex.training.ui;

import android.view.MotionEvent;
import android.view.View;

import com.nordemex.training.vo.SourceGroup;

class BookTouchListener implements View.OnTouchListener {
    final BookLibPagerAdapter adapter;

    BookTouchListener(BookLibPagerAdapter bookLibPagerAdapter) {
        this.adapter = bookLibPagerAdapter;
    }

    /**
     * The tag is the SourceGroup that BookLibPagerAdapter set on each block. Returning false
     * leaves the touch unconsumed, so clicks still fire.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        adapter.owner.fragment.selectedCodeSource = (SourceGroup) view.getTag();
        return false;
    }
}
