/*
 * Gson-mapped reply to a feedback entry, holding its message, read flag, entry time and attached
 * images as ReplyImage items, with feedbackId linking it to that entry.
 */
package com.nordemex.training.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class FeedbackReply {
    @Expose
    @SerializedName("feedback_id")
    public String feedbackId;
    @Expose
    @SerializedName("reply_msg")
    public String replyMsg;
    @Expose
    @SerializedName("is_read")
    public boolean isRead;
    @Expose
    @SerializedName("reply_entry_time")
    public Date replyEntryTime;
    @Expose
    @SerializedName("reply_detail_list")
    public List<ReplyImage> replyDetailList;
}
