/*
 * Gson-mapped notice with read state, active flag, start and end times and an image, and it is
 * Serializable. It can hold a View marking it unread, and changeReadView keeps that View's
 * visibility in step with isRead.
 */
package com.nordemex.training.vo;

import android.view.View;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class NoticeNews implements Serializable {
    @Expose
    @SerializedName("news_id")
    public String newsId;
    @Expose
    @SerializedName("news_title")
    public String newsTitle;
    @Expose
    @SerializedName("is_read")
    public boolean isRead;
    @Expose
    @SerializedName("active")
    public boolean active;
    @Expose
    @SerializedName("st_time")
    public Date stTime;
    @Expose
    @SerializedName("ed_time")
    public Date edTime;
    @Expose
    @SerializedName("news_url")
    public String newsUrl;
    @Expose
    @SerializedName("img_url")
    public String imgUrl;
    /**
     * Transient, so neither Java serialization nor Gson keeps it; a deserialized copy has no
     * indicator until setUneadIndicator is called again.
     */
    private transient View indicatorView;

    public void changeReadView(boolean isRead) {
        this.isRead = isRead;
        if (indicatorView != null) {
            // Marking as read hides the indicator with GONE, and marking as unread shows it.
            indicatorView.setVisibility(this.isRead ? View.GONE : View.VISIBLE);
        }
    }

    public String getNewsUrl() {
        // Built from newsId, not from the newsUrl field.
        return "[localhost]/Home/ShowNews/" + newsId;
    }

    public void setUneadIndicator(View indicatorView) {
        this.indicatorView = indicatorView;
    }
}
