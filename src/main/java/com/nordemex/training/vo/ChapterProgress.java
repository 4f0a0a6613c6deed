/*
 * Gson-mapped chapter summary that shares JSON keys with ChapterDetail, such as chapter_id,
 * myscore and is_complete. It carries quiz_count instead of a quiz list and has no behaviour of
 * its own.
 */
package com.nordemex.training.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ChapterProgress {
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
    @SerializedName("myscore")
    public float myScore;
    @Expose
    @SerializedName("is_complete")
    public boolean isComplete;
    @Expose
    @SerializedName("code_chapter_type")
    public String codeChapterType;
    @Expose
    @SerializedName("desc_chapter_type")
    public String descChapterType;
    @Expose
    @SerializedName("is_scoring")
    public boolean isScoring;
    /**
     * Number of quiz questions as given by the quiz_count key.
     */
    @Expose
    @SerializedName("quiz_count")
    public int quizCount;
}
