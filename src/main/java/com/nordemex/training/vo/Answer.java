/*
 * Gson-mapped pair of a question id and a chosen option id, built from a QuizOption by toAnswer.
 */
package com.nordemex.training.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Answer {
    @Expose
    @SerializedName("qn_id")
    public int qnId;
    @Expose
    @SerializedName("option_id")
    public int optionId;
}
