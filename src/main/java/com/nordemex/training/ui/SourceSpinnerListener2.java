package com.nordemex.training.ui;

import android.view.View;
import android.widget.AdapterView;

import com.nordemex.training.vo.FeedbackType;

class SourceSpinnerListener2 implements AdapterView.OnItemSelectedListener {
    final AddSourceActivity activity;

    SourceSpinnerListener2(AddSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is never taken as a selection. Only positions above 0 set selectedSourceType.
        if (position > 0) {
            activity.selectedSourceType = (FeedbackType) parent.getItemAtPosition(position);
        } else {
            activity.selectedSourceType = null;
        }
    }

    /**
     * When nothing is selected, the activity's fields stay unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
