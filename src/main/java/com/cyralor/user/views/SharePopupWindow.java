/*
 * Shows a full-screen sharing sheet anchored at the bottom and sends stored content to QQ, QZone,
 * WeChat chat or WeChat Moments through ShareSDK. Callers store the content with setShareContent,
 * then call initPopupwindow, which inflates the layout, builds the PopupWindow, wires the cancel
 * button and the four platform rows, and shows the sheet with a slide-in animation. Every close
 * path plays the hide animation first and dismisses the window only when that animation ends.
 * isHidePopupwindow is the flag shared between the click handlers and the animation listener for
 * this. Share results come back through platformActionListener, which reports failure through the
 * handler and success or cancel through a toast.
 */
package com.cyralor.user.views;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.orhanobut.logger.Logger;
import com.cyralor.user.R;
import com.cyralor.user.utils.ToastUtil;

import java.util.HashMap;

public class SharePopupWindow {

    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String site;
    private String siteUrl;
    private LinearLayout ll_popup;
    public PopupWindow sharePopupWindow;
    /**
     * Set true by every close path and false by showPopupwindow; the animation end listener reads
     * it, so the end of the show animation leaves the window open.
     */
    private boolean isHidePopupwindow = false;
    private Context context;
    private final int SHARE_ERROR = 1;
    /**
     * Created with no arguments, so it runs messages on the looper of the thread that constructs
     * this object; onError posts SHARE_ERROR here instead of showing the toast itself.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SHARE_ERROR) {
                ToastUtil.showShort(context, "您还未安装此应用，暂不支持此功能");
            }
        }
    };

    /**
     * Only stores the context; initPopupwindow must run before showPopupwindow, because the show
     * animation is played on ll_popup, which that method assigns.
     */
    public SharePopupWindow(Context context) {
        this.context = context;
    }

