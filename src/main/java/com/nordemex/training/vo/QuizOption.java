/*
 * Gson-mapped answer option of a quiz question; toAnswer copies its question and option ids into a
 * new Answer.
 */
package com.nordemex.training.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizOption {
    @Expose
    @SerializedName("qn_id")
    public int qnId;
    @Expose
    @SerializedName("option_id")
    public int optionId;
    @Expose
    @SerializedName("option_key")
    public String optionKey;
    @Expose
    @SerializedName("option_content")
    public String optionContent;
    @Expose
    @SerializedName("is_answer")
    public boolean isAnswer;
    @Expose
    @SerializedName("is_myanswer")
    public boolean isMyAnswer;
    public boolean isSelected;

    public Answer toAnswer(){
        Answer answer = new Answer();
        answer.qnId = this.qnId;
        answer.optionId = this.optionId;
        return answer;
    }
}
