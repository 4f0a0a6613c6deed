/*
 * Shows the replies to one feedback item whose id comes from an intent extra. onNewIntent stores
 * the id and, when it is not empty, sends a mark-as-read request through FeedBackReadSubscriber.
 * startLoading fetches the replies for the same id and passes them to FeedBackDetailSubscriber,
 * which gets this activity and so can reach replyAdapter.
 */
package com.nordemex.training.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.nordemex.training.R;
import com.nordemex.training.adapter.FeedbackDetailAdapter;
import com.nordemex.training.network.ApiClient;
import com.nordemex.training.network.ApiRequest;
import com.nordemex.training.util.Utils;

public class FeedBackDetailActivity extends BaseActivity {
    private RecyclerView replyList;
    FeedbackDetailAdapter replyAdapter;
    private String feedBackId;

    @Override
    protected void startLoading() {
        // Without an id, neither the base startLoading nor the request runs, so pendingLoads is
        // unchanged.
        if (!TextUtils.isEmpty(feedBackId)) {
            super.startLoading();
            ++pendingLoads;

            new ApiRequest<>(ApiClient.getApiEndpoint()
                    .getFeedBackReply(feedBackId),
                    new FeedBackDetailSubscriber(this, this, false));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_detail);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.feedback_detail_sr);
        replyList = (RecyclerView) findViewById(R.id.feedback_detail_rv);

        replyList.setHasFixedSize(true);
        replyList.setLayoutManager(new LinearLayoutManager(this));

        DisplayMetrics metrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Picture width is the screen width minus 78 dp, split four ways. For example, on a 1080
        // px screen where 78 dp is 234 px, each picture gets 846 / 4 = 211 px.
        int width = metrics.widthPixels - Utils.dpToPx(this, 78);

        replyAdapter = new FeedbackDetailAdapter(this, width / 4, new FeedBackPicListener(this));
        replyList.setAdapter(replyAdapter);

        // The first launch goes through onNewIntent so the id is read in one place.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The id is replaced on every new intent, so later loads use the latest one.
        this.feedBackId = intent.getStringExtra("EXTRA_NAME_FEEDBACK_ID");

        if (!TextUtils.isEmpty(this.feedBackId)) {
            new ApiRequest<>(ApiClient.getApiEndpoint()
                    .readedFeedReplys(feedBackId),
                    new FeedBackReadSubscriber(this, this, false));
        }
    }
}
