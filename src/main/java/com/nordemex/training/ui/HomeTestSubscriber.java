/*
 * Fills the home screen's test section from a loaded chapter progress list. Old rows are cleared,
 * and only tests that are incomplete and have not passed their end time are kept. The first page
 * of those is inflated and bound, one row each, with a placeholder and test picture when none
 * remain. Completion also ends the fragment's loading state.
 */
package com.nordemex.training.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nordemex.training.R;
import com.nordemex.training.adapter.TestAdapter;
import com.nordemex.training.adapter.TestViewHolder;
import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.util.Utils;
import com.nordemex.training.vo.ChapterProgress;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class HomeTestSubscriber extends ErrorHandlingSubscriber<List<ChapterProgress>> {
    final HomeFragment fragment;

    HomeTestSubscriber(HomeFragment fragment, Context context, boolean showProgress, boolean showError) {
        super(context, showProgress, showError);
        this.fragment=fragment;
    }

    @Override public void onNext(List<ChapterProgress> result) {
        showTests(result);
    }

    public void showTests(List<ChapterProgress> result){
        View view;
        fragment.myTestLayout.removeAllViews();

        List<ChapterProgress> tests = new ArrayList<>();
        for (ChapterProgress ce : result) {
            // Both conditions must hold. A test with a null end time is kept only while it is
            // incomplete, and one that ends exactly now is kept because compareTo returns 0.
            if ((ce.edTime==null || ce.edTime.compareTo(new Date()) >= 0) && !ce.isComplete) {
                tests.add(ce);
            }
        }

        for (ChapterProgress ce : Utils.firstPage(tests)) {
            view = fragment.getLayoutInflater().inflate(R.layout.item_my_test, null);
            TestViewHolder holder = new TestViewHolder(view);
            TestAdapter.bindTestItem(fragment.getContext(), holder, ce, fragment.activity);
            fragment.myTestLayout.addView(view);
        }

        if (tests.size() == 0) {
            view = fragment.getLayoutInflater().inflate(R.layout.item_no_data, null);
            ImageView imageView = (ImageView)view.findViewById(R.id.pic_iv);
            imageView.setImageResource(R.mipmap.pic_test);
            fragment.myTestLayout.addView(view);
        }
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        fragment.finishLoad();
    }
}
