/*
 * Shows the user's courses in two tabs by splitting one list on end time into current and past
 * courses. onCreate reads an optional group filter and title from the intent, builds one sectioned
 * adapter per tab and links the pager to the tab strip with styled dividers. onResume calls
 * startLoading, which requests the course list with a CourseListCallback. bindCourses reads the
 * courses field and pushes the two split lists into the adapters, so it relies on onCreate having
 * built them.
 */
package com.nordemex.training.ui;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import com.nordemex.training.R;
import com.nordemex.training.adapter.MyCourseAdapter;
import com.nordemex.training.network.ApiClient;
import com.nordemex.training.network.ApiRequest;
import com.nordemex.training.util.Utils;
import com.nordemex.training.vo.Course;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CourseListActivity extends BaseActivity {
    /**
     * String resource ids for the tab titles in pager order: index 0 is current courses and index
     * 1 is history.
     */
    int[] tabTitles = new int[]{R.string.current_course, R.string.history_course};

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private String groupCode;
    private String groupDesc;
    /**
     * Holds the full unfiltered list; bindCourses does nothing while it is null.
     */
    List<Course> courses;

    io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter currentSectionAdapter;
    private MyCourseAdapter currentAdapter;
    /**
     * When true, the next onResume skips one reload and clears the flag.
     */
    private boolean skipRefresh;

    io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter historySectionAdapter;
    private MyCourseAdapter historyAdapter;

    /**
     * Opens the detail screen for one course, passing its id under the extra key that the detail
     * screen reads.
     */
    void showCourseDetail(String courseId) {
        Intent intent = new Intent(this, CourseDetailActivity.class);
        intent.putExtra("EXTRA_NAME_COURSE_ID", courseId);

        startActivity(intent);
    }

    /**
     * Builds new lists on each call, so entries from an earlier load never stay behind. A null
     * groupCode lets every course through; otherwise only courses whose codeCrseGroup equals it
     * are kept. A course whose edTime is before now goes to history, and a null edTime counts as
     * current. For example, edTime yesterday goes to history, while edTime tomorrow or null goes
     * to current.
     */
    final void bindCourses() {
        if (courses != null) {
            List<Course> currentCourses = new ArrayList<>();
            List<Course> historyCourses = new ArrayList<>();
            for (Course c : courses) {
                if (groupCode != null && !groupCode.equals(c.codeCrseGroup)) {
                    continue;
                }
                if (c.edTime != null && (c.edTime.compareTo(new Date()) < 0)) {
                    historyCourses.add(c);
                } else {
                    currentCourses.add(c);
                }
            }

            // Each MyCourseAdapter is a section inside its sectioned adapter, so the change is
            // announced on the wrapper.
            currentAdapter.setItems(currentCourses);
            currentSectionAdapter.notifyDataSetChanged();

            historyAdapter.setItems(historyCourses);
            historySectionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void startLoading() {
        super.startLoading();
        // Counts this request in the inherited pendingLoads counter before the request is built.
        ++pendingLoads;
        new ApiRequest<>(ApiClient.getApiEndpoint()
                .getCourseList(), new CourseListCallback(this, this, false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);

        Intent i = getIntent();
        // Both extras may be absent: a null groupCode turns off filtering, and a null groupDesc
        // keeps the default title.
        groupCode = i.getStringExtra("EXTRA_NAME_COURSE_GROUP");
        groupDesc = i.getStringExtra("EXTRA_NAME_COURSE_GROUP_DESC");

        if (groupDesc != null) {
            setTitle(groupDesc);
        }

        // 当前课程
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.course_list_sr);

        currentAdapter = new MyCourseAdapter(this, new CourseListItemListener(this));
        currentSectionAdapter = new io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter();
        currentSectionAdapter.addSection(currentAdapter);

        // 历史课程

        historyAdapter = new MyCourseAdapter(this, new CourseListHistoryListener(this));
        historySectionAdapter = new io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter();
        historySectionAdapter.addSection(historyAdapter);

        viewPager = (ViewPager) findViewById(R.id.course_list_vp);

        CourseListPagerAdapter adapter = new CourseListPagerAdapter(this);
        viewPager.setAdapter(adapter);
        // A custom touch listener is attached to the pager.
        viewPager.setOnTouchListener(new CourseListTouchListener(this));
        tabLayout = (TabLayout) findViewById(R.id.course_list_tabs);

        // Passing false means the tabs are not rebuilt when the pager adapter's data changes.
        tabLayout.setupWithViewPager(viewPager, false);

        // TabLayout's first child is the strip holding the tab views, so dividers set here appear
        // between tabs.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        GradientDrawable drawable = new GradientDrawable();

        drawable.setColor(0xff999999);
        // The divider is 1 dp wide with zero height; the 8 dp divider padding below insets it at
        // top and bottom.
        drawable.setSize(Utils.scaleByDensity(1), Utils.scaleByDensity(0));

        linearLayout.setDividerPadding(Utils.scaleByDensity(8));
        linearLayout.setDividerDrawable(drawable);

        // Every tab view gets 25 dp left and right margins, converted to pixels by scaleByDensity,
        // and is then re-laid out.
        for (int tabIndex = 0; tabIndex < linearLayout.getChildCount(); ++tabIndex) {
            View v = linearLayout.getChildAt(tabIndex);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();

            params.leftMargin = Utils.scaleByDensity(25);
            params.rightMargin = Utils.scaleByDensity(25);

            v.setLayoutParams(params);
            v.invalidate();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is consumed, so only one resume is skipped per time it is set.
        if (skipRefresh) {
            skipRefresh = false;
        } else {
            startLoading();
        }
    }
}
