/*
 * Gson-mapped quiz question whose option flags decide whether it counts as answered.
 */
package com.nordemex.training.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizQuestion {
    @Expose
    @SerializedName("qn_content")
    public String qnContent;
    @Expose
    @SerializedName("img_url")
    public String imgUrl;
    @Expose
    @SerializedName("optionlist")
    private List<QuizOption> optionList;

    public List<QuizOption> getOptionList() {
        return optionList;
    }

    public boolean isUnanswered(){
        return getSelectedOption() == null;
    }

    /**
     * Returns the first option with isMyAnswer set, or null when none has it; isUnanswered is just
     * that null test, and the option list must be non-null.
     */
    public QuizOption getSelectedOption(){
        for (QuizOption option : optionList) {
            if (option.isMyAnswer) {
                return option;
            }
        }
        return null;
    }
}
