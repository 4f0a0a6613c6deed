/*
 * Generic JSON envelope mapped by Gson, where a success flag and a message accompany a content
 * payload whose type is the parameter T.
 */
package com.nordemex.training.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {
    @Expose
    @SerializedName("success")
    public boolean success;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("content")
    public T content;
}
