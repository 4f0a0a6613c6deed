/*
 * Gson-mapped feedback entry with a type description, title, message and entry time, plus attached
 * images as FeedbackImage items and replies as FeedbackReply items.
 */
package com.nordemex.training.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class Feedback {
    @Expose
    @SerializedName("feedback_id")
    public String feedbackId;
    @Expose
    @SerializedName("desc_feedback_type")
    public String descFeedbackType;
    @Expose
    @SerializedName("feedback_title")
    public String feedbackTitle;
    @Expose
    @SerializedName("entry_time")
    public Date entryTime;
    @Expose
    @SerializedName("feedback_msg")
    public String feedbackMsg;
    /**
     * Holds the attached images; like replyList, it stays null when its key is absent from the
     * JSON, since neither field has an initial value.
     */
    @Expose
    @SerializedName("feed_back_list")
    public List<FeedbackImage> feedBackList;
    @Expose
    @SerializedName("reply_list")
    public List<FeedbackReply> replyList;
}
