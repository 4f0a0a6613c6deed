/*
 * View holder for an empty-state row; it keeps the owning FeedbackAdapter and looks up its message
 * text and picture views once, in the constructor.
 */
package com.nordemex.training.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordemex.training.R;

class EmptyHolder extends RecyclerView.ViewHolder {
	final FeedbackAdapter adapter;
	final TextView msgText;
	final ImageView picImage;
	private final View root;

	EmptyHolder(FeedbackAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		this.root = view;
		this.msgText = (TextView) root.findViewById(R.id.msg_tv);
		this.picImage = (ImageView) root.findViewById(R.id.pic_iv);

	}

}
