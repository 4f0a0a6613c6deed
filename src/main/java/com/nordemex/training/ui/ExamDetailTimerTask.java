/*
 * Per-second tick of the exam clock, posted through the activity's handler. Each tick adds one
 * second of read time, updates the label and checks the time limit.
 */
package com.nordemex.training.ui;

import com.nordemex.training.util.Utils;

class ExamDetailTimerTask implements Runnable {
    final ExamDetailActivity activity;

    ExamDetailTimerTask(ExamDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        if(activity.handler!=null) {
            activity.handler.removeCallbacks(null);
            // When the exam is null or the activity is not resumed, the task does not post itself
            // again, so the clock stays stopped until it is scheduled anew.
            if (activity.exam != null && activity.resumed) {
                activity.exam.myReadTime++;
                activity.timeTv.setText(Utils.formatDuration(activity.exam.myReadTime));
                //强制30s更新一次阅读记录
                if (activity.exam.myReadTime % 30 == 0) {
                    activity.checkChapterComplete();
                }
                //时间用完, 自动提交答案
                if (activity.exam.getMaxTime() > 0 && activity.exam.myReadTime >= activity.exam.getMaxTime() * 60) {
                    activity.autoSubmitted = true;
                    activity.submitQuiz();
                } else {
                    activity.handler.postDelayed(this, 1000);
                }
            }
        }
    }
}
