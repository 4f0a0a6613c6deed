/*
 * Toggles a picture's selection in the picker, enforcing the maximum count, and renumbers the
 * selected pictures in the order they were chosen before redrawing the grid.
 */
package com.nordemex.training.ui;

import com.nordemex.training.R;
import com.nordemex.training.adapter.PickPicClickCallback;
import com.nordemex.training.vo.PicItem;

class PicItemCheckListener implements PickPicClickCallback {
    final PickPicActivity activity;

    PicItemCheckListener(PickPicActivity pickPicActivity) {
        this.activity = pickPicActivity;
    }

    @Override
    public void onPicClick(PicItem item) {
        // Only adding is blocked at the limit. For example, with maxSelectCount 3 and three
        // selected, a fourth pick shows the message, while unchecking one still works.
        if (!item.isChecked && activity.selectedItems.size() >= activity.maxSelectCount) {
            activity.showMessage(activity.getString(R.string.over_select_limit, activity.maxSelectCount));
            return;
        } else {
            if (item.isChecked) {
                activity.selectedItems.remove(item);
            } else {
                activity.selectedItems.add(item);
            }
            item.isChecked = !item.isChecked;

            // Renumbers sort from 1. Selecting A, B and C gives 1, 2 and 3; unchecking B then
            // gives A 1 and C 2.
            int i = 0;
            for (PicItem selected : activity.selectedItems) {
                selected.sort = ++i;
            }
            activity.picAdapter.notifyDataSetChanged();
        }
    }
}
