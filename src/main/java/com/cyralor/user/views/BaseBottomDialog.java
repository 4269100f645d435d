/*
 * Gives a Dialog a bottom-sheet style. It inflates the content view, sets the window animation,
 * places the window at the bottom across the full width with wrap-content height, and lets a touch
 * outside close it. Subclasses call initView once to fill mDialogView and then look up their child
 * views in it.
 */
package com.cyralor.user.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 显示在底部的Dialog,由其他dialog继承
 */

public class BaseBottomDialog {
	
	/**
	 * Stays null until initView runs, so subclasses must call initView before they use it.
	 */
	public  View mDialogView;

	public  void initView(Context context, Dialog dialog, int viewId, int animId){

		//给dialog设置内容
		mDialogView = View.inflate(context, viewId, null);
		dialog.setContentView(mDialogView);

		//获取dialog所在的窗体
		Window dialogWindow = dialog.getWindow();
		//设置Dialog从窗体底部弹出
		dialogWindow.setWindowAnimations(animId);
		//设置坐标和位置
		WindowManager.LayoutParams wl = dialogWindow.getAttributes();
		wl.x = 0;
		// The context must be an Activity, or this cast throws. Using the full display height as y
		// pushes the window to the bottom edge.
		wl.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();

		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// The changed attributes are handed back to the dialog so that position and size take
		// effect.
		dialog.onWindowAttributesChanged(wl);
		//设置点击外围消散
		dialog.setCanceledOnTouchOutside(true);

	}

	public  void cancle(Dialog dialog){
		// The show and cancel guards make repeated calls harmless, since cancel only acts while
		// the dialog is showing and show only acts while it is not.
		if(dialog != null && dialog.isShowing()){
			dialog.cancel();
		}
	}
	public  void show(Dialog dialog){
		if(dialog != null && !dialog.isShowing()){
			dialog.show();
		}
	}
}
