/*
 * Runs the app's four-tab main screen: a ViewPager fed by MainPagerAdapter and linked to a
 * TabLayout whose tabs get custom icon views, each holding an unread badge TextView. Clicks from
 * list items and buttons on the pages arrive in onClick, which opens the matching screen,
 * sometimes for a result that onActivityResult handles before forwarding it to every fragment. On
 * each resume it runs a silent version check and requests the news and message lists for the badge
 * subscribers. For an update, showDownloadDialog opens a progress dialog and starts
 * ApkDownloadThread, and installApk hands apkFile to the system installer; the download fields are
 * package-visible so helpers built with this activity can reach them.
 */
package com.nordemex.training.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nordemex.training.R;
import com.nordemex.training.network.ApiClient;
import com.nordemex.training.network.ApiRequest;
import com.nordemex.training.vo.ChapterProgress;
import com.nordemex.training.vo.Course;
import com.nordemex.training.vo.NoticeNews;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "MainActivity";
    /**
     * tabIcons and tabTitles are parallel by index; setupTabs loops over tabIcons.length, so
     * tabTitles and the pager's tab count must be at least as long or getTabAt returns null.
     */
    private final int[] tabIcons = new int[]{R.drawable.btn_home, R.drawable.btn_pandect, R.drawable.btn_box, R.drawable.btn_my};
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private MainPagerAdapter pagerAdapter;
    /**
     * Static, so it is shared by every instance and isFragmentSelected can read it without an
     * activity reference.
     */
    private static int currentTab;
    final int[] tabTitles = {R.string.title_ui_main, R.string.title_ui_overview, R.string.title_ui_box, R.string.title_ui_me};
    /**
     * Filled in tab order by setupTabs, so index i is the badge of tab i; it must exist before
     * setupTabs runs, which is why onCreate creates it first.
     */
    ArrayList<TextView> unreadBadges;
    File apkFile;
    boolean updateRequired;
    String apkPath;
    boolean downloadCancelled;
    int downloadProgress;
    ProgressBar progressBar;
    Dialog progressDialog;
    Handler handler = new MainActivityHandler(this);

    /**
     * Maps the static tab index 0–3 to a fragment class; any other index returns false. For
     * example, with currentTab 2 a BoxFragment gets true and a HomeFragment gets false.
     */
    public static boolean isFragmentSelected(BaseMainFragment baseMainFragment) {
        boolean selected = false;
        switch (currentTab) {
            case 0:
                selected = baseMainFragment instanceof HomeFragment;
                break;
            case 1:
                selected = baseMainFragment instanceof OverviewFragment;
                break;
            case 2:
                selected = baseMainFragment instanceof BoxFragment;
                break;
            case 3:
                selected = baseMainFragment instanceof MeFragment;
                break;
        }
        return selected;
    }

    /**
     * isTaskRepeat true comes from onResume and skips the progress dialog; false comes from the
     * check-update button and shows it. The flag is also passed on to VersionCheckSubscriber.
     */
    private void checkUpdate(boolean isTaskRepeat) {
        if (!isTaskRepeat) showProgress(R.string.check_updating);
        new ApiRequest<>(ApiClient.getApiEndpoint().getAppVersion(), new VersionCheckSubscriber(this, this, true, isTaskRepeat));
    }

    final void selectTab(int index) {
        // The static index is set first so isFragmentSelected already agrees with the new page
        // when the pager switches.
        currentTab = index;
        setTitle(pagerAdapter.getPageTitle(currentTab).toString());
        viewPager.setCurrentItem(currentTab, true);
        checkConnection(true);
    }

    private void setupTabs() {
        viewPager = (ViewPager) findViewById(R.id.main_viewpager);
        tabLayout = (TabLayout) findViewById(R.id.main_tabs);
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager, false);
        tabLayout.addOnTabSelectedListener(new MainTabSelectListener(this));
        for (int i = 0; i < tabIcons.length; i++) {
            // Each tab gets its own inflated view; it is attached below through setCustomView, not
            // through a parent here.
            View icon = getLayoutInflater().inflate(R.layout.item_tab_icon, null);
            ((ImageView) icon.findViewById(R.id.img)).setImageResource(tabIcons[i]);
            ((TextView) icon.findViewById(R.id.text)).setText(tabTitles[i]);
            unreadBadges.add((TextView) icon.findViewById(R.id.unread_tv));
            tabLayout.getTabAt(i).setCustomView(icon);
        }
        // Starts on the home tab, which also sets the title and runs the connection check.
        selectTab(0);
    }

    // The main screen is a top-level screen of the app.
    @Override
    protected boolean isTopLevel() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1005 is the request code used when an exam is opened from item_my_test; the overtime
        // dialog shows only when that screen returns the flag set.
        if (requestCode == 1005 && resultCode == RESULT_OK && data != null) {
            boolean shouldShow = data.getBooleanExtra("EXTRA_NAME_SHOW_AUTO_SUBMIT_ALERT", false);
            if (shouldShow) ExamDetailActivity.showOverTimeDialog(this);
        }
        // Pass the result on to every page fragment
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // The null check covers a fragment manager that has no fragment list yet.
        if (fragments != null) {
            for (Fragment fragment : fragments) fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Stays null for branches that launch for a result or show a dialog, and for tagged items
        // whose tag has the wrong type; only a non-null intent is started at the end.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.item_group_news:
                if (v.getTag() != null && v.getTag() instanceof NoticeNews) {
                    final NoticeNews news = (NoticeNews) v.getTag();
                    // The news item is shown as read before the detail screen opens;
                    // NewsDetailActivity then sends the read request using EXTRA_NAME_NEWS_ID.
                    news.changeReadView(true);
                    String newsUrl = ApiClient.resolveUrl(news.getNewsUrl());
                    intent = new Intent(this, NewsDetailActivity.class);
                    intent.putExtra("EXTRA_NAME_TITLE", getString(R.string.news_detail));
                    intent.putExtra("EXTRA_NAME_URL", newsUrl);
                    intent.putExtra("EXTRA_NAME_NEWS_ID", news.newsId);
                }
                break;
            case R.id.item_my_course:
                if (v.getTag() != null && v.getTag() instanceof Course) {
                    intent = new Intent(this, CourseDetailActivity.class);
                    intent.putExtra("EXTRA_NAME_COURSE_ID", ((Course) v.getTag()).crseId);
                }
                break;
            case R.id.item_my_test:
                if (v.getTag() != null && v.getTag() instanceof ChapterProgress) {
                    intent = new Intent(this, ExamDetailActivity.class);
                    intent.putExtra("EXTRA_NAME_CHAPTER_ID", ((ChapterProgress) v.getTag()).chapterId);
                    startActivityForResult(intent, 1005);
                    // Cleared so the final startActivity does not launch the exam screen a second
                    // time.
                    intent = null;
                }
                break;
            case R.id.overview_search_btn:
            case R.id.box_search_btn:
                intent = new Intent(this, SearchActivity.class);
                break;
            case R.id.box_add_source_btn:
                intent = new Intent(this, AddSourceActivity.class);
                startActivityForResult(intent, 1002);
                // Same reason as above: the add screen was already started for result 1002.
                intent = null;
                break;
            case R.id.main_all_group_news_btn:
                intent = new Intent(this, NewsListActivity.class);
                break;
            case R.id.main_all_my_course_btn:
                intent = new Intent(this, CourseListActivity.class);
                break;
            case R.id.main_all_my_test_btn:
                intent = new Intent(this, QuizListActivity.class);
                break;
            case R.id.me_my_msg_btn:
                intent = new Intent(this, MyMsgActivity.class);
                break;
            case R.id.me_help_center_btn:
                intent = new Intent(this, NewsDetailActivity.class);
                intent.putExtra("EXTRA_NAME_TITLE", getString(R.string.help_center));
                intent.putExtra("EXTRA_NAME_URL", "http://help.example/helpage.html");
                break;
            case R.id.me_edit_btn:
                intent = new Intent(this, ProfileActivity.class);
                break;
            case R.id.me_check_update_btn:
                // The update check runs only when the connection check passes; passing false makes
                // checkUpdate show its progress dialog.
                if (checkConnection(true)) checkUpdate(false);
                intent = null;
                break;
            case R.id.me_logout_btn:
                // Not cancelable, so the user must pick yes or no; only yes reaches
                // LogoutClickListener.
                AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.hint).setCancelable(false).setMessage(R.string.sure_to_logout).setPositiveButton(R.string.yes, new LogoutClickListener(this)).setNegativeButton(R.string.no, null);
                builder.show();
                intent = null;
                break;
        }
        if (intent != null) startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        unreadBadges = new ArrayList<>();
        setupTabs();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101:
                // Only request code 101 from requestStoragePermission is handled. The dialog opens
                // only if the first result is granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) showDownloadDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeat mode: no progress dialog on every resume.
        checkUpdate(true);
        // Both requests go out together; neither waits for the other or for the version check.
        new ApiRequest<>(ApiClient.getApiEndpoint().getNoticeNewsList(), new MainUnreadSubscriber(this, this, false, false));
        new ApiRequest<>(ApiClient.getApiEndpoint().getNoticeMsgList(), new UnreadBadgeSubscriber(this, this, false, false));
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it asks with request
     * code 101 and returns false. The download then starts from onRequestPermissionsResult instead.
     */
    public boolean requestStoragePermission() {
        boolean granted = true;
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            granted = false;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        }
        return granted;
    }

    final void showDownloadDialog() {
        try {
            // The dialog cannot be dismissed by back or outside taps, so the cancel button is the
            // only way out; any exception is printed instead of crashing.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.downloading);
            builder.setCancelable(false);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_alert_progress, null);
            // progressBar is set before the thread starts, so the download thread has a bar to
            // update.
            progressBar = (ProgressBar) view.findViewById(R.id.alert_pb);
            builder.setView(view);
            builder.setNegativeButton(R.string.cancel, new ExitDialogClickListener(this));
            progressDialog = builder.create();
            progressDialog.show();
            startDownloadThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startDownloadThread() {
        ApkDownloadThread downloadThread = new ApkDownloadThread(this);
        downloadThread.start();
    }

    final void installApk() {
        // Nothing happens when the downloaded file is missing.
        if (apkFile.exists()) {
            Intent intent = null;
            // Android 7.0+ needs a content URI from the FileProvider instead of a file URI
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority string must match a FileProvider declared for this app, or
                // getUriForFile throws.
                Uri apkUri = FileProvider.getUriForFile(this, "com.nordemex.training.fileProvider", apkFile);
                intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                intent.setData(apkUri);
                // Lets the installer read the content URI it receives.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivity(intent);
            // The main screen closes once the installer has been launched.
            finish();
        }
    }
}
