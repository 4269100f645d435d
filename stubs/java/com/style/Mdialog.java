/*
 * Stand-in for Mdialog (com.style.Mdialog), a helper from a library module that the first commit
 * does not carry: showPhoneDialog asks the user to confirm a number and then opens the dialer
 * with it (ACTION_DIAL, which needs no permission).
 */
package com.style;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class Mdialog {

    public static void showPhoneDialog(final Activity activity, final String phone) {
        new AlertDialog.Builder(activity)
                .setTitle("拨打电话")
                .setMessage(phone)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
