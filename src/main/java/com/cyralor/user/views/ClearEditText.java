/*
 * An EditText with a clear icon (mipmap edit_clear) at its right end. The icon shows while the
 * field is enabled and holds text, in place of any right drawable set in the layout (which comes
 * back when the field is empty). Lifting a finger on the icon empties the field. The text watching
 * happens in onTextChanged, and no listener of the field is taken, so callers keep
 * setOnFocusChangeListener and their own text watchers.
 */
package com.cyralor.user.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.cyralor.user.R;

public class ClearEditText extends EditText {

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
        mClearDrawable = getResources().getDrawable(R.mipmap.edit_clear);
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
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
}
