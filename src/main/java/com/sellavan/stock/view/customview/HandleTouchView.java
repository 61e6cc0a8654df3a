/*
 * Transparent overlay placed over a contract chart and a k-line view that routes touches to both
 * and draws the detail bitmap they hand back through OnDrawBitmapListener. setChartView and
 * setKLineView must both be called before any touch or toggle, because those paths use both views
 * without null checks. Drags scroll each visible view by the finger's horizontal movement unless
 * cross-line mode is on, in which case only the touch position is passed on.
 */
package com.sellavan.stock.view.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sellavan.stock.protocol.OnDrawBitmapListener;

public class HandleTouchView extends View implements OnDrawBitmapListener {

    private ContractChatView chartView;
    private KLineMinuteCandleView kLineView;
    private float mTouchX;
    private Bitmap textDetailBitmap;
    private Paint defaultPaint;
    private boolean showCrossLine = false;

    /**
     * Unlike the attribute constructor, this skips init, so defaultPaint stays null;
     * Canvas.drawBitmap accepts a null paint.
     */
    public HandleTouchView(Context context) {
        super(context);
    }

    public HandleTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        defaultPaint = new Paint();
    }

    public void setShowCrossLine() {
        // Each flag is flipped on its own, so the three stay equal only if they were equal
        // beforehand.
        showCrossLine = !showCrossLine;
        this.chartView.showCrossLine = !this.chartView.showCrossLine;
        this.kLineView.showCrossLine = !this.kLineView.showCrossLine;
    }

    public void setChartView(ContractChatView chartView) {
        this.chartView = chartView;
        this.chartView.setDrawBitmapListener(this);
    }

    public void setKLineView(KLineMinuteCandleView kLineView) {
        this.kLineView = kLineView;
        this.kLineView.setDrawBitmapListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector gets every event before the switch, but only while the k-line view
        // is shown.
        if(!kLineView.isIfHide()) {
            kLineView.mGestureDetector.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mTouchX = event.getX();
                if(!chartView.isIfHide()) {
                    chartView.mTouched = true;
                    chartView.mTouchX = mTouchX;
                }
                if(!kLineView.isIfHide()) {
                    kLineView.touched = true;
                    kLineView.mTouchX = mTouchX;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if(!chartView.isIfHide()) {
                    chartView.mTouched = false;
                }
                if(!kLineView.isIfHide()) {
                    kLineView.touched = false;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float tempX = event.getX();
                if(!chartView.isIfHide()) {
                    chartView.mTouched = true;
                    if(!showCrossLine) {
                        // Scroll grows by the leftward movement: going from x 300 to x 280 adds 20
                        // to scrolledX.
                        chartView.setScrolledX(chartView.getScrolledX() + mTouchX - tempX);
                    }
                    chartView.mTouchX = tempX;
                }
                if(!kLineView.isIfHide()) {
                    kLineView.touched = true;
                    if(!showCrossLine) {
                        kLineView.setScrolledX(kLineView.scrolledX + mTouchX - tempX);
                    }
                    kLineView.mTouchX = tempX;
                    kLineView.mTouchY = event.getY();
                }
                // Storing the new x makes the next move use only the distance since this event.
                mTouchX = tempX;
                break;
            }
            default:
                break;
        }
        // Returning true consumes the whole gesture, which keeps MOVE and UP events coming to this
        // view.
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Clearing after super.draw leaves the overlay fully transparent except for the detail
        // bitmap.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        drawTextDetails(canvas);
    }

    private void drawTextDetails(Canvas canvas) {
        if (textDetailBitmap != null) {
            canvas.drawBitmap(textDetailBitmap, 0, 0, defaultPaint);
        }
    }

    @Override
    public void onDrawDetails(Bitmap bitmap, float x, float y, String time) {
        textDetailBitmap = bitmap;
        postInvalidate();
    }

    /**
     * After recycling, the field is cleared so draw skips the bitmap until a chart supplies a new
     * one.
     */
    public void release() {
        if (textDetailBitmap != null) {
            textDetailBitmap.recycle();
            textDetailBitmap = null;
            System.gc();
        }
    }
}
