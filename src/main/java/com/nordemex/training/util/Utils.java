/*
 * Static helpers for number and date formatting, density conversion, list paging, multipart
 * request bodies, keyboard hiding, launcher badges and network checks. The formatters are shared
 * static instances used by formatDate and formatDuration. The badge code keeps a static
 * notification id across calls.
 */
package com.nordemex.training.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.nordemex.training.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Utils {

    /**
     * Groups digits by thousands with no decimals; for example, 1234567 formats as 1,234,567.
     */
    public static DecimalFormat numberFormat = new DecimalFormat("#,###,###");
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static DecimalFormat twoDigitFormat = new DecimalFormat("00");

    /**
     * Uses the system display density and truncates; for example, density 2.625 turns 10 into 26.
     */
    public static int scaleByDensity(int size){
        return (int) (size * Resources.getSystem().getDisplayMetrics().density);
    }

    public static final int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel; for example, 3
        // dp at density 2.625 gives 8.375 and so 8, where plain truncation would give 7.
        return (int) (dpValue * scale + 0.5f);
    }

    public static String getFileExtension(String fileName){
        // Returns the text after the last dot; for example, a.tar.gz gives gz. With no dot,
        // lastIndexOf is -1, so the whole name comes back.
        return fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
    }

    public static String formatDate(Date date){
        return dateFormat.format(date);
    }

    public static <T> List<T> firstPage(List<T> list){
        return page(list, 0);
    }

    /**
     * Returns a view of at most five items starting at offset; for example, size 12 and offset 10
     * give items 10 and 11. The offset must not exceed the list size.
     */
    public static <T> List<T> page(List<T> list, int offset){
        int toIndex = offset + 5;

        if(toIndex >= list.size()){
            toIndex = list.size();
        }

        return list.subList(offset, toIndex);
    }

    public static MultipartBody.Part createFilePart(File file){
        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData("files", file.getName(), requestFile);
    }

    public static void hideKeyboard(Activity activity) {
        if(activity != null){
            // Check if no view has focus:
            View view = activity.getCurrentFocus();
            // Without a focused view there is no window token to hide the keyboard from, so
            // nothing happens.
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Shared across updateBadge calls; each Xiaomi badge update cancels the last posted id and
     * posts under the next one.
     */
    private static int notificationId = 0;

    public static void updateBadge(Context context, int count){
        // launcher icon badge
        if (Build.MANUFACTURER.toLowerCase().equals("xiaomi")) {
            Notification.Builder builder = new Notification.Builder(context.getApplicationContext())
                    .setContentTitle("")
                    .setContentText("")
                    .setSmallIcon(R.mipmap.ic_launcher);

            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // The first call cancels id 0 and then posts with id 1, so the badge notification is
            // replaced rather than stacked.
            mNotificationManager.cancel(notificationId);
            notificationId++;
            Notification notification;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                notification = builder.getNotification();
            else
                notification = builder.build();
            ShortcutBadger.applyNotification(context.getApplicationContext(), notification, count);
            mNotificationManager.notify(notificationId, notification);
        } else {
            ShortcutBadger.applyCount(context.getApplicationContext(), count);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives false; a network that is still connecting counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static String formatDuration(int duration) {
        // Splits seconds into parts; for example, 3725 gives 1:02:05 and 65 gives 01:05. The hour
        // is shown only when above zero and is not padded.
        int hour = duration / 3600;
        int minute = duration % 3600 / 60;
        int second = duration % 60;
        StringBuilder durationFormatBuilder = new StringBuilder();
        if(hour > 0) {
            durationFormatBuilder.append(hour).append(":");
        }
        durationFormatBuilder.append(twoDigitFormat.format(minute)).append(":").append(twoDigitFormat.format(second));

        return durationFormatBuilder.toString();
    }

    public static RequestBody createTextBody(String text){
        //text can be null
        if(text == null){
            text = "";
        }
        return RequestBody.create(MediaType.parse("multipart/form-data"), text);
    }

    public static String maskPhone(String mobile) {
        String result = "******";

        // replace the characters at index 3 to 6 with four asterisks
        try {
            // For example, 13812345678 becomes 138****5678. A null input, or one shorter than
            // seven characters, throws and returns ******.
            result = mobile.substring(0, 3) + "****" + mobile.substring(7);
        } catch (Exception e) {
        }
        return result;
    }

    public static String appendTimestamp(String url) {
        if(!TextUtils.isEmpty(url)) {
            // If a query string is present, &tmp is appended; otherwise ?tmp starts one, with the
            // current time in milliseconds as its value. Empty or null URLs come back unchanged.
            if(url.contains("?")){
                url += "&tmp=" + System.currentTimeMillis();
            }else{
                url += "?tmp=" + System.currentTimeMillis();
            }
        }

        return url;
    }
}
