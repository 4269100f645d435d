/*
 * Shows an arbitrary view in a single shared Dialog and sizes its window in dp, as a fraction of
 * the screen, or as wrap-content. The static mDialog holds the most recent dialog, and hideDialog
 * dismisses only that one. Each new showCustomViewDialog call dismisses and replaces it.
 */
package com.cyralor.user.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cyralor.user.R;

import org.xutils.common.util.DensityUtil;

public class CustomDialogUtils {

	public static final int TYPE_DP = 1;//以dp为单位
    public static final int TYPE_PERCENT = 2;//以百分比为单位
    /**
     * This is shared across all calls, so opening a second dialog first dismisses the first one,
     * and hideDialog lets go of it.
     */
    private static Dialog mDialog;
    
    
    /**
     * 显示自定义view的Dialog
     * @param context
     * @param mDialogView
     * @param widthUnit 宽度的单位，TYPE_DP，TYPE_PERCENT
     * @param width 宽度的大小，如果单位为TYPE_PERCENT，则0~1对应0~100%
     * @param heightUnit 高度的单位
     * @param height 高度的大小
     * @param isCancel 是否可取消
     */
    public static void showCustomViewDialog(Context context, View mDialogView , int widthUnit,
                                     float width, int heightUnit, float height,boolean isCancel) {
        hideDialog();
        mDialog = new Dialog(context, R.style.bottom_list_dialog);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(mDialogView);
        mDialog.setCancelable(isCancel);
        mDialog.show();
        // The window is sized after show(), so the sizes are applied to a window that is already
        // displayed.
        setWindow(context,widthUnit,width,heightUnit,height);
    }

    public static void showCustomViewDialog(Context context, View mDialogView,boolean isCancel) {
        // The defaults are a width of 80% of the screen and wrap-content height, because -1
        // matches neither unit constant.
        showCustomViewDialog(context,mDialogView,TYPE_PERCENT,0.8f,-1,-1f,isCancel);
    }

    private static void setWindow(Context context, int widthUnit, float width, int heightUnit, float height) {
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();


        int screenWidth = DensityUtil.getScreenWidth();
        int screenHeight = DensityUtil.getScreenHeight();
        if(widthUnit == TYPE_DP){
            lp.width = DensityUtil.dip2px(width);
        }else if(widthUnit == TYPE_PERCENT){
            // The fraction multiplies the screen width in pixels and the result is truncated. For
            // example, 0.8 × 1080 gives 864 px.
            lp.width = (int)(screenWidth*width);
        }else {
            // Any unit other than the two constants falls back to wrap-content, and the size value
            // is ignored.
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        if(heightUnit == TYPE_DP){
            lp.height = DensityUtil.dip2px(height);
        }else if(heightUnit == TYPE_PERCENT){
            lp.height = (int)(screenHeight*height);
        }else {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        window.setAttributes(lp);
    }
    
    
    /**
     * 关闭Dialog
     */
    public static void hideDialog() {
        if(mDialog != null && mDialog.isShowing())
        	mDialog.dismiss();
        mDialog = null;
    }
}
