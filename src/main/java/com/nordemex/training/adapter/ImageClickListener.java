/*
 * Forwards a thumbnail tap to the adapter's listener, passing the row's image URL list and the
 * index stored in the view's tag.
 */
package com.nordemex.training.adapter;

import android.view.View;

import java.util.ArrayList;

class ImageClickListener implements View.OnClickListener {
	final ArrayList<String> images;
	final FeedbackDetailAdapter adapter;

	ImageClickListener(FeedbackDetailAdapter adapter, ArrayList<String> images) {
		this.adapter = adapter;
		this.images = images;
	}

	@Override
	public void onClick(View view) {
		(adapter.listener).onImageClick(images,
		(Integer) view.getTag());
	}

}
