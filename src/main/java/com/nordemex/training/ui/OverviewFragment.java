/*
 * Fills the overview tab with two tabbed pagers, one for course groups and one for source groups.
 * onCreateView binds the views and base fields, links each TabLayout to its pager and attaches
 * touch listeners that receive this fragment. fetchData sends the course-type and code-source
 * requests to the lobby subscribers, which also get this fragment and can reach its
 * package-visible lists, selections and pagers. The block id and background arrays are
 * package-visible for that code.
 */
package com.nordemex.training.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.nordemex.training.R;
import com.nordemex.training.network.ApiClient;
import com.nordemex.training.network.ApiRequest;
import com.nordemex.training.vo.CourseGroup;
import com.nordemex.training.vo.SourceGroup;

import java.util.List;

public class OverviewFragment extends BaseMainFragment {
    ViewPager courseViewPager;
    private TabLayout courseTabs;
    ViewPager bookViewPager;
    private TabLayout bookTabs;
    List<CourseGroup> courseTypes;
    List<SourceGroup> codeSources;
    CourseGroup selectedCourseType;
    SourceGroup selectedCodeSource;
    /**
     * Separate press coordinates for the book pager and the course pager, package-visible so each
     * touch listener can keep its own pair.
     */
    float bookDownX;
    float bookDownY;
    float courseDownX;
    float courseDownY;
    /**
     * Nine block ids; blockIdsShort below holds the same first eight, and blockBackgrounds holds
     * seven drawables.
     */
    final int[] blockIds = new int[]{
            R.id.block1,
            R.id.block2,
            R.id.block3,
            R.id.block4,
            R.id.block5,
            R.id.block6,
            R.id.block7,
            R.id.block8,
            R.id.block9
    };
    final int[] blockIdsShort = new int[]{
            R.id.block1,
            R.id.block2,
            R.id.block3,
            R.id.block4,
            R.id.block5,
            R.id.block6,
            R.id.block7,
            R.id.block8
    };
    final int[] blockBackgrounds = new int[]{
            R.drawable.text_block_bg_orange,
            R.drawable.text_block_bg_red,
            R.drawable.text_block_bg_yellow,
            R.drawable.text_block_bg_green,
            R.drawable.text_block_bg_aqua,
            R.drawable.text_block_bg_blue,
            R.drawable.text_block_bg_violet
    };

    public static OverviewFragment newInstance() {
        OverviewFragment fragment = new OverviewFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_overview, container, false);
        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.overview_sr);
        courseViewPager = (ViewPager) root.findViewById(R.id.overview_course_vp);
        courseTabs = (TabLayout) root.findViewById(R.id.overview_course_tab);
        bookViewPager = (ViewPager) root.findViewById(R.id.overview_book_vp);
        bookTabs = (TabLayout) root.findViewById(R.id.overview_book_tab);
        scrollTarget = root.findViewById(R.id.scroll_view);
        goTopButton = (Button) root.findViewById(R.id.go_top_btn);
        // Tabs are linked before any adapter is set; they pick up titles when a pager later gets
        // its adapter.
        courseTabs.setupWithViewPager(courseViewPager, false);
        bookTabs.setupWithViewPager(bookViewPager, false);
        courseViewPager.setOnTouchListener(new CourseGroupTouchListener(this));
        bookViewPager.setOnTouchListener(new SourceGroupTouchListener(this));
        return root;
    }

    @Override
    void fetchData() {
        // One increment for each of the two requests, made before each is sent.
        pendingLoads += 1;
        new ApiRequest<>(ApiClient.getApiEndpoint().getCourseType(), new CourseLobbySubscriber(this, activity, false, false));
        pendingLoads += 1;
        new ApiRequest<>(ApiClient.getApiEndpoint().getCodeSource(), new SourceLobbySubscriber(this, activity, false, false));
    }
}
