/*
 * Tracks the sub-category chosen in AddSourceActivity's spinner in selectedSubCategory.
 */
package com.nordemex.training.ui;

import android.view.View;
import android.widget.AdapterView;

import com.nordemex.training.vo.SourceType;

class SubCategorySpinnerListener implements AdapterView.OnItemSelectedListener {
    final AddSourceActivity activity;

    SubCategorySpinnerListener(AddSourceActivity addSourceActivity) {
        this.activity = addSourceActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is treated as no selection, so it clears selectedSubCategory.
        if (position > 0) {
            // Example: position 3 stores the adapter's item at index 3. The cast expects
            // SourceType entries.
            activity.selectedSubCategory = (SourceType) parent.getItemAtPosition(position);
        } else {
            activity.selectedSubCategory = null;
        }
    }

    /**
     * With nothing selected, selectedSubCategory keeps its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
