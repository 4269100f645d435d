/*
 * The red unread-count badge. bindTarget puts the target view and this view together in a new
 * FrameLayout that takes the target's place and layout params in its parent, so the badge is
 * drawn over the target at the set gravity (a little inside its edges) without taking its clicks.
 * The count is drawn in a disc, or a pill when wider than one digit; outside exact mode counts
 * over 99 read "99+". A count of 0 or less hides the badge. The badge cannot be dragged, so the
 * drag listener is never called.
 */
package com.cyralor.user.views.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {

    private int mBadgeNumber;
    private boolean mExact;
    private int mGravity = Gravity.END | Gravity.TOP;
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mContainer = new Rect();
    private final Rect mBadgeRect = new Rect();
    private final RectF mBadgeRectF = new RectF();

    public QBadgeView(Context context) {
        this(context, null);
    }

    public QBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackgroundPaint.setColor(Color.RED);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        setVisibility(GONE);
    }

    /** Places the badge over the target; the target must already have a parent. */
    public Badge bindTarget(View target) {
        ViewGroup oldContainer = (ViewGroup) getParent();
        if (oldContainer != null) {
            oldContainer.removeView(this);
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        container.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(container, index, params);
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setExactMode(boolean isExact) {
        mExact = isExact;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        mBackgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        mBadgeNumber = badgeNumber;
        setVisibility(badgeNumber > 0 ? VISIBLE : GONE);
        invalidate();
        return this;
    }

    /** The text on the badge, empty when hidden. */
    private String getBadgeText() {
        if (mBadgeNumber <= 0) {
            return "";
        }
        if (!mExact && mBadgeNumber > 99) {
            return "99+";
        }
        return String.valueOf(mBadgeNumber);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes no room of its own: the container sizes itself by the target.
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getBadgeText();
        if (text.length() == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        int height = (int) (metrics.descent - metrics.ascent + 4 * density);
        int width = Math.max(height, (int) (mTextPaint.measureText(text) + 10 * density));
        int inset = (int) (4 * density);
        mContainer.set(inset, inset, getWidth() - inset, getHeight() - inset);
        int gravity = Gravity.getAbsoluteGravity(mGravity, ViewCompat.getLayoutDirection(this));
        Gravity.apply(gravity, width, height, mContainer, mBadgeRect);
        mBadgeRectF.set(mBadgeRect);
        canvas.drawRoundRect(mBadgeRectF, height / 2f, height / 2f, mBackgroundPaint);
        float baseline = mBadgeRectF.centerY() - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, mBadgeRectF.centerX(), baseline, mTextPaint);
    }
}
