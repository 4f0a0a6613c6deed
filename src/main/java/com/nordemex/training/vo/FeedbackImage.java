/*
 * Gson-mapped single image URL attached to a Feedback entry.
 */
package com.nordemex.training.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedbackImage {
    @Expose
    @SerializedName("feed_img_url")
    public String feedImgUrl;
}
