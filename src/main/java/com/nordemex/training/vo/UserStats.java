/*
 * Gson-mapped user profile and progress figures: contact and organisation names, counters keyed
 * now_ and total_, a score and a rank. It holds data only, and no check ties the finished counts
 * to their totals.
 */
package com.nordemex.training.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserStats {
    @Expose
    @SerializedName("user_name")
    public String userName;
    @Expose
    @SerializedName("user_tel")
    public String userTel;
    @Expose
    @SerializedName("user_email")
    public String userEmail;
    @Expose
    @SerializedName("branch_name")
    public String branchName;
    @Expose
    @SerializedName("job_name")
    public String jobName;
    @Expose
    @SerializedName("all_unclick")
    public int allUnclick;
    @Expose
    @SerializedName("now_times")
    public int nowTimes;
    @Expose
    @SerializedName("now_finished_times")
    public int nowFinishedTimes;
    @Expose
    @SerializedName("total_times")
    public int totalTimes;
    @Expose
    @SerializedName("total_finished_times")
    public int totalFinishedTimes;
    /**
     * A float, unlike the integer counters and rank.
     */
    @Expose
    @SerializedName("score")
    public float score;
    @Expose
    @SerializedName("userrank")
    public int userRank;
}
