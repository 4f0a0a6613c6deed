/*
 * Feeds feedback entries into a sectioned RecyclerView, with one footer row after them. Rows use
 * item_notice_msg and are filled by the static bindFeedback. The footer uses item_no_data and
 * shows either the no-data picture or the end-of-list text. The list stays null until
 * setFeedbacks, and that null both gives zero rows and hides the whole footer. Row taps go through
 * a FeedbackClickListener, which reads the Feedback back from the row's tag and forwards it to the
 * OnFeedbackClickListener given at construction.
 */
package com.nordemex.training.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nordemex.training.R;
import com.nordemex.training.util.Utils;
import com.nordemex.training.vo.Feedback;
import com.nordemex.training.vo.FeedbackReply;

import java.util.ArrayList;
import java.util.List;

public class FeedbackAdapter extends io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection {
	private Context context;
	private List<Feedback> feedbacks;

	/**
	 * Package-visible so FeedbackClickListener can read it at click time; it may be null.
	 */
	OnFeedbackClickListener listener;

	public static void bindFeedback(FeedbackHolder holder, Feedback feedback,
								  View.OnClickListener listener){
		// A null or empty reply list shows the waiting state. Any unread reply turns the icon
		// orange, otherwise it is gray.
		if(feedback.replyList != null && feedback.replyList.size() > 0){
			// Example: replies read, unread, read give isNew true, so the badge is orange; three
			// read replies give gray.
			boolean isNew = false;
			for(FeedbackReply reply: feedback.replyList){
				if(!reply.isRead)
					isNew = true;
			}
			if(isNew)
				holder.iconLayout.setBackgroundResource(R.drawable.bg_round_orange);
			else
				holder.iconLayout.setBackgroundResource(R.drawable.bg_round_gray);
			holder.iconImage.setImageResource(R.mipmap.pic_massage_press);
			holder.iconText.setText(R.string.feedback_reply);
		} else {
			holder.iconLayout.setBackgroundResource(R.drawable.bg_round_gray);
			holder.iconImage.setImageResource(R.mipmap.pic_massage_normal);
			holder.iconText.setText(R.string.wait_reply);
		}
		holder.dateText.setText(Utils.formatDate(feedback.entryTime));
		holder.titleText.setText(feedback.feedbackTitle);
		holder.noteText.setText(feedback.feedbackMsg);
		// The Feedback is stored in the tag so FeedbackClickListener can read it back.
		holder.root.setTag(feedback);
		holder.root.setOnClickListener(listener);
	}

	public FeedbackAdapter(Context context, OnFeedbackClickListener listener){
		// The row and footer layouts are the same ones NoticeMessageAdapter uses, which is why
		// FeedbackHolder looks up notice_msg ids.
		super(new io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters.Builder(R.layout.item_notice_msg).footerResourceId(R.layout.item_no_data)
				.build());
		this.context = context;
		this.listener = listener;
	}

	@Override
	public int getContentItemsTotal() {
		// Null before the first setFeedbacks, giving zero rows.
		return feedbacks == null ? 0 : feedbacks.size();
	}

	@Override
	public RecyclerView.ViewHolder getItemViewHolder(View view) {
		return new FeedbackHolder(view);
	}

	@Override
	public void onBindFooterViewHolder(RecyclerView.ViewHolder vh) {
		// The cast holds because getFooterViewHolder always builds an EmptyHolder.
		EmptyHolder emptyHolder = (EmptyHolder) vh;
		// The picture is hidden by default and shown only for a loaded but empty list. A non-empty
		// list shows the no-more message, and a null list shows neither.
		emptyHolder.picImage.setVisibility(View.GONE);
		emptyHolder.msgText.setVisibility(View.GONE);
		if(feedbacks != null){
			if(getContentItemsTotal() == 0)
				emptyHolder.picImage.setVisibility(View.VISIBLE);
			else {
				emptyHolder.msgText.setText(R.string.no_more_msg);
				emptyHolder.msgText.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
		// A new click listener is created on every bind.
		bindFeedback((FeedbackHolder)holder, feedbacks.get(position),
				new FeedbackClickListener(this));
	}

	@Override
	public RecyclerView.ViewHolder getFooterViewHolder(View view) {
		return new EmptyHolder(this, view);
	}

	/**
	 * Copies the input; a null argument throws at addAll.
	 */
	public void setFeedbacks(List<Feedback> feedbacks) {
		// A fresh list replaces the old one on each call. The RecyclerView still has to be
		// notified afterwards, as FeedbackListSubscriber does.
		this.feedbacks = new ArrayList<Feedback>();
		this.feedbacks.addAll(feedbacks);
	}
}
