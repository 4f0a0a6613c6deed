/*
 * Callback that receives a row's image URLs and the index of the tapped image.
 */
package com.nordemex.training.adapter;

import java.util.ArrayList;

public interface OnImageClickListener {
	void onImageClick(ArrayList<String> imageUrlList, int position);

}
