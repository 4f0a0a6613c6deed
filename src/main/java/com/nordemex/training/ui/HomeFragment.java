/*
 * Home tab that shows the user's status, group news, courses and tests. onCreateView inflates the
 * layout and fills the base fragment's refreshLayout, scrollTarget and goTopButton fields.
 * fetchData sends four separate requests, each with its own subscriber that gets this fragment and
 * its activity, and raises pendingLoads once before each. onResume calls startLoad every time the
 * fragment comes back.
 */
package com.nordemex.training.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nordemex.training.R;
import com.nordemex.training.network.ApiClient;
import com.nordemex.training.network.ApiRequest;

public class HomeFragment extends BaseMainFragment {
    TextView myStatusTv;
    ProgressBar studyProgress;
    LinearLayout groupNewsLayout;
    LinearLayout myCourseLayout;
    LinearLayout myTestLayout;
    View allGroupNewsDot;

    /**
     * Factory that passes no arguments.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // These three views are stored in inherited fields that the base fragment uses.
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.main_sr);

        myStatusTv = (TextView) view.findViewById(R.id.main_my_status_tv);
        studyProgress = (ProgressBar) view.findViewById(R.id.main_study_pb);
        groupNewsLayout = (LinearLayout) view.findViewById(R.id.main_group_news_layout);
        myCourseLayout = (LinearLayout) view.findViewById(R.id.main_my_course_layout);
        myTestLayout = (LinearLayout) view.findViewById(R.id.main_my_test_layout);

        scrollTarget = view.findViewById(R.id.scroll_view);
        goTopButton = (Button) view.findViewById(R.id.go_top_btn);

        allGroupNewsDot = view.findViewById(R.id.main_all_group_news_dot);

        return view;
    }

    @Override
    void fetchData() {
        // pendingLoads is raised once before each of the four requests, so it grows by four per
        // fetch.
        ++pendingLoads;

        new ApiRequest<>(ApiClient.getApiEndpoint()
                .getUserInfo(),
                new HomeStatsSubscriber(this, activity, false, false));

        ++pendingLoads;

        new ApiRequest<>(ApiClient.getApiEndpoint()
                .getNoticeNewsList(),
                new HomeNoticeSubscriber(this, activity, false, false));

        ++pendingLoads;

        new ApiRequest<>(ApiClient.getApiEndpoint()
                .getCourseList(),
                new HomeCourseSubscriber(this, activity, false, false));

        ++pendingLoads;

        new ApiRequest<>(ApiClient.getApiEndpoint()
                .getQuizList(),
                new HomeTestSubscriber(this, activity, false, false));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is reloaded on every resume, not only on the first.
        startLoad();
    }
}
