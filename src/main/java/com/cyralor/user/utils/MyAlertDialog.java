/*
 * Wraps an AlertDialog around one inflated layout that holds a title bar, a message, a slot for a
 * custom view and up to three buttons, and exposes setters for their text, colours and
 * backgrounds. The constructor inflates the layout, looks up its views, then creates the dialog
 * without content; show() attaches the layout and sets the width on every call. Setters act on the
 * views directly, so they work before or after show(), and their settings last across later
 * showings because the same view tree is reused. Int colour parameters differ: some take a packed
 * colour, others a resource id.
 */
package com.cyralor.user.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyralor.user.R;

/**
 *@描述:自定义dialog
**/
@SuppressLint("NewApi")
public class MyAlertDialog {

    /**
     * Returns the window of the dialog made in the constructor; show() overwrites its width each
     * time.
     */
    public Window getWindow() {
        return dialog.getWindow();
    }

    private Context context;
    /**
     * Created once and reused across show and dismiss, so state set through the setters carries
     * over between showings.
     */
    private AlertDialog dialog;
    private TextView contentMsg;
    private TextView title;
    //leftBtn正向
    //rightBtn反向
    private Button leftBtn;
    /**
     * The middle button, driven by the Neutral methods.
     */
    private Button mindBtn;
    private Button rightBtn;
    private LinearLayout bottomLay;
    private TextView linea;
    private TextView lineb;
    private TextView linec;
    private TextView titleline;
    private LinearLayout contentlay;
    private LinearLayout titlelay;

    private LayoutInflater inflater;

    /**
     * Inflated once; every setter changes views inside this tree.
     */
    private View dialogView;

    public MyAlertDialog(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // With a null root, the layout_ attributes of the layout's root element are not applied;
        // the width is set in show() instead.
        dialogView = inflater.inflate(R.layout.myalertdialog, null);
        // init must run after the inflate above, since every lookup searches dialogView.
        init();
        // The dialog is created but not shown and has no content yet; the layout is attached only
        // in show().
        dialog = new AlertDialog.Builder(context, R.style.DialogThemeAnimat).create();
    }
    /**
     * 初始化控件
     */
    private void init() {
        bottomLay = (LinearLayout) dialogView.findViewById(R.id.mydialog_btn);
        contentlay = (LinearLayout) dialogView.findViewById(R.id.mydialog_content);
        contentMsg = (TextView) dialogView.findViewById(R.id.mydialog_msg);

        titlelay = (LinearLayout) dialogView.findViewById(R.id.mydialog_titlelay);
        title = (TextView) dialogView.findViewById(R.id.mydialog_title);
        titleline = (TextView) dialogView.findViewById(R.id.mydialog_titleline);
        //正向
        leftBtn = (Button) dialogView.findViewById(R.id.mydialog_leftBtn);
        //中间
        mindBtn = (Button) dialogView.findViewById(R.id.mydialog_mindBtn);
        //反向
        rightBtn = (Button) dialogView.findViewById(R.id.mydialog_rightBtn);

        // Of the three line views only linea is looked up, so linec is never assigned.
        linea = (TextView) dialogView.findViewById(R.id.mydialog_linea);
    }

    public void show() {
        // The content is set after show() because the AlertDialog builds its own layout when first
        // shown; setting dialogView afterwards replaces it.
        dialog.show();
        dialog.getWindow().setContentView(dialogView);

        WindowManager windowManager = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // 设置宽度
        lp.width = display.getWidth() - display.getWidth()/5;
        dialog.getWindow().setAttributes(lp);
    }

