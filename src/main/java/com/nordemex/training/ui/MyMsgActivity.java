/*
 * Shows the user's messages on two tabs, notices and leader mail, each list held in its own
 * SectionedRecyclerViewAdapter with a single section. MyMsgPagerAdapter receives this activity and
 * shows those adapters as pages, and its listeners report item clicks to openNotice and
 * openFeedback. startLoading requests both lists, and the list subscribers receive this activity
 * to fill them. The header button opens AddSourceActivity with add type 1 for request 1002, and a
 * successful result reloads both lists.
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
import com.nordemex.training.adapter.FeedbackAdapter;
import com.nordemex.training.adapter.NoticeMessageAdapter;
import com.nordemex.training.network.ApiClient;
import com.nordemex.training.network.ApiRequest;
import com.nordemex.training.util.Utils;
import com.nordemex.training.vo.Feedback;
import com.nordemex.training.vo.FeedbackReply;
import com.nordemex.training.vo.NoticeMessage;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.List;

public class MyMsgActivity extends BaseActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    int[] tabTitles = new int[]{R.string.msg_notice, R.string.leader_email_address};
    List<Feedback> feedbackList;
    List<NoticeMessage> noticeList;
    View rightButton;
    FeedbackAdapter feedbackAdapter;
    SectionedRecyclerViewAdapter feedbackSectionAdapter;
    NoticeMessageAdapter noticeAdapter;
    SectionedRecyclerViewAdapter noticeSectionAdapter;

    /**
     * Opens the feedback detail and then marks every reply read locally and redraws the list; with
     * a null replyList the adapter is left untouched.
     */
    void openFeedback(Feedback feedback) {
        Intent intent = new Intent(this, FeedBackDetailActivity.class);
        intent.putExtra("EXTRA_NAME_FEEDBACK_ID", feedback.feedbackId);
        startActivity(intent);
        if (feedback.replyList != null) {
            for (FeedbackReply reply : feedback.replyList) reply.isRead = true;
            feedbackSectionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The item is marked read only locally; the server-side read call is made by
     * NewsDetailActivity from EXTRA_NAME_MSG_ID.
     */
    void openNotice(NoticeMessage notice) {
        String newsUrl = ApiClient.resolveUrl(notice.getMsgUrl());
        Intent intent = new Intent(this, NewsDetailActivity.class);
        intent.putExtra("EXTRA_NAME_TITLE", getString(R.string.notice_detail));
        intent.putExtra("EXTRA_NAME_URL", newsUrl);
        intent.putExtra("EXTRA_NAME_MSG_ID", notice.msgId);
        startActivity(intent);
        notice.isRead = true;
        noticeSectionAdapter.notifyDataSetChanged();
    }

    @Override
    protected void startLoading() {
        super.startLoading();
        // The counter goes up once before each request is sent, two in total for this reload.
        pendingLoads += 1;
        new ApiRequest<>(ApiClient.getApiEndpoint().getNoticeMsgList(), new MessageListSubscriber(this, this, false));
        pendingLoads += 1;
        new ApiRequest<>(ApiClient.getApiEndpoint().getFeedBackList(), new FeedbackListSubscriber(this, this, false));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add screen reports success for request 1002.
        if (requestCode == 1002 && resultCode == RESULT_OK) startLoading();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.header_right_btn:
                Intent intent = new Intent(this, AddSourceActivity.class);
                intent.putExtra("EXTRA_NAME_ADD_TYPE", 1);
                startActivityForResult(intent, 1002);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_msg);
        rightButton = findViewById(R.id.header_right_btn);
        // INVISIBLE keeps the button's space in the header; it starts hidden here.
        rightButton.setVisibility(View.INVISIBLE);
        rightButton.setOnClickListener(this);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.my_msg_sr);
        // Both adapters are built before the pager adapter is set, so the pages find them ready.
        noticeAdapter = new NoticeMessageAdapter(this, new MyMsgItemClickListener(this));
        noticeSectionAdapter = new SectionedRecyclerViewAdapter();
        noticeSectionAdapter.addSection(noticeAdapter);
        feedbackAdapter = new FeedbackAdapter(this, new MyMsgFeedbackClickListener(this));
        feedbackSectionAdapter = new SectionedRecyclerViewAdapter();
        feedbackSectionAdapter.addSection(feedbackAdapter);
        viewPager = (ViewPager) findViewById(R.id.my_msg_vp);
        viewPager.setAdapter(new MyMsgPagerAdapter(this));
        viewPager.setOnTouchListener(new MyMsgListTouchListener(this));
        tabLayout = (TabLayout) findViewById(R.id.course_list_tabs);
        tabLayout.setupWithViewPager(viewPager, false);
        viewPager.addOnPageChangeListener(new MyMsgPageChangeListener(this));
        // Draw grey dividers between the tabs and give each tab side margins
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(0xff999999);
        // The divider is 1 unit wide with no height of its own; the padding of 8 insets it at the
        // top and bottom. Sizes pass through Utils.scaleByDensity.
        divider.setSize(Utils.scaleByDensity(1), Utils.scaleByDensity(0));
        linearLayout.setDividerPadding(Utils.scaleByDensity(8));
        linearLayout.setDividerDrawable(divider);
        // Runs after setupWithViewPager, so the tab views already exist; each gets a margin of 25
        // on both sides.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View v = linearLayout.getChildAt(i);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
            lp.leftMargin = Utils.scaleByDensity(25);
            lp.rightMargin = Utils.scaleByDensity(25);
            v.setLayoutParams(lp);
            v.invalidate();
        }
    }
}
