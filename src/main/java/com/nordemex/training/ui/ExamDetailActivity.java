/*
 * Runs one chapter's quiz or exam: it loads the chapter by id, shows numbered question buttons in
 * a sliding panel above a pager of questions, and submits the checked answers. onNewIntent
 * requests the chapter through ExamDetailLoadSubscriber. showExam then resets the screen and
 * chooses what to offer from codeChapterType and from the exam's complete, expired, scoring and
 * SMS flags. scheduleRefresh posts a one-second ExamDetailTimerTask only while resumed and while
 * handler is non-null. onPause cancels pending ticks and reports read time through
 * checkChapterComplete. submitQuiz stops ticks before sending answers.
 */
package com.nordemex.training.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.nordemex.training.R;
import com.nordemex.training.ZyoApplication;
import com.nordemex.training.adapter.ExamPagerAdapter;
import com.nordemex.training.network.ApiClient;
import com.nordemex.training.network.ApiRequest;
import com.nordemex.training.network.ChapterStudyRecord;
import com.nordemex.training.util.Utils;
import com.nordemex.training.vo.ChapterDetail;
import com.nordemex.training.vo.QuizOption;
import com.nordemex.training.vo.QuizQuestion;
import com.nordemex.training.vo.UserStats;

public class ExamDetailActivity extends BaseActivity {
    private TextView titleTv;
    TextView timeTv;
    private ImageView timeIcon;

    ViewPager questionPager;
    FlexboxLayout questionLayout;
    Button submitBtn;
    ExamPagerAdapter questionAdapter;
    ChapterDetail exam;
    Dialog smsDialog;
    View smsPinView;
    View smsTitleView;
    View scoreLayout;
    View introView;
    EditText smsPinEt;

    /**
     * These state flags are shared with the listener and subscriber classes in this package;
     * toggleQuestionPanel does nothing while animating is true.
     */
    boolean animating;
    boolean resumed;
    boolean finishing;
    boolean submitted;
    boolean requestingSms;
    boolean pendingSubmit;
    boolean autoSubmitted;
    boolean resultReceived;
    /**
     * While null, scheduleRefresh posts nothing and cancelTimer has nothing to clear; showExam
     * sets it back to null.
     */
    Handler handler;
    private boolean panelExpanded;
    /**
     * Vertical pixel offset that toggleQuestionPanel uses as the panel's off-screen position.
     */
    private int hiddenOffset = -1000;

