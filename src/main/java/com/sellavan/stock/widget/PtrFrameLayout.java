/*
 * Lays out a text header just above one content child, and moves both down by mOffset pixels while
 * the user pulls. onInterceptTouchEvent takes over a gesture once canStartDrag accepts it;
 * onTouchEvent then turns finger travel into an offset, and onRelease either holds the header open
 * and calls PtrHandler.onRefreshBegin, or animates back to 0. mRefreshing blocks new pulls until
 * refreshComplete animates the content back. Every offset change goes through setOffset, and
 * onLayout reapplies mOffset so a relayout keeps the current position.
 */
package com.sellavan.stock.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Pull-to-refresh container: holds one content child and a text header above it. Pulling the
 * content down past the header height and releasing starts a refresh (PtrHandler.onRefreshBegin);
 * refreshComplete() moves the content back.
 */
public class PtrFrameLayout extends ViewGroup {

    private static final String TEXT_PULL = "下拉刷新";
    private static final String TEXT_RELEASE = "释放刷新";
    private static final String TEXT_REFRESHING = "正在刷新";
    /** 下拉阻力: 内容移动距离 = 手指移动距离 / RESISTANCE */
    private static final float RESISTANCE = 1.7f;

    private final TextView mHeaderView;
    /**
     * 50dp rounded to pixels; it is both the header's height and the pull distance needed to
     * trigger a refresh.
     */
    private final int mHeaderHeight;
    /**
     * Finger travel below this does not start a pull, and it is subtracted from the travel so the
     * content does not jump when a pull begins.
     */
    private final int mTouchSlop;

    private PtrHandler mPtrHandler;
    /**
     * True from a release past the threshold until refreshComplete; while it is set, canStartDrag
     * rejects every new pull.
     */
    private boolean mRefreshing;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    /**
     * The offset at the moment a pull started, so a pull that interrupts a running animation
     * continues from wherever the content had stopped.
     */
    private int mStartOffset;
    /** 内容当前下移的像素 */
    private int mOffset;
    private ValueAnimator mAnimator;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getResources().getDisplayMetrics()) + 0.5f);
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setTextColor(Color.GRAY);
        mHeaderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mHeaderView.setText(TEXT_PULL);
        // The header is child 0; any child added later from XML counts as content, and
        // getContentView returns the first of them.
        addView(mHeaderView, new MarginLayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
    }

    public void setPtrHandler(PtrHandler handler) {
        mPtrHandler = handler;
    }

    /**
     * 结束刷新; 没在刷新时什么也不做
     */
    public void refreshComplete() {
        // Does nothing when no refresh is running, so repeated calls, or a call after a short
        // pull, do not move the content.
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        animateOffsetTo(0);
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView) {
                return child;
            }
        }
        // Returned when only the header exists; canStartDrag then treats the content as already at
        // its top.
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            // The header is measured but left out of the size, so the layout is only as large as
            // its content plus padding.
            if (child != mHeaderView) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(maxWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(maxHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        // top already includes mOffset, so a relayout in the middle of a pull or a refresh keeps
        // the children where they were.
        int top = getPaddingTop() + mOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            int childTop;
            if (child == mHeaderView) {
                // The header's bottom edge touches the content's top, so at offset 0 it sits just
                // above the padding area and is pulled into view together with the content.
                childTop = top - child.getMeasuredHeight();
            } else {
                childTop = top + lp.topMargin;
            }
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                    childTop + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && canStartDrag(ev)) {
                    mDragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        // Returning true once a pull has begun sends ACTION_CANCEL to the touched child, and later
        // events come to onTouchEvent instead.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                // Lets View track the press for this layout's own click listener while the method
                // keeps the rest of the gesture.
                super.onTouchEvent(ev);
                // 没有子 View 接收时也要继续收到后面的事件
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && canStartDrag(ev)) {
                    // Reached when no child took the down event, so the interception path never
                    // ran.
                    mDragging = true;
                    // 开始下拉后取消本 View 的点击
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // A cancelled copy clears this view's pressed state and any pending click; the
                    // copy is recycled because obtain takes it from the event pool.
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging) {
                    // Example: with mStartOffset 0 and a slop of 16px, a finger 101px below the
                    // down point gives (101 - 16) / 1.7 = 50px; the result is clamped at 0 so
                    // pulling back up never lifts the content above its rest position.
                    int offset = mStartOffset + (int) ((ev.getY() - mDownY - mTouchSlop) / RESISTANCE);
                    setOffset(Math.max(0, offset));
                    // The hint changes as soon as releasing would trigger a refresh, and changes
                    // back if the user pulls up again.
                    mHeaderView.setText(mOffset >= mHeaderHeight ? TEXT_RELEASE : TEXT_PULL);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel is handled like a lift, so an interrupted pull still either refreshes
                // or springs back.
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void onDown(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        // Each new gesture starts undecided, whichever of the two touch methods sees the down
        // event.
        mDragging = false;
    }

    private boolean canStartDrag(MotionEvent ev) {
        if (mRefreshing) {
            return false;
        }
        float dy = ev.getY() - mDownY;
        float dx = ev.getX() - mDownX;
        // Needs a downward move beyond the slop that is at least as vertical as it is horizontal;
        // e.g. dy 30 with dx -40 is refused, so sideways swipes stay with the children.
        if (dy <= mTouchSlop || Math.abs(dx) > dy) {
            return false;
        }
        View content = getContentView();
        // canScrollVertically(-1) means the content can still scroll up, so the move scrolls the
        // content instead of pulling.
        if (content != null && content.canScrollVertically(-1)) {
            return false;
        }
        if (mAnimator != null) {
            // Cancelling leaves mOffset wherever the animation stopped, and mStartOffset below
            // picks it up from there.
            mAnimator.cancel();
        }
        mStartOffset = mOffset;
        return true;
    }

    private void onRelease() {
        // Example: at 3x density the header is 150px, so a release at 150px or more refreshes and
        // one at 149px springs back.
        if (mOffset >= mHeaderHeight) {
            mRefreshing = true;
            mHeaderView.setText(TEXT_REFRESHING);
            // While refreshing, the content rests exactly one header height down, so the header
            // stays fully visible.
            animateOffsetTo(mHeaderHeight);
            // Without a handler, the layout stays in the refreshing state until refreshComplete is
            // called by someone.
            if (mPtrHandler != null) {
                mPtrHandler.onRefreshBegin(this);
            }
        } else {
            animateOffsetTo(0);
        }
    }

    private void animateOffsetTo(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Already at the target, so no animation is started; only the hint text is settled.
        if (mOffset == target) {
            onOffsetSettled();
            return;
        }
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame moves the children through setOffset, and the hint goes back to the
                // pull text once the frame reaches 0 with no refresh running.
                setOffset((Integer) animation.getAnimatedValue());
                onOffsetSettled();
            }
        });
        mAnimator.start();
    }

    /** 回到顶部且不在刷新时, 恢复提示文字 */
    private void onOffsetSettled() {
        if (mOffset == 0 && !mRefreshing) {
            mHeaderView.setText(TEXT_PULL);
        }
    }

    private void setOffset(int offset) {
        // offsetTopAndBottom moves views relative to where they are, so only the difference is
        // applied; a zero difference skips the work.
        int delta = offset - mOffset;
        if (delta == 0) {
            return;
        }
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(delta);
        }
        invalidate();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // onMeasure and onLayout cast every child's params to MarginLayoutParams, so children must
        // carry that type.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // A child added without params fills the layout in both directions.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
