/*
 * Reads and writes one private SharedPreferences file: the user identity is stored as encrypted
 * JSON and the search history as unencrypted JSON. saveUser and getUser must use the same key
 * call, since getUser decrypts what saveUser wrote.
 */
package com.nordemex.training.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.nordemex.training.vo.UserIdentity;

import java.util.ArrayList;
import java.util.List;

public class UserPrefs {

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("ZYO_TRAINING_PREF_production", Context.MODE_PRIVATE);
    }

    public static String getPref(Context context, String prefName) {
        SharedPreferences pref = getPrefs(context);

        return pref.getString(prefName, null);
    }

    public static void saveUser(Context context, UserIdentity user) {
        if (user == null) {
            // A null user removes the stored entry and sets the launcher badge count to 0.
            getPrefs(context).edit().remove("PREF_NAME_USER").commit();

            Utils.updateBadge(context, 0);

        } else {
            String json = GsonUtils.getGson().toJson(user);
            json = CryptoUtils.encrypt(CryptoUtils.generateKey(context, "SHARED_PREF_KEY_PLACEHOLDER"), json);
            putPref(context, "PREF_NAME_USER", json);
        }
    }

    /**
     * @Description:put String
     */
    public static void putPref(Context context, String k, String v) {
        // commit writes synchronously before returning; its boolean result is ignored.
        getPrefs(context).edit().putString(k, v).commit();
    }

    public static void saveSearchHistory(Context context, List<String> history) {
        UserPrefs.putPref(context, "PREF_NAME_SEARCH_HISTORY", GsonUtils.getGson().toJson(history));
    }

    public static List<String> getSearchHistory(Context context) {
        SharedPreferences prefs = UserPrefs.getPrefs(context);
        // When nothing is stored, the key yields null, Gson returns null for it, and an empty list
        // is returned instead.
        List<String> history = GsonUtils.getGson().fromJson(prefs.getString("PREF_NAME_SEARCH_HISTORY", null), new SearchHistoryType().getType());
        if (history == null) {
            history = new ArrayList<String>();
        }

        return history;
    }

    public static String getUserId(Context context) {
        // Returns the empty string rather than null when no user can be read.
        String userId = "";

        UserIdentity userIdentity = getUser(context);
        if (userIdentity != null) {
            userId = userIdentity.userId;
        }

        return userId;
    }

    /**
     * @Description:use GSON to get Bean
     */
    public static UserIdentity getUser(Context context) {
        UserIdentity bean = null;

        try {
            // Any failure in decrypting or parsing is logged and leaves bean null, so callers get
            // null, just as for a missing user.
            String json = getPref(context, "PREF_NAME_USER");
            if(!TextUtils.isEmpty(json)) {
                json = CryptoUtils.decrypt(CryptoUtils.generateKey(context, "SHARED_PREF_KEY_PLACEHOLDER"), json);
                bean = GsonUtils.getGson().fromJson(json, UserIdentity.class);
            }
        } catch (Exception e) {
            Log.e("aaaaaa", String.valueOf(e.getMessage()));
        }

        return bean;
    }
}
