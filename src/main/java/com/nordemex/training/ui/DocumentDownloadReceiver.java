/*
 * Listens for DownloadManager completion broadcasts on behalf of X5WebViewActivity. Any completion
 * first dismisses the progress. Only when the id matches the activity's pending download does it
 * query DownloadManager for that id. If that download succeeded, it opens the file in the public
 * Downloads folder named by the download's title. The activity must hold the matching downloadId
 * before the broadcast arrives, or nothing opens.
 */
package com.nordemex.training.ui;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;

import java.io.File;

/**
 * 文件下载广播处理
 */
class DocumentDownloadReceiver extends BroadcastReceiver {
    /**
     * Holds the activity to read downloadId from and to call openDocument on.
     */
    final X5WebViewActivity activity;

    DocumentDownloadReceiver(X5WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //检查下载状态
        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            // This runs before the id check, so a completion broadcast for any download dismisses
            // the progress.
            BaseActivity.dismissProgress();

            //获得下载id
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);

            // A missing id extra reads as 0. Only the download whose id equals activity.downloadId
            // is queried further.
            if (activity.downloadId == downloadId) {
                //查询指定下载的下载状态
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                DownloadManager dlMgr = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                // The id filter limits the cursor to at most the one matching row.
                Cursor c = dlMgr.query(query);
                // An empty cursor, meaning no row for this id, opens nothing.
                if (c.moveToFirst()) {
                    int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    // Failed, paused and other statuses fall through the switch and open nothing.
                    switch (c.getInt(columnIndex)) {
                        // 这里只处理下载成功的情况
                        case DownloadManager.STATUS_SUCCESSFUL:
                            //文件标题
                            String url = c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE));
                            // Example: a title of report.pdf opens Downloads/report.pdf. The path
                            // relies on the file being saved there under its title.
                            activity.openDocument(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + url);
                            break;
                    }
                }
                // Reached whether or not a row was found, so the cursor is closed on both paths.
                c.close();
            }
        }
    }
}
