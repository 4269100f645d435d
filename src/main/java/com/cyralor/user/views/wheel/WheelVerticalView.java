/*
 * The vertical wheel placed in the layouts. It shows five items (or as many as its height holds),
 * the current one in the middle between two divider lines; items fade with their distance from
 * the middle. The item height is the tallest adapter item; with wrap_content the view is five
 * items high and as wide as the widest item. Item views come from the adapter and are drawn
 * straight onto the canvas, reusing the views of the previous frame.
 */
package com.cyralor.user.views.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends AbstractWheel with the vertical pieces: positions, velocities and sizes are read on the
 * Y axis, and drawItems lays out and paints the visible items for the current index and scrolling
 * offset.
 */
public class WheelVerticalView extends AbstractWheel {

    private static final int VISIBLE_ITEMS = 5;
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;
    private static final int DIVIDER_COLOR = 0xFFDDDDDD;

    /**
     * Zero means no measured height yet, so getItemDimension falls back to 40dp; onMeasure sets it
     * to the tallest item and setViewAdapter resets it.
     */
    private int mItemHeight;
    private final Paint mDividerPaint = new Paint();
    /**
     * Views from the last measure or draw pass, handed back to the adapter as cachedView; each
     * pass replaces the list with the views it used.
     */
    private List<View> mRecycled = new ArrayList<>();

    public WheelVerticalView(Context context) {
        this(context, null);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelVerticalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDividerPaint.setColor(DIVIDER_COLOR);
        mDividerPaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    @Override
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // A new adapter may have items of another height and may not accept the old adapter's
        // views, so both caches are dropped and the next measure starts afresh.
        mItemHeight = 0;
        mRecycled.clear();
        super.setViewAdapter(viewAdapter);
    }

    /**
     * Takes the last pooled view, if any, out of the pool, so no view is handed out twice in one
     * pass; with an empty pool the adapter gets null and must build one, and it may also return
     * null.
     */
    private View obtainItem(int index, List<View> pool) {
        View cached = pool.isEmpty() ? null : pool.remove(pool.size() - 1);
        return mViewAdapter.getItem(index, cached, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        int count = getItemsCount();
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // The view measured last goes back into the pool, so the next index is offered it as
        // cachedView; with an adapter that reuses it, as NumberAdapter does, the whole pass binds
        // a single view.
        List<View> pool = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View item = obtainItem(i, pool);
            if (item == null) {
                continue;
            }
            item.measure(unspecified, unspecified);
            maxWidth = Math.max(maxWidth, item.getMeasuredWidth());
            maxHeight = Math.max(maxHeight, item.getMeasuredHeight());
            pool.add(item);
        }
        mRecycled = pool;
        // With no items, or only null ones, maxHeight stays 0 and the 40dp default is used.
        mItemHeight = maxHeight;
        int width = maxWidth + getPaddingLeft() + getPaddingRight();
        // Five item slots plus vertical padding, e.g. an 80px item and no padding give 400px;
        // resolveSize keeps this under wrap_content (capped by the parent) and gives way to an
        // exact size.
        int height = getItemDimension() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected int getItemDimension() {
        if (mItemHeight > 0) {
            return mItemHeight;
        }
        // Rounded to the nearest pixel: at density 2 this is 80.5, truncated to 80px.
        return (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected float getMotionEventPosition(MotionEvent event) {
        return event.getY();
    }

    @Override
    protected int getBaseDimension() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected int getStartPadding() {
        return getPaddingTop();
    }

    @Override
    protected float getVelocity(VelocityTracker tracker) {
        return tracker.getYVelocity();
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void drawItems(Canvas canvas) {
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int width = right - left;
        int itemHeight = getItemDimension();
        float centre = getPaddingTop() + getBaseDimension() / 2f;
        // Kept at least 1 so the fade below never divides by zero when the view has no height yet.
        float halfView = Math.max(1f, getBaseDimension() / 2f);
        // Items on each side that can show, plus one for an item partly scrolled in; a 400px
        // content area with 80px items gives 200/80 = 2, so range 3 and up to seven items.
        int range = (int) (halfView / itemHeight) + 1;
        int count = getItemsCount();

        canvas.save();
        // Items scrolled partly out are cut off at the padding edges instead of drawing over them.
        canvas.clipRect(left, getPaddingTop(), right, getHeight() - getPaddingBottom());
        List<View> pool = mRecycled;
        // Views used this frame become the next frame's pool; pooled views not used this frame are
        // dropped.
        List<View> used = new ArrayList<>();
        int first = Math.max(0, mCurrentItemIdx - range);
        // Clamped to the list; with no items last is -1 and nothing is drawn.
        int last = Math.min(count - 1, mCurrentItemIdx + range);
        for (int i = first; i <= last; i++) {
            View item = obtainItem(i, pool);
            if (item == null) {
                continue;
            }
            used.add(item);
            // The current item is centred, neighbours are one item height apart, and the scroll
            // offset moves them all: centre 200, height 80, the next item and offset 20 give 200 -
            // 40 + 80 - 20 = 220.
            float top = centre - itemHeight / 2f + (i - mCurrentItemIdx) * itemHeight
                    - mScrollingOffset;
            // Measured exactly each frame because a reused view may have just been bound to other
            // text, and draw needs a fresh measure and layout.
            item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            // Laid out at the origin; the canvas translation below places it.
            item.layout(0, 0, width, itemHeight);
            float distance = Math.min(1f, Math.abs(top + itemHeight / 2f - centre) / halfView);
            // Alpha falls linearly from 255 at the centre to 76 (255 × 0.3, truncated) half a view
            // away or further.
            int alpha = (int) (255 * (1f - 0.7f * distance));
            // The layer fades the whole item at once; the matching restore composites it and also
            // undoes the translation.
            canvas.saveLayerAlpha(left, top, right, top + itemHeight, alpha,
                    Canvas.ALL_SAVE_FLAG);
            canvas.translate(left, top);
            item.draw(canvas);
            canvas.restore();
        }
        mRecycled = used;
        // The two dividers mark the edges of the centre slot, drawn after the items so they lie on
        // top, still inside the clip.
        canvas.drawLine(left, centre - itemHeight / 2f, right, centre - itemHeight / 2f,
                mDividerPaint);
        canvas.drawLine(left, centre + itemHeight / 2f, right, centre + itemHeight / 2f,
                mDividerPaint);
        canvas.restore();
    }
}
