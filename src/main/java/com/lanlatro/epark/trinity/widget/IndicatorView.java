/*
 * Draws a row of labelled ticks with a round draggable knob set in a wave-shaped bump above a
 * floor band, and reports which tick is selected. addData fills the list and calls onSizeChanged
 * to work out the column width, knob size and knob centre; onDraw then paints every tick and
 * stores each tick's centre in Data.x. Dragging the knob (onTouchEvent to onTouchIndicator) moves
 * indicatorCenterX, picks the nearest tick into position and sets ratio, which onDraw uses to
 * raise and enlarge the selected label. On release startAnimator slides the knob onto the selected
 * tick and brings ratio back to 1, and OnProgressCallback hears of each change of selection.
 */
package com.lanlatro.epark.trinity.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IndicatorView extends View {

    /**
     * Ticks in display order; each one's x is written by onDraw and read by the touch and
     * animation code.
     */
    private List<Data> dataList = new ArrayList<>();//坐标
    /**
     * Knob centre, set from position in onSizeChanged and overwritten while dragging and
     * animating.
     */
    private float indicatorCenterX;//指中点 坐标
    private float indicatorCenterY;
    /**
     * Width of one column: content width divided by the tick count.
     */
    private float dataWidth;//每项宽度
    /**
     * Knob diameter; 0, or anything above half a column, is replaced by half the column width in
     * onSizeChanged.
     */
    private int indicatorSize = 0;//指示器大小

    private int indicatorColor = Color.WHITE;//指示器背景色
    private int indicatorDotColor = 0xFFFF801A;//指示器小圆点颜色
    private int floorColor = Color.WHITE;//底部背景色

    /**
     * Once computed it stays fixed, even if indicatorSize changes later.
     */
    private float textSize = 0;//文字大小 默认根据 indicatorSize
    private int textColorHint = 0xB3FFFFFF;//未被选中的文字颜色
    private int textColor = Color.WHITE;//被选中的文字颜色

    /**
     * Emphasis of the selected tick, from 0 half way between two ticks to 1 when the knob sits on
     * a tick.
     */
    private float ratio = 1f;//动画百分比
    /**
     * Index of the selected tick; addData resets it to 0.
     */
    private int position;//被选中
    private Path path = new Path();
    private Paint paint;
    private ValueAnimator animator;//动画
    private OnProgressCallback onProgressCallback;//回调
    /**
     * Non-null only while a drag that began on the knob is in progress.
     */
    private MotionEvent event;//touch event
    private float downX, downY;
    /**
     * Last index passed to the callback, starting at -1; a DOWN on the knob also sets it to the
     * current position, so release reports only a real change.
     */
    private int touchPosition = -1;//point touched

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);//软件绘制，阴影需要

        // Sample ticks so the layout editor preview has something to draw.
        if (isInEditMode()) {
            addData(new Data("0.5", "小时"), new Data("5", "小时"), new Data("8", "小时"), new Data("10", "小时"), new Data("封顶", null));
        }
    }

    /**
     * Appends ticks, selects the first and tells the callback if that index differs from the last
     * one reported. Calling onSizeChanged directly recomputes column width and knob position for
     * the new count without waiting for a size change.
     */
    public void addData(Data... data) {
        Collections.addAll(dataList, data);
        position = 0;//第一个
        if (onProgressCallback != null && touchPosition != position && !isEmpty()) {
            touchPosition = position;
            onProgressCallback.onResult(position, dataList.get(position));
        }
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());//刷新位置(x,y)
        invalidate();
    }

    /**
     * An empty list makes onSizeChanged and onDraw return early; position and the knob fields keep
     * their old values.
     */
    public void clearData() {
        dataList.clear();
        invalidate();
    }

    public boolean isEmpty() {
        return dataList == null || dataList.isEmpty();
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public int getIndicatorDotColor() {
        return indicatorDotColor;
    }

    public int getFloorColor() {
        return floorColor;
    }

    /**
     * Lazily takes 35% of the knob size, e.g. a 100 px knob gives 35 px text; the result is kept
     * once it is positive.
     */
    public float getTextSize() {
        if (textSize <= 0) {
            textSize = indicatorSize * 0.35f;
        }
        return textSize;
    }

    public int getTextColorHint() {
        return textColorHint;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * One Paint is shared by every draw step; onDraw resets it at the start of each frame.
     */
    public Paint getPaint() {
        if (paint == null) {
            paint = new Paint();
        }
        return paint;
    }

    /**
     * Example: width 1000, no padding, five ticks gives dataWidth 200 (integer division, so
     * leftover pixels are dropped), a knob of at most 100, knob centre x = 100 + 200 * position,
     * and knob centre y half a knob above the bottom padding.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (isEmpty()) {
            return;
        }
        final int count = dataList.size();//计算坐标X
        dataWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / count;
        float fraction = dataWidth / 2f;
        if (indicatorSize <= 0 || indicatorSize > fraction) {//不能大于间距
            indicatorSize = (int) fraction;
        }
        indicatorCenterX = getPaddingLeft() + dataWidth / 2f + dataWidth * position;
        indicatorCenterY = getHeight() - getPaddingBottom() - indicatorSize / 2f;
    }

    /**
     * Layers are painted in order: ticks and labels, wave bump, floor band, then the knob, so each
     * later layer covers the earlier ones.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            return;
        }
        // Reset drops the alpha, shadow and alignment the previous frame left on the shared Paint.
        getPaint().reset();
        getPaint().setAntiAlias(true);//抗锯齿
        getPaint().setStyle(Paint.Style.FILL);//画实心图形
        getPaint().setTextAlign(Paint.Align.CENTER);//文字居中
        getPaint().setStrokeWidth(dp2px(1));//标线的框
        for (int i = 0; i < dataList.size(); i++) {
            Data data = dataList.get(i);
            float centerX = getPaddingLeft() + dataWidth / 2f + dataWidth * i;
            // The tick base sits 5/6 of a knob above the bottom padding, about 83 px for a 100 px
            // knob, leaving room for the knob below.
            float startY = getHeight() - getPaddingBottom() - indicatorSize * 5 / 6f;//标线下为保留空间
            // The stored centre is what dragging and the snap animation aim at, so touch handling
            // needs at least one draw after the data changes.
            data.x = centerX;
            if (position == i) {//绘制点击框
                // The selected tick rises by up to half a knob and its text grows up to 1.5 times
                // as ratio goes to 1; e.g. ratio 0.5 with a 100 px knob lifts it 25 px and scales
                // the text by 1.25.
                startY -= indicatorSize / 2f * ratio;//底部动态
                getPaint().setColor(getTextColor());
                getPaint().setTextSize(getTextSize() * (1 + 0.5f * ratio));//字体动态
            } else {
                getPaint().setTextSize(getTextSize());
                getPaint().setColor(getTextColorHint());
            }
            //绘制竖线
            canvas.drawLine(centerX, startY, centerX, startY - getTextSize() * 0.7f, getPaint());
            //绘制文字 88 小时
            String value = data.getValue();
            // The value is centred 1.3 text sizes above the base, just above the tick line, which
            // is 0.7 text sizes tall.
            canvas.drawText(value, centerX, startY - getTextSize() * 1.3f, getPaint());
            String unit = data.getUnit();
            //画 文字(小时
            if (position == i && unit != null) {
                // The value is measured at its enlarged size, so the unit starts 2 px right of the
                // centred value and fades in with ratio.
                int textWidth = getTextWidth(value, getPaint());
                getPaint().setTextSize(getTextSize());
                // This alpha lasts until the next tick's setColor, which takes the alpha from the
                // colour again.
                getPaint().setAlpha((int) (255 * ratio));
                getPaint().setTextAlign(Paint.Align.LEFT);
                canvas.drawText(unit, centerX + textWidth / 2f + 2, startY - getTextSize() * 1.3f, getPaint());
                // Restores centring for the next tick's value.
                getPaint().setTextAlign(Paint.Align.CENTER);
            }
        }
        //指示器周围的波形区域
        drawSin(canvas);

        //底部背景色
        getPaint().setColor(getFloorColor());//指示灯大小的 53%
        // With a 100 px knob the band top is 53 px above the bottom padding, close to the wave's
        // flat ends at about 52 px, so band and bump read as one shape.
        canvas.drawRect(0, getHeight() - getPaddingBottom() - (int) (indicatorSize * 0.53f), getWidth(), getHeight(), getPaint());
        //绘制指示灯外圈(动)
        getPaint().setColor(getIndicatorColor());
        // The shadow falls 10 px below the outer circle and is cleared again before the inner dot
        // is drawn.
        getPaint().setShadowLayer(8, 0, 10, 0xFFCCCCCC);//阴影
        canvas.drawCircle(indicatorCenterX, indicatorCenterY, indicatorSize / 2, getPaint());

        //绘制指示灯内圈
        getPaint().setShadowLayer(0, 0, 0, 0);
        getPaint().setColor(getIndicatorDotColor());
        // Inner dot radius is a fifth of the knob size, so its diameter is 40% of the knob.
        canvas.drawCircle(indicatorCenterX, indicatorCenterY, indicatorSize / 5, getPaint());
    }

    /**
     * 指示器周围的波形区域
     */
    private void drawSin(Canvas canvas) {
        // Uses the paint field directly, which onDraw's getPaint calls have already created.
        paint.setColor(getFloorColor());
        path.reset();
        // The bump spans 1.2 knob sizes either side of the knob centre and the knob's full height;
        // a 100 px knob gives a 240 x 100 box.
        int left = (int) (indicatorCenterX - indicatorSize * 1.2f);
        int top = (int) (indicatorCenterY - indicatorSize / 2);
        int right = (int) (indicatorCenterX + indicatorSize * 1.2f);
        int bottom = (int) (indicatorCenterY + indicatorSize / 2);
        int width = right - left;
        int height = bottom - top;
        path.moveTo(right, bottom);// 此点为多边形的起点
        path.lineTo(left, bottom);
        // One cosine period across the width: both ends sit 48% of the box height below its top
        // and the middle 8% above it, so the bump peaks over the knob; filling closes the path
        // back to the bottom edge.
        for (int i = 0; i <= width; i++) {
            path.lineTo(
                    left + i,
                    top
                            + (float) (height * 0.2f + height * 0.28f
                            * Math.cos(2.02f * i * Math.PI / width)));
        }
        canvas.drawPath(path, paint);
    }

    /**
     * Keeps the parent from intercepting from DOWN onward; during a move it hands interception
     * back only when vertical travel from the down point exceeds horizontal, so a vertical parent
     * can still scroll.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                float absX = Math.abs(moveX - downX);
                float absY = Math.abs(moveY - downY);
                if (absX > absY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the snap animation runs, touches go to the default handling so the drag state does
        // not change mid-animation.
        if (animator != null && (animator.isRunning() || animator.isStarted())) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Only a DOWN inside the knob's hit square starts a drag; returning true either
                // way keeps the rest of the gesture coming to this view.
                if (isTouchIndicator(event)) {
                    // The stored event serves only as a drag flag; nothing but its null-ness is
                    // read later.
                    this.event = event;
                    touchPosition = position;
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (this.event != null) {
                    onTouchIndicator(event);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Snapping does not change position, so the index reported next is the one the
                // knob is moving to.
                startAnimator();
                if (onProgressCallback != null && touchPosition != position && !isEmpty()) {
                    touchPosition = position;
                    onProgressCallback.onResult(position, dataList.get(position));
                }
                this.event = null;
                break;
            default:
                this.event = null;
                break;
        }
        return super.onTouchEvent(event);
    }

    private void onTouchIndicator(MotionEvent event) {
        // With one tick or none there is nothing to drag between.
        if (dataList == null || dataList.size() <= 1) {
            return;
        }
        final float x = event.getX();
        final float startX = dataList.get(0).x;
        final float endX = dataList.get(dataList.size() - 1).x;
        // The equality checks hold because the knob is clamped to exactly these stored values
        // below.
        if ((indicatorCenterX == startX && x <= startX)//到终点不能继续移动
                || (indicatorCenterX == endX && x >= endX)) {
            return;
        }
        indicatorCenterX = x;
        if (x < startX) {
            indicatorCenterX = startX;
        } else if (x > endX) {
            indicatorCenterX = endX;
        }
        // c counts half-columns from the first tick. Example: dataWidth 200, first tick at 100,
        // finger at 250: c = 1.5, position = round(0.75) = 1, t = 1 is odd so ratio = 0.5; finger
        // at 180: c = 0.8, position 0, t = 0 is even so ratio = 1 - 0.8 = 0.2; on a tick such as
        // 300, c = 2 gives ratio 1.
        final float c = (indicatorCenterX - startX) / (dataWidth / 2);
        position = Math.round(c / 2);
        final int t = (int) c;
        ratio = c - t;
        if (t % 2 == 0) {
            ratio = 1 - ratio;
        }
        invalidate();
    }

    /**
     * Square hit test of half the knob size around its centre, so the square's corners outside the
     * circle also count.
     */
    private boolean isTouchIndicator(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        final float r = indicatorSize / 2;
        return Math.abs(x - indicatorCenterX) < r && Math.abs(y - indicatorCenterY) < r;
    }

    /**
     * Does nothing while an animation is already running or when ratio is already 1.
     */
    private void startAnimator() {
        if (animator != null && (animator.isRunning() || animator.isStarted())) {
            return;
        }
        if (ratio >= 1) {
            return;
        }
        // One animator is built once and reused; each run goes from the current ratio to 1 over
        // 300 ms.
        if (animator == null) {
            animator = new ValueAnimator();
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                float abs;
                float tempIndicatorCenterX;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = animation.getAnimatedFraction();
                    // The frame with fraction 0 records the start x and the distance to the
                    // selected tick; later frames move the knob by that distance in step with the
                    // fraction.
                    if (fraction == 0) {
                        abs = dataList.get(position).x - indicatorCenterX;
                        tempIndicatorCenterX = indicatorCenterX;
                    }
                    indicatorCenterX = tempIndicatorCenterX + abs * fraction;
                    ratio = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
        }
        animator.setFloatValues(ratio, 1);
        animator.start();
    }

    /**
     * dp单位转换成像素单位px
     */
    public int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest, e.g. 1 dp at density 2.75 gives 3 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * @param vlaue String
     * @param pain  Paint
     * @return int 特定文本的像素宽度
     */
    private int getTextWidth(final String vlaue, Paint pain) {
        int iRet = 0;
        if (vlaue != null && vlaue.length() > 0) {
            int len = vlaue.length();
            float[] widths = new float[len];
            pain.getTextWidths(vlaue, widths);
            for (int j = 0; j < len; j++) {
                // Each glyph width is rounded up before summing, so the total can exceed the true
                // width by up to one pixel per character.
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    public void setOnProgressCallback(OnProgressCallback onProgressCallback) {
        this.onProgressCallback = onProgressCallback;
    }

    /**
     * Called with the new index and its Data when the selection changes, from addData or on touch
     * release.
     */
    public interface OnProgressCallback {
        void onResult(int position, Data data);
    }

    /**
     * One tick: value is drawn large, unit (may be null) appears beside it only while selected,
     * and x is the tick centre written while drawing.
     */
    public static class Data {
        private String value;
        private String unit;
        public float x;

        public Data(String value, String unit) {
            this.value = value;
            this.unit = unit;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

}
