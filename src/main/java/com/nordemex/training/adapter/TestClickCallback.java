/*
 * Receives the ChapterProgress that TestClickListener reads from the tapped row's tag.
 */
package com.nordemex.training.adapter;

import com.nordemex.training.vo.ChapterProgress;

public interface TestClickCallback {
    void onTestClick(ChapterProgress c);
}
