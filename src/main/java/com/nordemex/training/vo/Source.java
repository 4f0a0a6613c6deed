/*
 * Gson-mapped source entry whose files arrive as SourceDetail items in detaillist. getImageList
 * resolves every file URL through ApiClient.resolveUrl, while getType, isImage and isPdf look only
 * at the first file's extension. isImage and isPdf compare that extension against fixed lowercase
 * names. An absent or empty detaillist yields an empty list, an empty type and false from both
 * checks.
 */
package com.nordemex.training.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordemex.training.network.ApiClient;
import com.nordemex.training.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Representing a source file of a chapter or course
 * Some source has a list of image file with the same type
 */
public class Source implements Serializable {
    @Expose
    @SerializedName("code_source_group")
    public String codeSourceGroup;
    @Expose
    @SerializedName("source_group_desc")
    public String sourceGroupDesc;
    @Expose
    @SerializedName("code_source")
    public String codeSource;
    @Expose
    @SerializedName("desc_source")
    public String descSource;
    @Expose
    @SerializedName("source_id")
    public String sourceId;
    @Expose
    @SerializedName("entry_id")
    public String entryId;
    @Expose
    @SerializedName("entry_time")
    public String entryTime;
    @Expose
    @SerializedName("source_msg")
    public String sourceMsg;
    @Expose
    @SerializedName("source_title")
    public String sourceTitle;
    @Expose
    @SerializedName("is_collect")
    public boolean isCollect;
    @Expose
    @SerializedName("detaillist")
    public List<SourceDetail> detaillist;
    @Expose
    @SerializedName("source_img_url")
    public String sourceImgUrl;

    /**
     * Convert urls to full resolve url
     */
    public ArrayList<String> getImageList(){
        ArrayList<String> result = new ArrayList<>();
        String url;
        // A null list gives an empty result rather than null, and the order follows detaillist.
        if(detaillist != null){
            for(SourceDetail detail : detaillist){
                url = ApiClient.resolveUrl(detail.sourceUrl);
                result.add(url);
            }
        }
        return result;
    }

    public String getType() {
        // Uses only the first detail's URL, lowercased before Utils.getFileExtension, and returns
        // "" when the list is null or empty or that URL is null.
        return (detaillist != null) && detaillist.size() > 0 && detaillist.get(0).sourceUrl != null ?  Utils.getFileExtension(detaillist.get(0).sourceUrl.toLowerCase()) : "";
    }

    public boolean isImage() {
        // The guard mirrors getType's, so only the first file decides the answer and later files
        // never count.
        if ((detaillist != null) && detaillist.size() > 0 && detaillist.get(0).sourceUrl != null) {
            String fileExtension = getType();
            String[] images = new String[]{"jpg", "jpeg", "png", "bmp"};
            for (String type : images) {
                if (fileExtension.equals(type)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isPdf() {
        if ((detaillist != null) && detaillist.size() > 0 && detaillist.get(0).sourceUrl != null) {
            // Exact match on "pdf" only, under the same first-file rule as isImage.
            String fileExtension = getType();
            String[] pdfTypes = new String[]{"pdf"};
            for (String type : pdfTypes) {
                if (fileExtension.equals(type)) {
                    return true;
                }
            }
        }
        return false;
    }
}
