/*
 * The second step of registering as a hitch-hiking car owner, after AuthDrivingLicenceActivity:
 * the plate number, owner, brand and model, the registration date and a photo of the car licence.
 * The photo is taken by OpenCameraActivity (1001) or picked from the gallery (1002), cropped to
 * 960 by 680 (1003) and uploaded like the driving licence (26); its img_url then goes with the
 * other fields through Connect.wDriverData (25), whose success closes the screen.
 */
package com.cyralor.user.activitys.wind;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyralor.user.R;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.MyHttpUtils;
import com.cyralor.user.utils.OpenCameraActivity;
import com.cyralor.user.utils.SystemTools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证行驶证页面
 */
public class AuthCarLicenceActivity extends BaseActivity implements View.OnClickListener, MyHttpUtils.MyHttpCallback {

    private EditText numberEdit;
    private EditText ownerEdit;
    private EditText modelEdit;
    private EditText dateEdit;
    private ImageView licenceImage;
    /**
     * The uploaded photo's address; empty until an upload has succeeded.
     */
    private String img_url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_car_licence);
        bindExit();
        setHeadName("车辆认证");
        numberEdit = (EditText) findViewById(R.id.auth_car_licence_number_edit);
        ownerEdit = (EditText) findViewById(R.id.auth_car_licence_owner_edit);
        modelEdit = (EditText) findViewById(R.id.auth_car_licence_model_edit);
        dateEdit = (EditText) findViewById(R.id.auth_car_licence_date_edit);
        licenceImage = (ImageView) findViewById(R.id.auth_car_licence_image);
        findViewById(R.id.auth_car_licence_add_layout).setOnClickListener(this);
        findViewById(R.id.auth_car_licence_submit_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.auth_car_licence_add_layout:
                // This static is set before either source is chosen, so it holds the same name
                // whether the photo comes from the camera or the gallery.
                Connect.FILENAME = "car_license.jpg";
                new AlertDialog.Builder(this).setItems(new String[]{"拍照", "从相册选择"},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    // This flag is raised only on the camera path. The gallery
                                    // path leaves it as it was.
                                    SystemTools.TAKE_PICTURE = true;
                                    startActivityForResult(new Intent(AuthCarLicenceActivity.this,
                                            OpenCameraActivity.class), 1001);
                                } else {
                                    // The gallery's pick comes back under 1002 in
                                    // onActivityResult.
                                    SystemTools.getImageUrlFromPhone(AuthCarLicenceActivity.this);
                                }
                            }
                        }).show();
                break;
            case R.id.auth_car_licence_submit_btn:
                // The fields are trimmed, so one that holds only spaces counts as empty. The text
                // fields are checked before the photo.
                String number = numberEdit.getText().toString().trim();
                String owner = ownerEdit.getText().toString().trim();
                String model = modelEdit.getText().toString().trim();
                String date = dateEdit.getText().toString().trim();
                if (number.isEmpty() || owner.isEmpty() || model.isEmpty() || date.isEmpty()) {
                    ShowToast("请填写完整的车辆信息!");
                    return;
                }
                // img_url stays empty until an upload reply carrying data.img_url has been parsed.
                // Without that, the form cannot be sent.
                if (img_url.isEmpty()) {
                    ShowToast("请上传行驶证照片!");
                    return;
                }
                // Its reply comes back under WDRIVERDATA, which closes the screen.
                Connect.wDriverData(this, number, owner, model, date, img_url, this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or crop step stops here, so a cancelled crop uploads
        // nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1001:    //拍照
                // The camera saves to SystemTools.imageUri, so the crop reads that file rather
                // than the returned intent.
                SystemTools.cropImageUri(this, SystemTools.imageUri, 960, 680);
                break;
            case 1002:    //相册
                // A gallery result without an intent has no picture address, so it is skipped.
                if (data != null) {
                    SystemTools.cropImageUri(this, data.getData(), 960, 680);
                }
                break;
            case Connect.CROP_IMAGE_CODE:    //剪裁后上传，类型与驾驶证照片相同
                // The cropped file at HEAD_PATH is uploaded for the stored user_id with type 4.
                Connect.wHeadUpload(this, getString("user_id"), 4, SystemTools.HEAD_PATH, this);
                break;
        }
    }

    @Override
    public void onSuccess(String result, int whereRequest) {
        // The reply's msg is shown before the code check, so it appears for both failures and
        // successes.
        showMsg(result);
        if (!getCode(result)) {
            return;
        }
        // Both requests report to this one callback, and whereRequest tells them apart.
        switch (whereRequest) {
            case Connect.WHEADUPLOAD:
                try {
                    // If parsing fails, img_url keeps its earlier value, whether empty or from a
                    // previous upload.
                    img_url = new JSONObject(result).getJSONObject("data").getString("img_url");
                    // The preview is decoded from the local cropped file, not from the uploaded
                    // address.
                    licenceImage.setImageBitmap(BitmapFactory.decodeFile(SystemTools.HEAD_PATH));
                    findViewById(R.id.auth_car_licence_add_text).setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case Connect.WDRIVERDATA:
                // The screen closes without setting a result.
                finish();
                break;
        }
    }

    @Override
    public void onError(String errorMsg, int whereRequest) {
        // A failed upload leaves img_url as it was, so submitting still needs an earlier
        // successful upload.
        ShowToast(getString(R.string.error_network));
    }
}
