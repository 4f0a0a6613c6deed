/*
 * Gson-mapped holder of a single user_id value.
 */
package com.nordemex.training.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserIdentity {
    @Expose
    @SerializedName("user_id")
    public String userId;
}
