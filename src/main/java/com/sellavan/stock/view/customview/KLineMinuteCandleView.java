/*
 * Draws a scrollable, pinch-zoomable candlestick chart of KLineViewBean data on a SurfaceView.
 * setDatasAndRefresh hands the list to a single-thread executor, where DataRun resets zoom and
 * recomputes candle width, content width, scroll offset and the padded price range. A ThreadDraw
 * loop, started in surfaceCreated, renders a frame about every 50 ms: it calls draw into an
 * off-screen bitmap and copies that bitmap to the surface. Grid, candles and moving-average lines
 * are painted into the cached mBitmap only while isFirstDraw is set, and are reused until new
 * data, a size change or a zoom sets the flag again. DataRun, onScale and the frame loop all lock
 * ThreadDraw.class, and the three listeners receive the MA legend, the y-axis label bitmap and the
 * bean under the cross line.
 */
package com.sellavan.stock.view.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.sellavan.stock.bean.KLineViewBean;
import com.sellavan.stock.protocol.OnDrawBeanDetailsListener;
import com.sellavan.stock.protocol.OnDrawBitmapListener;
import com.sellavan.stock.protocol.OnDrawMATextDetailsListener;
import com.sellavan.stock.util.LogUtil;
import com.sellavan.stock.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class KLineMinuteCandleView extends SurfaceView implements ScaleGestureDetector.OnScaleGestureListener, SurfaceHolder.Callback {
	/**
	 * Content-wide cache of grid, candles and MA lines, allocated at twice mViewWidth so a later
	 * zoom up to 2x still fits; it is only reallocated when it grows, never shrunk.
	 */
	private Bitmap mBitmap;
	/**
	 * Transparent, view-sized bitmap of y-axis price labels; it is rebuilt only when null, and
	 * DataRun nulls it for each new data set.
	 */
	private Bitmap mTextBmp;
	private OnDrawBitmapListener mDrawBitmapListener;
	private OnDrawBeanDetailsListener mDrawBeanListener;

	/**
	 * 用于异步绘制k线蜡烛图
	 */
	public List<KLineViewBean> mKLineCandleBeen;// k线图数据

	private int mViewWidth;
	private int mViewHeight;
	private double mDeltaY;// 最高价与最低价之差
	private Paint mAxisPaint, mCrossLinePaint, mTextPaint,mDefaultPaint,mCandlePaint;

	private DataRun mDataRun; // 数据线程
	/**
	 * Last touch position in view coordinates; drawCrossLineAndDetailTexts adds scrolledX to map
	 * it into content coordinates.
	 */
	public float mTouchX;
	public float mTouchY;
	/**
	 * Left edge of the visible window inside the content, kept by setScrolledX within
	 * 0..mViewWidth-mViewTrueWidth.
	 */
	public int scrolledX;

	// 一些属性
	private float marginLeft;
	// 蜡烛的宽度
	private float mStrokeWidth;

	private Paint mDayLinePaint;
	private int mViewTrueHeight;
	private int mViewTrueWidth;
	// 整个View的宽度
	private int mOriginalWidth;
	/**
	 * The cross line is drawn only while both touched and showCrossLine are true.
	 */
	public boolean touched = false;
	public boolean showCrossLine = false;// 不显示十字线

	private String TAG = getClass().getSimpleName();

	private ThreadDraw myThread;
	private OnDrawMATextDetailsListener mDrawMATextListener;
	private ExecutorService singleThreadExecutor;

	public boolean isIfHide() {
		return ifHide;
	}

	private float textSize = 24;
	private double maxPrice = 0, minPrice = 100000000;// 最大值，最小值
	/**
	 * While true, the next drawCandlesAndLines repaints mBitmap and fires the MA and label
	 * listeners, then clears it.
	 */
	private boolean isFirstDraw = true;
	/**
	 * View-sized target that each ThreadDraw frame renders into before copying to the surface.
	 */
	private Bitmap mCanvasBmp;// 背景canvas

	/**
	 * Zoom factor, clamped in onScale between mViewTrueWidth/mOriginalWidth and 2, and reset to 1
	 * whenever new data is processed.
	 */
	private float scale = 1;

	private boolean ifHide = false;

	private boolean needRefresh = false;

	public ScaleGestureDetector mGestureDetector; // 缩放

	public void setDrawBitmapListener(OnDrawBitmapListener drawBitmapListener) {
		mDrawBitmapListener = drawBitmapListener;
	}

	public void setDrawBeanListener(OnDrawBeanDetailsListener drawBeanListener) {
		mDrawBeanListener = drawBeanListener;
	}

	public KLineMinuteCandleView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The view registers itself as the surface callback, so surface creation and destruction
		// start and stop the draw thread.
		mGestureDetector = new ScaleGestureDetector(context, this);
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		initPaints();
		mDataRun = new DataRun();

		holder.setFormat(PixelFormat.TRANSPARENT);
	}

	/**
	 * Each paint is created only if still null, so repeated calls keep existing paints.
	 */
	private void initPaints() {
		if (mAxisPaint == null) {
			mAxisPaint = new Paint();
			mAxisPaint.setColor(Color.argb(255, 238, 238, 238));
			mAxisPaint.setStrokeWidth(2f);
		}
		if (mCrossLinePaint == null) {
			mCrossLinePaint = new Paint();
			mCrossLinePaint.setColor(Color.BLACK);
			mCrossLinePaint.setStrokeWidth(2f);
		}

		if (mTextPaint == null) {
			mTextPaint = new Paint();
			mTextPaint.setStrokeWidth(4);
		}

		if (mDefaultPaint == null) {
			mDefaultPaint = new Paint();
		}

		if (mCandlePaint == null) {
			mCandlePaint = new Paint();
			mCandlePaint.setStyle(Paint.Style.FILL);
		}
		if (mDayLinePaint == null) {
			mDayLinePaint = new Paint();
			mDayLinePaint.setStrokeWidth(2f);
			mDayLinePaint.setColor(Color.YELLOW);
			mDayLinePaint.setAntiAlias(true);
		}
	}

	public KLineMinuteCandleView(Context context) {
		this(context, null);
	}

	public void setDrawMATextListener(OnDrawMATextDetailsListener drawMATextListener) {
		mDrawMATextListener = drawMATextListener;
	}

	/**
	 * 设置数据，并在后台线程中重新计算绘制参数
	 */

	public void setDatasAndRefresh(List<KLineViewBean> KLineBeen) {
		if (mDataRun == null) {
			mDataRun = new DataRun();
		}
		// The executor is created lazily; with one worker, successive data sets are processed
		// strictly in submission order.
		if (singleThreadExecutor == null) {
			singleThreadExecutor = Executors.newSingleThreadExecutor();
		}
		mDataRun.setData(KLineBeen);
		singleThreadExecutor.execute(mDataRun);
	}

	public boolean getShowCrossLine() {
		return showCrossLine;
	}

	public void hide() {
		ifHide = true;
	}

	public void show() {
		ifHide = false;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

		mViewTrueHeight = h;
		mViewTrueWidth = w;
		// Integer division: a 1080x600 view gives text size 20.
		textSize = Math.min(w, h) / 30;

		// The plot uses the top 90% of the height; the x-axis sits at mViewHeight, leaving the
		// bottom 10% free.
		mViewHeight = (int) (mViewTrueHeight * 0.9);

		marginLeft = mViewTrueWidth / 40;

		mStrokeWidth = mViewTrueWidth / 35;

		// Ten spare slots are added after the last candle; 100 beans at 30 px give 3300 px, and
		// scrolledX 2220 then shows the newest candles at the right.
		mOriginalWidth = (int) Math.max((mKLineCandleBeen == null ? 0 : mKLineCandleBeen.size() + 10) * mStrokeWidth, mViewTrueWidth);
		mViewWidth = mOriginalWidth;
		scrolledX = (mViewWidth - mViewTrueWidth);

		isFirstDraw = true;
		// The frame bitmap follows the new size; mBitmap is regrown here only if it exists,
		// otherwise draw allocates it.
		mCanvasBmp = Bitmap.createBitmap(mViewTrueWidth, mViewTrueHeight, Bitmap.Config.ARGB_4444);
		if (mBitmap != null && mViewWidth * 2 > mBitmap.getWidth()) {
			mBitmap = Bitmap.createBitmap(mViewWidth * 2, mViewTrueHeight, Bitmap.Config.ARGB_4444);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// mBitmap is allocated lazily once both width and height are non-zero.
		if (mBitmap == null && (mViewWidth * mViewTrueHeight) != 0) {
			mBitmap = Bitmap.createBitmap(mViewWidth * 2, mViewTrueHeight, Bitmap.Config.ARGB_4444);
		}
		drawWholeViewToCanvas(canvas, mBitmap);
	}

	/**
	 * 绘制整个View到canvas上面
	 *
	 * @param canvas
	 * @param bitmap
	 */
	private void drawWholeViewToCanvas(Canvas canvas, Bitmap bitmap) {
		// 背景色
		canvas.drawColor(Color.WHITE);
		// 绘制X轴
		canvas.drawLine(0, mViewHeight, mViewWidth, mViewHeight, mAxisPaint);
		// 按滚动距离平移画布
		canvas.translate(-scrolledX, 0);
		// Background and x-axis are drawn before the translate, so only the content below it
		// shifts by scrolledX; an empty or null list leaves just the blank axis.
		if(mKLineCandleBeen != null && mKLineCandleBeen.size() > 0){
			drawCandlesAndLines(canvas, bitmap);
			drawCrossLineAndDetailTexts(canvas);
		}
	}

	/**
	 * 绘制蜡烛，坐标和均价线+不包括十字线
	 *
	 * @param canvas
	 * @param bitmap
	 */
	private void drawCandlesAndLines(Canvas canvas, Bitmap bitmap) {

		// 初始化
		if (isFirstDraw) {

			// Repaints the whole cached bitmap in content coordinates.
			Canvas mCanvas = new Canvas(bitmap);
			mCanvas.drawColor(Color.WHITE);

			mTextPaint.setTextSize(textSize);
			mTextPaint.setColor(Color.argb(255, 153, 153, 153));

			// 绘制坐标
			for (int i = 0; i < 6; i++) {
				// Integer step mViewHeight / 5: with mViewHeight 810, lines fall at 0, 162, …,
				// 810, the last lying on the x-axis.
				int y = (mViewHeight / 5 * i);
				mCanvas.drawLine(0, y, mViewWidth, y, mAxisPaint);
			}

			// 绘制蜡烛
			for (int i = 0; i < mKLineCandleBeen.size(); i++) {
				KLineViewBean kLineBean = mKLineCandleBeen.get(i);
				drawSingleCandle(i, kLineBean, mCanvas);
			}

			StringBuilder sb = new StringBuilder();
			mDayLinePaint.setTextSize(textSize);
			String diffMAcolor5 = "";
			String diffMAcolor10 = "";
			String diffMAcolor20 = "";
			// An MA line needs more than N beans, and the legend lists only the lines actually
			// drawn; its colour strings match the paint colours in drawAverageLine.
			if (mKLineCandleBeen.size() > 5) {
				drawAverageLine(mCanvas, 5);
				sb.append("MA组合（5");
				diffMAcolor5 = "#2DCDF7";
			}
			if (mKLineCandleBeen.size() > 10) {
				drawAverageLine(mCanvas, 10);
				sb.append("，10");
				diffMAcolor10 = "#FFE433";
			}
			if (mKLineCandleBeen.size() > 20) {
				drawAverageLine(mCanvas, 20);
				sb.append("，20");
				diffMAcolor20 = "#D947D9";
			}

			if (!TextUtils.isEmpty(sb)) {
				sb.append("）");
			}
			// The MA, label and bean listeners are called without null checks, so all three must
			// be set before data is drawn.
			mDrawMATextListener.onDrawMATextDetails(sb.toString(), diffMAcolor5, diffMAcolor10, diffMAcolor20, textSize);

			if (mTextBmp == null) {
				mTextBmp = Bitmap.createBitmap(mViewTrueWidth, mViewTrueHeight, Bitmap.Config.ARGB_4444);
				Canvas mTextCanvas = new Canvas(mTextBmp);
				// 设置bitmap自身透明
				mTextCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
				// 绘制y轴文字
				for (int i = 0; i < 6; i++) {
					int y = (mViewHeight / 5 * i);
					// Each label shows the price of its grid line, from maxPrice at y 0 down to
					// minPrice at mViewHeight.
					double price = getPricebyViewY(y);
					mTextCanvas.drawText("" + StringUtil.getTwoDotData(price), marginLeft * 0.5f, y - 10, mTextPaint);
				}
			}

			/**
			 * 绘制Y轴坐标文字
			 */
			if (mTextBmp != null && !isIfHide()) {
				// Labels go to the listener instead of the scrolled canvas, so they stay fixed
				// while the candles scroll.
				mDrawBitmapListener.onDrawDetails(mTextBmp, 0, 0, "");
			}
			isFirstDraw = false;
		}
		// 绘制缓存
		canvas.drawBitmap(bitmap, 0, 0, mDefaultPaint);

	}

	/**
	 * 绘制十字线和十字线对应的Bean
	 * @param canvas
	 */
	private void drawCrossLineAndDetailTexts(Canvas canvas) {
		// 绘制十字线
		KLineViewBean showBean = null;
		if (touched && showCrossLine) {//展示十字线
			float touchX = mTouchX + scrolledX;
			canvas.drawLine(touchX, 0, touchX, mViewHeight, mCrossLinePaint);
			// Returns -1 near slot edges; showBean then stays null, and the listener is still
			// called every frame so it can clear its details.
			int i = getIndexbyViewX(touchX);
			if (i != -1 && i < mKLineCandleBeen.size()) {
				showBean = mKLineCandleBeen.get(i);
				Log.i("hrcf", "进入了绘制文字！");
			}
		}

		/**
		 * 回调顶部的时间等详情
		 */
		mDrawBeanListener.onDrawBeanDetails(showBean, textSize);
	}

	/*
	 * 画一根蜡烛
	 */
	private void drawSingleCandle(int i, KLineViewBean kLineBean, Canvas c) {
		// Slot centre: with a 30 px slot, index 3 gives 90 + 15 = 105.
		int x = (int) (getViewXbyIndex(i) + mStrokeWidth / 2);
		int openY = getViewYbyPrice(kLineBean.openPrice);
		int closeY = getViewYbyPrice(kLineBean.closePrice);
		int lowY = getViewYbyPrice(kLineBean.lowestPrice);
		int highY = getViewYbyPrice(kLineBean.hightestPrice);
		int calColor;//封装颜色
		// Rising candles are red, unchanged ones gray and falling ones green.
		if (kLineBean.closePrice > kLineBean.openPrice) {
			//设置画笔颜色
			calColor = Color.argb(255, 255, 57, 87);
			mCandlePaint.setColor(calColor);
		} else if (kLineBean.closePrice == kLineBean.openPrice) {
			//设置画笔颜色
			calColor = Color.GRAY;
			mCandlePaint.setColor(calColor);
		} else {
			//设置画笔颜色
			calColor = Color.argb(255, 25, 154, 43);
			mCandlePaint.setColor(calColor);
		}

		//绘制最高价到最低价的细线
		mCandlePaint.setStrokeWidth(mStrokeWidth / 8);
		c.drawLine(x, lowY, x, highY, mCandlePaint);

		//绘制矩形所用的画笔宽度
		mCandlePaint.setStrokeWidth(mStrokeWidth);

		//当开盘和收盘一样时，画一条至少1像素高的矩形
		if (openY == closeY) {
			closeY++;
		}

		// The body spans 80% of the slot (±0.4 slot around the centre), leaving a 20% gap between
		// neighbours.
		c.drawRect((float) (x - (mStrokeWidth / 2 * 0.8)),
				openY,
				(float) (x + (mStrokeWidth / 2 * 0.8)),
				closeY,
				mCandlePaint);
	}

	/**
	 * 画均线
	 */
	private void drawAverageLine(Canvas c, int day) {
		// Simple moving average of closes: entry k holds the mean of beans k..k+day-1, e.g. for
		// day 5 the first entry averages beans 0–4 and belongs to bean 4.
		ArrayList<Integer> list = new ArrayList<>();
		//计算出每根蜡烛的平均值
		for (int i = day - 1; i < mKLineCandleBeen.size(); i++) {
			double precloseSum = 0;
			for (int j = 0; j < day; j++) {
				KLineViewBean kLineBean = mKLineCandleBeen.get(i - j);
				precloseSum += kLineBean.closePrice;
			}
			//平均值对应的y坐标
			list.add(getViewYbyPrice(precloseSum / day));
		}

		switch (day) {
			case 5:
				mDayLinePaint.setColor(Color.argb(255, 45, 205, 247));
				break;
			case 10:
				mDayLinePaint.setColor(Color.argb(255, 255, 228, 51));
				break;
			case 20:
				mDayLinePaint.setColor(Color.argb(255, 217, 71, 217));
				break;
			default:
				break;

		}

		// Joins each MA point to the next; the last segment ends at the final bean, which is why
		// the loop stops one short of the size.
		for (int i = day - 1; i < mKLineCandleBeen.size() - 1; i++) {
			float startViewX = getViewXbyIndex(i);
			float startX = startViewX + mStrokeWidth / 2;

			float startY = list.get(i - (day - 1));

			float endViewX = getViewXbyIndex(i + 1);
			float endX = endViewX + mStrokeWidth / 2;

			float endY = list.get(i - (day - 1) + 1);

			c.drawLine(startX, startY, endX, endY, mDayLinePaint);
		}

	}

	/**
	 * A single shared instance: setData swaps the list under the lock and raises isRefreshed,
	 * which getHighestAndLowest checks to abandon a scan.
	 */
	class DataRun implements Runnable {

		private boolean isRefreshed = false;// 是否被中断

		public void setData(List<KLineViewBean> KLineBeen) {
			synchronized (ThreadDraw.class) {
				mKLineCandleBeen = KLineBeen;
			}
			isRefreshed = true;// 中断上一个线程
		}

		@Override
		public void run() {

			synchronized (ThreadDraw.class) {
				isRefreshed = false;
				if (!isRefreshed) {
					if (mKLineCandleBeen == null) {
						mKLineCandleBeen = new ArrayList<KLineViewBean>();
					}

					// New data resets zoom to 1, recomputes widths and scrolls to the right end,
					// and drops the label bitmap so labels are redrawn for the new price range.
					scale = 1;
					mStrokeWidth = mViewTrueWidth / 35 * scale;
					mOriginalWidth = (int) Math.max((mKLineCandleBeen.size() + 10) * mStrokeWidth, mViewTrueWidth);
					mViewWidth = (int) (mOriginalWidth * scale);
					scrolledX = mViewWidth - mViewTrueWidth;
					mTextBmp = null;

					getHighestAndLowest();
					if (!isRefreshed) {
						// 如果此时View宽度大于原来申请的内存宽度，重新申请
						isFirstDraw = true;
						if (mBitmap != null && mViewWidth * 2 > mBitmap.getWidth()) {
							mBitmap = Bitmap.createBitmap(mViewWidth * 2, mViewTrueHeight, Bitmap.Config.ARGB_4444);
						}
					}
				}
			}
		}

		/**
		 * Zero lows are replaced by the high and zero opens by the close, modifying the beans
		 * themselves. The range is then padded by 10% on each side and floored at 0: highs of 12
		 * and lows of 10 give 12.2 and 9.8, with mDeltaY 2.4.
		 */
		private void getHighestAndLowest() {

			// 取整个数组里面最大值最小值
			maxPrice = 0;
			minPrice = 100000000;
			for (int i = 0; i < mKLineCandleBeen.size(); i++) {
				if (isRefreshed) {
					return;
				}
				KLineViewBean kBean = mKLineCandleBeen.get(i);
				// 为0时用最高价、收盘价补上
				if (kBean.lowestPrice == 0) {
					kBean.lowestPrice = kBean.hightestPrice;
				}
				if (kBean.openPrice == 0) {
					kBean.openPrice = kBean.closePrice;
				}
				// 最大值
				if (kBean.hightestPrice > maxPrice) {
					maxPrice = kBean.hightestPrice;
				}
				if (kBean.openPrice > maxPrice) {
					maxPrice = kBean.openPrice;
				}
				if (kBean.closePrice > maxPrice) {
					maxPrice = kBean.closePrice;
				}
				// 最小值
				if (kBean.closePrice < minPrice) {
					minPrice = kBean.closePrice;
				}
				if (kBean.openPrice < minPrice) {
					minPrice = kBean.openPrice;
				}
				if (kBean.lowestPrice < minPrice) {
					minPrice = kBean.lowestPrice;
				}
			}
			mDeltaY = maxPrice - minPrice;
			maxPrice = maxPrice + mDeltaY * 0.1;
			minPrice = minPrice - mDeltaY * 0.1;
			if (minPrice < 0) {// 最小值不能低于0
				minPrice = 0;
			}
			mDeltaY = maxPrice - minPrice;
		}

	}

	/**
	 * viewy转换成对应的价格
	 *
	 * @param viewy
	 * @return
	 */
	private double getPricebyViewY(float viewy) {
		// Inverse of getViewYbyPrice: y 0 gives maxPrice and y mViewHeight gives minPrice.
		return mDeltaY * (1 - viewy / mViewHeight) + minPrice;
	}

	/**
	 * viewx转换到index,没有超出那0.2个单位长，属于无效区间，返回-1
	 *
	 * @param viewx
	 * @return
	 */
	private int getIndexbyViewX(float viewx) {
		// Position inside the slot: with a 30 px slot, x 95 leaves 5 (0.17) and selects index 3,
		// while x 92 leaves 2 (0.07) and returns -1.
		float temp = viewx % mStrokeWidth;
		if (temp / mStrokeWidth > 0.1 && temp / mStrokeWidth < 0.9) {// 无效区间，占0.2个单位长
			return (int) (viewx / mStrokeWidth);
		}
		return -1;
	}

	/**
	 * index转换到viewx
	 *
	 * @param i
	 * @return
	 */
	private int getViewXbyIndex(int i) {
		return (int) (i * mStrokeWidth);
	}

	/**
	 * price转换成viewy(用于画图的y坐标轴)
	 *
	 * @param price
	 * @return
	 */
	private int getViewYbyPrice(double price) {
		// Linear map with minPrice at mViewHeight and maxPrice at 0: min 9.8, delta 2.4, height
		// 810 and price 11 give 405.
		return (int) (mViewHeight - ((price - minPrice) / mDeltaY) * mViewHeight);
	}

	public void setScrolledX(float x) {
		if (x >= 0 && x <= (mViewWidth - mViewTrueWidth)) {
			scrolledX = (int) x;
		} else if (x < 0) {
			scrolledX = 0;
		} else {
			scrolledX = (mViewWidth - mViewTrueWidth);
		}
	}

	// 绘图线程
	class ThreadDraw extends Thread {
		/**
		 * Cleared by surfaceDestroyed; the loop ends after the frame in progress.
		 */
		public boolean isRun;
		private SurfaceHolder holder;

		public ThreadDraw(SurfaceHolder holder) {
			this.holder = holder;
			isRun = true;
		}

		@Override
		public void run() {
			Canvas c;
			while (isRun) {
				c = null;
				try {

					synchronized (ThreadDraw.class) {
						// The sleep runs while the lock is held, so DataRun and onScale wait for
						// the sleep as well as the frame.
						Thread.sleep(50);
						// A hidden view skips the frame; c is still null, so the finally block
						// posts nothing.
						if (KLineMinuteCandleView.this.getVisibility() != VISIBLE) {
							continue;
						} else if (mCanvasBmp == null && mViewTrueHeight > 0 && mViewTrueWidth > 0) {
							// 尺寸已知后再创建画布缓存
							mCanvasBmp = Bitmap.createBitmap(mViewTrueWidth, mViewTrueHeight, Bitmap.Config.ARGB_4444);
						}
						Canvas bmpCanvas = new Canvas(mCanvasBmp);
						// Renders the whole chart off-screen, then either copies it to the surface
						// or, when hidden, clears the surface to transparent.
						KLineMinuteCandleView.this.draw(bmpCanvas);
						c = holder.lockCanvas();
						if (c != null) {
							if (!ifHide) {
								c.drawBitmap(mCanvasBmp, 0, 0, mDefaultPaint);
							} else {
								c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
							}
						}
					}
				} catch (Exception e) {
                    e.printStackTrace();
				} finally {
					// Every successfully locked canvas is posted, even if rendering threw.
					if (c != null) {
						try {
							holder.unlockCanvasAndPost(c);
						} catch (Exception e) {
							LogUtil.printException(e);
						}
					}
				}
			}

		}
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {

		// 十字线状态下禁止缩放
		if (!showCrossLine) {
			// Factors compound because onScale returns true. The lower bound makes the whole
			// series just fit the view: with 3300 px of content in a 1080 px view, scale cannot
			// fall below about 0.33.
			float scaleFactor = detector.getScaleFactor();
			scale *= scaleFactor;
			// 缩放控制
			if (scale < (float) mViewTrueWidth / mOriginalWidth) {
				// 最小值不能小于缩放比例
				scale = (float) mViewTrueWidth / mOriginalWidth;
			} else if (scale > 2) {
				// 最大放大2倍
				scale = 2;
			}

			synchronized (ThreadDraw.class) {
				mStrokeWidth = mViewTrueWidth / 35 * scale;
				mViewWidth = (int) (mOriginalWidth * scale);
				// Forces the cache to be repainted at the new slot width.
				isFirstDraw = true;
			}
		}
		// Returning true also while the cross line is shown consumes the gesture's movement, so
		// zooming does not jump once the cross line is hidden.
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Each surface creation starts a new draw thread.
		myThread = new ThreadDraw(holder);
		myThread.isRun = true;
		myThread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		myThread.isRun = false;
	}

	public void release(){
		// Recycled bitmaps are nulled, so draw and drawCandlesAndLines recreate them on the next
		// frame.
		if (mBitmap != null) {
			mBitmap.recycle();
			mBitmap = null;
			System.gc();
		}
		if (mTextBmp != null) {
			mTextBmp.recycle();
			mTextBmp = null;
			System.gc();
		}
	}

	/**关闭所有线程池*/
	public void closeThreadPool(){
		if(singleThreadExecutor!=null){
			try {
				// shutdownNow interrupts a running DataRun and drops queued ones.
				singleThreadExecutor.shutdownNow();
			} catch (Exception e) {
				LogUtil.printException(e);
			}
		}
	}
}
