/*
 * Row holder for the item_notice_msg layout as FeedbackAdapter uses it. The adapter constructs it,
 * and bindFeedback writes to its package-visible fields.
 */
package com.nordemex.training.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordemex.training.R;

public class FeedbackHolder extends RecyclerView.ViewHolder {
	/**
	 * The row itself; bindFeedback puts the Feedback tag and the click listener on it.
	 */
	final View root;
	final View iconLayout;
	final ImageView iconImage;
	final TextView iconText;
	final TextView titleText;
	final TextView dateText;
	final TextView noteText;

	/**
	 * Caches row views once so bindFeedback avoids repeated lookups. iconLayout stays a plain View
	 * since only its background changes.
	 */
	public FeedbackHolder(View view) {
		super(view);
		// root and itemView refer to the same View, so either one can carry the tag.
		this.root = view;
		this.iconLayout = root.findViewById(R.id.notice_msg_icon_layout);
		this.iconImage = (ImageView) root.findViewById(R.id.notice_msg_icon_iv);
		this.iconText = (TextView) root.findViewById(R.id.notice_msg_icon_tv);
		this.titleText = (TextView) root.findViewById(R.id.notice_msg_title_tv);
		this.dateText = (TextView) root.findViewById(R.id.notice_msg_date_tv);
		this.noteText = (TextView) root.findViewById(R.id.notice_msg_note_tv);
	}

}
