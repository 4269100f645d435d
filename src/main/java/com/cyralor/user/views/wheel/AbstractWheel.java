/*
 * A picker wheel that shows the items of a WheelViewAdapter and keeps one of them, the current
 * item, at its centre. The user drags or flings the items, and the wheel snaps to the nearest
 * item when it stops; tapping an item scrolls it to the centre. The position is the current item
 * plus a pixel offset (at most half an item either way), so setCurrentItem works before the view
 * has been measured. getCurrentItem is the item at the centre, also during a scroll. Subclasses
 * give the direction: the size of one item, the visible size, the touch coordinate and the drawing
 * of the items.
 */
package com.cyralor.user.views.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.Scroller;

public abstract class AbstractWheel extends View {

    /** Duration of the snap and tap scrolls, in ms. */
    private static final int SCROLL_DURATION = 300;

    protected WheelViewAdapter mViewAdapter;
    protected int mCurrentItemIdx;
    /** Pixels scrolled past the current item, towards the next item when positive. */
    protected int mScrollingOffset;

    private final Scroller mScroller;
    private int mLastScrollerPos;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMinFling;
    private final int mMaxFling;
    private float mDownPos;
    private float mLastPos;
    private boolean mDragging;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            setCurrentItem(mCurrentItemIdx);
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    /** One animation frame of a smooth scroll or fling. */
    private final Runnable mScrollStep = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                int y = mScroller.getCurrY();
                scrollBy(y - mLastScrollerPos);
                mLastScrollerPos = y;
            }
            if (mScroller.isFinished()) {
                snap();
            } else {
                postOnAnimation(this);
            }
        }
    };

    public AbstractWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new Scroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();
        mMinFling = config.getScaledMinimumFlingVelocity();
        mMaxFling = config.getScaledMaximumFlingVelocity();
    }

    /** Size of one item along the scrolling direction, in px; never 0. */
    protected abstract int getItemDimension();

    /** Coordinate of the event along the scrolling direction. */
    protected abstract float getMotionEventPosition(MotionEvent event);

    /** Size of the visible area along the scrolling direction, without padding. */
    protected abstract int getBaseDimension();

    /** Padding before the items along the scrolling direction. */
    protected abstract int getStartPadding();

    /** Velocity along the scrolling direction, in px per second. */
    protected abstract float getVelocity(VelocityTracker tracker);

    /** Draws the visible items around the current one, shifted by mScrollingOffset. */
    protected abstract void drawItems(Canvas canvas);

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (mViewAdapter != null) {
            mViewAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mViewAdapter = viewAdapter;
        if (mViewAdapter != null) {
            mViewAdapter.registerDataSetObserver(mDataObserver);
        }
        mScroller.forceFinished(true);
        removeCallbacks(mScrollStep);
        mScrollingOffset = 0;
        mCurrentItemIdx = 0;
        setCurrentItem(0);
        requestLayout();
        invalidate();
    }

    protected int getItemsCount() {
        return mViewAdapter == null ? 0 : mViewAdapter.getItemsCount();
    }

    public int getCurrentItem() {
        return mCurrentItemIdx;
    }

    /**
     * Moves the wheel at once to the given item, clamped to the adapter's range, and stops any
     * scroll. Does nothing without items.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            mCurrentItemIdx = 0;
            mScrollingOffset = 0;
            return;
        }
        index = Math.max(0, Math.min(count - 1, index));
        mScroller.forceFinished(true);
        removeCallbacks(mScrollStep);
        mScrollingOffset = 0;
        mCurrentItemIdx = index;
        invalidate();
    }

    /**
     * Scrolls by delta px (positive towards later items), moving the current item whenever the
     * offset passes half an item, and stops at the first and last items.
     */
    private void scrollBy(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int itemSize = getItemDimension();
        int pos = mCurrentItemIdx * itemSize + mScrollingOffset + delta;
        pos = Math.max(0, Math.min((count - 1) * itemSize, pos));
        int index = (pos + itemSize / 2) / itemSize;
        mScrollingOffset = pos - index * itemSize;
        mCurrentItemIdx = index;
        invalidate();
    }

    /** Starts a smooth scroll by delta px. */
    private void smoothScrollBy(int delta) {
        mScroller.forceFinished(true);
        mLastScrollerPos = 0;
        mScroller.startScroll(0, 0, 0, delta, SCROLL_DURATION);
        removeCallbacks(mScrollStep);
        postOnAnimation(mScrollStep);
    }

    /** Lines the current item up with the centre. */
    private void snap() {
        if (mScrollingOffset != 0) {
            smoothScrollBy(-mScrollingOffset);
        }
    }

    private void fling(int velocity) {
        int count = getItemsCount();
        int itemSize = getItemDimension();
        int pos = mCurrentItemIdx * itemSize + mScrollingOffset;
        mScroller.forceFinished(true);
        mLastScrollerPos = 0;
        mScroller.fling(0, 0, 0, velocity, 0, 0, -pos, (count - 1) * itemSize - pos);
        // The fling ends on an item, so no separate snap follows it.
        int end = pos + mScroller.getFinalY();
        int target = Math.round(end / (float) itemSize) * itemSize;
        target = Math.max(0, Math.min((count - 1) * itemSize, target));
        mScroller.setFinalY(target - pos);
        removeCallbacks(mScrollStep);
        postOnAnimation(mScrollStep);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float pos = getMotionEventPosition(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                removeCallbacks(mScrollStep);
                mDownPos = pos;
                mLastPos = pos;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(pos - mDownPos) > mTouchSlop) {
                    mDragging = true;
                    mLastPos = pos;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mDragging) {
                    int delta = (int) (mLastPos - pos);
                    if (delta != 0) {
                        scrollBy(delta);
                        mLastPos -= delta;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFling);
                    int velocity = (int) -getVelocity(mVelocityTracker);
                    if (Math.abs(velocity) > mMinFling) {
                        fling(velocity);
                    } else {
                        snap();
                    }
                } else {
                    onTap(pos);
                }
                recycleTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                snap();
                recycleTracker();
                break;
            default:
                break;
        }
        return true;
    }

    private void recycleTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /** A tap on an item scrolls it to the centre. */
    private void onTap(float pos) {
        int itemSize = getItemDimension();
        float fromCentre = pos - getStartPadding() - getBaseDimension() / 2f + mScrollingOffset;
        int index = mCurrentItemIdx + Math.round(fromCentre / itemSize);
        if (index < 0 || index >= getItemsCount()) {
            snap();
            return;
        }
        int delta = (index - mCurrentItemIdx) * itemSize - mScrollingOffset;
        if (delta != 0) {
            smoothScrollBy(delta);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getItemsCount() > 0) {
            drawItems(canvas);
        }
    }
}
