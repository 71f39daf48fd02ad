/*
 * Walks the user through fetched questions one at a time. items holds the current question
 * followed by its answer choices, and AnswerAdapter renders that same list. Each tap on a choice
 * adds a BatchAnswer to answers and advances currentIndex. After the last question, all collected
 * answers go out in one submit call and MainActivity is opened at index 3. The adapter is created
 * in initVariables and attached in initView, so initVariables has to run first.
 */
package com.solvoza.assignation.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.solvoza.assignation.adapter.AnswerAdapter;
import com.solvoza.assignation.common.BaseActivity;
import com.solvoza.assignation.sdk.bean.request.BatchAnswer;
import com.solvoza.assignation.sdk.bean.response.QuestionResponse;
import com.solvoza.assignation.sdk.bean.response.entity.QuestionEntity;
import com.solvoza.assignation.sdk.http.core.ApiClient;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiCallback;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiSubscriber;
import com.solvoza.assignation.widget.HeaderTitle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tym.tcyl.R;

public class AnswerQuestionActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.cvHeaderTitle)
    HeaderTitle cvHeaderTitle;
    private AnswerAdapter adapter;
    /**
     * Stays null until the question reply arrives; the click handler and updateTitle read it.
     */
    private List<QuestionResponse> questions;
    /**
     * Runs from 0 to questions.size(); a value equal to the size means every question has been
     * answered and submitted.
     */
    private int currentIndex;
    /**
     * Grows by one entry per answered question, in question order, and is sent whole after the
     * last one.
     */
    private List<BatchAnswer> answers = new ArrayList<>();
    /**
     * Mixes one QuestionResponse header row with its answer entities; the adapter holds this same
     * list, so it is changed in place and then announced with notifyDataSetChanged.
     */
    private List<Serializable> items = new ArrayList<>();

    /**
     * 根据当前问题和答案创建BatchAnswer对象用于设置问题的答案
     */
    private BatchAnswer buildAnswer(QuestionEntity answer) {
        // The answer id comes from the tapped choice, and the tag and user id come from the
        // question at currentIndex, so this must run before currentIndex is advanced.
        BatchAnswer batchAnswer = new BatchAnswer();
        QuestionResponse question = questions.get(currentIndex);
        batchAnswer.setAnswerId(answer.getId());
        batchAnswer.setTag(question.getTag());
        batchAnswer.setUserId(question.getUserId());
        return batchAnswer;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AnswerQuestionActivity.class));
    }

    private void updateTitle() {
        // Shows a 1-based position: with currentIndex 0 and 5 questions, the title ends in (1/5).
        cvHeaderTitle.getTxtWidgetMiddle().setText("回答问题(" + (currentIndex + 1) + "/" + questions.size() + ")");
    }

    @Override
    protected void loadData() {
        ApiClient.getInstance().getQuestions(new ApiSubscriber<>(new ApiCallback<List<QuestionResponse>>() {
            @Override
            public void onNext(List<QuestionResponse> questions) {
                AnswerQuestionActivity.this.questions = questions;
                // With no question to answer, this goes on as after the last answer, without a submit.
                if (questions.isEmpty()) {
                    MainActivity.startAtIndex(mContext, 3);
                    finish();
                    return;
                }
                // Resets the index so that a reply starts the walk from the first question.
                currentIndex = 0;
                updateTitle();
                // 加入一条问题第一项条目
                items.add(questions.get(currentIndex));
                //加入答案列表
                items.addAll(questions.get(currentIndex).getAnswers());
                // 更新适配器
                adapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_question;
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        adapter = new AnswerAdapter(this, items);
        adapter.setOnItemClickListener(new AnswerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(QuestionEntity answer) {
                // A second tap on the last question's answers comes after the round is submitted.
                if (currentIndex >= questions.size()) return;
                // The answer is recorded before the increment, so buildAnswer still sees the
                // question that was just answered.
                answers.add(buildAnswer(answer));
                currentIndex++;
                // 问题列表还有下一条问题
                if (currentIndex <= questions.size() - 1) {
                    items.clear();
                    updateTitle();
                    //添加下一条问题和答案列表
                    items.add(questions.get(currentIndex));
                    items.addAll(questions.get(currentIndex).getAnswers());
                    adapter.notifyDataSetChanged();
                } else {
                    // The submit reply is not awaited: onNext is empty, and the screen switches
                    // and finishes right after the request is made.
                    ApiClient.getInstance().submitAnswers(new ApiSubscriber<>(new ApiCallback<String>() {
                        @Override
                        public void onNext(String message) {

                        }
                    }), answers);
                    MainActivity.startAtIndex(mContext, 3);
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back also opens MainActivity at index 3, like the paths that finish the walk.
        MainActivity.startAtIndex(mContext, 3);
        finish();
    }

    @Override
    protected boolean isRegisterEvent() {
        return false;
    }
}
