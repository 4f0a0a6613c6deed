/*
 * Receives the PicItem that PickPicClickListener reads from the tapped cell's tag.
 */
package com.nordemex.training.adapter;

import com.nordemex.training.vo.PicItem;

public interface PickPicClickCallback {
    void onPicClick(PicItem item);
}
