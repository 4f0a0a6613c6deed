/*
 * Gson-mapped source type code with its description, which toString returns as the object's
 * display text.
 */
package com.nordemex.training.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SourceType {
    @Expose
    @SerializedName("code_source")
    public String codeSource;
    @Expose
    @SerializedName("source_desc")
    public String sourceDesc;

    @Override
    public String toString() {
        return sourceDesc;
    }
}
