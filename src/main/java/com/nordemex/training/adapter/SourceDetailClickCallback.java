/*
 * Receives the Integer position SourceDetailClickListener reads from the tapped cell's tag.
 */
package com.nordemex.training.adapter;

public interface SourceDetailClickCallback {
    void onSourceClick(int position);
}
