/*
 * Shows one feedback thread in a RecyclerView. Row 0 is the feedback itself, and each later row is
 * a reply, or a built-in system hint when the feedback has no reply list. setFeedback replaces the
 * data and redraws every row; until it is called the list is empty. Each row fills a FlexboxLayout
 * with square thumbnails loaded through Glide. Taps on them go through ImageClickListener to the
 * OnImageClickListener given at construction.
 */
package com.nordemex.training.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nordemex.training.R;
import com.nordemex.training.glide.GlideUtils;
import com.nordemex.training.network.ApiClient;
import com.nordemex.training.util.Utils;
import com.nordemex.training.vo.Feedback;
import com.nordemex.training.vo.FeedbackImage;
import com.nordemex.training.vo.FeedbackReply;
import com.nordemex.training.vo.ReplyImage;

import java.util.ArrayList;

public class FeedbackDetailAdapter extends RecyclerView.Adapter {

	private Context context;
	private Feedback feedback;
	private int imageSize;
	/**
	 * Package-private so ImageClickListener can read it; when null, thumbnails get no click
	 * handler.
	 */
	OnImageClickListener listener;


	public FeedbackDetailAdapter(Context context, int imageSize,
								 OnImageClickListener clickListener){
		this.context = context;
		this.imageSize = imageSize;
		this.listener = clickListener;
	}
	
	@Override
	public int getItemCount() {
		// Worked counts: no feedback gives 0 rows, a null replyList gives 2 (the feedback plus the
		// system hint), and three replies give 4. An empty but non-null list gives 1, so no hint
		// row appears.
		return feedback == null ? 0 : (feedback.replyList == null ? 2 :
			feedback.replyList.size() + 1);
	}
	
	/**
	 * Every row uses the same layout; viewType is not consulted.
	 */
	public FeedbackDetailHolder createDetailHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_feedback_detail, parent, false);
		return new FeedbackDetailHolder(view, imageSize);
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindDetail((FeedbackDetailHolder) holder, position);	
	}
	
	public void bindDetail(FeedbackDetailHolder holder, int position){
		// Holders are recycled, so thumbnails left from the row previously bound here are cleared
		// first.
		holder.imageLayout.removeAllViews();
		ArrayList<String> imageList = new ArrayList<String>();		
		//第一个item显示反馈本身
		if(position == 0){
			holder.noText.setText(feedback.feedbackId);
			holder.dateText.setText(Utils.formatDate(feedback.entryTime));
			if(TextUtils.isEmpty(feedback.descFeedbackType)){
				holder.typeText.setText("");
				holder.typeText.setVisibility(View.GONE);
			}
			else{
				holder.typeText.setText(feedback.descFeedbackType);
				holder.typeText.setVisibility(View.VISIBLE);
			}
			holder.titleText.setText(feedback.feedbackTitle);
			holder.titleText.setVisibility(View.VISIBLE);
			holder.contentText.setText(feedback.feedbackMsg);
			// The feedback row shows the right icon and hides the left one with INVISIBLE, which
			// keeps its space; reply and hint rows do the opposite.
			holder.leftImage.setVisibility(View.INVISIBLE);
			holder.rightImage.setVisibility(View.VISIBLE);
			if(feedback.feedBackList != null){
				for(FeedbackImage image: feedback.feedBackList){
					imageList.add(ApiClient.resolveUrl(image.feedImgUrl));
				}
			}
		}
		else if(feedback.replyList == null && position == 1){//系统回复数据
			holder.noText.setText(feedback.feedbackId);
			holder.dateText.setText("");
			holder.typeText.setText("");
			holder.typeText.setVisibility(View.GONE);
			holder.titleText.setText(context.getString(R.string.feedback_sys_hint_title));
			holder.titleText.setVisibility(View.VISIBLE);
			holder.contentText.setText(context.getString(R.string.feedback_sys_hint_content));
			holder.leftImage.setVisibility(View.VISIBLE);
			holder.rightImage.setVisibility(View.INVISIBLE);
		}
		else {
			// Reply rows are offset by one because row 0 is the feedback, so position 3 reads
			// replyList.get(2).
			FeedbackReply reply = feedback.replyList.get(position - 1);
			holder.noText.setText(reply.feedbackId);
			holder.dateText.setText(Utils.formatDate(reply.replyEntryTime));
			holder.typeText.setText("");
			holder.typeText.setVisibility(View.GONE);
			holder.titleText.setText("");
			holder.titleText.setVisibility(View.GONE);
			holder.contentText.setText(reply.replyMsg);
			holder.leftImage.setVisibility(View.VISIBLE);
			holder.rightImage.setVisibility(View.INVISIBLE);
			if(reply.replyDetailList != null){
				for(ReplyImage image: reply.replyDetailList){
					imageList.add(ApiClient.resolveUrl(image.replyImgUrl));
				}
			}
		}
		// imageList stays empty for the hint row, so no thumbnails are added there.
		for(int i = 0; i < imageList.size(); i++){
			View view = LayoutInflater.from(context).inflate(
					R.layout.item_gallery_img, holder.imageLayout, false);
			// The layout params are overwritten so each thumbnail is a square with sides of
			// imageSize pixels.
			view.getLayoutParams().height = holder.imageSize;
			view.getLayoutParams().width = holder.imageSize;
			holder.imageLayout.addView(view);
			ImageView imageView = (ImageView)view.findViewById(R.id.gallery_img_iv);
			GlideUtils.with(context).load(imageList.get(i))
					.centerCrop().override(holder.imageSize)
					.placeholder(R.mipmap.pic_default).error(R.mipmap.pic_default)
					.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(imageView);
			if(listener != null){
				// The tag carries the thumbnail's index in imageList, so the shared listener can
				// report which image was tapped.
				view.setTag(i);
				view.setOnClickListener(new ImageClickListener(this, imageList));
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createDetailHolder(parent, viewType);
	}
	
	public void setFeedback(Feedback feedback){
		this.feedback = feedback;
		notifyDataSetChanged();
	}
	
	
}
