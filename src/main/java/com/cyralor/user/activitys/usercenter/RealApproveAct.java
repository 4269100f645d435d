/*
 * Shows the real-name verification screen, which has a name and ID entry block and a status block
 * with an image, text, name and ID number. On open it asks for the current verification state and
 * picks one block from the reply. Submitting checks the name and ID locally, sends them, and on
 * success asks for the state again. Both replies come back through onSuccess, told apart by
 * request tag (50 for the submit, 51 for the state). Failures go to onError.
 */
package com.cyralor.user.activitys.usercenter;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.cyralor.user.R;
import com.cyralor.user.base.BaseActivity;
import com.cyralor.user.entitys.UserVerifyInfoEntity;
import com.cyralor.user.utils.Connect;
import com.cyralor.user.utils.LoadingDialog;
import com.cyralor.user.utils.MyHttpUtils;
import com.cyralor.user.utils.RegularUtil;
import com.cyralor.user.utils.TextUtil;
import com.cyralor.user.views.ClearEditText;

public class RealApproveAct extends BaseActivity implements MyHttpUtils.MyHttpCallback {

    @Bind(R.id.et_name)
    ClearEditText etName;
    @Bind(R.id.et_id_num)
    ClearEditText etIdNum;
    @Bind(R.id.act_real_image)
    ImageView actRealImage;//认证状态图片，【认证成功，认证失败，审核中】
    @Bind(R.id.act_real_state_text)
    TextView actRealStateText;//认证状态文字
    @Bind(R.id.act_real_name_text)
    TextView actRealNameText;
    @Bind(R.id.act_real_num_text)
    TextView actRealNumText;
    @Bind(R.id.act_state_layout)
    RelativeLayout actStateLayout;//认证状态
    @Bind(R.id.act_real_btn_commit_again)
    Button act_real_btn_commit_again;//重新申请按钮
    @Bind(R.id.act_real_approve_layout)
    LinearLayout act_real_approve_layout;//实名模块
    private LoadingDialog mDialog;//加载数据对话框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_real_approve);
        // Binding must follow setContentView, because the views are looked up in that layout, and
        // must come before any reply arrives, because the reply handlers write to the bound
        // fields.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls every bound view field, so no code may touch the views after this.
        ButterKnife.unbind(this);
    }

    private void initView() {
        bindExit();
        setHeadName(R.string.real_approve);
        // Asks for the state at once; until the reply arrives, both blocks keep the visibility set
        // in the layout.
        Connect.userVerifyInfo(this, this);
    }

    @OnClick({R.id.btn_commit, R.id.act_real_btn_commit_again})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                doRequest();
                break;
            case R.id.act_real_btn_commit_again:
                // Retry after a failure: shows the entry block again and hides the status block
                // and this button. Nothing is sent, and the fields keep whatever the user last
                // typed.
                setHeadName(getString(R.string.real_approve));
                act_real_approve_layout.setVisibility(View.VISIBLE);
                actStateLayout.setVisibility(View.GONE);
                act_real_btn_commit_again.setVisibility(View.GONE);//隐藏重新认证按钮
                break;
        }
    }


    private void doRequest() {
        String name = etName.getText().toString().trim();
        String idNo = etIdNum.getText().toString().trim();
        // The name fails when empty or rejected by RegularUtil.isName. The error shows on the
        // field, which takes focus, and nothing is sent. Trimming first makes a name of only
        // spaces count as empty.
        if (name.isEmpty() || !RegularUtil.isName(name)) {
            Spanned html = Html.fromHtml("<font color='red'>请输入真实姓名!</font>");
            etName.setError(html);
            etName.setFocusable(true);
            etName.requestFocus();
            return;
        }
        // The ID is checked only after the name passes, so at most one field shows an error per
        // tap.
        if (idNo.isEmpty() || !RegularUtil.getInstate(this).personIdValidation(idNo)) {
            Spanned html = Html.fromHtml("<font color='red'>请输入身份证号!</font>");
            etIdNum.setError(html);
            etIdNum.setFocusable(true);
            etIdNum.requestFocus();
            return;
        }
        Connect.userVerify(this, name, idNo, this);
    }

    @Override
    public void onSuccess(String result, int whereRequest) {
        switch (whereRequest) {

            case Connect.USER_VERIFY://请求认证
                // The raw reply always goes to showMsg. The state is fetched again only when
                // getCode reports success, which swaps the screen over to the status block.
                showMsg(result);
                if (getCode(result)) {
                    Connect.userVerifyInfo(this, this);
                }
                break;
            case Connect.USER_VERIFY_INFO://获取认证信息
                handlerUserVerifyInfo(result, whereRequest);
                break;
        }
    }


    /**
     * 请求用户认证信息接口返回数据
     *
     * @param result       接口返回数据
     * @param whereRequest 请求标识
     */
    private void handlerUserVerifyInfo(String result, int whereRequest) {
        try {
            // Any exception while parsing or reading the data is caught below and only printed,
            // and the screen is left as it was.
            UserVerifyInfoEntity useerInfo = new Gson().fromJson(result, UserVerifyInfoEntity.class);
            if (useerInfo.isCode()) {
                //认证状态："0"未认证，"1"通过，"2"审核中，"4"未通过
                String is_verify = useerInfo.getData().getIs_verify();
                // The status block is the default; only the unverified case switches back to
                // entry.
                act_real_approve_layout.setVisibility(View.GONE);//隐藏实名模块
                actStateLayout.setVisibility(View.VISIBLE);//显示认证状态模块
                // Maps the server code to a local case: "0"→0, "1"→1, "2"→2, "4"→3. Any other
                // string leaves -1, which no case below matches, so the status block shows its
                // layout defaults. A null is_verify throws in the string switch and ends in the
                // catch.
                int status = -1;
                switch (is_verify) {
                    case "0":
                        status = 0;
                        break;
                    case "1":
                        status = 1;
                        break;
                    case "2":
                        status = 2;
                        break;
                    case "4":
                        status = 3;
                        break;
                }

                switch (status) {
                    case 0://未认证
                        setHeadName(getString(R.string.real_approve));
                        act_real_approve_layout.setVisibility(View.VISIBLE);//显示实名模块
                        actStateLayout.setVisibility(View.GONE);//隐藏认证状态模块
                        break;
                    case 1://已完成认证
                        setHeadName(getString(R.string.real_approve_success));
                        actRealImage.setImageResource(R.mipmap.btn_selected);
                        actRealStateText.setText("您已认证成功");
                        // Only the success case sets the text colour.
                        actRealStateText.setTextColor(getResources().getColor(R.color.text_black_999));
                        actRealNameText.setText(useerInfo.getData().getRealname());
                        // The ID number is passed through TextUtil.formBlankNum before display,
                        // the same as in the other two status cases.
                        actRealNumText.setText(TextUtil.formBlankNum(useerInfo.getData().getId_card()));
                        break;
                    case 2://审核中
                        setHeadName(getString(R.string.real_approveing));
                        actRealImage.setImageResource(R.mipmap.wait);
                        actRealStateText.setText(getString(R.string.real_approveing));
                        actRealNameText.setText(useerInfo.getData().getRealname());
                        actRealNumText.setText(TextUtil.formBlankNum(useerInfo.getData().getId_card()));
                        break;
                    case 3://审核失败
                        setHeadName(getString(R.string.real_approve_fail));
                        actRealImage.setImageResource(R.mipmap.fail);
                        actRealStateText.setText("以下信息认证失败");
                        actRealNameText.setText(useerInfo.getData().getRealname());
                        actRealNumText.setText(TextUtil.formBlankNum(useerInfo.getData().getId_card()));
                        // Only the failure case offers the retry button.
                        act_real_btn_commit_again.setVisibility(View.VISIBLE);//显示重新认证按钮
                        break;
                }
            } else {
                // An unsuccessful reply only shows a toast with the class name; the blocks stay
                // unchanged.
                Toast.makeText(this, "出错啦" + String.valueOf(getClass()), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String errorMsg, int whereRequest) {
        // A failure of either request is logged and shown with its tag; nothing is retried.
        Logger.e("网络连接错误" + errorMsg + "==" + whereRequest);
        Toast.makeText(this, "网络连接错误" + whereRequest, Toast.LENGTH_SHORT).show();
    }
}
