package com.nordemex.training.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordemex.training.util.Utils;

import java.io.Serializable;

/**
 * Representing separated source files (doc, pdf) for a source entry
 * A image source may have more than one item.
 */
public class SourceDetail implements Serializable {
    @Expose
    @SerializedName("seq_id")
    public int seqId;
    @Expose
    @SerializedName("source_url")
    public String sourceUrl;
    @Expose
    @SerializedName("file_length")
    public int fileLength;

    /**
     * sourceUrl must not be null: calling toLowerCase on null throws NullPointerException.
     */
    public String getType() {
        return  Utils.getFileExtension(sourceUrl.toLowerCase());
    }

    /**
     * Uses the same extension list as Source.isImage. Change both together so the two checks keep
     * agreeing.
     */
    public boolean isImage() {
        String fileExtension = getType();
        String[] images = new String[]{"jpg", "jpeg", "png", "bmp"};
        for (String type : images) {
            if (fileExtension.equals(type)) {
                return true;
            }
        }
        return  false;
    }
}
