/*
 * Shows a document in a TbsReaderView from the Tencent X5 SDK. The intent gives a title and a
 * path. A value starting with "http" goes through downloadAndOpen, which opens an existing copy in
 * public Downloads or queues a DownloadManager download. Any other value is opened as a local
 * file. A storage-permission grant with request code 100 retries the download using the saved
 * filePath.
 */
package com.nordemex.training.ui;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.TbsReaderView;
import com.nordemex.training.R;
import com.nordemex.training.util.Utils;

import java.io.File;

public class X5WebViewActivity extends BaseActivity {

    /**
     * Id returned by the last enqueue, kept so a finished download can be recognised.
     */
    long downloadId;
    private FrameLayout container;
    private BroadcastReceiver receiver;
    private TbsReaderView readerView;
    /**
     * Path or URL from the intent. It is kept in a field because the retry after a permission
     * grant needs it again.
     */
    private String filePath;

    private void downloadAndOpen(String downloadUrl) {
        // Below API 23 no runtime check is made. From 23 on, a missing permission means nothing
        // happens now, and onRequestPermissionsResult calls this method again once it is granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkStoragePermission()) {
            // The guessed name sets both where the download is saved and which existing file
            // counts as already downloaded. Two URLs that guess the same name share one file.
            String fileName = URLUtil.guessFileName(downloadUrl, null, null);
            String path = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + fileName;
            File file = new File(path);
            if (file.exists()) {
                openDocument(path);
            } else {
                DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl))
                        .setTitle(fileName)
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                // The download runs in the background, and this method returns right after showing
                // progress.
                downloadId = downloadManager.enqueue(request);
                showProgress(R.string.downloading);
            }

        }

    }

    /**
     * The reader takes a bundle with the file path and a temporary folder, here the root of
     * external storage.
     */
    void openDocument(String path) {
        Bundle bundle = new Bundle();

        bundle.putString("filePath", path);
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
        // The extension from Utils.getFileExtension tells preOpen which reader to prepare. When
        // preOpen returns false, openFile is skipped and the view stays empty.
        String fileExt = Utils.getFileExtension(path);

        if (readerView.preOpen(fileExt, false)) {
            readerView.openFile(bundle);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            if (this.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) { // land => 横屏
            } else if (this.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT) { // port => 竖屏
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5_web_view);
        container = (FrameLayout) findViewById(R.id.main_view);
        // The reader view is created in code and added to the main_view frame at full size.
        // DocReaderCallback receives its callbacks.
        readerView = new TbsReaderView(this, new DocReaderCallback(this));
        container.addView(readerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        String title = getIntent().getStringExtra("EXTRA_NAME_WEBVIEW_TITLE");
        filePath = getIntent().getStringExtra("EXTRA_NAME_WEBVIEW_URL");

        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        receiver = new DocumentDownloadReceiver(this);
        // Registered before downloadAndOpen runs, so the completion of a download started below is
        // not missed.
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        // Only the "http" prefix decides. "https" URLs match it too, while local paths such as
        // those from SourceDetailActivity do not.
        if (filePath.startsWith("http")) {
            downloadAndOpen(filePath);
        } else {
            openDocument(filePath);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver in onCreate; the reader is then stopped.
        unregisterReceiver(receiver);
        readerView.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 100 is the code checkStoragePermission uses. A denial leaves the screen with no
            // document.
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadAndOpen(filePath);
                }
                break;

            default:
        }
    }

    /**
     * Returns true if WRITE_EXTERNAL_STORAGE is granted. Otherwise it starts the request with code
     * 100 and returns false at once.
     */
    public boolean checkStoragePermission() {

        boolean ok = true;

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // 没有权限，申请权限。
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            ok = false;
        }

        return ok;
    }
}
