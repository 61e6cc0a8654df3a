/*
 * Draws a string list as a vertical wheel showing VISIBLE_COUNT rows, with the selected row
 * centred between two grey lines in larger black text. Finger travel goes to moveBy, which adds it
 * to mOffset and moves mSelected one row each time the offset passes half a row height; onDraw
 * places each row relative to mSelected, shifted by mOffset. Lifting the finger snaps mOffset to 0
 * with no animation. setData resets the selection to the first item.
 */
package com.sellavan.stock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * A vertical wheel picker: drag to scroll, the row in the middle is the selected one.
 */
public class ScrollPickerView extends View {

    /** 可见行数(奇数, 中间一行为选中) */
    private static final int VISIBLE_COUNT = 5;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final int mItemHeight;
    private final float mTextSize;
    private final float mSelectedTextSize;

    private List<String> mData;
    /**
     * Can exceed the last index if the caller's list shrinks, because only a reference is kept;
     * every reader clamps it with Math.min.
     */
    private int mSelected;
    /** 内容相对选中位置的下移像素 */
    private float mOffset;
    private float mLastY;

    public ScrollPickerView(Context context) {
        this(context, null);
    }

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics()) + 0.5f);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getResources().getDisplayMetrics());
        mSelectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.LTGRAY);
    }

    public void setData(List<String> data) {
        mData = data;
        // Resets the selection so an index from the previous list is not carried into the new one.
        mSelected = 0;
        mOffset = 0;
        invalidate();
    }

    /**
     * @return 选中的一项; 没有数据时为 null
     */
    public String getSelectedItem() {
        if (mData == null || mData.isEmpty()) {
            return null;
        }
        // Clamps in case the list got shorter after setData.
        return mData.get(Math.min(mSelected, mData.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height is five 40dp rows (200dp); the width follows the parent.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mItemHeight * VISIBLE_COUNT, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                if (getParent() != null) {
                    // Stops parents such as a ScrollView from taking the vertical drag away from
                    // the picker.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                moveBy(event.getY() - mLastY);
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 松手后对齐到选中行
                mOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveBy(float dy) {
        int size = mData == null ? 0 : mData.size();
        if (size == 0) {
            return;
        }
        // Pulls a stale index back into range before it is used as the starting point.
        mSelected = Math.min(mSelected, size - 1);
        mOffset += dy;
        // Example: with 120px rows, mSelected 1 and a 200px downward drag, the offset reaches 200,
        // passes 60, so the selection becomes 0 and the offset 80; the loop stops at 0, and the
        // end check below zeroes the offset.
        while (mOffset > mItemHeight / 2f && mSelected > 0) {
            mSelected--;
            mOffset -= mItemHeight;
        }
        // An upward drag works the same way toward the last item, one row per full row height of
        // travel.
        while (mOffset < -mItemHeight / 2f && mSelected < size - 1) {
            mSelected++;
            mOffset += mItemHeight;
        }
        // 到两端时不再移动
        if ((mSelected == 0 && mOffset > 0) || (mSelected == size - 1 && mOffset < 0)) {
            // Zeroing here stops the first and last rows from being dragged past the centre.
            mOffset = 0;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The two lines bound the selected row's band and are drawn even when there is no data.
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
        if (mData == null || mData.isEmpty()) {
            return;
        }
        int selected = Math.min(mSelected, mData.size() - 1);
        // 5 / 2 + 1 = 3 rows on each side, one more than fit, so a row that is sliding into view
        // is already drawn while the offset is non-zero.
        int half = VISIBLE_COUNT / 2 + 1;
        for (int i = selected - half; i <= selected + half; i++) {
            if (i < 0 || i >= mData.size()) {
                continue;
            }
            boolean isSelected = i == selected;
            mTextPaint.setTextSize(isSelected ? mSelectedTextSize : mTextSize);
            mTextPaint.setColor(isSelected ? Color.BLACK : Color.GRAY);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // Example: with 120px rows, the row after the selected one and an offset of -40 is
            // centred at centerY + 80.
            float y = centerY + (i - selected) * mItemHeight + mOffset;
            String text = mData.get(i);
            // Null entries are drawn as empty rows, and the baseline is shifted so each row's text
            // is centred on y.
            canvas.drawText(text == null ? "" : text, centerX, y - (fm.ascent + fm.descent) / 2, mTextPaint);
        }
    }
}
