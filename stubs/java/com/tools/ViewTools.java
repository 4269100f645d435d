/*
 * Stand-in for ViewTools (com.tools), a helper from a library module that the first commit does
 * not carry: finds a view of the activity by id and sets its text, visibility or click listener,
 * or reads an EditText's text.
 */
package com.tools;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class ViewTools {

    public static void setStringToTextView(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void setStringToButton(Activity activity, int id, String text) {
        ((Button) activity.findViewById(id)).setText(text);
    }

    public static String getStringFromEdittext(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    public static void setGone(Activity activity, int id) {
        activity.findViewById(id).setVisibility(View.GONE);
    }

    public static void setVisible(Activity activity, int id) {
        activity.findViewById(id).setVisibility(View.VISIBLE);
    }

    public static void setButtonListener(Activity activity, int id, View.OnClickListener listener) {
        activity.findViewById(id).setOnClickListener(listener);
    }

    public static void setTextViewListener(Activity activity, int id, View.OnClickListener listener) {
        activity.findViewById(id).setOnClickListener(listener);
    }

    public static void setRelativeLayoutListener(Activity activity, int id, View.OnClickListener listener) {
        activity.findViewById(id).setOnClickListener(listener);
    }

    public static void setImageViewListener(Activity activity, int id, View.OnClickListener listener) {
        activity.findViewById(id).setOnClickListener(listener);
    }
}
