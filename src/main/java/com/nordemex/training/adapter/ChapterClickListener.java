/*
 * Row click handler that reads the chapter stored as the row's tag and passes it to the adapter's
 * ChapterCallback.
 */
package com.nordemex.training.adapter;

import android.view.View;

import com.nordemex.training.vo.CourseChapter;

class ChapterClickListener implements View.OnClickListener {

    final ChapterAdapter adapter;

    ChapterClickListener(ChapterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // No null check is needed because createHolder attaches this handler only when a listener
        // exists.
        adapter.listener.onChapterClick((CourseChapter) view.getTag());
    }
}