    public void dismiss() {
        // Does nothing when the dialog is not showing, so it can be called more than once.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    public boolean isShowing(){
        return dialog != null ?dialog.isShowing():false;
    }
    public void setCancelable(boolean flag){
        // With false, the back key no longer closes the dialog; only dismiss() does.
        dialog.setCancelable(flag);
    }
    /**
     * 将一个View设置到dialog中，注意，若是用了ListView，在添加数据后需要对ScrollView进行手动测量
     * @param view
     */
    public void setContentView(View view){
        // Replaces any earlier custom view instead of stacking; the view must not already have a
        // parent, or addView throws IllegalStateException.
        contentlay.removeAllViews();
        contentlay.addView(view);
    }
    /**
     * dialog标题背景设置Drawable
     * @param backDrawable
     */
    public void setTitlelay(Drawable backDrawable) {
        titlelay.setBackground(backDrawable);
    }
    /**
     * dialog标题背景设置颜色
     * @param color
     */
    public void setTitlelay(int color) {
        // Takes a packed colour value, unlike setTitlelayResource, which takes a resource id.
        titlelay.setBackgroundColor(color);
    }
    /**
     * dialog标题背景设置色源
     * @param color
     */
    public void setTitlelayResource(int color) {
        titlelay.setBackgroundResource(color);
    }
    /**
     * dialog标题背景下的线设置Drawable
     * @param backDrawable
     */
    public void setTitleLine(Drawable backDrawable) {
        titleline.setBackground(backDrawable);
    }
    /**
     * dialog标题背景下的线设置颜色
     * @param color
     */
    public void setTitleLine(int color) {
        titleline.setBackgroundColor(color);
    }
    /**
     * dialog标题背景下的线设置色源
     * @param color
     */
    public void setTitleLineResource(int color) {
        titleline.setBackgroundResource(color);
    }
    /**
     * dialog按钮上的线设置Drawable
     * @param backDrawable
     */
    public void setLine(Drawable backDrawable) {
        linea.setBackground(backDrawable);
    }
    /**
     * dialog按钮上的线设置颜色
     * @param color
     */
    public void setLine(int color) {
        linea.setBackgroundColor(color);
    }
    /**
     * dialog按钮上的线设置色源
     * @param color
     */
    public void setLineResource(int color) {
        linea.setBackgroundResource(color);
    }
    /**
     * 内容提示信息的颜色
     * @param color
     */
    public void setMsssageColor(ColorStateList color) {
        contentMsg.setTextColor(color);
    }
    /**
     * 内容提示信息的颜色
     * @param color
     */
    public void setMsssageColor(int color) {
        // This overload takes a colour resource id and resolves it through the context.
        contentMsg.setTextColor(context.getResources().getColor(color));
    }
    /**
     * 内容提示信息字体大小
     * @param size
     */
    public void setMessageSize(float size) {
        // The size is in scaled pixels (sp).
        contentMsg.setTextSize(size);
    }
    /**
     * 内容提示信息
     * @param msg
     */
    public void setMessage(String msg) {
        contentMsg.setText(msg);
        // The message view is made visible whenever text is set, even when msg is empty.
        contentMsg.setVisibility(View.VISIBLE);
    }
    /**
     * 标题字体颜色
     * @param color
     */
    public void setTitleColor(ColorStateList color) {
        title.setTextColor(color);
    }
    /**
     * 标题字体颜色
     * @param color
     */
    public void setTitleColor(int color) {
        title.setTextColor(context.getResources().getColor(color));
    }
    /**
     * 可以设置字体大小
     * @param size
     */
    public void setTitleSize(float size) {
        title.setTextSize(size);
    }
    /**
     * 标题内容
     * @param str
     */
    public void setTitle(String str) {
        // The title bar and the line under it are shown together with the title.
        titlelay.setVisibility(View.VISIBLE);
        titleline.setVisibility(View.VISIBLE);
        title.setText(str);
    }


