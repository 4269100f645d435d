/*
 * Starts an Alipay payment. The server sends only the product name, description, price and trade
 * number, so the order string is built here (app-pay parameters with the order as biz_content),
 * and PayTask.payV2 runs off the UI thread, since it blocks until the user is done. Its result
 * map is sent to the caller's handler as message what = 1 (SDK_PAY_FLAG), obj = the map.
 */
package com.cyralor.user.newalipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class AliPayUtils {
    private static final String APPID = "YOUR_ALIPAY_APP_ID";
    private static final int SDK_PAY_FLAG = 1;

    public static void aliPay(final Activity activity, String productName, String productDescription, String price,
                              String outTradeNo, String notifyUrl, final Handler handler) {
        final String orderInfo = buildOrderInfo(productName, productDescription, price, outTradeNo, notifyUrl);
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                Map<String, String> result = payTask.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * The order as sorted key=value pairs with encoded values. It carries no signature: the
     * merchant key is not in the app.
     */
    private static String buildOrderInfo(String productName, String productDescription, String price,
                                         String outTradeNo, String notifyUrl) {
        Map<String, String> biz = new TreeMap<>();
        biz.put("out_trade_no", outTradeNo);
        biz.put("total_amount", price);
        biz.put("subject", productName);
        biz.put("body", productDescription);
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        biz.put("timeout_express", "30m");

        Map<String, String> params = new TreeMap<>();
        params.put("app_id", APPID);
        params.put("method", "alipay.trade.app.pay");
        params.put("charset", "utf-8");
        params.put("version", "1.0");
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        params.put("notify_url", notifyUrl);
        params.put("biz_content", new JSONObject(biz).toString());

        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
