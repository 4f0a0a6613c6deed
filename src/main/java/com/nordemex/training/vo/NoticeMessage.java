/*
 * Holds one notice as Gson maps it from JSON: each field is bound to its snake_case key through
 * @SerializedName, and getMsgUrl derives the notice's link from msgId.
 */
package com.nordemex.training.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class NoticeMessage {
    @Expose
    @SerializedName("msg_id")
    public String msgId;
    @Expose
    @SerializedName("msg_title")
    public String msgTitle;
    @Expose
    @SerializedName("is_read")
    public boolean isRead;
    @Expose
    @SerializedName("st_time")
    public Date stTime;
    @Expose
    @SerializedName("msg_desc")
    public String msgDesc;

    /**
     * Builds the link from msgId. A null msgId gives a link ending in "null".
     */
    public String getMsgUrl(){
        // The link begins with the "[localhost]" prefix, which RulesTest shows
        // ApiClient.resolveUrl replacing with the server host.
        return "[localhost]/Home/ShowMsg/" + msgId;
    }
}
