/*
 * Fills the activity's category1Spinner with the FeedbackType list that a request delivers, using
 * the stock Android spinner item and dropdown layouts.
 */
package com.nordemex.training.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.nordemex.training.R;
import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.vo.FeedbackType;

import java.util.ArrayList;
import java.util.List;

class CategoryListSubscriber extends ErrorHandlingSubscriber {
    final AddSourceActivity activity;

    CategoryListSubscriber(AddSourceActivity activity, Context context, boolean showProgress) {
        super(context, showProgress);
        this.activity = activity;
    }

    public void populateSpinner(List<FeedbackType> types) {
        List<FeedbackType> list = new ArrayList<>();
        // A null list gives an empty adapter with no placeholder. Otherwise a placeholder whose
        // description is the pls_select string goes first, so three types give four entries and
        // the real types start at position 1.
        if (types != null) {
            FeedbackType first = new FeedbackType();
            first.feedbackTypeDesc = activity.getString(R.string.pls_select);
            list.add(first);
            list.addAll(types);
        }
        ArrayAdapter<FeedbackType> adapter = new ArrayAdapter<>(activity,
                android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity.category1Spinner.setAdapter(adapter);
    }

    @Override
    public void onNext(Object o) {
        // The raw List cast is unchecked, so its elements are only treated as FeedbackType when
        // the adapter reads them.
        populateSpinner((List) o);
    }
}
