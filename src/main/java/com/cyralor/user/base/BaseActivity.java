/*
 * Base of every screen: the shared header helpers, key-value storage in the private
 * "estrongersoft_config" file that BaseFragment and PrefUtils also use, parsers for JSON replies
 * that carry msg and code fields, toasts, screen starts and the Universal Image Loader fields.
 * Subclasses call setContentView and ButterKnife.bind themselves, and those that need EventBus
 * register themselves. The header helpers only set text, image or colour: bindExit is the one that
 * installs a click listener, because the binders attach their own onClick to the header views.
 */
package com.cyralor.user.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyralor.user.R;
import com.cyralor.user.utils.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class BaseActivity extends FragmentActivity {

    private static final String PREF_NAME = "estrongersoft_config";

    /**
     * The loader MyApplication configured; options and animateFirstListener go with it for
     * avatars.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    protected DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.drawer_user)
            .showImageForEmptyUri(R.mipmap.drawer_user)
            .showImageOnFail(R.mipmap.drawer_user)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
    protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    /**
     * Finds the header's left image and makes it close the screen.
     */
    protected void bindExit() {
        View back = findViewById(R.id.window_head_left_image);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setHeadName(String name) {
        TextView title = (TextView) findViewById(R.id.window_head_name);
        title.setVisibility(View.VISIBLE);
        title.setText(name);
    }

    public void setHeadName(int resId) {
        setHeadName(getString(resId));
    }

    public void setHeadTextColor(int color) {
        ((TextView) findViewById(R.id.window_head_name)).setTextColor(color);
    }

    /**
     * Home header: the app name with the logo before it, in place of a screen title.
     */
    public void setLogoTextImage() {
        TextView title = (TextView) findViewById(R.id.window_head_name);
        Drawable logo = getResources().getDrawable(R.mipmap.ic_logo);
        int size = (int) (title.getTextSize() * 1.4f);
        logo.setBounds(0, 0, size, size);
        title.setCompoundDrawables(logo, null, null, null);
        title.setCompoundDrawablePadding(size / 4);
        title.setVisibility(View.VISIBLE);
        title.setText(R.string.app_name);
    }

    /**
     * Image of the left header button only; the screen binds its click itself.
     */
    public void setLeftBtnClick(int drawableRes) {
        ImageView left = (ImageView) findViewById(R.id.window_head_left_image);
        left.setImageResource(drawableRes);
        left.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the right header image; the screen binds its click itself.
     */
    public void setHeadRightImg(int drawableRes) {
        ImageView right = (ImageView) findViewById(R.id.window_head_right_image);
        right.setImageResource(drawableRes);
        right.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the right header text; the screen binds its click itself.
     */
    public void setHeadRightTextClick(int stringRes) {
        TextView right = (TextView) findViewById(R.id.head_right_text);
        right.setText(stringRes);
        right.setVisibility(View.VISIBLE);
    }

    private SharedPreferences prefs() {
        return getSharedPreferences(PREF_NAME, MODE_PRIVATE);
    }

    /**
     * An absent key reads as "".
     */
    public String getString(String key) {
        return prefs().getString(key, "");
    }

    public void setString(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    public void putString(String key, String value) {
        setString(key, value);
    }

    public void remove(String key) {
        prefs().edit().remove(key).commit();
    }

    /**
     * Toasts the msg field of a JSON reply; text that is not such JSON shows nothing.
     */
    public void showMsg(String json) {
        try {
            ToastUtil.showShort(this, new JSONObject(json).getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * True only for a reply whose code reads "true"; anything else, bad JSON included, is false.
     */
    public boolean getCode(String json) {
        try {
            return Boolean.parseBoolean(new JSONObject(json).getString("code"));
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * May be called from any thread; the toast shows on the main thread.
     */
    public void ShowToast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(BaseActivity.this, text);
            }
        });
    }

    public void startNewAct(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startNewAct(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * finish true also closes this screen.
     */
    public void startNewAct(Class<?> cls, boolean finish) {
        startActivity(new Intent(this, cls));
        if (finish) {
            finish();
        }
    }

    /**
     * An extra of the intent that started this screen, or null.
     */
    public Object getParamValue(String key) {
        Bundle extras = getIntent().getExtras();
        return extras == null ? null : extras.get(key);
    }

    /**
     * Fades an image in the first time its address is shown.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        private static final Set<String> shown = Collections.synchronizedSet(new HashSet<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null && view instanceof ImageView && shown.add(imageUri)) {
                FadeInBitmapDisplayer.animate(view, 500);
            }
        }
    }
}
