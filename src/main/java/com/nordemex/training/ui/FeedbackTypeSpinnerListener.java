/*
 * Tracks the feedback type picked in AddSourceActivity's spinner, storing it in
 * selectedFeedbackType or null.
 */
package com.nordemex.training.ui;

import android.view.View;
import android.widget.AdapterView;

import com.nordemex.training.vo.FeedbackType;

class FeedbackTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    final AddSourceActivity activity;

    FeedbackTypeSpinnerListener(AddSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is never taken as a selection. Only positions above 0 set selectedFeedbackType.
        if (position > 0) {
            // Example: picking position 2 stores the adapter's item at index 2. The cast expects
            // FeedbackType entries.
            activity.selectedFeedbackType = (FeedbackType) parent.getItemAtPosition(position);
        } else {
            activity.selectedFeedbackType = null;
        }
    }

    /**
     * When nothing is selected, the activity's fields stay unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
