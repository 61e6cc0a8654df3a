/*
 * Draws a round skip button: a translucent dark disc, a red arc that grows clockwise from the top
 * in proportion to progress over max, and a centred label. Callers drive the countdown through
 * setProgress, which clamps its arguments and redraws. Clicks are forwarded to the
 * RingTextViewOnClickListener given to setClickListener. When the parent sets no size, it measures
 * 44dp square.
 */
package com.sellavan.stock.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.sellavan.stock.protocol.RingTextViewOnClickListener;

/**
 * A round "skip" button whose ring fills up as the countdown progresses.
 */
public class RingTextView extends View {

    private static final String LABEL = "跳过";

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private final int mDefaultSize;

    /**
     * Starts at 1 so onDraw never divides by zero before setProgress is first called.
     */
    private int mMax = 1;
    private int mProgress;
    private RingTextViewOnClickListener mListener;

    public RingTextView(Context context) {
        this(context, null);
    }

    public RingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDefaultSize = dp(44);
        mBgPaint.setColor(0x66000000);
        mRingPaint.setColor(Color.RED);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(dp(2));
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    /**
     * The inner listener reads mListener at click time, so a later call just swaps the target; it
     * always passes this view to the callback.
     */
    public void setClickListener(RingTextViewOnClickListener listener) {
        mListener = listener;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(RingTextView.this);
                }
            }
        });
    }

    public void setProgress(int max, int progress) {
        // A non-positive max becomes 1, and progress is clamped into 0..max; e.g. setProgress(5,
        // 7) and setProgress(0, 3) both draw a full ring.
        mMax = max > 0 ? max : 1;
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps 44dp unless the parent demands an exact size or caps it lower.
        setMeasuredDimension(resolveSize(mDefaultSize, widthMeasureSpec),
                resolveSize(mDefaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float stroke = mRingPaint.getStrokeWidth();
        // The stroke straddles the circle's edge, so the radius shrinks by half the stroke width
        // to keep the ring inside; e.g. a 44px view with a 2px stroke gives cx 22 and radius 21.
        float radius = Math.min(cx, cy) - stroke / 2;
        // Stops when the view is too small to hold any disc.
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, radius, mBgPaint);
        mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // -90 degrees is 12 o'clock; e.g. progress 3 of max 5 sweeps 216 degrees.
        canvas.drawArc(mArcRect, -90, 360f * mProgress / mMax, false, mRingPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // until the glyphs are centred on cy.
        canvas.drawText(LABEL, cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
    }

    private int dp(float value) {
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()) + 0.5f);
    }
}
