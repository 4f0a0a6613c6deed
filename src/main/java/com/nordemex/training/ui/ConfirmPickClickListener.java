/*
 * Finishes the picture picker with the chosen items as its result, or keeps it open with a toast
 * when nothing is chosen.
 */
package com.nordemex.training.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nordemex.training.R;

class ConfirmPickClickListener implements View.OnClickListener {
    final PickPicActivity activity;

    ConfirmPickClickListener(PickPicActivity pickPicActivity) {
        this.activity = pickPicActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedItems.size() == 0) {
            activity.showToastRes(R.string.no_pic_selected);
            return;
        }

        Intent intent = new Intent();
        // The caller reads the selection back under this extra key.
        intent.putExtra("EXTRA_NAME_SELECTED_PICS", activity.selectedItems);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
