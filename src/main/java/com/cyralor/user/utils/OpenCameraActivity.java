/*
 * Asks the device's camera app for one photo, written to SystemTools.imageUri (HEAD_PATH), and
 * ends with the camera's result code, RESULT_OK once the photo is there. It shows nothing itself.
 */
package com.cyralor.user.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

public class OpenCameraActivity extends Activity {

    private static final int CAPTURE_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Recreated while the camera is open: its answer still comes to onActivityResult.
            return;
        }
        SystemTools.preparePhotoFile(this);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, SystemTools.imageUri);
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            SystemTools.TAKE_PICTURE = false;
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(intent, CAPTURE_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAPTURE_CODE) {
            SystemTools.TAKE_PICTURE = false;
            setResult(resultCode);
            finish();
        }
    }
}
