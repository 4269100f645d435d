/*
 * Holds one small white dialog built in code: a message with either two buttons (createBooleanDialog:
 * "否" on the left, the given positive text on the right) or an image above the message and one
 * button (createSureDialog). Each create call builds a fresh dialog in place of the last one, and
 * show and dismiss act on the latest. A given button listener runs on click and leaves closing
 * the dialog to the caller; the "否" button with no listener just closes the dialog, and so does
 * the single button with none.
 */
package com.cyralor.user.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyDialog {

    private static final int TEXT_COLOR = 0xFF333333;
    private static final int BUTTON_COLOR = 0xFF19B394;
    private static final int LINE_COLOR = 0xFFE5E5E5;

    private Dialog dialog;

    public MyDialog() {
    }

    /**
     * A confirm dialog: the message, then "否" and the positive button. A null negative listener
     * makes "否" close the dialog.
     */
    public void createBooleanDialog(Context context, String message, String positiveText,
                                    View.OnClickListener positive,
                                    View.OnClickListener negative) {
        LinearLayout root = createRoot(context);
        root.addView(createMessage(context, message));
        root.addView(createLine(context, LinearLayout.LayoutParams.MATCH_PARENT, dp(context, 1)));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(createButton(context, "否", TEXT_COLOR, negative),
                new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        buttons.addView(createLine(context, dp(context, 1), LinearLayout.LayoutParams.MATCH_PARENT));
        buttons.addView(createButton(context, positiveText, BUTTON_COLOR, positive),
                new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        root.addView(buttons);
        createDialog(context, root);
    }

    /**
     * A notice dialog: the image, the message and one button. A null listener makes the button
     * close the dialog.
     */
    public void createSureDialog(Context context, String message, String buttonText, int imageRes,
                                 View.OnClickListener listener) {
        LinearLayout root = createRoot(context);
        ImageView image = new ImageView(context);
        image.setImageResource(imageRes);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.gravity = Gravity.CENTER_HORIZONTAL;
        imageParams.topMargin = dp(context, 24);
        root.addView(image, imageParams);
        root.addView(createMessage(context, message));
        root.addView(createLine(context, LinearLayout.LayoutParams.MATCH_PARENT, dp(context, 1)));
        root.addView(createButton(context, buttonText, BUTTON_COLOR, listener),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(context, 48)));
        createDialog(context, root);
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void createDialog(Context context, View content) {
        dismiss();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // Transparent, so that only the rounded white panel shows; 80% of the screen wide.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            window.setAttributes(params);
        }
    }

    private LinearLayout createRoot(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 8));
        root.setBackground(background);
        return root;
    }

    private TextView createMessage(Context context, String message) {
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(TEXT_COLOR);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setGravity(Gravity.CENTER);
        int padding = dp(context, 24);
        text.setPadding(padding, padding, padding, padding);
        return text;
    }

    private View createLine(Context context, int width, int height) {
        View line = new View(context);
        line.setBackgroundColor(LINE_COLOR);
        line.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        return line;
    }

    private TextView createButton(Context context, String label, int color,
                                  final View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(label);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        return button;
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
