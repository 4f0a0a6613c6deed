/*
 * Gson-mapped course group made of a group code and its description, with no logic of its own.
 */
package com.nordemex.training.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourseGroup {
    @SerializedName("code_crse_group")
    @Expose
    public String codeCrseGroup;
    @SerializedName("crse_group_desc")
    @Expose
    public String crseGroupDesc;
}
