/*
 * Reacts to a tap on an item in the source-detail screen. Image sources open the picture viewer at
 * the tapped index, and other sources are downloaded and opened.
 */
package com.nordemex.training.ui;

import android.content.Intent;

import com.nordemex.training.adapter.SourceDetailClickCallback;

class SourceImageClickListener implements SourceDetailClickCallback {
    final SourceDetailActivity activity;

    SourceImageClickListener(SourceDetailActivity sourceDetailActivity) {
        this.activity = sourceDetailActivity;
    }

    @Override
    public void onSourceClick(int index) {
        if (activity.source.isImage()) {
            Intent intent = new Intent(activity, PicViewerActivity.class);
            // Passes the full image list together with the tapped index, so the viewer opens on
            // that picture but can page through all of them.
            intent.putStringArrayListExtra(
                    "EXTRA_NAME_IMG_LIST", activity.source.getImageList());
            intent.putExtra("EXTRA_NAME_SELECTED_IDX", index);
            activity.startActivity(intent);
        } else {
            // Other sources download the first detail file and open it.
            activity.downloadAndOpen();
        }
    }
}
