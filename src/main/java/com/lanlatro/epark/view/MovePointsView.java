/*
 * Draws a row of page-indicator dots plus one highlighted dot that slides over them. setPoints
 * rebuilds the row as equal 10dp dots spaced 10dp apart. A global layout listener then measures
 * the pixel step between the first two dots into mSpec. showMovePoint and moveOnPoint turn a page
 * index, plus an optional fraction of the way to the next page, into a left margin for the
 * highlighted dot, so they place it at 0 until a layout pass has run with at least two dots.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanlatro.epark.R;

public class MovePointsView extends RelativeLayout {
    private LinearLayout pointContainer;
    private View movePoint;
    private int mSpec;
    private RelativeLayout.LayoutParams layoutParams;
    private int widthSize;

    public MovePointsView(Context context) {
        this(context, null);
    }

    public MovePointsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovePointsView(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParams();
        initView();
    }

    private void initParams() {
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_move_points, this);
        pointContainer = (LinearLayout) findViewById(R.id.point_container);
        movePoint = findViewById(R.id.splash_point_selected);
        startListen();
    }

    private void startListen() {
        // Runs after every layout pass, so mSpec follows the dots when their count or the screen
        // density changes.
        movePoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    // With fewer than two dots getChildAt(1) returns null, the exception is caught
                    // and mSpec keeps its previous value (0 at first). Example at density 2: dots
                    // with left edges at 0 and 40px give mSpec 40.
                    mSpec = pointContainer.getChildAt(1).getLeft() - pointContainer.getChildAt(0).getLeft();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setPoints(int pointNum) {
        pointContainer.removeAllViews();
        int dp10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
                .getDisplayMetrics());
        for (int index = 0; index < pointNum; index++) {
            ImageView point = new ImageView(getContext());
            point.setImageResource(R.drawable.splash_point_normal);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp10, dp10);
            if (index != 0) {
                // Only the gaps between dots get a margin, so the row is n dots and n−1 gaps wide.
                params.leftMargin = dp10;
            }
            pointContainer.addView(point, params);
        }
    }

    public void showMovePoint(int showPosition) {
        setMovePointLeft(showPosition * mSpec);
    }

    public void moveOnPoint(int showPosition, float moveWeight) {
        // Adding 0.5 before the cast rounds positive offsets to the nearest pixel: page 1, weight
        // 0.5 and mSpec 40 give 60.5, stored as 60.
        setMovePointLeft((int) (showPosition * mSpec + mSpec * moveWeight + 0.5));
    }

    private void setMovePointLeft(int leftMargin) {
        // The params are fetched and sized to 10dp once, then reused; the cast requires the dot's
        // parent to be a RelativeLayout.
        if (layoutParams == null) {
            widthSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
                    .getDisplayMetrics());
            layoutParams = (LayoutParams) movePoint.getLayoutParams();
            layoutParams.width = widthSize;
            layoutParams.height = widthSize;
        }
        layoutParams.leftMargin = leftMargin;
        movePoint.setLayoutParams(layoutParams);
    }

}
