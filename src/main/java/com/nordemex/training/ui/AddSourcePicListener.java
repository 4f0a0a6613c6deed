/*
 * Handles taps in AddSourceActivity's picture grid. A picture tap opens PicViewerActivity on the
 * tapped picture, and the add cell asks the activity to pick more pictures.
 */
package com.nordemex.training.ui;

import android.content.Intent;

import com.nordemex.training.adapter.GridClickCallback;
import com.nordemex.training.vo.PicItem;

import java.util.ArrayList;

class AddSourcePicListener implements GridClickCallback{
    final AddSourceActivity activity;

    AddSourcePicListener(AddSourceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Only the image paths are copied, because the viewer takes a list of strings. position is
        // passed unchanged as the index to select in that list.
        ArrayList<String> picList = new ArrayList<>();
        for (PicItem item : activity.selectedPics) {
            picList.add(item.imgPath);
        }
        Intent i = new Intent(activity, PicViewerActivity.class);
        i.putStringArrayListExtra("EXTRA_NAME_IMG_LIST", picList);
        i.putExtra("EXTRA_NAME_SELECTED_IDX", position);
        activity.startActivity(i);
    }

    @Override
    public void onAddClick() {
        activity.pickPics();
    }
}
