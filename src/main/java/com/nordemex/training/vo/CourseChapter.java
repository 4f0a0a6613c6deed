/*
 * Gson-mapped chapter entry within a course, also Serializable. Beyond its fields, it derives a
 * page address from the chapter id and a maximum time from its two time fields.
 */
package com.nordemex.training.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourseChapter implements Serializable {
    @Expose
    @SerializedName("chapter_id")
    public String chapterId;
    @Expose
    @SerializedName("chapter_title")
    public String chapterTitle;
    @Expose
    @SerializedName("chapter_url")
    public String chapterUrl;
    @Expose
    @SerializedName("min_time")
    public int minTime;
    @Expose
    @SerializedName("child_count")
    public int childCount;
    @Expose
    @SerializedName("time_limit")
    public int timeLimit;
    @Expose
    @SerializedName("estmate_time")
    public int estmateTime;
    @Expose
    @SerializedName("read_time")
    public int readTime;
    @Expose
    @SerializedName("look_times")
    public int lookTimes;
    @Expose
    @SerializedName("sort")
    public int sort;
    @Expose
    @SerializedName("is_complete")
    public boolean isComplete;
    @Expose
    @SerializedName("code_chapter_type")
    public String codeChapterType;
    @Expose
    @SerializedName("desc_chapter_type")
    public String descChapterType;

    /**
     * Ignores the chapterUrl field and builds the address from a fixed prefix and chapterId; e.g.
     * chapter id "C7" gives a path ending "/Home/ShowChapter/C7".
     */
    public String getChapterUrl() {
        return "[localhost]/Home/ShowChapter/" + chapterId;
    }

    /**
     * Same rule as ChapterDetail.getMaxTime; e.g. estmateTime 20 and timeLimit 0 give 20.
     */
    public int getMaxTime() {
        return Math.max(estmateTime, timeLimit);
    }
}
