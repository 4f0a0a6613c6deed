/*
 * Gson-mapped course record holding identity, group code and description, texts, image, end time,
 * chapter counters, flags and a nested list of CourseChapter objects. It only holds data, and
 * getChapterList returns the list field itself.
 */
package com.nordemex.training.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class Course {
    @Expose
    @SerializedName("crse_id")
    public String crseId;
    @Expose
    @SerializedName("crse_title")
    public String crseTitle;
    @Expose
    @SerializedName("crse_times")
    public int crseTimes;
    @Expose
    @SerializedName("code_crse_group")
    public String codeCrseGroup;
    @Expose
    @SerializedName("desc_crse_group")
    public String descCrseGroup;
    @Expose
    @SerializedName("desc_crse")
    public String descCrse;
    @Expose
    @SerializedName("desc_train")
    public String descTrain;
    @Expose
    @SerializedName("crse_img")
    public String crseImg;
    @Expose
    @SerializedName("ed_time")
    public Date edTime;
    /**
     * The chapter_ttl and chapter_complete counts arrive from the JSON as they are; nothing here
     * keeps them in step with chapterList.
     */
    @Expose
    @SerializedName("chapter_ttl")
    public int chapterTtl;
    @Expose
    @SerializedName("chapter_complete")
    public int chapterComplete;
    @Expose
    @SerializedName("map_job_type")
    public String mapJobType;
    @Expose
    @SerializedName("is_collect")
    public boolean isCollect;
    @Expose
    @SerializedName("is_complete")
    public boolean isComplete;
    /**
     * Private, unlike the other fields, but Gson still fills it by reflection.
     */
    @Expose
    @SerializedName("chapterlist")
    private List<CourseChapter> chapterList;

    public List<CourseChapter> getChapterList() {
        return chapterList;
    }
}
