/*
 * An EditText with a clear icon at its right end. The icon, a grey disc with a white cross drawn
 * in code, shows while the field is enabled and holds text, in place of any right drawable set in
 * the layout (which comes back when the field is empty). Lifting a finger on the icon empties the
 * field. The text watching happens in onTextChanged, and no listener of the field is taken, so
 * callers keep setOnFocusChangeListener and their own text watchers.
 */
package com.cyralor.user.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class ClearEditText extends EditText {

    private static final int ICON_SIZE_DP = 18;

    private Drawable mClearDrawable;
    private Drawable mRightDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRightDrawable = getCompoundDrawables()[2];
        mClearDrawable = new ClearDrawable();
        int size = (int) (ICON_SIZE_DP * getResources().getDisplayMetrics().density + 0.5f);
        mClearDrawable.setBounds(0, 0, size, size);
        updateClearIcon();
    }

    private boolean isClearIconVisible() {
        return mClearDrawable != null && getCompoundDrawables()[2] == mClearDrawable;
    }

    private void updateClearIcon() {
        // TextView calls onTextChanged from its own constructor, before the icon exists.
        if (mClearDrawable == null) {
            return;
        }
        boolean show = isEnabled() && getText() != null && getText().length() > 0;
        Drawable right = show ? mClearDrawable : mRightDrawable;
        Drawable[] drawables = getCompoundDrawables();
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isClearIconVisible()) {
            int iconLeft = getWidth() - getPaddingRight() - mClearDrawable.getBounds().width();
            if (event.getX() >= iconLeft && event.getX() <= getWidth()) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    /** The clear icon: a grey disc with a white cross. */
    private static class ClearDrawable extends Drawable {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int mAlpha = 255;

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            float r = Math.min(b.width(), b.height()) / 2f;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xFFBBBBBB);
            mPaint.setAlpha(mAlpha);
            canvas.drawCircle(cx, cy, r, mPaint);
            float arm = r * 0.4f;
            mPaint.setColor(0xFFFFFFFF);
            mPaint.setAlpha(mAlpha);
            mPaint.setStrokeWidth(r * 0.18f);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawLine(cx - arm, cy - arm, cx + arm, cy + arm, mPaint);
            canvas.drawLine(cx - arm, cy + arm, cx + arm, cy - arm, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mAlpha = alpha;
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
