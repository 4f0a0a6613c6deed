/*
 * Fills the profile tab with the user's name, job, study status, rank, score and the app version.
 * onCreateView binds the views along with the base fields refreshLayout, scrollTarget and
 * goTopButton. fetchData sends the user-info and message-list requests to ProfileSubscriber and
 * MeMessageBadgeSubscriber, which receive this fragment and can reach its package-visible views.
 * onResume calls the base startLoad each time the tab becomes visible.
 */
package com.nordemex.training.ui;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nordemex.training.R;
import com.nordemex.training.network.ApiClient;
import com.nordemex.training.network.ApiRequest;

public class MeFragment extends BaseMainFragment {
    private TextView rankTextView;
    private TextView versionTextView;
    TextView jobTextView;
    TextView nameTextView;
    TextView statusTextView;
    TextView scoreTextView;
    TextView rankValueTextView;
    View newMsgView;
    ProgressBar studyProgressBar;

    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_me, container, false);
        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.me_sr);
        nameTextView = (TextView) root.findViewById(R.id.me_name_tv);
        jobTextView = (TextView) root.findViewById(R.id.me_job_tv);
        statusTextView = (TextView) root.findViewById(R.id.me_my_status_tv);
        studyProgressBar = (ProgressBar) root.findViewById(R.id.me_study_pb);
        rankTextView = (TextView) root.findViewById(R.id.me_my_rank_tv);
        rankValueTextView = (TextView) root.findViewById(R.id.me_my_rank_tv);
        scoreTextView = (TextView) root.findViewById(R.id.me_my_score_tv);
        scrollTarget = root.findViewById(R.id.scroll_view);
        goTopButton = (Button) root.findViewById(R.id.go_top_btn);
        newMsgView = root.findViewById(R.id.me_my_msg_new_view);
        versionTextView = (TextView) root.findViewById(R.id.me_version_tv);
        return root;
    }

    @Override
    void fetchData() {
        pendingLoads += 1;
        // Both requests are sent at once, so their responses can arrive in either order.
        new ApiRequest<>(ApiClient.getApiEndpoint().getUserInfo(), new ProfileSubscriber(this, activity, false, false));
        new ApiRequest<>(ApiClient.getApiEndpoint().getNoticeMsgList(), new MeMessageBadgeSubscriber(this, activity, false, false));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so versionTextView is already bound here.
        super.onActivityCreated(savedInstanceState);
        // Show the app version as "v<name> (<code>)"
        try {
            PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            // For example, versionName "1.2" and versionCode 12 produce "v1.2 (12)"; on any
            // exception the label keeps its layout text.
            versionTextView.setText(TextUtils.concat("v", pInfo.versionName, " (", String.valueOf(pInfo.versionCode), ")"));
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the data every time the fragment resumes, not just the first time.
        startLoad();
    }
}
