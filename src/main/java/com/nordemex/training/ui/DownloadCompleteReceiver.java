/*
 * Watches system download-complete broadcasts for the source-detail screen. When the finished
 * download is the one the activity started, it checks DownloadManager's record and opens the file
 * if the status is successful.
 */
package com.nordemex.training.ui;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final SourceDetailActivity activity;

    DownloadCompleteReceiver(SourceDetailActivity sourceDetailActivity) {
        this.activity = sourceDetailActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The progress dialog is dismissed for any finished download, including ones whose id does
        // not match.
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            BaseActivity.dismissProgress();
            // A missing id reads as 0, which matches only if the activity's downloadId is also 0.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L);
            if (activity.downloadId == downloadId) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                Cursor cursor = manager.query(query);
                // Only the first row is checked, and only STATUS_SUCCESSFUL opens the file. A
                // failed download is dropped silently.
                if (cursor.moveToFirst() && DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(
                        cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                    // The download's title column is passed on as the file name.
                    String fileName = cursor.getString(
                            cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
                    activity.openDownloadedFile(fileName);
                }
                // The cursor is closed whether or not the file was opened.
                cursor.close();
            }
        }
    }
}
