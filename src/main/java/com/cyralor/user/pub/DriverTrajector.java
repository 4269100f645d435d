/*
 * Polls for a driver's track by handing the stored driver id and type to the registered callback,
 * then rescheduling itself every 15 seconds. The Handler is bound to the looper of the thread that
 * built the object. openHandler sends the first message at once, and stopHandler clears all
 * pending messages, which ends the loop.
 */
package com.cyralor.user.pub;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class DriverTrajector {
    private Context context;
    private String driverId;
    private int type;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            /** 在这里做查询 driver 轨迹的请求 */
            callback.deiverTarjectrcallback(driverId, type);
            // The callback is called before the next poll is scheduled, so setCarItemListener must
            // come before openHandler. Each call of openHandler starts another independent chain.
            Message message = handler.obtainMessage();
            message.what = 1;
            handler.sendMessageDelayed(message, 1000 * 15);
        }
    };

    private GetDeiverTarjectrHnadler callback;

    public DriverTrajector(Context context, String driverId, int type) {
        this.context = context;
        this.driverId = driverId;
        this.type = type;
    }

    public void openHandler() {
        Message message = handler.obtainMessage();
        message.what = 1;
        handler.sendMessage(message);
    }

    public void stopHandler() {
        handler.removeCallbacksAndMessages(null);
    }

    /** 实现回调 */
    public void setCarItemListener(GetDeiverTarjectrHnadler TheCallback){
        this.callback = TheCallback;
    }

}
