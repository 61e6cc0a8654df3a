/*
 * Draws a scrolling price line chart from a list of MarketChatBean values on a SurfaceView, using
 * a background thread that calls draw() about every 50 ms into an off-screen bitmap and then
 * copies that bitmap to the surface. The grid, the line and the shaded area under it are cached in
 * a wide bitmap, mBitmap, which is rebuilt only when completelyRefreshDraw is set and is shown
 * shifted left by scrollX. The newest segment, a pulsing dot, the latest time and an optional
 * touch crosshair are painted on top of it every frame. The price and percentage labels are built
 * as a separate bitmap and handed to an OnDrawBitmapListener. refreshOfSecond and the drawing
 * thread share the bitmaps and flags under a lock on String.class.
 */
package com.sellavan.stock.view.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.sellavan.stock.bean.MarketChatBean;
import com.sellavan.stock.protocol.OnDrawBitmapListener;
import com.sellavan.stock.util.LogUtil;
import com.sellavan.stock.util.ScreenUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 合约-分时界面（重绘【surfaceView方式】）
 * 
 */
public class ContractChatView extends SurfaceView implements SurfaceHolder.Callback {
    private final String TAG = "分时图";
    private Paint linePaint, axisPaint, gridPaint, backPaint;   //画笔
    private Paint timePaint, valuePaint, defaultPaint;          //横纵轴的文本画笔
    /**
     * This is the caller's own list, stored by reference; refreshOfSecond overwrites its last
     * element in place.
     */
    private List<MarketChatBean> lastValues;// 该股当前的数据 （最新的在末尾）
    private List<String> xLabels;
    private Canvas mTempCanvas;                 // 缓存用的画布
    private Bitmap mCanvasBmp, mTextBmp;   // 缓存的bitmap, 文本图层bitmap
    private ThreadDraw myThread;
    /**
     * These defaults are replaced in init() by dp-converted sizes of 4, 20 and 12 dp.
     */
    public float topGap = 10, bottomGap = 40, textSize = 22;   // 上边距，下边距，文字大小

    /**
     * Every y conversion maps yMinValue to the bottom of the chart area and yMaxValue to its top,
     * so the two are expected to differ.
     */
    private float yMaxValue, yMinValue;// Y轴最大值、最小值
    private float yesterdaySettlementPrice;//昨天结算价
    /**
     * mChatH is set only in drawLines as mViewH - topGap - bottomGap; for example 400 - 10 - 40 =
     * 350.
     */
    private float mChatH, mViewH, mViewW;   // 图的高度，组件的高度，宽度
    /**
     * draw() resets each flag to false after its pass, so setting one requests exactly one repaint
     * of that kind. A new-data pass waits until there are three values.
     */
    public  boolean addNewDataDraw = false, completelyRefreshDraw = true; // 添加最新数据后的刷新标记，全部重绘的刷新标记
    private int lineColor = Color.parseColor("#258ce2"), axisColor = Color.LTGRAY, backColor = Color.parseColor("#2F84CCDD");
    /**
     * This is how many data points fit across one view width; for a 460 px view, minuteGap = 460 /
     * 230 = 2 px per point.
     */
    private int  pointCount = 230 ; // 点数

    /**
     * Computed as max(viewWidth / 230 * (size + 100), viewWidth); for example, 460 px and 300
     * values give 2 * 400 = 800.
     */
    private int mBitmapWidth = 0;           // 缓存图的宽
    // 最新数据的坐标，滚动距离，数据点间隔
    private float lastX, lastY, scrollX, minuteGap;
    private Bitmap mBitmap;
    /**
     * The crosshair is drawn only while both flags are true; mTouchX is in view coordinates, not
     * bitmap coordinates.
     */
    public  boolean mTouched, showCrossLine;
    public  float mTouchX;
    /**
     * isRefreshOfSecond is set by refreshOfSecond and cleared by the next drawShiningPoint.
     */
    private boolean isDrawComplete, isRefreshOfSecond = false;
    /**
     * While this is true, the thread clears the surface instead of showing the chart, and
     * drawLines skips the listener.
     */
    private boolean ifHide = false;   // 是否隐藏

