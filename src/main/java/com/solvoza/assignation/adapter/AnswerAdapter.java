/*
 * Renders a question and its answer choices in one RecyclerView list. Each item's runtime type
 * picks its view type, layout and text source. QuestionResponse rows show the title and ignore
 * clicks. QuestionEntity rows show the answer text and report the tapped entity to the listener
 * set through setOnItemClickListener. Any item that is not a QuestionResponse is cast to
 * QuestionEntity.
 */
package com.solvoza.assignation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvoza.assignation.sdk.bean.response.QuestionResponse;
import com.solvoza.assignation.sdk.bean.response.entity.QuestionEntity;

import java.io.Serializable;
import java.util.List;

import net.tym.tcyl.R;

/**
 * 回答问题列表：第一项是问题（QuestionResponse），其余是可点的答案（QuestionEntity）。
 */
public class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.Holder> {
    private static final int TYPE_QUESTION = 0;
    private static final int TYPE_ANSWER = 1;

    private final LayoutInflater inflater;
    private final List<Serializable> items;
    /**
     * May be set at any time or left null. It is read at click time, so a listener set after
     * binding still receives clicks.
     */
    private OnItemClickListener onItemClickListener;

    public AnswerAdapter(Context context, List<Serializable> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the item's class decides the type, so the question does not have to sit at position
        // 0.
        return items.get(position) instanceof QuestionResponse ? TYPE_QUESTION : TYPE_ANSWER;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_QUESTION ? R.layout.item_answer_question_title : R.layout.item_answer_question_answer;
        View view = inflater.inflate(layout, parent, false);
        // The holder keeps the single TextView of its layout, found by the id that matches the
        // type, so binding never looks it up again.
        return new Holder(view, view.findViewById(viewType == TYPE_QUESTION ? R.id.txtQuestion : R.id.txtAnswer));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Serializable item = items.get(position);
        if (item instanceof QuestionResponse) {
            holder.txtContent.setText(((QuestionResponse) item).getTitle());
            // Any earlier listener is cleared, so a question row never reports a click.
            holder.itemView.setOnClickListener(null);
        } else {
            final QuestionEntity answer = (QuestionEntity) item;
            holder.txtContent.setText(answer.getText());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The entity captured for this row is reported rather than a position, so
                        // later changes to the list do not shift which answer is sent.
                        onItemClickListener.onItemClick(answer);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView txtContent;

        Holder(View itemView, TextView txtContent) {
            super(itemView);
            this.txtContent = txtContent;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(QuestionEntity answer);
    }
}
