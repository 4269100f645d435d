/*
 * Text helpers of the forms: emptiness, error marks on fields, the spaced phone number, the SMS
 * code countdown on the get-code button, money and rating formats, the spaced ID number and the
 * emoji test.
 */
package com.cyralor.user.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Collections;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;

public class TextUtil {

    /**
     * Length of the SMS code countdown.
     */
    private static final long DOWN_MILLIS = 60 * 1000L;
    /**
     * When the running countdown ends (elapsedRealtime), the number the code went to and the
     * screen class that asked, so that screen opened again during the countdown can pick it up
     * through saveDownTime.
     */
    private static long downEnd;
    private static String downPhone;
    private static String downScreen;

    /**
     * Fields that already format their text as a phone number.
     */
    private static final Set<EditText> phoneFields =
            Collections.newSetFromMap(new WeakHashMap<EditText, Boolean>());

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Puts a red error on the field and moves the focus there.
     */
    public static void setEditError(EditText editText, String error) {
        editText.setError(Html.fromHtml("<font color='red'>" + error + "</font>"));
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * The field's text with every blank removed.
     */
    public static String replaceBlank(EditText editText) {
        return editText.getText().toString().replaceAll("\\s", "");
    }

    /**
     * Keeps the field's text grouped 3-4-4 as the user types, e.g. "123 4567 8901", at most 11
     * digits. Calling it again on the same field changes nothing.
     */
    public static void phoneNumAddSpace(final EditText editText) {
        if (!phoneFields.add(editText)) {
            return;
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String spaced = spacePhone(text.replaceAll("\\s", ""));
                if (spaced.equals(text)) {
                    return;
                }
                // Keeps the cursor after the same number of digits as before.
                int cursor = editText.getSelectionEnd();
                int digits = cursor < 0 ? 0 : text.substring(0, Math.min(cursor, text.length()))
                        .replaceAll("\\s", "").length();
                s.replace(0, s.length(), spaced);
                int pos = 0;
                for (int seen = 0; pos < spaced.length() && seen < digits; pos++) {
                    if (spaced.charAt(pos) != ' ') {
                        seen++;
                    }
                }
                editText.setSelection(Math.min(pos, editText.length()));
            }
        });
        String text = editText.getText().toString();
        String spaced = spacePhone(text.replaceAll("\\s", ""));
        if (!spaced.equals(text)) {
            editText.setText(spaced);
            editText.setSelection(spaced.length());
        }
    }

    private static String spacePhone(String digits) {
        if (digits.length() > 11) {
            digits = digits.substring(0, 11);
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                out.append(' ');
            }
            out.append(digits.charAt(i));
        }
        return out.toString();
    }

    /**
     * Gives the field the focus with the cursor at the end and asks for the soft keyboard.
     */
    public static void editInput(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setSelection(editText.length());
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Starts the 60-second wait after a code was sent: the button is disabled and counts down,
     * and the phone field is locked to the number the code went to.
     */
    public static void countDownTime(TextView getCodeBtn, EditText phone) {
        downEnd = SystemClock.elapsedRealtime() + DOWN_MILLIS;
        downPhone = phone.getText().toString();
        downScreen = getCodeBtn.getContext().getClass().getName();
        runDown(getCodeBtn, phone, DOWN_MILLIS);
    }

    /**
     * Puts a countdown this kind of screen started on an earlier visit, and that is still
     * running, back onto its button and phone field; otherwise does nothing.
     */
    public static void saveDownTime(TextView getCodeBtn, EditText phone) {
        long left = downEnd - SystemClock.elapsedRealtime();
        if (left <= 0 || !getCodeBtn.getContext().getClass().getName().equals(downScreen)) {
            return;
        }
        phone.setText(downPhone);
        runDown(getCodeBtn, phone, left);
    }

    private static void runDown(final TextView btn, final EditText phone, long millis) {
        final CharSequence label = btn.getText();
        btn.setEnabled(false);
        phone.setEnabled(false);
        new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                btn.setEnabled(false);
                btn.setText((left + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                btn.setText(label);
                btn.setEnabled(true);
                phone.setEnabled(true);
            }
        }.start();
    }

    /**
     * Money input: at most two digits after the point, and a leading point becomes "0.".
     */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (text.startsWith(".")) {
                    s.insert(0, "0");
                    return;
                }
                int point = text.indexOf('.');
                if (point >= 0 && text.length() - point - 1 > 2) {
                    s.delete(point + 3, s.length());
                }
            }
        });
    }

    /**
     * One digit after the point, e.g. 4.66f gives "4.7".
     */
    public static String formatNumber(float number) {
        return String.format(Locale.US, "%.1f", number);
    }

    /**
     * An 18-character ID number grouped 6-8-4 with blanks; other text is returned as it is.
     */
    public static String formBlankNum(String idNo) {
        if (idNo == null || idNo.length() != 18) {
            return idNo;
        }
        return idNo.substring(0, 6) + " " + idNo.substring(6, 14) + " " + idNo.substring(14);
    }

    /**
     * True for a character that belongs to an emoji: half of a surrogate pair, or one of the
     * symbol and dingbat blocks.
     */
    public static boolean isEmojiCharacter(char c) {
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)
                || (c >= 0x2300 && c <= 0x23FF)
                || (c >= 0x2B00 && c <= 0x2BFF)
                || c == 0x200D || c == 0xFE0F || c == 0x20E3;
    }
}