    /**
     * Static so any context can show it; because it is not cancelable, only its single button
     * closes it.
     */
    public static void showOverTimeDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.hint)
                .setCancelable(false)
                .setMessage(R.string.over_time_and_submit)
                .setPositiveButton(R.string.yes, new DismissDialogClickListener())
                .show();
    }

    /**
     * Does nothing when exam is null, and otherwise rebuilds every exam view, so it can run again
     * for a newly loaded chapter.
     */
    final void showExam() {
        if (exam != null) {
            // Pending ticks are removed before handler is dropped, because once the reference is
            // gone, ticks queued on the old handler could no longer be cleared.
            cancelTimer();
            handler = null;
            submitted = false;

            headerLeftButton.setVisibility(View.VISIBLE);
            submitBtn.setVisibility(View.INVISIBLE);

            // An expired exam gets an alert with its type description and formatted end date, but
            // its questions are still laid out. Otherwise, an exam that needs a retake is reset
            // before any views are built from it.
            if (exam.isExpired()) {
                showAlert(getString(R.string.over_time_format,
                        exam.descChapterType, Utils.formatDate(exam.edTime)));
            } else if (exam.needsRetake()) {
                exam.reset();
            }

            // Clears the number buttons from any earlier call so they are not duplicated.
            questionLayout.removeAllViews();
            int count = exam.getQuizList().size();

            for (int i = 0; i < count; ++i) {
                View v = LayoutInflater.from(this).
                        inflate(R.layout.inc_question_no, questionLayout, false);
                TextView questionNoTv = (TextView) v.findViewById(R.id.quest_no_tv);

                questionNoTv.setText(String.valueOf(i + 1));
                // The tag holds the zero-based index while the label shows i + 1; onClick reads
                // the tag to move the pager.
                questionNoTv.setTag(i);
                questionNoTv.setOnClickListener(this);

                questionLayout.addView(v);
            }

            updateQuestionNumbers();
            titleTv.setText(exam.chapterTitle);
            timeTv.setText(Utils.formatDuration(exam.myReadTime));

            // A new adapter is created on each call, so the pages reflect the exam as it is after
            // any reset.
            questionAdapter = new ExamPagerAdapter(this, exam, new ExamDetailNextPageListener(this));
            questionPager.setAdapter(questionAdapter);
            questionPager.setCurrentItem(0);
            // The screen title follows page 0's title.
            setTitle(questionAdapter.getPageTitle(questionPager.getCurrentItem()));

            if (exam.codeChapterType.equals("01")) {
            } else if (exam.codeChapterType.equals("02")) {
                // For type "02": a completed exam offers a score button only when it is scored. An
                // incomplete exam that has not expired hides the pager behind a start dialog or an
                // SMS check.
                if (exam.isComplete) {
                    if (exam.isScoring) {
                        submitBtn.setText(R.string.score);
                        submitBtn.setVisibility(View.VISIBLE);
                    }
                } else if (!exam.isExpired()) {
                    // The questions stay hidden while the start or SMS dialog is showing.
                    questionPager.setVisibility(View.INVISIBLE);
                    if (exam.isSms) {
                        final UserStats user = ZyoApplication.getCurrentUser();
                        // With no current user or no phone number, no code can be sent; this
                        // dialog's only button goes to ExamDetailExitClickListener.
                        if (user == null || TextUtils.isEmpty(user.userTel)) {
                            new AlertDialog.Builder(this)
                                    .setTitle(R.string.hint)
                                    .setCancelable(false)
                                    .setMessage(R.string.need_bind_tel_no_hint)
                                    .setPositiveButton(R.string.sure, new ExamDetailExitClickListener
                                            (this))
                                    .show();
                            // Returning here also skips the empty-question check at the end.
                            return;
                        } else {
                            View view = View.inflate(this, R.layout.dialog_exam_sms, null);

                            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
                            builder.setView(view);

                            TextView msgTv = (TextView) view.findViewById(R.id.exam_sms_tel_tv);

                            msgTv.setText(getString(R.string.exam_sms_dialog_subtitle, user.userTel));

                            // The PIN views and EditText are kept in fields so the dialog's
                            // listeners can reach them.
                            smsPinView = view.findViewById(R.id.exam_sms_pin_view);
                            smsTitleView = view.findViewById(R.id.exam_sms_title_tv);

                            smsPinEt = (EditText) view.findViewById(R.id.exam_sms_pin_et);

                            View smsGetCodeBtn = view.findViewById(R.id.exam_sms_get_code_btn);

                            smsGetCodeBtn.setOnClickListener(new ExamDetailGetCodeClickListener(this));
                            view.findViewById(R.id.exam_sms_alert_no_btn).setOnClickListener(new
                                    ExamDetailDismissExitListener(this));
                            view.findViewById(R.id.exam_sms_alert_yes_btn)
                                    .setOnClickListener(new VerifyCodeClickListener(this));

                            // Not cancelable, so only the dialog's own buttons close it; the
                            // dialog is kept in smsDialog for other code to reach.
                            smsDialog = builder.setCancelable(false).show();
                        }
                    } else {
                        showStartDialog();
                    }
                }
            } else if (exam.codeChapterType.equals("03")) {
                // For type "03", the timer text and icon are hidden, and submitting is offered
                // only when the exam is neither complete nor expired.
                timeTv.setVisibility(View.GONE);
                timeIcon.setVisibility(View.GONE);

                if (!exam.isComplete && !exam.isExpired()) {
                    submitBtn.setText(R.string.submit);
                    submitBtn.setVisibility(View.VISIBLE);
                }
            }
            // Runs on every path except the missing-phone return above.
            if (exam.getQuizList().size() == 0) {
                showAlertRes(R.string.no_question);
            }
        }
    }

    final void showStartDialog() {
        // A positive max time is formatted into the message, so 30 gives exam_start_format with
        // 30; a value of zero or less gives the no-limit text.
        String message = exam.getMaxTime() > 0
                ? getString(R.string.exam_start_format, exam.getMaxTime())
                : getString(R.string.exam_start_no_limit);
        new AlertDialog.Builder(this)
                .setTitle(R.string.hint)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(R.string.yes, new ExamDetailStartClickListener(this))
                .setNegativeButton(R.string.no, new ExamDetailBackClickListener(this))
                .show();
    }

    /**
     * Requests an SMS code for the user's phone, so ZyoApplication.getCurrentUser() must be non-null
     * here. requestingSms is set before the request goes out.
     */
    final void requestSmsCode() {
        showProgress(R.string.processing);
        requestingSms = true;
        // This uses the center endpoint rather than the one used for the quiz calls, and the
        // result goes to ExamDetailSmsCodeSubscriber.
        new ApiRequest<>(ApiClient.getApiCenterEndpoint()
                .getVerfCode(ZyoApplication.getCurrentUser().userTel),
                new ExamDetailSmsCodeSubscriber(this, this, true));
    }


    final void showScore() {
        if (exam != null) {
            TextView scoreNoteTv = (TextView) scoreLayout.findViewById(R.id.exam_score_note_tv);
            TextView scoreTv = (TextView) scoreLayout.findViewById(R.id.exam_score_get_tv);
            TextView minScoreTv = (TextView) scoreLayout.findViewById(R.id.exam_score_standard_tv);

            // %.0f rounds to a whole number, so a score of 87.6 shows as 88.
            scoreTv.setText(String.format("%.0f", exam.myScore));

            // A score equal to passScore counts as a pass. Only a failing result shows the minimum
            // score, and each outcome sets its own background.
            if (exam.myScore >= exam.passScore) {
                scoreNoteTv.setText(R.string.exam_score_msg_good);
                minScoreTv.setVisibility(View.INVISIBLE);
                scoreLayout.setBackgroundResource(R.mipmap.bg001);
            } else {
                scoreNoteTv.setText(R.string.exam_score_msg_no_good);
                minScoreTv.setText(getString(R.string.exam_min_score_format, exam.passScore));
                scoreLayout.setBackgroundResource(R.mipmap.bg002);
            }

            scoreLayout.findViewById(R.id.exam_score_ok_btn).setOnClickListener(new
                    ExamDetailScoreOkClickListener(this));
            scoreLayout.setVisibility(View.VISIBLE);
        }
    }

    final void scheduleRefresh() {
        if (resumed && handler != null) {
            // Each call posts a single tick one second later; the method itself does not repeat
            // it.
            handler.postDelayed(new ExamDetailTimerTask(this), 1000);
        }
    }

    private void cancelTimer() {
        if (handler != null) {
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void toggleQuestionPanel() {
        if (!animating) {
            // When panelExpanded is true, the panel slides from hiddenOffset (-1000) down to 0;
            // otherwise it slides from 0 up to -1000. The flag flips right after the animation
            // starts, so each call goes the opposite way from the last.
            float y0 = panelExpanded ? hiddenOffset : 0;
            float y1 = panelExpanded ? 0 : hiddenOffset;

            TranslateAnimation animation = new TranslateAnimation(0, 0, y0, y1);

            animation.setDuration(300);
            // fillAfter keeps the panel drawn at the end position once the 300 ms animation ends.
            animation.setFillAfter(true);
            animation.setAnimationListener(new ExamDetailAnimationListener(this));

            questionLayout.startAnimation(animation);

            panelExpanded = !panelExpanded;
        }
    }

    /**
     * Child i is matched to quiz question i, so there must be no more children than questions.
     */
    final void updateQuestionNumbers() {
        int count = questionLayout.getChildCount();

        for (int i = 0; i < count; ++i) {
            View v = questionLayout.getChildAt(i);
            TextView questionNoTv = (TextView) v.findViewById(R.id.quest_no_tv);
            QuizQuestion question = exam.getQuizList().get(i);

            // The current page's number gets the current colour and background. Other numbers show
            // answered or not answered, based on their options.
            if (questionPager.getCurrentItem() != i) {
                boolean hasAnswered = false;

                for (QuizOption o : question.getOptionList()) {
                    // After expiry, a question counts as answered if any option is a correct
                    // answer. Before expiry, it counts as answered if any option is the user's
                    // saved answer or is currently selected.
                    if (exam.isExpired()) {
                        if (o.isAnswer) {
                            hasAnswered = true;

                            break;
                        }
                    } else if (o.isMyAnswer || o.isSelected) {
                        hasAnswered = true;

                        break;
                    }
                }

                questionNoTv.setTextColor(getResources().getColor(R.color.colorQuestionNoNormal));

                if (hasAnswered) {
                    questionNoTv.setBackgroundResource(R.drawable.bg_ans_done_circle);
                } else {
                    questionNoTv.setBackgroundResource(R.drawable.bg_ans_not_circle);
                }
            } else {
                questionNoTv.setTextColor(getResources().getColor(R.color.colorQuestionNoCurrent));
                questionNoTv.setBackgroundResource(R.drawable.bg_ans_current_circle);
            }
        }
    }

    final void submitQuiz() {
        cancelTimer();
        showProgress(R.string.processing);

        // The record carries the chapter id, the read time so far and the checked answers. The
        // progress dialog stays up until ExamDetailResultSubscriber handles the reply.
        ChapterStudyRecord record = new ChapterStudyRecord();

        record.chapterId = exam.chapterId;
        record.readTime = exam.myReadTime;
        record.ops = exam.getCheckedAnswers();

        new ApiRequest<>(ApiClient.getApiEndpoint().addQuiz(record),
                new ExamDetailResultSubscriber(this, this, true));
    }

    final void checkChapterComplete() {
        // Only an exam that is loaded and not yet complete reports its myReadTime.
        if (exam != null && !exam.isComplete) {
            new ApiRequest<>(ApiClient.getApiEndpoint()
                    .isChapterComplete(exam.chapterId, exam.myReadTime),
                    new ExamDetailReadTimeSubscriber(this, this, false));
        }
    }

    @Override
    public void onBackPressed() {
        // Once submitted is true, Back is ignored.
        if (!submitted) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            // This is submitBtn's id: a completed exam shows its score, an expired exam shows the
            // end-time alert, and otherwise unanswered questions are counted.
            case R.id.header_right_btn:
                if (exam != null) {
                    if (exam.isComplete) {
                        showScore();
                    } else if (exam.isExpired()) {
                        showAlert(getString(R.string.over_time_format,
                                exam.descChapterType, Utils.formatDate(exam.edTime)));
                    } else {
                        // For example, if countUnanswered returns 10 and 7 answers are checked,
                        // the result is 3 and the not-finished message shows 3.
                        int unanswered = exam.countUnanswered() - exam.getCheckedAnswers().size();

                        if (unanswered > 0) {
                            showMessage(getString(R.string.exam_not_finish_format, unanswered));
                        } else {
                            // Submission happens only after the user confirms in this dialog; No
                            // just closes it.
                            showDialog(new AlertDialog.Builder(this)
                                    .setTitle(R.string.hint)
                                    .setCancelable(false)
                                    .setMessage(R.string.sure_to_submit)
                                    .setPositiveButton(R.string.yes, new ExamDetailConfirmClickListener
                                            (this))
                                    .setNegativeButton(R.string.no, null));
                        }
                    }
                }


                break;

            case R.id.header_select_btn:
                toggleQuestionPanel();

                break;

            case R.id.quest_no_tv:
                // Closes or opens the panel, then scrolls smoothly to the tapped question.
                toggleQuestionPanel();
                // Unboxes the Integer index set as the tag in showExam.
                int pos = (int) v.getTag();
                questionPager.setCurrentItem(pos, true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_detail);

        submitBtn = (Button) findViewById(R.id.header_right_btn);
        titleTv = (TextView) findViewById(R.id.exam_detail_title_tv);
        timeTv = (TextView) findViewById(R.id.exam_detail_time_tv);
        timeIcon = (ImageView) findViewById(R.id.exam_detail_time_iv);

        questionPager = (ViewPager) findViewById(R.id.exam_detail_vp);
        questionLayout = (FlexboxLayout) findViewById(R.id.exam_detail_question_layout);
        scoreLayout = findViewById(R.id.inc_exam_score_layout);
        introView = findViewById(R.id.exam_intro_layout);

        // The panel starts invisible with panelExpanded true, so the first toggle slides it in
        // from hiddenOffset.
        questionLayout.setVisibility(View.INVISIBLE);
        panelExpanded = true;

        questionPager.addOnPageChangeListener(new ExamDetailPageListener(this));
        submitBtn.setOnClickListener(this);
        setTitle("");
        // The first launch goes through onNewIntent, so a first launch and a relaunch load the
        // chapter the same way.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String chapterId = intent.getStringExtra("EXTRA_NAME_CHAPTER_ID");

        showProgress(R.string.loading);

        new ApiRequest<>(ApiClient.getApiEndpoint().getQuizAndQn(chapterId),
                new ExamDetailLoadSubscriber(this, this, true));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing resumed stops scheduleRefresh from posting ticks while the screen is paused.
        resumed = false;
        cancelTimer();
        // Every pause sends the read time for an exam that is not complete.
        checkChapterComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Ticks restart only if a handler has been set.
        scheduleRefresh();
    }
}
