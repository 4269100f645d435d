/*
 * Network state and the photo steps of the avatar and licence screens. The camera and the crop
 * both write one file: HEAD_PATH, also as the Uri imageUri. Its name is Connect.FILENAME, or
 * head.jpg while that is empty, in the app's pictures folder on external storage. The gallery
 * pick comes back as request 1002 and the crop as request 1003.
 */
package com.cyralor.user.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

public class SystemTools {

    private static final int PICK_IMAGE_CODE = 1002;

    /**
     * True from a screen's start of OpenCameraActivity until the camera has answered.
     */
    public static boolean TAKE_PICTURE = false;
    /**
     * The photo file of the last camera or crop step, as a Uri and as a path.
     */
    public static Uri imageUri;
    public static String HEAD_PATH;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Points HEAD_PATH and imageUri at the photo file for the current Connect.FILENAME, making its
     * folder if needed.
     */
    static void preparePhotoFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        String name = TextUtil.isEmpty(Connect.FILENAME) ? "head.jpg" : Connect.FILENAME;
        File file = new File(dir, name);
        HEAD_PATH = file.getAbsolutePath();
        imageUri = Uri.fromFile(file);
    }

    /**
     * Lets the user pick an image from the gallery; its Uri comes back in the result data.
     */
    public static void getImageUrlFromPhone(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, PICK_IMAGE_CODE);
    }

    /**
     * Asks the system crop screen to cut src to outputX by outputY and write a JPEG to
     * imageUri (HEAD_PATH); the result comes back as Connect.CROP_IMAGE_CODE.
     */
    public static void cropImageUri(Activity activity, Uri src, int outputX, int outputY) {
        if (imageUri == null || !src.equals(imageUri)) {
            preparePhotoFile(activity);
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(src, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", outputX);
        intent.putExtra("aspectY", outputY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, Connect.CROP_IMAGE_CODE);
    }
}
