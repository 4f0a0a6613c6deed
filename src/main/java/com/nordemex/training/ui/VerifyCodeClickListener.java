/*
 * Click handler for the SMS verification dialog on the exam screen. While the title view shows, a
 * click asks for a code. Otherwise the click checks that a code was typed and sends it to the
 * server with the current user's phone number, and VerifyCodeSubscriber handles the answer.
 */
package com.nordemex.training.ui;

import android.text.TextUtils;
import android.view.View;

import com.nordemex.training.R;
import com.nordemex.training.ZyoApplication;
import com.nordemex.training.network.ApiClient;
import com.nordemex.training.network.ApiRequest;

class VerifyCodeClickListener implements View.OnClickListener {
    final ExamDetailActivity activity;

    VerifyCodeClickListener(ExamDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //禁止重复请求
        if(activity.requestingSms){
            return;
        }
        //先检查验证码输入层是否显示
        if(activity.smsTitleView.getVisibility()==View.VISIBLE){
            // While the title view is visible no code has been sent yet, so this requests one.
            activity.requestSmsCode();
            return;
        }
        //验证以输入的验证码
        String pin = activity.smsPinEt.getText().toString();
        if(TextUtils.isEmpty(pin)){
            activity.showToastRes(R.string.pls_input_valid_code);
            return;
        }
        activity.showProgress(R.string.processing);
        // The flag is set before the request, so further clicks return early until
        // VerifyCodeSubscriber clears it on completion or error.
        activity.requestingSms=true;
        new ApiRequest<>(ApiClient.getApiCenterEndpoint().checkVerfCode(ZyoApplication.getCurrentUser().userTel, pin),
                new VerifyCodeSubscriber(this, activity, true));
    }
}
