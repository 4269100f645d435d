/*
 * Sends the app's requests through xUtils (x.http()), so the cookies the servers set, those of
 * /login among them, land in its DbCookieStore and go out again with later requests. Each call
 * takes a request code and the caller's MyHttpCallback. The callback gets the raw reply text
 * with that code, whatever the reply's own "code" says, or the error with that code, on the main
 * thread. A non-null dialog message shows a LoadingDialog until the request ends. Map values go
 * as text; null values are left out and a String[] goes as one field per element.
 */
package com.cyralor.user.utils;

import android.content.Context;
import android.util.Log;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MyHttpUtils {

    public interface MyHttpCallback {
        /**
         * The reply body as the server sent it.
         */
        void onSuccess(String result, int whereRequest);

        /**
         * The server's reply text for an HTTP error status that carried one, otherwise the error
         * message.
         */
        void onError(String errorMsg, int whereRequest);
    }

    /**
     * Form POST of the map's fields.
     */
    public static void xutilsPost(Context context, int code, String diaMsg, String url,
                                  HashMap<String, Object> map, MyHttpCallback callback) {
        RequestParams params = new RequestParams(url);
        addBody(params, map);
        x.http().post(params, new ReplyCallback(context, code, diaMsg, callback));
    }

    /**
     * GET with the map's fields added to the query string.
     */
    public static void xutilsGet(Context context, int code, String diaMsg, String url,
                                 HashMap<String, String> map, MyHttpCallback callback) {
        RequestParams params = new RequestParams(url);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getValue() != null) {
                params.addQueryStringParameter(entry.getKey(), entry.getValue());
            }
        }
        x.http().get(params, new ReplyCallback(context, code, diaMsg, callback));
    }

    /**
     * Multipart POST of the map's fields and the file at filePath under fileField.
     */
    public static void xutilsPostUpload(Context context, int code, String diaMsg, String url,
                                        HashMap<String, Object> map, String fileField, String filePath,
                                        MyHttpCallback callback) {
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        addBody(params, map);
        params.addBodyParameter(fileField, new File(filePath));
        x.http().post(params, new ReplyCallback(context, code, diaMsg, callback));
    }

    private static void addBody(RequestParams params, Map<String, Object> map) {
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String[]) {
                for (String item : (String[]) value) {
                    if (item != null) {
                        params.addBodyParameter(entry.getKey(), item);
                    }
                }
            } else if (value != null) {
                params.addBodyParameter(entry.getKey(), String.valueOf(value));
            }
        }
    }

    /**
     * Hands the reply or the error to the caller and closes the dialog when the request ends.
     */
    private static class ReplyCallback implements Callback.CommonCallback<String> {
        private final int code;
        private final MyHttpCallback callback;
        private LoadingDialog dialog;

        ReplyCallback(Context context, int code, String diaMsg, MyHttpCallback callback) {
            this.code = code;
            this.callback = callback;
            if (diaMsg != null) {
                dialog = new LoadingDialog(context, diaMsg);
                dialog.show();
            }
        }

        @Override
        public void onSuccess(String result) {
            callback.onSuccess(result, code);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            if (isOnCallback) {
                // Thrown by the caller's own onSuccess, not a failed request.
                Log.e("MyHttpUtils", "callback of request " + code + " failed", ex);
                return;
            }
            String msg = null;
            if (ex instanceof HttpException) {
                msg = ((HttpException) ex).getResult();
            }
            if (TextUtil.isEmpty(msg)) {
                msg = ex.getMessage() != null ? ex.getMessage() : ex.toString();
            }
            callback.onError(msg, code);
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
