/*
 * Request body for ApiEndpoint.addQuiz; Gson writes its fields under the keys chapter_id,
 * read_time and ops.
 */
package com.nordemex.training.network;

import com.google.gson.annotations.SerializedName;
import com.nordemex.training.vo.Answer;

import java.util.List;

public class ChapterStudyRecord {
    @SerializedName("chapter_id")
    public String chapterId;

    @SerializedName("read_time")
    public int readTime;

    @SerializedName("ops")
    public List<Answer> ops;
}
