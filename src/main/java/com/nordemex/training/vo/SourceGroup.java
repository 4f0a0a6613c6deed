/*
 * Gson-mapped source group with its SourceType entries in detailList; toString returns
 * sourceGroupDesc, so rendering the object as text shows only that description.
 */
package com.nordemex.training.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SourceGroup {
    @Expose
    @SerializedName("code_source_group")
    public String codeSourceGroup;
    @Expose
    @SerializedName("source_group_desc")
    public String sourceGroupDesc;
    @Expose
    @SerializedName("detail_list")
    public List<SourceType> detailList;

    @Override
    public String toString() {
        return sourceGroupDesc;
    }
}
