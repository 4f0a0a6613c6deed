/*
 * Reads the ChapterProgress that bindTestItem stored as the row's tag and passes it to the
 * adapter's callback, skipping the call when that callback is null.
 */
package com.nordemex.training.adapter;

import android.view.View;

import com.nordemex.training.vo.ChapterProgress;

class TestClickListener implements View.OnClickListener {

    final TestAdapter adapter;

    TestClickListener(TestAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.callback != null) {
            adapter.callback.onTestClick((ChapterProgress) v.getTag());
        }
    }
}