    //默认构造函数
    public ContractChatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();

    }

    public ContractChatView(Context context) {
        this(context, null);
    }

    public ContractChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // Sizes are converted from dp once here, so every text and margin calculation below works
        // in pixels.
        textSize = ScreenUtils.dip2px(getContext(), 12);//定义画笔及笔尖的宽
        topGap = ScreenUtils.dip2px(getContext(), 4);
        bottomGap = ScreenUtils.dip2px(getContext(), 20);
        // 定义画主线的画笔
        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);  //设置画笔的锯齿效果
        linePaint.setStrokeWidth(3);
        // 定义背面的画笔
        backPaint = new Paint();
        backPaint.setColor(backColor);
        // 定义坐标轴的画笔
        axisPaint = new Paint();
        axisPaint.setColor(axisColor);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setAntiAlias(true);
        axisPaint.setStrokeWidth(1.2f);
        // 定义网格线的画笔--------添加网格
        gridPaint = new Paint();
        gridPaint.setColor(Color.GRAY);
        gridPaint.setStyle(Paint.Style.FILL);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(1);
        //画虚线,缺点是不能动态调整间距.
        PathEffect pathEffect = new DashPathEffect(new float[]{2,4},1);
        gridPaint.setPathEffect(pathEffect);
        // 定义文本的画笔，参考y轴
        timePaint = new Paint();
        timePaint.setColor(Color.BLACK);
        timePaint.setTextSize(textSize);
        timePaint.setAntiAlias(true);
        // 定义文本的画笔，参考x轴
        valuePaint = new Paint();
        valuePaint.setColor(Color.RED);
        valuePaint.setTextSize(textSize);
        valuePaint.setAntiAlias(true);
        // 定义自身View的画笔
        defaultPaint = new Paint();
        // valuePaint is dashed as well, 4 px on and 4 px off, which affects the settlement line
        // drawn with it.
        PathEffect valuePathEffect = new DashPathEffect(new float[]{4,4},1);
        valuePaint.setPathEffect(valuePathEffect);
        // X 轴和Y轴的各数值列表
        xLabels = new ArrayList<>();
        // surfaceView 创建
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        holder.setFormat(PixelFormat.TRANSPARENT);  //设置画布背景透明
    }

    /**
     * 按指定格式格式化数值
     * */
    public static String decimalFormat(final String decimalFormatRule, double num){
        // Locale.US fixes '.' as the decimal separator, so drawTextDetails can read the result
        // back with Float.parseFloat; for example, the pattern "0.00" turns 2.5 into "2.50".
        DecimalFormat df=new DecimalFormat(decimalFormatRule, new DecimalFormatSymbols(Locale.US));
        return df.format(num);
    }

    //隐藏控制
    public boolean isIfHide() {
        return ifHide;
    }

    //【重写draw】
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // mCanvasBmp is reused every frame, so it is filled white first to remove last frame's
        // dot, time and crosshair.
        canvas.drawColor(Color.WHITE);// 清空画布
        // 加载数据
        if ( mBitmap != null) {
            // 全局刷新
            if (completelyRefreshDraw) {
                mBitmap.eraseColor(Color.TRANSPARENT);   // 清掉旧坐标系下的曲线
                Canvas tempCanvas = new Canvas(mBitmap);
                drawAxis(tempCanvas);
                drawLines(tempCanvas);
                completelyRefreshDraw = false;
            }
            // 新添加一条
            if (addNewDataDraw && lastValues.size() > 2) {
                Canvas tempCanvas = new Canvas(mBitmap);
                drawNewData(tempCanvas, lastValues.size() - 3, lastValues.size() - 2);
                addNewDataDraw = false;
            }
            // Offsetting by -scrollX shows the slice of the cache that starts at scrollX; the
            // largest scrollX shows its right end.
            canvas.drawBitmap(mBitmap, -scrollX, 0, defaultPaint);    //重绘  !!滑动即scrollX的改变!!
            /* ⌇⌇⌇⌇⌇⌇⌇⌇⌇⌇ 高性能区分界线 ⌇⌇⌇⌇⌇⌇⌇⌇⌇⌇ */
            drawShiningPoint(canvas);               // 右侧最新数据的闪点
            drawCrossLineAndDetails(canvas);        // 绘制交叉线，以及此处的价格
        }
    }

    //画第i个到第nextIndex个数据之间的线段
    private void drawNewData(Canvas canvas, int i, int nextIndex) {
        // The canvas here is not translated, so topGap is added to each y. For example, with
        // mChatH 350, topGap 10 and a range of 100 to 110, a price of 105 gives 350 - 0.5 * 350 +
        // 10 = 185.
        float curValue = lastValues.get(i).getLastPrice();              // 上一秒数据（x,y）
        float nextValue = lastValues.get(nextIndex).getLastPrice();     // 这一秒数据（x+1,y+1）
        float curX = i * minuteGap;                                       // 上一秒x坐标（上个点）
        float curY = mChatH - (curValue - yMinValue) / (yMaxValue - yMinValue) * mChatH + topGap;
        float nextX = curX + minuteGap;                                    // 这一秒x坐标（当前点）
        float nextY = mChatH - (nextValue - yMinValue) / (yMaxValue - yMinValue) * mChatH + topGap;
        // backPaint's stroke width equals minuteGap, so this vertical stroke fills one column of
        // the shaded area under the line.
        canvas.drawLine(nextX, nextY, nextX, mChatH + topGap, backPaint);                        // 绘制背面区域
        canvas.drawLine(curX, curY, nextX, nextY, linePaint);             // 绘制当前数据线
        // 更新数据
        if (i == lastValues.size()-2) {
            lastX = nextX;
            lastY = nextY;
        }
    }

    //画网格
    private void drawAxis(Canvas canvas) {
        //上下网格--------添加
        float gridGap = (mViewH - topGap - bottomGap) /7;    // 7格子
        for (int i = 0; i < 8; i++) {
            if (i == 0 || i == 7){
                canvas.drawLine(0, topGap + i * gridGap, mBitmapWidth, topGap + i * gridGap, axisPaint);
            }else
                canvas.drawLine(0, topGap + i * gridGap, mBitmapWidth, topGap + i * gridGap, gridPaint);
        }

        //每个数据点的横向间隔
        minuteGap = mViewW / pointCount;
        backPaint.setStrokeWidth(minuteGap);
        // The restore at the end of drawLines pairs with this save and undoes the topGap
        // translate.
        canvas.save();
    }

    //绘制主要曲线和背面，获取最新数据的坐标
    private void drawLines(Canvas canvas) {
        // A yMaxValue of 0 is treated as an unset range; isDrawComplete is still set so callers do
        // not wait on empty data.
        if (yMaxValue == 0 || lastValues == null || lastValues.size() < 1) { //新数据不能为空
            isDrawComplete = true;// 完成绘制
            return;
        }
        // After this translate, y values are computed without topGap.
        canvas.translate(0, topGap);// 通过translate把画布拉到最上方
        mChatH = mViewH - topGap - bottomGap;
        float x = 0;
        float y = 0;
        float nextX = 0;
        float nextY = 0;
        int todayStart = 0;
        // The loop draws segments i to i+1 for i up to len - 2, so the segment into the newest
        // point is left out. For example, 5 values give len 4 and segments 0-1, 1-2 and 2-3;
        // segment 3-4 comes from drawShiningPoint.
        int len = lastValues.size() - 1;
        // With exactly two values, only a dot for the first one is drawn, and nextX and nextY stay
        // 0.
        if (len == 1) {
            float   curValue = lastValues.get(0).getLastPrice();
            canvas.drawCircle(0, mChatH - (curValue - yMinValue) / (yMaxValue - yMinValue) * mChatH, 3, linePaint);
        } else {    //当前数据len不为1
            for (int i = todayStart; i < len; i++) {
                if (i + 1 == len) {
                    break;//直到倒数第二位
                }
                float curValue = lastValues.get(i).getLastPrice();
                float nextValue = lastValues.get(i+1).getLastPrice();

                x = i * minuteGap;
                y = mChatH - (curValue - yMinValue) / (yMaxValue - yMinValue) * mChatH;
                float tempH = mChatH;
                nextX = x + minuteGap;
                nextY = tempH - (nextValue - yMinValue) / (yMaxValue - yMinValue) * tempH;

                canvas.drawLine(x, y, nextX, nextY, linePaint);
                canvas.drawLine(nextX, nextY, nextX,tempH, backPaint);
            }
        }

        // 绘制当前蒙版
        mTextBmp = drawTextDetails(mTextBmp);
        if (!isIfHide())  //传输当前y坐标和bitmap
            bmpListener.onDrawDetails(mTextBmp, nextX, nextY + topGap, lastValues.get(lastValues.size() - 1).getTime());
        canvas.restore();
        isDrawComplete = true;// 完成绘制
    }

    /**
     * 绘制正负值的蒙版; 第一次传缓存文本图片（空），否则传递缓存图片
     * @param bitmap
     * @return
     */
    private Bitmap drawTextDetails(Bitmap bitmap) {
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap((int) mViewW, (int) mViewH, Bitmap.Config.ARGB_4444);// bitmap存图像信息
            Canvas textCanvas = new Canvas(bitmap);
            textCanvas.translate(0, topGap);
            textCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR); //清屏，透明色覆盖

            // When the settlement price is not positive, the new bitmap is returned blank.
            if (yesterdaySettlementPrice>0){
                //最高价与昨结的涨跌幅
                String maxValueText = decimalFormat("0.00",(yMaxValue - yesterdaySettlementPrice)*100/yesterdaySettlementPrice);
                // 最低价与昨结的涨跌幅
                String minValueText = decimalFormat("0.00",(yMinValue - yesterdaySettlementPrice)*100/yesterdaySettlementPrice);
                float maxFloat = Float.parseFloat(maxValueText);
                float minFloat = Float.parseFloat(minValueText);
                float lenMax = valuePaint.measureText(maxValueText + "%");
                float lenMin = valuePaint.measureText(minValueText + "%");

                // When the whole range lies on one side of settlement, both labels share one
                // colour: red if everything is above, green if everything is below.
                if (minFloat > 0 || maxFloat < 0 ){
                    if (minFloat > 0 ) {
                        valuePaint.setColor(Color.RED);
                    }
                    else if(maxFloat < 0) {
                        valuePaint.setColor(Color.parseColor("#5BAE8F"));
                    }
                    textCanvas.drawText(String.valueOf(yMaxValue), 4, textSize, valuePaint);
                    textCanvas.drawText(maxValueText + "%", mViewW - lenMax, textSize, valuePaint);
                    textCanvas.drawText(String.valueOf(yMinValue), 4, mChatH - 4,  valuePaint);
                    textCanvas.drawText(minValueText + "%", mViewW - lenMin, mChatH - 2, valuePaint);
                }else{
                    // Reaching this branch means minFloat <= 0 <= maxFloat, so the minimum gets a
                    // green label at the bottom and the maximum a red one at the top.
                    if(minFloat <= 0){
                        valuePaint.setColor(Color.parseColor("#5BAE8F"));
                        textCanvas.drawText(String.valueOf(yMinValue), 4, mChatH-4,  valuePaint);
                        textCanvas.drawText(minValueText + "%", mViewW - lenMin, mChatH - 4, valuePaint);
                    }
                    if (maxFloat >= 0) {
                        valuePaint.setColor(Color.RED);
                        textCanvas.drawText(String.valueOf(yMaxValue), 4, textSize, valuePaint);
                        textCanvas.drawText(maxValueText + "%", mViewW - lenMax, textSize, valuePaint);
                    }
                }
                //昨结价中线
                if (yesterdaySettlementPrice > yMinValue && yesterdaySettlementPrice < yMaxValue) {
                    float y = mChatH - (yesterdaySettlementPrice - yMinValue) / (yMaxValue - yMinValue) * mChatH;
                    valuePaint.setColor(Color.GRAY);
                    float len = valuePaint.measureText("0.00%");
                    // In the lower half the text goes above the line, otherwise below it, so the
                    // label stays inside the chart.
                    if (y >= mChatH / 2) {
                        textCanvas.drawText(String.valueOf(yesterdaySettlementPrice), 4, y - 4,  valuePaint);
                        textCanvas.drawText("0.00%", mViewW - len, y - 4, valuePaint);
                    } else {
                        textCanvas.drawText(String.valueOf(yesterdaySettlementPrice), 4, y + textSize, valuePaint);
                        textCanvas.drawText("0.00%", mViewW - len, y + textSize, valuePaint);
                    }
                    // The dashed line is drawn in red, and valuePaint is left red for later use.
                    valuePaint.setColor(Color.RED);
                    textCanvas.drawLine(0, y, mViewW, y, valuePaint);
                }
            }
        }
        return bitmap;
    }

    //绘制右侧末尾的闪点
    private void drawShiningPoint(Canvas canvas) {
        // Without two values there is no newest segment to draw.
        if (lastValues.size() < 2) return;
        // 绘制叠加数据
        canvas.translate(-scrollX, 0);
        // The newest segment is drawn on the frame canvas, not into the cache, so a value replaced
        // by refreshOfSecond shows up without a full redraw.
        drawNewData(canvas, lastValues.size() - 2, lastValues.size() - 1);  //取倒数一个，类似addNewDrawData
        //画点，数据刷新
        if (isRefreshOfSecond){
            isRefreshOfSecond = false;
            LogUtil.i(TAG, "每秒刷新 >>> 刷新完成");
        }
        // angle grows by 3 degrees per frame (2 here plus the post-increment). The radius runs
        // between 3 and 10 px, and one pulse spans 180 degrees, which is 60 frames, or at least 3
        // s at 50 ms per frame.
        angle += 2;
        // 修改半径
        radius = 3 + (float) Math.abs(Math.sin(Math.toRadians(angle++)) * 7);
        canvas.drawCircle(lastX, lastY, radius, linePaint);

        String realTime = lastValues.get(lastValues.size() - 1).getTime();

        // The time string needs at least 9 characters for this substring.
        realTime = realTime.substring(realTime.length() - 9);  //只显示后9位 14:39:59
        //当前曲线下方时间详情
        canvas.drawText(realTime, lastX - timePaint.measureText(realTime) / 2, getHeight() - bottomGap + textSize, timePaint);
        canvas.translate(scrollX, 0);
    }

    //绘制交叉线，以及此处的实时价格
    private void drawCrossLineAndDetails(Canvas canvas) {
        if (mTouched && showCrossLine) {
            // 绘制交叉线，y不根据index所在点定，根据手动设置或touch按压绝对位置定
            float y = getViewYByViewX(mTouchX + scrollX);
            canvas.drawLine(0, y, getWidth(), y, timePaint);
            canvas.drawLine(mTouchX, topGap, mTouchX, getHeight() - bottomGap, timePaint);
            // 绘制时间详情
            MarketChatBean bean = getBeanByViewX(mTouchX + scrollX);
            if (bean != null) {
                //0y轴右侧实时价格
                canvas.drawText("" + bean.getLastPrice(), 0, y, timePaint);
                // Like the newest-time label, this keeps only the last 9 characters of the time.
                String time = bean.getTime().substring(bean.getTime().length() - 9);
                //底部时间
                canvas.drawText(time, mTouchX - timePaint.measureText(time) / 2,
                        getHeight() - bottomGap + textSize, timePaint);
            }
        }
    }

    /**
     * 是否完成绘制
     */
    public boolean isDrawComplete() {
        // Only set to true, after the first full redraw, and never cleared.
        return isDrawComplete;
    }

    /**
     * 设置点数（点数固定，此设置不生效）
     */
    public void setPointCount(int count) {
    }

    /**
     * 设置图表 Y 轴的最大值
     */
    public float getyMaxValue() {
        return yMaxValue;
    }
    public synchronized void setyMaxValue(float yMaxValue) {
        // Setting completelyRefreshDraw makes the next frame rebuild the grid and line for the new
        // range.
        this.yMaxValue = yMaxValue;
        completelyRefreshDraw = true;
    }
    /**
     * 设置图表 Y 轴的最小值
     */
    public float getyMinValue() {
        return yMinValue;
    }
    public synchronized void setyMinValue(float yMinValue) {
        this.yMinValue = yMinValue;
        completelyRefreshDraw = true;
    }

    /**
     * 获取滚动的距离
     */
    public float getScrolledX() {
        return scrollX;
    }
    /**
     * 设置滚动的距离 (限定在0~bitmapWidth与viewWidth之间)
     */
    public void setScrolledX(float x) {
        // Clamps to the range 0 to mBitmapWidth - mViewW; for example, with 800 and 460, an input
        // of 500 becomes 340 and -5 becomes 0. No repaint flag is needed because draw() reads
        // scrollX every frame.
        if (x <= 0) {
            x = 0;
        } else if (x >= mBitmapWidth - mViewW) {
            x = mBitmapWidth - mViewW;
        }
        this.scrollX = x;
    }

    /**
     * 设置绘制详情 / 闪点 的地方 接口
     */
    private OnDrawBitmapListener bmpListener;
    public void setDrawBitmapListener(OnDrawBitmapListener bmpListener) {
        this.bmpListener = bmpListener;
    }

    /**
     * 设置Y轴的Value 值
     */
    public void setLastValues(List<MarketChatBean> lastValues) {
        // The bitmap is sized from the current view width, with room for 100 more points, and
        // scrolled to its right end so the newest data is visible.
        this.lastValues = lastValues;
        mBitmapWidth = (int) Math.max(mViewW / pointCount * (lastValues.size() + 100), mViewW);
        mBitmap = Bitmap.createBitmap(mBitmapWidth, (int) mViewH, Bitmap.Config.ARGB_4444);
        scrollX = mBitmapWidth - mViewW;
    }

    /**
     * 设置 X 轴的 Value 值
     */
    public void setxLabels(List<String> labels) {
        this.xLabels = labels;
    }

    /**
     * 昨天的结算价
     */
    public void setYesterdaySettlementPrice(float yesterdaySettlementPrice) {
        this.yesterdaySettlementPrice = yesterdaySettlementPrice;
    }
    /**
     * 隐藏
     */
    public void hide() {
        this.ifHide = true;
    }
    /**
     * 显示
     */
    public void show() {
        // Forcing a full redraw makes drawLines send the label bitmap to the listener again.
        this.ifHide = false;
        completelyRefreshDraw = true;
    }
    public void refreshOfSecond(MarketChatBean bean){
        if (lastValues == null || lastValues.size() <= 0) return;
        // The newest element is replaced, not appended; growth of the list comes only from the
        // caller adding to the shared list.
        lastValues.set(lastValues.size()-1,bean);//替换最新一个
        isRefreshOfSecond = true;
        synchronized (String.class) {
            // The cache is reallocated only when the needed width exceeds the current one by more
            // than 30 points. With 2 px per point and an 800 px bitmap, that takes more than 860
            // px, which means 331 or more values.
            mBitmapWidth = (int) Math.max(mViewW / pointCount * (lastValues.size() + 100), mViewW);//加100个数据长度
            if (mBitmap != null && mBitmapWidth > (mBitmap.getWidth() + mViewW / pointCount * 30)) {//若新数据长度超出现长度30个数据以上，就再新生成bitmap
                mBitmap = Bitmap.createBitmap(mBitmapWidth, (int) mViewH, Bitmap.Config.ARGB_4444);
                completelyRefreshDraw = true;
            }
            // The labels are rebuilt at the next full redraw, since only drawLines calls
            // drawTextDetails.
            mTextBmp = null;//新数据影响坐标系数据，文本图层需重绘
        }
    }

    //从触摸点索引到某个数据点的index
    private int getIndexByTouchX(float viewX) {
        // Maps a bitmap x to an index, plus one. For example, a 460 px view at x 100 gives 230 *
        // 100 / 460 = 50, so the index is 51.
        return (int) (pointCount * viewX / getWidth()) + 1;
    }
    //根据触摸点，获取对应数据的y坐标
    public float getViewYByViewX(float viewX) {
        MarketChatBean item = getBeanByViewX(viewX);
        if (item == null) {
            return -1;
        }
        float value = item.getLastPrice();
        float y = mChatH - (value - yMinValue) / (yMaxValue - yMinValue) * mChatH + topGap;

        return y;
    }
    //根据触摸点获取对应数据
    public MarketChatBean getBeanByViewX(float viewX) {
        int index = getIndexByTouchX(viewX);
        // Returns null for a missing or empty list, or for an index past the end.
        return lastValues == null || lastValues.size() == 0 || index >= lastValues.size() ? null :
                lastValues.get(index);
    }

    //【创建 surface】
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        //开启一个新线程，传入holder作为初始化
        myThread = new ThreadDraw(holder);
        // A new thread is started on each surface creation; surfaceDestroyed stops it by clearing
        // isRun.
        myThread.isRun = true;
        myThread.start();
    }
    // View
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewH = h;
        mViewW = w;

        // With data present, the frame and cache bitmaps are rebuilt for the new size, the view
        // scrolls to the right end, and both the chart and the labels are redrawn.
        if (lastValues != null) {
            mCanvasBmp = Bitmap.createBitmap((int)mViewW, (int)mViewH, Bitmap.Config.ARGB_4444);
            mBitmapWidth = (int) Math.max(mViewW / pointCount * (lastValues.size() + 100), mViewW); // 缓存的长度=（视图长度/点个数）*（数据长度+100）
            mBitmap = Bitmap.createBitmap(mBitmapWidth, (int) mViewH, Bitmap.Config.ARGB_4444);
            scrollX = mBitmapWidth - mViewW;
            completelyRefreshDraw = true;
            mTextBmp = null;
        }
    }
    //【surface】变化
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }
    //【销毁 surface】
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        myThread.isRun = false;
    }
    //释放bitmap
    public void release(){
        // While mBitmap is null, draw() paints only the white background.
        if (mBitmap != null){
            mBitmap.recycle();
            mBitmap = null;
            System.gc();
        }
        if (mTextBmp != null){
            mTextBmp.recycle();
            mTextBmp = null;
            System.gc();
        }
    }
    //【画图线程】
    class ThreadDraw extends Thread {
        private SurfaceHolder holder;
        public boolean isRun;
        public ThreadDraw(SurfaceHolder holder) {
            this.holder = holder;
            isRun = true;
        }
        @Override
        public void run() {
            while (isRun) {//循环刷新
                Canvas c = null;
                try {
                    synchronized (String.class) {   //以String.class作为全局唯一的锁
                        // The sleep happens while holding the lock, so refreshOfSecond waits until
                        // a frame has finished.
                        Thread.sleep(50);
                        //控制刷新频率
                            // 界面可见时
                            if (getVisibility() == View.VISIBLE) {
                                // 绘制分时图//canvas画布的绘制速度较慢，使用bitmap存储缓存来加快绘制速度。
                                if (mCanvasBmp == null && mViewH > 0 && mViewW > 0) {
                                        mCanvasBmp = Bitmap.createBitmap((int)mViewW, (int)mViewH, Bitmap.Config.ARGB_4444);//创建新的bitmap
                                }
                                mTempCanvas = new Canvas(mCanvasBmp); //根据bitmap生成canvas
                                // Rendering into a bitmap first means the surface canvas only
                                // needs a single bitmap copy.
                                draw(mTempCanvas);  //canvas缓存画布「重绘」
                                c = holder.lockCanvas(); //得到具体软件操作层Canvas。
                                if (c != null) {
                                    if (ifHide) {
                                        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                                    } else
                                        c.drawBitmap(mCanvasBmp, 0, 0, defaultPaint); // 最后将缓存图片绘制出来
                                }
                            }
                        }
                } catch (Exception e) {
                    // Exceptions are printed and the loop keeps running.
                    e.printStackTrace();
                } finally {
                    // do this in a finally so that if an exception is thrown
                    // during the above, we don't leave the Surface in an
                    // inconsistent state
                    //完成更新后显示
                    if (c != null) {
                        //做更新操作后更新并解锁画布
                        try {
                            // The canvas is unlocked only if it was locked, including after an
                            // exception.
                            holder.unlockCanvasAndPost(c);
                        } catch (Exception e) {
                            LogUtil.printException(e);
                        }
                    }
                }
            }
        }
    }
    //闪点
    private int angle = 0;
    /**
     * radius is recomputed on every frame, so 10 is only its value before the first dot is drawn.
     */
    private float radius = 10;
}
