/*
 * Opens the picture viewer when an image in a feedback reply is tapped. It passes the whole
 * picture list and the tapped index as intent extras, so the viewer can open on that picture.
 */
package com.nordemex.training.ui;

import android.content.Intent;

import com.nordemex.training.adapter.OnImageClickListener;

import java.util.ArrayList;

class FeedBackPicListener implements OnImageClickListener {
    final FeedBackDetailActivity activity;
    FeedBackPicListener(FeedBackDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onImageClick(ArrayList<String> picList, int selectedIdx) {
        Intent i = new Intent(activity, PicViewerActivity.class);
        i.putStringArrayListExtra("EXTRA_NAME_IMG_LIST", picList);
        i.putExtra("EXTRA_NAME_SELECTED_IDX", selectedIdx);
        activity.startActivity(i);
    }

}
