/*
 * Receives the chapter a user tapped in a ChapterAdapter list.
 */
package com.nordemex.training.adapter;

import com.nordemex.training.vo.CourseChapter;

public interface ChapterCallback {
    void onChapterClick(CourseChapter item);
}
