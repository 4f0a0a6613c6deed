/*
 * Handles a tap on one exam option: makes it the only selected option of its question, updates the
 * matching check boxes, then schedules a refresh through the pager's listener.
 */
package com.nordemex.training.adapter;

import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;

import com.nordemex.training.vo.QuizOption;
import com.nordemex.training.vo.QuizQuestion;

import java.util.List;

class OptionClickListener implements View.OnClickListener {

    final QuizQuestion question;
    final List<CheckBox> checkBoxes;
    final ExamPagerAdapter pager;

    OptionClickListener(ExamPagerAdapter pager, QuizQuestion question, List<CheckBox> checkBoxes) {
        this.pager = pager;
        this.question = question;
        this.checkBoxes = checkBoxes;
    }

    @Override
    public void onClick(View view) {
        QuizOption option = (QuizOption) view.getTag();
        // Only the tapped option stays selected
        for (int i = 0; i < question.getOptionList().size(); i++) {
            QuizOption o = question.getOptionList().get(i);
            // Compared by identity, since the tag holds the same object as the option list.
            o.isSelected = (option == o);
            checkBoxes.get(i).setChecked(o.isSelected);
        }

        if (pager.listener != null) {
            // The refresh runs 100 ms later, posted to the looper of the thread handling the
            // click, so the new check state is drawn first.
            new Handler().postDelayed(new NextQuestionRunnable(this), 100);
        }
    }
}
