/*
 * An EditText that ties the enabled state of one other TextView to its own text length. The
 * watcher added in the constructor re-checks the length after every edit, and setRelevanceView
 * re-checks at once so the linked view is correct before anything is typed.
 */
package com.sellavan.stock.view.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

/**
 * An input field that can keep a related view (e.g. the "next" button) enabled only while its
 * text is long enough.
 */
public class CleanableEditText extends EditText {

    private TextView mRelevanceView;
    private int mRelevanceLength;

    public CleanableEditText(Context context) {
        this(context, null);
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each change, including programmatic setText calls, so the linked view
                // follows every change to the text.
                updateRelevanceView();
            }
        });
    }

    /**
     * 关联按钮: view 只在输入长度达到 length 时可用
     */
    public void setRelevanceView(TextView view, int length) {
        mRelevanceView = view;
        mRelevanceLength = length;
        // Applies the rule immediately, because the field may already hold text when the view is
        // linked.
        updateRelevanceView();
    }

    private void updateRelevanceView() {
        if (mRelevanceView != null) {
            // Example: with length 11, ten characters disable the view and eleven or more enable
            // it; with length 0 it is always enabled, and while no view is linked nothing happens.
            mRelevanceView.setEnabled(length() >= mRelevanceLength);
        }
    }
}
