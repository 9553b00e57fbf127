/*
 * Draws the bounds of a list of ViewBean items as red outlines and lets the user pick one by
 * touch. Each touch stores its point and redraws the view. During the redraw, the smallest
 * rectangle that contains the point is filled translucent blue and passed to
 * NoteInfoViewSDK.showChoseView together with the whole list. The back key hides the view through
 * NoteInfoViewSDK. setPath swaps the list and clears the stored point.
 */
package com.syvolin.intentsdklibrary.SDK.FloatView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.syvolin.intentsdklibrary.Bean.ViewBean;

import java.util.List;

public class NoteInfoView extends View {

    private Context mContext;
    private Paint mPaint;
    private Paint mPaintColor;
    private Paint mPaintListView;

    private List<ViewBean> mViewBeanList;
    /**
     * A click point of (0,0) means nothing is selected yet, so a touch exactly at the origin is
     * treated the same way.
     */
    private float mClickX = 0;
    private float mClickY = 0;

    public NoteInfoView(Context context) {
        super(context);
        mContext = context;

        // Focus lets the view receive the back key handled in onKeyDown.
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);

        mPaint = new Paint();
        mPaint.setStrokeWidth(1);
        mPaint.setColor(Color.RED);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);

        mPaintListView = new Paint();
        mPaintListView.setStrokeWidth(2);
        mPaintListView.setColor(Color.BLUE);
        mPaintListView.setAntiAlias(true);
        mPaintListView.setStyle(Paint.Style.STROKE);
        mPaintListView.setStrokeCap(Paint.Cap.ROUND);
        mPaintListView.setStrokeJoin(Paint.Join.ROUND);

        mPaintColor = new Paint();
        mPaintColor.setColor(Color.BLUE);// 颜色
        mPaintColor.setAlpha(100);// 透明度
        mPaintColor.setStyle(Paint.Style.FILL);
    }

    /**
     * This constructor leaves mContext and all three paints unset.
     */
    public NoteInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mViewBeanList != null) {
            // minS of 0 means no containing rectangle has been found yet, and minBean stays null
            // until one is.
            int minS = 0;
            ViewBean minBean = null;
            for (ViewBean bean : mViewBeanList) {
                Rect rect = bean.getRect();
                // Edges are inclusive, so a point on a border counts as inside.
                if ((mClickX >= rect.left && mClickX <= rect.right) && (mClickY >= rect.top && mClickY <= rect.bottom)) {
                    // 包含这个点表示选中 
                    if (minS == 0) {
                        minS = rect.width() * rect.height();
                    } else {
                        // 比较面积大小，面积越小优先级越高
                        if (minS <= rect.width() * rect.height()) {
                            continue;
                        } else {
                            minS = rect.width() * rect.height();
                        }
                    }
                    minBean = bean;
                }
            }
            for (ViewBean bean : mViewBeanList) {
                Rect rect = bean.getRect();
                if (mClickX == 0 && mClickY == 0) {
                    canvas.drawRect(rect, mPaint);
                } else {
                    if (minBean == bean) {
                        canvas.drawRect(rect, mPaintColor);
                        // Runs on every redraw while a selection exists, not only once per touch.
                        NoteInfoViewSDK.getInstance().showChoseView(mContext, mViewBeanList, minBean);
                    } else {
                        canvas.drawRect(rect, mPaint);
                    }
                }
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mClickX = event.getX();
        mClickY = event.getY();
        invalidate();
        // Every touch action, including moves, updates the point and schedules a redraw.
        return super.onTouchEvent(event);
    }

    public void setPath(List<ViewBean> beanList) {
        // Resetting to (0,0) drops any selection made on the previous list.
        mClickX = 0;
        mClickY = 0;
        mViewBeanList = beanList;
        invalidate();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            NoteInfoViewSDK.getInstance().hide();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
