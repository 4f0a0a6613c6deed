package com.nordemex.training.adapter;

import com.nordemex.training.vo.Feedback;

/**
 * Receives the Feedback that bindFeedback stored in the clicked row's tag.
 */
public interface OnFeedbackClickListener {
	/**
	 * 消息条目的点击回调接口
	 * @param feedback 消息条目的反馈信息
	 */
	void onFeedbackClick(Feedback feedback);

}
