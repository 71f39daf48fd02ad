/*
 * Shows a grid of emoji images that types into an attached EditText. initViews inflates the grid
 * layout, binds it with ButterKnife, installs the adapter and the click listener, and then adds
 * the layout as this view's child. setEditText has to run before the first tap, since the listener
 * reads mEditText. A tap at position 19 removes the trailing emoji text, and any other tap appends
 * that position's emoji text converted by EmojiHelper.parseEmoji. Both cases move the cursor to
 * the end.
 */
package com.solvoza.assignation.widget;

import android.content.Context;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.solvoza.assignation.util.EmojiHelper;

import net.tym.tcyl.R;

public class EmojiView extends LinearLayout {

    @BindView(R.id.gridview)
    GridView mGridView;
    /**
     * The field that taps edit. It is set from outside through setEditText and is not created
     * here.
     */
    private EditText mEditText;

    public EmojiView(Context context) {
        // The shorter constructors chain to the three-argument one, so initViews runs exactly once
        // whichever constructor is used.
        this(context, null);
    }

    public EmojiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View view = View.inflate(getContext(), R.layout.layout_emoji, null);
        ButterKnife.bind(this, view);
        mGridView.setAdapter(new EmojiViewAdapter());
        registerListener();
        // The layout is inflated without a parent and added here, so this LinearLayout wraps the
        // layout's root.
        addView(view);
    }

    private void registerListener() {
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mEditText == null) {
                    Logger.e("mEditText must not empty");
                }
                // The listener reads the whole text and edits only its end, whatever the cursor
                // position.
                String src = mEditText.getText().toString();
                // The last cell deletes the trailing emoji
                if (position == 19) {
                    if (src.length() > 0) {
                        // If several emoji texts match the end, the highest index wins, not the
                        // longest. If none match, matchLength stays 0 and the text is only re-parsed.
                        // Example: 10 characters ending in a 4-character emoji text leave the
                        // first 6.
                        int matchLength = 0;
                        for (int i = 0, len = EmojiHelper.emojiResIds.length; i < len; i++) {
                            // Every emoji text is checked against the end of the text, and a later
                            // match overwrites matchLength.
                            if (src.endsWith(EmojiHelper.getInstance().getEmojiTexts()[i])) {
                                matchLength = EmojiHelper.getInstance().getEmojiTexts()[i].length();
                            }
                        }
                        src = src.substring(0, src.length() - matchLength);
                        // The whole remaining text is parsed again, so the emoji texts still in it
                        // show as images.
                        mEditText.setText(EmojiHelper.getInstance().parseEmoji(src));
                        // setText leaves the cursor at the start, so the selection is moved back
                        // to the end.
                        Selection.setSelection(mEditText.getText(), mEditText.length());
                    }
                } else {
                    // The position indexes getEmojiTexts directly, so the emoji texts must line up
                    // cell by cell with emojiResIds.
                    mEditText.append(EmojiHelper.getInstance().parseEmoji(EmojiHelper.getInstance().getEmojiTexts()[position]));
                    Selection.setSelection(mEditText.getText(), mEditText.length());
                }
            }
        });
    }

    public void setEditText(EditText editText) {
        mEditText = editText;
    }

    private class EmojiViewAdapter extends BaseAdapter {
        private int[] emojis = EmojiHelper.emojiResIds;

        @Override
        public int getCount() {
            // There is one more cell than there are emoji images, for the delete cell.
            return emojis.length + 1;
        }

        @Override
        public Object getItem(int position) {
            // getItem returns null, so the click listener works from the position alone.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView may have shown another image, so the image is always set
            // again below.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getContext(), R.layout.item_emoji, null);
                holder.imgEmoji = convertView.findViewById(R.id.imgEmoji);
                convertView.setTag(holder);
                if (position == 19) {
                    holder.imgEmoji.setImageResource(R.drawable.icon_message_emoij_del);
                }
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            // Position 19 gets the delete icon, and every other cell gets emojis[position].
            if (position == 19) {
                holder.imgEmoji.setImageResource(R.drawable.icon_message_emoij_del);
            } else {
                holder.imgEmoji.setImageResource(emojis[position]);
            }
            return convertView;
        }

        public class ViewHolder {
            public ImageView imgEmoji;
        }
    }
}
