/*
 * Shows one source's details. The screen gets its source from the static sourceToShow and loads
 * sources through getSource, and bindSource fills the header and a three-column grid.
 * downloadAndOpen either hands a file already in the public Downloads folder to openDownloadedFile
 * or queues it with DownloadManager, and a completion receiver lives from onCreate to onDestroy.
 * The favourite checkbox sends its state to the server and copies it onto the shared sourceToShow
 * object.
 */
package com.nordemex.training.ui;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordemex.training.R;
import com.nordemex.training.adapter.SourceDetailAdapter;
import com.nordemex.training.glide.GlideUtils;
import com.nordemex.training.network.ApiClient;
import com.nordemex.training.network.ApiRequest;
import com.nordemex.training.vo.Source;

import java.io.File;

public class SourceDetailActivity extends BaseActivity {

    /**
     * Set by the caller before this activity starts. onCreate copies its sourceId, and the
     * favourite toggle writes isCollect back to this same object, which BoxSourceListener handed
     * over.
     */
    public static Source sourceToShow;
    private SourceDetailAdapter adapter;
    /**
     * Id of the source on screen. It stays null when sourceToShow was not set before launch, and
     * it is sent with the favourite request.
     */
    String sourceId;
    /**
     * The source read by bindSource and the download methods. bindSource leaves the views
     * unchanged while it is null.
     */
    Source source;
    /**
     * DownloadManager id from the last enqueue. It is not private, so code in this package can
     * read it.
     */
    long downloadId;
    private TextView titleView, subtitleView, nameView;
    private CheckBox favorCheckBox;
    private ImageView picView;
    /**
     * Created and registered in onCreate and unregistered in onDestroy; the two calls must stay
     * paired.
     */
    private BroadcastReceiver downloadReceiver;
    private RecyclerView listView;

    final void bindSource() {
        if (source != null) {
            adapter.setItems(source.detaillist);

            // The image URL goes through ApiClient.resolveUrl first. The default picture shows
            // while loading and also stands in for a failed load, and the new image fades in.
            GlideUtils.with(this)
                    .load(ApiClient.resolveUrl(source.sourceImgUrl))
                    .placeholder(R.mipmap.pic_default)
                    .error(R.mipmap.pic_default)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .into(picView);

            titleView.setText(source.sourceTitle);
            favorCheckBox.setChecked(source.isCollect);
            // study_navi_format takes the group description first and descSource second.
            subtitleView.setText(getString(R.string.study_navi_format, source.sourceGroupDesc, source.descSource));
            nameView.setText(source.sourceMsg);
        }
    }

    /**
     * Requires source to be set and detaillist to be non-empty, because only item 0 is used. Below
     * API 23 no runtime permission is needed. From 23 on, checkStoragePermission may ask for
     * permission and return false; this method then does nothing and is called again from
     * onRequestPermissionsResult.
     */
    final void downloadAndOpen() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkStoragePermission()) {
            // The first detail entry's URL is resolved, and the local file name is guessed from
            // it. The same name serves as both the download title and the saved file name.
            String downloadUrl = ApiClient.resolveUrl(source.detaillist.get(0).sourceUrl);
            String fileName = URLUtil.guessFileName(downloadUrl, null, null);
            String path = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + fileName;
            File file = new File(path);
            // A file already saved under that name is opened without downloading it again.
            if (file.exists()) {
                openDownloadedFile(fileName);
            } else {
                DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl))
                        .setTitle(fileName)
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

                // enqueue returns at once, before the file exists. The id is kept so the
                // completion broadcast can be matched to this download.
                downloadId = downloadManager.enqueue(request);
                showProgress(R.string.downloading);
            }
        }
    }

    /**
     * Rebuilds, from the file name alone, the same Downloads path that downloadAndOpen checks, so
     * both methods must use the same folder.
     */
    void openDownloadedFile(String fileName) {
        String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + fileName;

        Intent intent = new Intent(SourceDetailActivity.this, X5WebViewActivity.class);
        intent.putExtra("EXTRA_NAME_WEBVIEW_TITLE", source.sourceTitle);

        // A local path goes in the URL extra. X5WebViewActivity opens any value that does not
        // start with "http" directly in its reader, with no download.
        intent.putExtra("EXTRA_NAME_WEBVIEW_URL", path);
        startActivity(intent);
    }

    @Override
    protected void startLoading() {
        super.startLoading();
        pendingLoads++;
        new ApiRequest<>(ApiClient.getApiEndpoint().getSource(), new SourceDetailSubscriber(this, this, false));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.source_detail_favor_cb:
                // The shared object is updated before the request is sent, so the local state
                // changes whatever the server answers.
                if (sourceToShow != null) {
                    sourceToShow.isCollect = favorCheckBox.isChecked();
                }
                // String.valueOf turns the checked state into "true" or "false" for the request.
                new ApiRequest<>(ApiClient.getApiEndpoint().sourceIsCollect(sourceId, String.valueOf(favorCheckBox.isChecked())), new SourceActionSubscriber(this, this, false));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_source_detail);
        // Without sourceToShow, sourceId stays null.
        if (sourceToShow != null) {
            sourceId = sourceToShow.sourceId;
        }

        // refreshLayout is not declared in this class, so it is inherited from BaseActivity and is
        // given this screen's swipe layout here.
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.sourse_detail_sr);
        titleView = (TextView) findViewById(R.id.source_detail_title_tv);
        favorCheckBox = (CheckBox) findViewById(R.id.source_detail_favor_cb);
        picView = (ImageView) findViewById(R.id.source_detail_pic_iv);
        subtitleView = (TextView) findViewById(R.id.source_detail_subtitle_tv);
        nameView = (TextView) findViewById(R.id.source_detail_name_tv);
        listView = (RecyclerView) findViewById(R.id.source_detail_list);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The screen width is split three ways to size each grid cell. On a 1080-pixel-wide screen
        // each cell gets 360 pixels, matching the three grid columns.
        int wPx = dm.widthPixels;

        listView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        listView.setLayoutManager(layoutManager);
        adapter = new SourceDetailAdapter(this, wPx / 3, new SourceImageClickListener(this));
        listView.setAdapter(adapter);
        downloadReceiver = new DownloadCompleteReceiver(SourceDetailActivity.this);
        // Registered before any download can be queued, so no completion broadcast is missed while
        // the screen is open.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Passes the launch intent to onNewIntent, so a first start and a later intent take the
        // same path.
        onNewIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(downloadReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 100 is the request code used by checkStoragePermission. The download is retried
            // only when permission is granted; a denial is ignored.
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadAndOpen();
                }
                break;

            default:
        }
    }

    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is already granted. Otherwise it starts the
     * system request and returns false at once, and the user's answer arrives later in
     * onRequestPermissionsResult.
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
