package com.nordemex.training.ui;

import android.view.View;

class ExamDetailReloadClickListener implements View.OnClickListener{
    final ExamDetailActivity activity;

    ExamDetailReloadClickListener(ExamDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestSmsCode();
    }
}
