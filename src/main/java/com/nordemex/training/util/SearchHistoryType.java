/*
 * Gson type token for a List of String, read by UserPrefs.getSearchHistory.
 */
package com.nordemex.training.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class SearchHistoryType extends TypeToken<List<String>> {
}
