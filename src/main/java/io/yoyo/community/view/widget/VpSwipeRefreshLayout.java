/*
 * Keeps a SwipeRefreshLayout from taking over horizontal drags meant for a child such as a
 * ViewPager. Each gesture's down point is stored, and once a move goes further sideways than both
 * the touch slop and its vertical distance, the gesture is flagged horizontal. From then until the
 * next down, up or cancel, the layout stops intercepting, so the child receives the rest of the
 * drag.
 */
package io.yoyo.community.view.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * @描述: 处理子View 是Viewpager 滑动卡顿的问题
 */

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    private float downY;
    private float downX;
    private boolean isHorizontalSwipe;
    /**
     * Scaled system touch slop in pixels, the minimum movement treated as a drag.
     */
    private final int touchSlop;

    /**
     * Only the XML inflation constructor is provided.
     */
    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = false;
        switch (event.getAction()) {
//            重置，认为不是水平滑动
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isHorizontalSwipe = false;
                result = super.onInterceptTouchEvent(event);
                break;
//        记住上次按下屏幕的坐标
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downX = event.getX();
                isHorizontalSwipe = false;
                result = super.onInterceptTouchEvent(event);
                break;
//            判断是否是水平滑动
            case MotionEvent.ACTION_MOVE:
                // Once flagged horizontal, result stays false for every further move of this
                // gesture.
                if (!isHorizontalSwipe) {
                    float y = event.getY();
                    float x = event.getX();
                    float deltaX = Math.abs(x - downX);
                    float deltaY = Math.abs(y - downY);
                    // Example with slop 16: a move from (100, 100) to (130, 110) gives deltaX 30
                    // and deltaY 10, so the gesture becomes horizontal; (105, 140) gives 5 and 40
                    // and is left to the refresh layout.
                    if (deltaX > touchSlop && deltaX > deltaY) {
                        isHorizontalSwipe = true;
                    } else {
                        result = super.onInterceptTouchEvent(event);
                    }
                }
                break;
            default:
                result = super.onInterceptTouchEvent(event);
                break;
        }
        return result;
    }
}