    /**
     * 初始化弹窗
     */
    public void initPopupwindow(View v){
        // Each call inflates a new view and builds a new PopupWindow, replacing the
        // sharePopupWindow reference from any earlier call.
        View view = View.inflate(context, R.layout.popupwindow_share,null);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        LinearLayout ll_shared_space = (LinearLayout) view.findViewById(R.id.ll_shared_space);
        LinearLayout ll_shared_qq = (LinearLayout) view.findViewById(R.id.ll_shared_qq);
        LinearLayout ll_shared_friend = (LinearLayout) view.findViewById(R.id.ll_shared_friend);
        LinearLayout ll_shared_weixin = (LinearLayout) view.findViewById(R.id.ll_shared_weixin);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        // The window fills the screen and takes focus, so the back key comes to it. The window's
        // own frame takes that key and calls dismiss, which plays the hide animation first; its
        // end calls dismiss again, which then closes the window.
        // Its own outside-touch handling is turned off, so a tap outside the sheet is handled by
        // the click listener on the root view below.
        sharePopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT) {
            @Override
            public void dismiss() {
                if (isHidePopupwindow) {
                    super.dismiss();
                } else {
                    isHidePopupwindow = true;
                    startAnimation(R.anim.pophidden);
                }
            }
        };
        sharePopupWindow.setFocusable(true);
        sharePopupWindow.setOutsideTouchable(false);
        tv_cancel.setOnClickListener(onClickListener);
        ll_shared_space.setOnClickListener(onClickListener);
        ll_shared_qq.setOnClickListener(onClickListener);
        ll_shared_friend.setOnClickListener(onClickListener);
        ll_shared_weixin.setOnClickListener(onClickListener);
        // Called only after ll_popup is assigned, since showing starts the slide-in animation on
        // it.
        showPopupwindow(v);
        // A tap on the root view, outside the clickable rows, closes the sheet through the hide
        // animation.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isHidePopupwindow = true;
                startAnimation(R.anim.pophidden);
            }
        });
        ll_popup.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //监听到返回键按下
                    isHidePopupwindow = true;
                    startAnimation(R.anim.pophidden);
                }
                // Returning false leaves the back key event unconsumed, so other handlers still
                // receive it even though the sheet starts closing.
                return false;
            }
        });
    }

    ///////////////////动画
    private void startAnimation(int anim){
        // Plays the given animation resource on ll_popup; the same method serves show and hide,
        // and the listener dismisses the window at the end only when isHidePopupwindow is true.
        Animation animation = AnimationUtils.loadAnimation(context,anim);
        // 给动画设置事件监听
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                //隐藏Laout动画播放完毕再隐藏popupWindow
                if(isHidePopupwindow){
                    hidePopupwindow();
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // 启动动画
        ll_popup.startAnimation(animation);
    }

    /**
     * Stores the fields that all four share methods read; call it before a platform row is tapped,
     * since unset fields stay null and are passed as they are.
     */
    public void setShareContent (String title,String titleUrl,String text,String imageUrl,String site,String siteUrl) {
        this.title = title;
        this.titleUrl = titleUrl;
        this.text = text;
        this.imageUrl = imageUrl;
        this.site = site;
        this.siteUrl = siteUrl;
    }

    /**
     * Copies every stored field, including titleUrl, site and siteUrl, into ShareParams, maps the
     * ShareType to the matching Platform constant (SHARE_WEBPAGE gives Platform.SHARE_WEBPAGE),
     * then shares to QQ with the common result listener.
     */
    public void shareQQ(ShareType shareType) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(titleUrl);           // QQ/QZone
        sp.setText(text);
        sp.setImageUrl(imageUrl);
        sp.setSite(site);
        sp.setSiteUrl(siteUrl);
        switch (shareType) {
            case SHARE_WEBPAGE:
                sp.setShareType(Platform.SHARE_WEBPAGE);
                break;
            case SHARE_IMAGE:
                sp.setShareType(Platform.SHARE_IMAGE);
                break;
            case SHARE_MUSIC:
                sp.setShareType(Platform.SHARE_MUSIC);
                break;
            case SHARE_VIDEO:
                sp.setShareType(Platform.SHARE_VIDEO);
                break;
            default:
                break;
        }

        Platform platforms = ShareSDK.getPlatform(QQ.NAME);
        platforms.setPlatformActionListener(platformActionListener);
        platforms.share(sp); // 执行图文分享
    }

    /**
     * Uses the same parameters and type mapping as shareQQ, sent to the QZone platform.
     */
    public void shareQzone(ShareType shareType) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(titleUrl);           // QQ/QZone
        sp.setText(text);
        sp.setImageUrl(imageUrl);
        sp.setSite(site);
        sp.setSiteUrl(siteUrl);
        switch (shareType) {
            case SHARE_WEBPAGE:
                sp.setShareType(Platform.SHARE_WEBPAGE);
                break;
            case SHARE_IMAGE:
                sp.setShareType(Platform.SHARE_IMAGE);
                break;
            case SHARE_MUSIC:
                sp.setShareType(Platform.SHARE_MUSIC);
                break;
            case SHARE_VIDEO:
                sp.setShareType(Platform.SHARE_VIDEO);
                break;
            default:
                break;
        }

        Platform platforms = ShareSDK.getPlatform(QZone.NAME);
        platforms.setPlatformActionListener(platformActionListener);
        platforms.share(sp); // 执行图文分享
    }

    /**
     * WeChat chat takes one link through setUrl, filled from siteUrl; titleUrl and site are not
     * passed to this platform.
     */
    public void shareWeixinFriend(ShareType shareType) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(text);
        sp.setUrl(siteUrl);
        sp.setImageUrl(imageUrl);
        switch (shareType) {
            case SHARE_WEBPAGE:
                sp.setShareType(Platform.SHARE_WEBPAGE);
                break;
            case SHARE_IMAGE:
                sp.setShareType(Platform.SHARE_IMAGE);
                break;
            case SHARE_MUSIC:
                sp.setShareType(Platform.SHARE_MUSIC);
                break;
            case SHARE_VIDEO:
                sp.setShareType(Platform.SHARE_VIDEO);
                break;
            default:
                break;
        }
        Platform platforms = ShareSDK.getPlatform(Wechat.NAME);
        platforms.setPlatformActionListener(platformActionListener);
        platforms.share(sp); // 执行图文分享
    }

    /**
     * Moments also uses setUrl, but fills it from titleUrl rather than siteUrl, so the two WeChat
     * targets can link to different pages.
     */
    public void shareWeixinCircle(ShareType shareType) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(text);
        sp.setImageUrl(imageUrl);
        sp.setUrl(titleUrl);
        switch (shareType) {
            case SHARE_WEBPAGE:
                sp.setShareType(Platform.SHARE_WEBPAGE);
                break;
            case SHARE_IMAGE:
                sp.setShareType(Platform.SHARE_IMAGE);
                break;
            case SHARE_MUSIC:
                sp.setShareType(Platform.SHARE_MUSIC);
                break;
            case SHARE_VIDEO:
                sp.setShareType(Platform.SHARE_VIDEO);
                break;
            default:
                break;
        }
        Platform platforms = ShareSDK.getPlatform(WechatMoments.NAME);
        // 设置分享事件回调
        platforms.setPlatformActionListener(platformActionListener);
        platforms.share(sp); // 执行图文分享
    }

    /**
     * Reads the clipboard's current text through the system service and trims leading and trailing
     * whitespace.
     */
    public static String paste(Context context){
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        return cmb.getText() == null ? "" : cmb.getText().toString().trim();
    }

    /**
     * Each share method maps this value to the Platform share type constant; the click handler
     * always passes SHARE_WEBPAGE.
     */
    public enum ShareType{
        SHARE_WEBPAGE,
        SHARE_IMAGE,
        SHARE_MUSIC,
        SHARE_VIDEO
    }

    /**
     * Shared by the cancel button and the four platform rows. Every click starts the hide
     * animation first, then a platform row starts its share. Cancel matches no case, so it only
     * closes the sheet.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            isHidePopupwindow = true;
            startAnimation(R.anim.pophidden);
            switch (v.getId()){
                case R.id.ll_shared_weixin:
                    shareWeixinFriend(ShareType.SHARE_WEBPAGE);
                    break;
                case R.id.ll_shared_friend:
                    shareWeixinCircle(ShareType.SHARE_WEBPAGE);
                    break;
                case R.id.ll_shared_qq:
                    shareQQ(ShareType.SHARE_WEBPAGE);
                    break;
                case R.id.ll_shared_space:
                    shareQzone(ShareType.SHARE_WEBPAGE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 显示弹窗
     */
    public void showPopupwindow(View view){
        isHidePopupwindow = false;
        // The flag is reset before animating so that the end of the show animation does not
        // dismiss the window.
        startAnimation(R.anim.popshow);
        if(sharePopupWindow != null){
            // Anchored at the bottom with zero offsets; the passed view supplies the window to
            // attach to.
            sharePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 隐藏弹窗
     */
    public void hidePopupwindow(){
        // Runs from the hide animation's end callback, so the sheet stays visible while ll_popup
        // animates out.
        if(sharePopupWindow != null){
            sharePopupWindow.dismiss();
        }
    }

    // 分享结果回调
    public PlatformActionListener platformActionListener = new PlatformActionListener() {
        // Failure sends SHARE_ERROR through the handler and logs the throwable's message; success
        // and cancel show a short toast directly from the callback.
        @Override
        public void onError(Platform platform, int action, Throwable t) {
            // 操作失败的处理代码
            handler.sendEmptyMessage(SHARE_ERROR);
            Logger.e("分享失败"+t.getMessage());
        }
        @Override
        public void onComplete(Platform platform, int action,
                               HashMap<String, Object> res) {
            // 分享成功的处理代码
            ToastUtil.showShort(context,"分享成功!");
        }
        @Override
        public void onCancel(Platform platform, int action) {
            // 取消操作的处理代码
            ToastUtil.showShort(context,"取消了分享");
        }
    };
}
