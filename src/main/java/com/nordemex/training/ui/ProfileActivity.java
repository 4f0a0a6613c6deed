/*
 * Shows the current user's name, branch and job, masked phone and email, all read from the user
 * the application holds. Tapping the phone row opens RegisterActivity with request 1001, and an OK
 * result makes showProfile read the application's user again and refill the views.
 */
package com.nordemex.training.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nordemex.training.R;
import com.nordemex.training.ZyoApplication;
import com.nordemex.training.util.Utils;
import com.nordemex.training.vo.UserStats;

public class ProfileActivity extends BaseActivity {
    private TextView nameView;
    private TextView nicknameView;
    private TextView jobView;
    private TextView telView;
    private TextView emailView;

    private void showProfile() {
        UserStats user = ZyoApplication.getCurrentUser();
        // With no current user the views keep their layout text.
        if (user != null) {
            nameView.setText(user.userName);
            // Branch and job go on two lines, for example "Sales" above "Manager". The nickname
            // view is always cleared.
            jobView.setText(TextUtils.concat(user.branchName, "\n", user.jobName));
            nicknameView.setText("");
            telView.setText(Utils.maskPhone(user.userTel));
            emailView.setText(user.userEmail);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a cancelled result leaves the views untouched.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            showProfile();
        }
    }

    @Override
    public void onClick(View v) {
        // Calling super first keeps BaseActivity's own click handling for views not matched below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.profile_tel_layout:
                startActivityForResult(new Intent(this, RegisterActivity.class), 1001);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        nameView = (TextView) findViewById(R.id.profile_name_tv);
        nicknameView = (TextView) findViewById(R.id.profile_nickname_tv);
        jobView = (TextView) findViewById(R.id.profile_job_tv);
        telView = (TextView) findViewById(R.id.profile_tel_tv);
        emailView = (TextView) findViewById(R.id.profile_email_tv);

        // These are inherited fields, filled here so the base class has this screen's views.
        scrollTarget = findViewById(R.id.scroll_view);
        goTopButton = (Button) findViewById(R.id.go_top_btn);

        showProfile();
    }
}
