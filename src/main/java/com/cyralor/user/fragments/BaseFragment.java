/*
 * Base fragment with shared helpers: a handler that shows toasts and alert dialogs from posted
 * messages, and key-value storage in one private SharedPreferences file. It also offers a title
 * setter on the host activity and parsers for JSON replies that carry msg and code fields.
 * onSaveInstanceState records whether the fragment is hidden and onCreate reapplies that flag, so
 * a recreated fragment keeps its hidden or shown state. Every helper that calls getActivity or
 * getContext needs the fragment to be attached.
 */
package com.cyralor.user.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyralor.user.R;
import com.cyralor.user.utils.HandlerMsg;
import com.cyralor.user.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseFragment extends Fragment {
    /**
     * Bundle key that carries the hidden flag from onSaveInstanceState to onCreate.
     */
    private static final String ISHIDE = "KEY_FRAGMENT_IS_HIDE";

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * toasts and dialogs run there whichever thread posts the message.
     */
    protected Handler baseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is mapped back through HandlerMsg. For ShowToast, obj is the text and arg1
            // the duration; for ShowAlertDialog, obj must be a Bundle.
            switch (HandlerMsg.valueOf(msg.what)) {
                case ShowToast:
                    Toast.makeText(getContext(), msg.obj.toString(), msg.arg1).show();
                    break;
                case ShowAlertDialog:
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    Bundle data = (Bundle) msg.obj;
                    // The title is optional, but message is required, because a missing message
                    // entry makes toString throw.
                    if (data.get("title") != null) {
                        builder.setTitle(data.get("title").toString());
                    }
                    builder.setMessage(data.get("message").toString());
                    // The positive button has no listener, so tapping it only dismisses the
                    // dialog.
                    builder.setPositiveButton("确定", null);
                    builder.create().show();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs only on recreation; a new fragment has no saved state and keeps its default
        // visibility.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(ISHIDE);

            // Reapplies the saved flag in its own transaction so that the restored fragment is
            // hidden or shown as it was before.
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    public void setString(String name, String value) {
        // All helpers use this one file name in private mode, so values written by one helper are
        // read back by the others in any subclass.
        SharedPreferences mySharedPreferences = getActivity().getSharedPreferences("estrongersoft_config", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString(name, value);
        // commit writes synchronously before returning, and its success result is ignored.
        editor.commit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with onCreate: whatever isHidden reports at this point is reapplied after
        // recreation.
        outState.putBoolean(ISHIDE, isHidden());
    }

    public void setInt(String name, int value) {
        SharedPreferences mySharedPreferences = getActivity().getSharedPreferences("estrongersoft_config", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putInt(name, value);
        editor.commit();
    }

    public void setMyTitle(String title) {
        // Looks up the title view in the host activity, not in this fragment's layout. If the
        // activity has no window_head_name view, textView is null and setVisibility throws.
        TextView textView = (TextView) getActivity().findViewById(R.id.window_head_name);
        textView.setVisibility(View.VISIBLE);
        textView.setText(title);
    }

    public String getString(String name) {
        SharedPreferences mySharedPreferences = getActivity().getSharedPreferences("estrongersoft_config", Activity.MODE_PRIVATE);
        // An absent key reads as an empty string, so an unset value and a stored empty string look
        // the same.
        return mySharedPreferences.getString(name, "");
    }

    public int getInt(String name) {
        SharedPreferences mySharedPreferences = getActivity().getSharedPreferences("estrongersoft_config", Activity.MODE_PRIVATE);
        // An absent key reads as 0, which cannot be told apart from a stored 0.
        return mySharedPreferences.getInt(name, 0);
    }

    public void remove(String name) {
        SharedPreferences mySharedPreferences = getActivity().getSharedPreferences("estrongersoft_config", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.remove(name); // 名属性 为删除键
        editor.commit();
    }


    /**
     * Posts through baseHandler instead of showing directly, so it may be called from another
     * thread; the toast appears when the handler processes the message.
     */
    public void ShowToast(String text, int duration) {
        Message msg = new Message();
        msg.what = HandlerMsg.ShowToast.value();
        msg.obj = text;
        msg.arg1 = duration;
        baseHandler.sendMessage(msg);
    }


    public void ShowToast(String text) {
        // Passes Toast.LENGTH_LONG as the duration argument.
        this.ShowToast(text, Toast.LENGTH_LONG);
    }

    /**
     * Expects a JSON object with a msg field. Invalid JSON or a missing msg only prints the stack
     * trace and shows nothing.
     */
    public void showMsg(String object) {
        JSONObject json = null;
        try {
            json = new JSONObject(object);
            ToastUtil.showShort(getContext(), json.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //返回 code  成功返回true
    public boolean getCode(String object) {
        // code is read as text and then parsed: {"code":true} and {"code":"true"} both give true,
        // while {"code":1} yields "1" and therefore false. Invalid JSON or a missing code also
        // returns false, because the exception is swallowed.
        boolean isSuccess = false;
        JSONObject json = null;
        try {
            json = new JSONObject(object);
            isSuccess = Boolean.parseBoolean(json.getString("code"));
        } catch (JSONException e) {
        }
        return isSuccess;
    }
}
