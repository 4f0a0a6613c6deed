/*
 * Drives the exam screen the way a user would. Each test opens ExamDetailActivity for a chapter id
 * from the replacement server, waits for the exam to load, and answers the start dialog. Options
 * are tapped by their text through a search of the question pages, and the clock is moved with
 * advance so the pager moves on and the timer runs. The screen's public fields show its state; the
 * server's stored scores, read times and answers show what was sent; only log lines written after
 * markLog are checked.
 */
package com.nordemex.training.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nordemex.training.R;
import com.nordemex.training.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Date;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExamJobsTest extends AppTest {
	/**
	 * Size of the server log when this test began.
	 */
	private int logStart;

	/** The server's log outlives its reset: only this test's lines count. */
	@Before
	public void markLog() {
		logStart = server.log().size();
	}

	@Test
	public void examFromTheCourseIsScoredByTheServer() {
		signIn();
		// Opens course C101, whose list holds three chapters; the third one opens the exam.
		Intent intent = new Intent(app, CourseDetailActivity.class).putExtra("EXTRA_NAME_COURSE_ID", "C101");
		CourseDetailActivity course = launch(CourseDetailActivity.class, intent);
		RecyclerView chapters = course.findViewById(R.id.course_detail_list);
		await(() -> chapters.getAdapter().getItemCount() == 3);
		// Scrolling first makes sure position 2 has a bound view holder to click.
		chapters.scrollToPosition(2);
		advance(100);
		chapters.findViewHolderForAdapterPosition(2).itemView.performClick();
		ExamDetailActivity exam = follow(course, ExamDetailActivity.class);

		await(() -> exam.exam != null);
		advance(100);
		// The start dialog shows before the questions, and the pager becomes visible only after
		// yes.
		assertEquals(app.getString(R.string.exam_start_format, 10), message());
		yes();
		assertEquals(View.VISIBLE, exam.questionPager.getVisibility());

		tap(exam, "Three");
		// After a pick the pager moves to the next question by itself once the clock moves on.
		advance(1000);
		assertEquals(1, exam.questionPager.getCurrentItem());
		tap(exam, "149.00");
		advance(1000);
		tap(exam, "Only when asked");
		click(exam, R.id.header_right_btn);
		assertEquals(app.getString(R.string.sure_to_submit), message());
		yes();

		await(() -> exam.scoreLayout.getVisibility() == View.VISIBLE);
		assertEquals("67", text(exam, R.id.exam_score_get_tv));
		assertEquals(app.getString(R.string.exam_score_msg_good), text(exam, R.id.exam_score_note_tv));
		JsonObject state = server.state("demo");
		// The server scores 2 of 3 right as 66.7 and the screen shows it rounded to 67; answers
		// are stored as question id to option id.
		assertEquals(66.7f, state.getAsJsonObject("score").get("E103").getAsFloat(), 0.01f);
		assertEquals("{\"1\":12,\"2\":22,\"3\":32}", state.getAsJsonObject("answers").get("E103").toString());
		assertEquals("Score 67 (2 of 3 right): passed", toast());

		// A pass is reviewed: the right answers and the wrong pick are marked.
		click(exam, R.id.exam_score_ok_btn);
		exam.questionPager.setCurrentItem(2);
		advance(1000);
		// In review, the right option and the wrong pick get the right and wrong marks.
		assertEquals(R.mipmap.pic_right01, shadowOf(box(exam, "Before the sale is closed").getBackground()).getCreatedFromResId());
		assertEquals(R.mipmap.pic_wrong01, shadowOf(box(exam, "Only when asked").getBackground()).getCreatedFromResId());
		assertEquals(app.getString(R.string.score), text(exam, R.id.header_right_btn));
	}

	@Test
	public void smsCodeFromThePhoneUnlocksTheExam() {
		signIn();
		ExamDetailActivity exam = open("E203");
		// E203 first asks for a code sent to the user's phone.
		await(() -> exam.smsDialog != null);
		assertEquals(app.getString(R.string.exam_sms_dialog_subtitle, "0912345678"),
				((TextView) exam.smsDialog.findViewById(R.id.exam_sms_tel_tv)).getText().toString());
		View yes = exam.smsDialog.findViewById(R.id.exam_sms_alert_yes_btn);
		yes.performClick();
		await(() -> exam.smsPinView.getVisibility() == View.VISIBLE);
		// "code 0912345678 " is 16 characters long, so the code starts right after it.
		String code = log().filter(l -> l.startsWith("code 0912345678 ")).findFirst().get().substring(16);

		// An empty pin is refused before anything is sent.
		yes.performClick();
		assertEquals(app.getString(R.string.pls_input_valid_code), toast());
		exam.smsPinEt.setText(code.equals("000000") ? "111111" : "000000");
		yes.performClick();
		await(() -> app.getString(R.string.wrong_valid_code).equals(toast()));
		exam.smsPinEt.setText(code);
		yes.performClick();
		// The dialog reference is cleared once the right code is accepted; the start message then
		// shows, and the questions stay hidden until yes.
		await(() -> exam.smsDialog == null);
		assertEquals(app.getString(R.string.exam_start_format, 5), message());
		assertEquals(View.INVISIBLE, exam.questionPager.getVisibility());
	}

	@Test
	public void submitRefusesOpenQuestionsAndAnEndedExam() {
		signIn();
		ExamDetailActivity exam = start("E103");
		tap(exam, "Three");
		tap(exam, "Two");
		click(exam, R.id.header_right_btn);
		// Two of the three questions are still open, so the submission is refused.
		assertEquals(app.getString(R.string.exam_not_finish_format, 2), toast());
		// The number panel shows which are open; a number jumps there.
		click(exam, R.id.header_select_btn);
		advance(1000);
		assertEquals(View.VISIBLE, exam.questionLayout.getVisibility());
		// Answered questions get the done circle and open ones the not-done circle; tapping a
		// number moves the pager to that question.
		assertEquals(R.drawable.bg_ans_done_circle, shadowOf(number(exam, 0).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.bg_ans_not_circle, shadowOf(number(exam, 1).getBackground()).getCreatedFromResId());
		assertTrue(number(exam, 1).performClick());
		advance(1000);
		assertEquals(1, exam.questionPager.getCurrentItem());

		// Moving the end time a minute into the past makes the next submit show the over-time
		// message instead of sending Quiz/Add.
		exam.exam.edTime = new Date(System.currentTimeMillis() - 60000);
		click(exam, R.id.header_right_btn);
		String overTime = app.getString(R.string.over_time_format, "Exam", Utils.formatDate(exam.exam.edTime));
		assertEquals(overTime, message());
		advance(1000);
		assertFalse(log().anyMatch(l -> l.contains("Quiz/Add")));

		// Shown again as an ended exam comes from the server, with its right answers: they are ticked, the picks are not.
		exam.exam.getQuizList().get(0).getOptionList().get(1).isAnswer = true;
		exam.showExam();
		advance(1000);
		assertEquals(overTime, message());
		assertTrue(box(exam, "Three").isChecked());
		assertFalse(box(exam, "Two").isChecked());
		assertEquals(View.VISIBLE, exam.questionPager.getVisibility());
		// The submit button is hidden once the exam has ended.
		assertEquals(View.INVISIBLE, exam.submitBtn.getVisibility());
	}

	@Test
	public void timeLimitSubmitsTheAnswersByItself() {
		signIn();
		ExamDetailActivity exam = start("E103");
		tap(exam, "Three");
		// Moves the clock to 590 s, then one second at a time until the screen's own count reaches
		// 599.
		advance(590 * 1000);
		while (exam.exam.myReadTime < 599) advance(1000);
		// By then the app has reported a read time of 570 but has not yet sent any answers.
		await(() -> server.state("demo").getAsJsonObject("readTime").get("E103").getAsInt() == 570);
		assertFalse(log().anyMatch(l -> l.contains("Quiz/Add")));
		// One more second reaches the 600th second, which submits by itself: one right of three
		// scores 33, and only the one answer is stored.
		advance(1000);
		await(() -> exam.scoreLayout.getVisibility() == View.VISIBLE);
		assertEquals(app.getString(R.string.over_time_and_submit), message());
		assertEquals("33", text(exam, R.id.exam_score_get_tv));
		JsonObject state = server.state("demo");
		assertEquals(600, state.getAsJsonObject("readTime").get("E103").getAsInt());
		assertEquals("{\"1\":12}", state.getAsJsonObject("answers").get("E103").toString());
	}

	@Test
	public void failedRetakeableExamClosesAndOpensAgainAfresh() {
		signIn();
		ExamDetailActivity exam = start("E103");
		// When the page was loaded, used below to wait out the app's 5 s cache.
		long loaded = System.currentTimeMillis();
		tap(exam, "Two");
		advance(1000);
		tap(exam, "89.00");
		advance(1000);
		tap(exam, "Never");
		click(exam, R.id.header_right_btn);
		yes();
		await(() -> exam.scoreLayout.getVisibility() == View.VISIBLE);
		// Score 0 is below the minimum of 60, so the closing note says the exam was not passed.
		assertEquals("0", text(exam, R.id.exam_score_get_tv));
		assertEquals(app.getString(R.string.exam_score_msg_no_good), text(exam, R.id.exam_score_note_tv));
		assertEquals(app.getString(R.string.exam_min_score_format, 60), text(exam, R.id.exam_score_standard_tv));
		click(exam, R.id.exam_score_ok_btn);
		// Closing after a failed attempt returns RESULT_OK and finishes the screen.
		assertEquals(Activity.RESULT_OK, shadowOf(exam).getResultCode());
		assertTrue(exam.isFinishing());

		sleep(Math.max(0, loaded + 5100 - System.currentTimeMillis()));   // the app caches the exam's page for 5 s
		ExamDetailActivity again = open("E103");
		// Reopening shows the earlier score first; after OK the start dialog returns with no
		// earlier picks kept.
		await(() -> again.scoreLayout.getVisibility() == View.VISIBLE);
		assertEquals("0", text(again, R.id.exam_score_get_tv));
		click(again, R.id.exam_score_ok_btn);
		assertEquals(app.getString(R.string.exam_start_format, 10), message());
		yes();
		assertFalse(box(again, "Two").isChecked());
		tap(again, "Three");
		assertTrue(box(again, "Three").isChecked());
		click(again, R.id.header_right_btn);
		assertEquals(app.getString(R.string.exam_not_finish_format, 2), toast());
	}

	@Test
	public void questionnaireHasNoTimerAndGoesToTheTestList() {
		signIn();
		ExamDetailActivity survey = open("Q202");
		await(() -> survey.exam != null);
		advance(100);
		// A questionnaire has no timer, and its header button reads submit.
		assertEquals(View.GONE, survey.timeTv.getVisibility());
		assertEquals(app.getString(R.string.submit), text(survey, R.id.header_right_btn));
		tap(survey, "Very useful");
		advance(1000);
		tap(survey, "No");
		click(survey, R.id.header_right_btn);
		yes();
		await(survey::isFinishing);
		Intent list = shadowOf(survey).getNextStartedActivity();
		assertEquals(QuizListActivity.class.getName(), list.getComponent().getClassName());
		// The list is opened with the extra set to false.
		assertFalse(list.getBooleanExtra("EXTRA_NAME_SHOW_AUTO_SUBMIT_ALERT", true));
		assertEquals("Answers submitted, thank you", toast());
		// Both answers are stored under the questionnaire's id.
		assertEquals("{\"4\":41,\"5\":52}", server.state("demo").getAsJsonObject("answers").get("Q202").toString());
	}

	private ExamDetailActivity open(String chapterId) {
		return launch(ExamDetailActivity.class,
				new Intent(app, ExamDetailActivity.class).putExtra("EXTRA_NAME_CHAPTER_ID", chapterId));
	}

	/** Opens the exam and answers yes to the start dialog. */
	private ExamDetailActivity start(String chapterId) {
		ExamDetailActivity exam = open(chapterId);
		await(() -> exam.exam != null);
		advance(100);
		yes();
		return exam;
	}

	private Stream<String> log() {
		return server.log().stream().skip(logStart);
	}

	/** Taps yes on the latest dialog; the dialog calls its listener through the main looper. */
	private static void yes() {
		// Only the latest alert dialog is answered; advance(0) lets its listener run.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick());
		advance(0);
	}

	/** Taps the option with this text on the question pages. */
	private static void tap(ExamDetailActivity exam, String option) {
		TextView tv = find(exam.questionPager, option);
		assertNotNull("no option " + option, tv);
		// The option row, which is the text's parent, takes the click, not the text itself.
		assertTrue(((View) tv.getParent()).performClick());
	}

	private static TextView find(View view, String text) {
		// Depth-first; the first view whose text matches is returned, and contentEquals compares
		// the CharSequence without converting it.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** The check box of the option with this text. */
	private static CheckBox box(ExamDetailActivity exam, String option) {
		// The check box in the same option row.
		return ((View) find(exam.questionPager, option).getParent()).findViewById(R.id.item_question_option_no_cb);
	}

	private static TextView number(ExamDetailActivity exam, int index) {
		// The number panel holds one child per question, in order.
		return exam.questionLayout.getChildAt(index).findViewById(R.id.quest_no_tv);
	}

	private static String text(ExamDetailActivity exam, int id) {
		return ((TextView) exam.findViewById(id)).getText().toString();
	}

	/** The message of the latest dialog, if it is showing. */
	private static String message() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null when the latest dialog is not showing, so a dismissed message does not
		// count.
		return dialog != null && dialog.isShowing() ? String.valueOf(shadowOf(dialog).getMessage()) : null;
	}
}
