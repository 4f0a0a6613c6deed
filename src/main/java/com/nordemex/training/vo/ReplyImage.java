/*
 * Gson-mapped single image URL attached to a FeedbackReply.
 */
package com.nordemex.training.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReplyImage {
    @Expose
    @SerializedName("reply_img_url")
    public String replyImgUrl;
}
