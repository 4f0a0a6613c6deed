/*
 * Gson-mapped release information: a version number, a flag that forces updating, and a path;
 * forceUpdate is read from the is_force_update key.
 */
package com.nordemex.training.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VersionInfo {
    @SerializedName("version_no")
    @Expose
    public int versionNo;
    @SerializedName("is_force_update")
    @Expose
    public boolean forceUpdate;
    @SerializedName("version_path")
    @Expose
    public String versionPath;
}