    /**
     * 正向按钮字体颜色
     * @param color
     */
    public void setPositiveColor(int color) {
        // Takes a colour resource id, not a packed colour.
        leftBtn.setTextColor(context.getResources().getColor(color));
    }
    /**
     * 正向按钮字体颜色
     * @param color
     */
    public void setPositiveColor(ColorStateList color) {
        leftBtn.setTextColor(color);
    }
    /**
     * 可以设置字体大小
     * @param size
     */
    public void setPositiveSize(float size) {
        leftBtn.setTextSize(size);
    }
    /**
     * 正向按钮的背景设置颜色
     * @param color
     */
    public void setPositiveBackgroundColor(int color) {
        leftBtn.setBackgroundColor(color);
    }
    /**
     * 正向按钮的背景设置Drawable，
     * 可以设置背景选择器，点击按钮后变色
     * @param backDrawable
     */
    public void setPositiveBackground(Drawable backDrawable) {
        leftBtn.setBackground(backDrawable);
    }
    /**
     * 正向按钮的背景设置Drawable，
     * 可以设置背景选择器，点击按钮后变色
     * @param color
     */
    public void setPositiveBackground(int color) {
        leftBtn.setBackgroundResource(color);
    }
    /**
     * 正向按钮
     * @param string
     * @param listener
     */
    public void setPositiveButton(String string, View.OnClickListener listener) {
        // Shows the button bar and the line above it along with this button, so adding any one
        // button shows the bar, and the other buttons keep their own visibility. The listener
        // replaces any earlier one and does not close the dialog by itself; call dismiss() inside
        // it when needed.
        bottomLay.setVisibility(View.VISIBLE);
        linea.setVisibility(View.VISIBLE);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setText(string);
        leftBtn.setOnClickListener(listener);
    }
    /**
     * 反向按钮字体颜色
     * @param color
     */
    public void setNegativeColor(int color) {
        rightBtn.setTextColor(context.getResources().getColor(color));
    }
    /**
     * 反向按钮字体颜色
     * @param color
     */
    public void setNegativeColor(ColorStateList color) {
        rightBtn.setTextColor(color);
    }
    /**
     * 可以设置字体大小
     * @param size
     */
    public void setNegativeSize(float size) {
        rightBtn.setTextSize(size);
    }
    /**
     * 反向按钮的背景设置颜色
     * @param color
     */
    public void setNegativeBackgroundColor(int color) {
        rightBtn.setBackgroundColor(color);
    }
    /**
     * 反向按钮的背景设置Drawable，
     * 可以设置背景选择器，点击按钮后变色
     * @param backDrawable
     */
    public void setNegativeBackground(Drawable backDrawable) {
        rightBtn.setBackground(backDrawable);
    }
    /**
     * 反向按钮的背景设置Drawable，
     * 可以设置背景选择器，点击按钮后变色
     * @param color
     */
    public void setNegativeBackground(int color) {
        rightBtn.setBackgroundResource(color);
    }
    /**
     * 反向按钮
     * @param string
     * @param listener
     */
    public void setNegativeButton(String string, View.OnClickListener listener) {
        // Same steps as setPositiveButton, applied to rightBtn.
        bottomLay.setVisibility(View.VISIBLE);
        linea.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(string);
        rightBtn.setOnClickListener(listener);
    }
    /**
     * 中间按钮字体颜色
     * @param color
     */
    public void setNeutralColor(int color) {
        mindBtn.setTextColor(context.getResources().getColor(color));
    }
    /**
     * 中间按钮字体颜色
     * @param color
     */
    public void setNeutralColor(ColorStateList color) {
        mindBtn.setTextColor(color);
    }
    /**
     * 可以设置字体大小
     * @param size
     */
    public void setNeutralSize(float size) {
        mindBtn.setTextSize(size);
    }
    /**
     * 中间按钮的背景设置颜色
     * @param color
     */
    public void setNeutralBackgroundColor(int color) {
        mindBtn.setBackgroundColor(color);
    }
    /**
     * 中间按钮的背景设置Drawable，
     * 可以设置背景选择器，点击按钮后变色
     * @param backDrawable
     */
    public void setNeutralBackground(Drawable backDrawable) {
        mindBtn.setBackground(backDrawable);
    }
    /**
     * 中间按钮的背景设置Drawable，
     * 可以设置背景选择器，点击按钮后变色
     * @param color
     */
    public void setNeutralBackground(int color) {
        mindBtn.setBackgroundResource(color);
    }
    /**
     * 中间按钮
     * @param string
     * @param listener
     */
    public void setNeutralButton(String string, View.OnClickListener listener) {
        bottomLay.setVisibility(View.VISIBLE);
        linea.setVisibility(View.VISIBLE);
        // lineb 未在 init 中初始化
        if (lineb != null) {
            lineb.setVisibility(View.VISIBLE);
        }
        mindBtn.setVisibility(View.VISIBLE);
        mindBtn.setText(string);
        mindBtn.setOnClickListener(listener);
    }
}
