package com.nordemex.training.adapter;

public interface Refreshable {
	/**
	 * Implement this method to refresh your ui.
	 */
	void refresh();
}
