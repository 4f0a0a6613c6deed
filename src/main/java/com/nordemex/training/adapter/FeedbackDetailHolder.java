/*
 * View holder for one feedback or reply row. The constructor looks up every child view once by id
 * and stores the thumbnail side length, so binding code reads fields instead of searching the view
 * tree.
 */
package com.nordemex.training.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.nordemex.training.R;

public class FeedbackDetailHolder extends RecyclerView.ViewHolder {

	/**
	 * Side length in pixels of each thumbnail square; bindDetail uses it as the width, the height
	 * and the Glide override size.
	 */
	final public int imageSize;
	final public View root;
	final public TextView noText;
	final public TextView dateText;
	final public TextView typeText;
	final public TextView titleText;
	final public TextView contentText;
	final public FlexboxLayout imageLayout;
	final public ImageView leftImage;
	final public ImageView rightImage;
	
	public FeedbackDetailHolder(View view, int imageSize) {
		super(view);
		root = view;
		noText = (TextView)root.findViewById(R.id.no_tv);
		dateText = (TextView) root.findViewById(R.id.date_tv);
		typeText = (TextView) root.findViewById(R.id.type_tv);
		titleText = (TextView) root.findViewById(R.id.title_tv);
		contentText = (TextView) root.findViewById(R.id.content_tv);
		imageLayout = (FlexboxLayout) root.findViewById(R.id.img_layout);
		leftImage = (ImageView) root.findViewById(R.id.left_img_iv);
		rightImage = (ImageView) root.findViewById(R.id.right_img_iv);
		this.imageSize = imageSize;
	}

}
