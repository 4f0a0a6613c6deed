/*
 * Gson-mapped feedback category; toString returns only the description, so any code that renders
 * items through toString shows that text.
 */
package com.nordemex.training.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedbackType {
    @Expose
    @SerializedName("code_feedback_type")
    public String codeFeedbackType;
    @Expose
    @SerializedName("feedback_type_desc")
    public String feedbackTypeDesc;

    @Override
    public String toString() {
        return feedbackTypeDesc;
    }
}
