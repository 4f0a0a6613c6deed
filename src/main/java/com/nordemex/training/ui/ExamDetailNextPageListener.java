package com.nordemex.training.ui;

import com.nordemex.training.adapter.Refreshable;

class ExamDetailNextPageListener implements Refreshable{
    final ExamDetailActivity activity;

    ExamDetailNextPageListener(ExamDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void refresh() {
        int nextIdx=activity.questionPager.getCurrentItem()+1;
        // Moves the pager forward by one page only while nextIdx stays below questionAdapter.getCount().
        // Otherwise the call does nothing.
        if(nextIdx<activity.questionAdapter.getCount()) {
            activity.questionPager.setCurrentItem(nextIdx, true);
        }
    }
}
