/*
 * Gson-mapped chapter with its quiz, plus helpers that work on two answer flags held by each
 * QuizOption: isMyAnswer marks an option as the question's answer, and isSelected marks a current
 * pick. countUnanswered and getCheckedAnswers read those flags, and reset clears both. Any method
 * that walks quizList expects the list to be non-null.
 */
package com.nordemex.training.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChapterDetail {
    @Expose
    @SerializedName("quizlist")
    private List<QuizQuestion> quizList;
    @Expose
    @SerializedName("chapter_id")
    public String chapterId;
    @Expose
    @SerializedName("chapter_title")
    public String chapterTitle;
    @Expose
    @SerializedName("ed_time")
    public Date edTime;
    @Expose
    @SerializedName("time_limit")
    public int timeLimit;
    @Expose
    @SerializedName("estmate_time")
    public int estmateTime;
    @Expose
    @SerializedName("myscore")
    public float myScore;
    @Expose
    @SerializedName("myread_time")
    public int myReadTime;
    @Expose
    @SerializedName("code_chapter_type")
    public String codeChapterType;
    @Expose
    @SerializedName("desc_chapter_type")
    public String descChapterType;
    @Expose
    @SerializedName("code_test_mode")
    public String codeTestMode;
    @Expose
    @SerializedName("out_order")
    public boolean outOrder;
    @Expose
    @SerializedName("pass_score")
    public int passScore;
    @Expose
    @SerializedName("is_sms")
    public boolean isSms;
    @Expose
    @SerializedName("is_scoring")
    public boolean isScoring;
    @Expose
    @SerializedName("is_complete")
    public boolean isComplete;

    /**
     * True only when the score is below passScore and the test mode code equals "002"; e.g.
     * myScore 59.5 with passScore 60 and mode "002" gives true, and any other mode gives false.
     */
    public boolean needsRetake(){
        return myScore < this.passScore && "002".equals(codeTestMode);
    }

    public List<QuizQuestion> getQuizList() {
        return quizList;
    }

    public boolean isExpired() {
        // A null or non-positive edTime means no deadline, so a zero timestamp returns false
        // instead of counting as long past.
        if (edTime != null && edTime.getTime() > 0) {
            return edTime.getTime() < System.currentTimeMillis();
        }
        return false;
    }

    public int countUnanswered() {
        int count = 0;
        // Counts questions in which no option has isMyAnswer set; isSelected plays no part here.
        for (QuizQuestion qq : quizList) {
            if(qq.getSelectedOption() == null){
                count++;
            }
        }
        return count;
    }

    public List<Answer> getCheckedAnswers(){
        List<Answer> answers = new ArrayList<>();
        for (QuizQuestion qq : quizList) {
            // Only questions with no isMyAnswer option contribute, and each of their options with
            // isSelected set becomes its own Answer, so one question can yield several.
            if(qq.isUnanswered()){
                for (QuizOption qo : qq.getOptionList()) {
                    if(qo.isSelected){
                        answers.add(qo.toAnswer());
                    }
                }
            }
        }
        return answers;
    }

    /**
     * Transient, so Gson neither reads nor writes it.
     */
    public transient String note;

    /**
     * Takes the larger of the two times; e.g. estmateTime 30 and timeLimit 45 give 45.
     */
    public int getMaxTime(){
        return Math.max(estmateTime, timeLimit);
    }

    public void reset(){
        // Clears read time, completion and both flags on every option, but leaves myScore
        // unchanged.
        myReadTime = 0;
        isComplete = false;
        for (QuizQuestion qq : quizList) {
            for (QuizOption qo : qq.getOptionList()) {
                qo.isMyAnswer = false;
                qo.isSelected = false;
            }
        }
    }
}
