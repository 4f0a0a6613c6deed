/*
 * Pages through the questions of one exam chapter, one page per question with its text, optional
 * picture and a row per option. How options look depends on the exam state: finished exams show
 * right and wrong marks, expired ones check the correct answers, and open ones show the current
 * choice and take taps through OptionClickListener. A tap updates the question's options in place
 * and, after a short delay, calls the Refreshable listener.
 */
package com.nordemex.training.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.nordemex.training.R;
import com.nordemex.training.glide.GlideUtils;
import com.nordemex.training.network.ApiClient;
import com.nordemex.training.vo.ChapterDetail;
import com.nordemex.training.vo.QuizOption;
import com.nordemex.training.vo.QuizQuestion;

import java.util.ArrayList;
import java.util.List;

public class ExamPagerAdapter extends PagerAdapter {

    private Context context;

    /**
     * Package-visible for OptionClickListener and NextQuestionRunnable; when null, picking an
     * option triggers no refresh.
     */
    Refreshable listener;

    private ChapterDetail exam;

    public ExamPagerAdapter(Context context, ChapterDetail exam, Refreshable listener) {
        this.context = context;
        this.exam = exam;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return exam.getQuizList().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        StringBuilder sb = new StringBuilder();
        // Titles read as one-based progress, e.g. position 2 of 10 questions gives "3/10".
        sb.append(position+1).append("/").append(getCount());

        return sb;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity is the right test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.item_exam_detail, container, false);
        // The page is attached here and removed again in destroyItem.
        container.addView(rootView);

        LinearLayout optionsLayout = (LinearLayout) rootView.findViewById(R.id.item_exam_detail_layout);
        TextView questionTextView = (TextView) rootView.findViewById(R.id.item_exam_detail_question_tv);
        ImageView questionImageView = (ImageView) rootView.findViewById(R.id.item_exam_detail_question_iv);
        View noAnswerLayout = rootView.findViewById(R.id.item_exam_detail_no_ansower_layout);

        QuizQuestion question = exam.getQuizList().get(position);
        questionTextView.setText(question.qnContent);
        // Questions without a picture hide the image view entirely.
        if (TextUtils.isEmpty(question.imgUrl)) {
            questionImageView.setVisibility(View.GONE);
        } else {
            GlideUtils.with(context).load(ApiClient.resolveUrl(question.imgUrl))
                    .placeholder(R.mipmap.pic_default)
                    .error(R.mipmap.pic_default)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(questionImageView);
        }
        // Shared with each option's click handler; all boxes are added before any tap can happen,
        // so index i matches option i of getOptionList.
        List<CheckBox> optionBoxes = new ArrayList<>();
        // Stays true only when no branch below marks an option, which shows the no-answer notice,
        // e.g. for an expired exam or a question with no options.
        boolean isNoAnswer = true;
        for (QuizOption option : question.getOptionList()) {
            View optionView = inflater.inflate(R.layout.item_question_option, optionsLayout, false);
            CheckBox optionBox = (CheckBox) optionView.findViewById(R.id.item_question_option_no_cb);
            TextView optionTextView = (TextView) optionView.findViewById(R.id.item_question_option_text_tv);
            optionBox.setText(option.optionKey);
            optionTextView.setText(option.optionContent);
            optionBoxes.add(optionBox);
            if (exam.isComplete) {
                // For type code "03" only the user's picks get the right mark; no option is marked
                // wrong.
                if (exam.codeChapterType.equals("03")) {
                    isNoAnswer = false;
                    if (option.isMyAnswer) {
                        optionBox.setBackgroundResource(R.mipmap.pic_right01);
                        // The mark replaces the option letter.
                        optionBox.setText("");
                    }
                } else if (option.isAnswer) {
                    isNoAnswer = false;
                    optionBox.setBackgroundResource(R.mipmap.pic_right01);
                    optionBox.setText("");
                } else if (option.isMyAnswer) {
                    isNoAnswer = false;
                    optionBox.setBackgroundResource(R.mipmap.pic_wrong01);
                    optionBox.setText("");
                }
            } else if (exam.isExpired()) {
                optionBox.setChecked(option.isAnswer);
            } else {
                isNoAnswer = false;
                // isSelected keeps a pick made in this session visible when the page is rebuilt.
                optionBox.setChecked(option.isMyAnswer || option.isSelected);
                // Options take taps only while the question is still unanswered.
                if (question.isUnanswered()) {
                    optionView.setTag(option);
                    optionView.setOnClickListener(new OptionClickListener(this, question, optionBoxes));
                }
            }
            optionsLayout.addView(optionView);
        }
        noAnswerLayout.setVisibility(isNoAnswer ? View.VISIBLE : View.GONE);

        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
