/*
 * Connects AddSourceActivity's cover grid to the activity. The add tile starts pickCover, and a
 * picture tile opens PicViewerActivity on all selected covers.
 */
package com.nordemex.training.ui;

import android.content.Intent;

import com.nordemex.training.adapter.GridClickCallback;
import com.nordemex.training.vo.PicItem;

import java.util.ArrayList;

/**
 * Grid callbacks for the cover pictures chosen on AddSourceActivity.
 */
class AddSourceCoverListener implements GridClickCallback {
    final AddSourceActivity activity;

    AddSourceCoverListener(AddSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClick() {
        activity.pickCover();
    }

    @Override
    public void onItemClick(int position) {
        // The viewer gets every selected cover path, so position must index selectedCovers.
        ArrayList<String> fileList = new ArrayList<>();
        // The path list is rebuilt on every click, so it reflects covers added or removed since
        // the last one.
        for (PicItem item : activity.selectedCovers) {
            fileList.add(item.imgPath);
        }

        Intent i = new Intent(activity, PicViewerActivity.class);
        i.putStringArrayListExtra("EXTRA_NAME_IMG_LIST", fileList);
        // Example: with three covers, a click at position 1 opens the viewer on the second path.
        i.putExtra("EXTRA_NAME_SELECTED_IDX", position);
        activity.startActivity(i);
    }
}
