/*
 * Password recovery: the user enters a phone number, asks for an SMS code, and submits a new
 * password twice with the code. Tapping tv_cutDown checks the number, starts a 60-second countdown
 * that locks the button, and requests the code. Tapping tv_commit runs isCompleted and then
 * changePassword. On success the activity returns RESULT_OK with "account" and "password" extras,
 * so a caller that started it for a result can fill in its login fields. onDestroy cancels the
 * countdown.
 */
package com.gx.sazx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gx.sazx.R;
import com.gx.sazx.base.BaseActivity;
import com.gx.sazx.http.HttpPostService;
import com.gx.sazx.util.CommonUtil;
import com.gx.sazx.widget.MyCountDownTimer;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.textViewLeft)
    TextView textViewLeft;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.tv_tel)
    EditText tvTel;
    @BindView(R.id.tv_cutDown)
    TextView tvCutDown;
    @BindView(R.id.tv_check_code)
    EditText tvCheckCode;
    @BindView(R.id.tv_password)
    EditText tvPassword;
    @BindView(R.id.tv_double_pass)
    EditText tvDoublePass;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Countdown of 60000 ms with 1000 ms ticks. Each tick shows whole seconds left (for example
     * 59000 / 1000 = 59 gives "重新发送 59") and keeps the button unclickable on the gray background.
     * onFinish restores the "重新获取" text, the click and the yellow background.
     */
    MyCountDownTimer timer = new MyCountDownTimer(60 * 1000, 1 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvCutDown.setText("重新发送 " + millisUntilFinished / 1000);
            tvCutDown.setClickable(false);
            tvCutDown.setBackground(getResources().getDrawable(R.drawable.gray_conner));
        }

        @Override
        public void onFinish() {
            tvCutDown.setText("重新获取");
            tvCutDown.setClickable(true);
            tvCutDown.setBackground(getResources().getDrawable(R.drawable.button_bg_yellow));
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        textViewTitle.setText("找回密码");
    }

    @OnClick({R.id.textViewLeft, R.id.tv_commit, R.id.tv_cutDown})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textViewLeft:
                finish();
                break;
            case R.id.tv_commit:
                // Fields are read only after every check in isCompleted passes; the phone number
                // is used both as mobile and as account.
                if (isCompleted()) {
                    String account = tvTel.getText().toString();
                    String checkCode = tvCheckCode.getText().toString();
                    String newPassWord = tvPassword.getText().toString();
                    String moible = tvTel.getText().toString();
                    changePassword(moible, checkCode, account, newPassWord);
                }
                break;
            case R.id.tv_cutDown:
                // The same phone check as isCompleted runs here, so no code is requested, and no
                // countdown starts, for an empty or malformed number.
                String telephone = tvTel.getText().toString();
                if (TextUtils.isEmpty(telephone) || (!CommonUtil.isPhoneNumber(telephone))) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    // The countdown starts before the request and does not depend on its result,
                    // so the button stays locked for 60 s even if sending fails.
                    timer.start();
                    getCheckCode(telephone);
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order: phone, password, confirmation, code, then whether the two
     * passwords match. The first failure shows its own toast and returns false, so only one
     * message appears per tap.
     */
    public boolean isCompleted() {
        if (TextUtils.isEmpty(tvTel.getText().toString())
                || !CommonUtil.isPhoneNumber(tvTel.getText().toString())) {
            Toast.makeText(this, "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(tvPassword.getText().toString())) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(tvDoublePass.getText().toString())) {
            Toast.makeText(this, "请输入确认密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(tvCheckCode.getText().toString())) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!TextUtils.equals(tvPassword.getText().toString(), tvDoublePass.getText().toString())) {
            Toast.makeText(this, "输入密码不一致", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public void getCheckCode(String mobile) {
        // Nothing is done with the response; the user only waits for the SMS.
        final HttpOnNextListener httpOnNextListener = new HttpOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
            }
        };
        BaseApi baseApi = new BaseApi<Object>(httpOnNextListener, this) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class).getCheckCode2(mobile);
            }

            @Override
            public Object call(BaseResultEntity<Object> httpResult) {
                return super.call(httpResult);
            }
        };
        /*可以用于多样式的统一封装设置（不需要默认的可以不设置）*/
        baseApi.setShowProgress(false);
        HttpManager.getInstance().doHttpDeal(baseApi);
    }

    /**
     * Sends the reset through refreshPassword. Only the success path is handled here: a toast,
     * then the number and new password go back to the caller before the screen closes.
     */
    public void changePassword(String mobile, String checkCode, String account, String newPassWord) {
        final HttpOnNextListener httpOnNextListener = new HttpOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                Toast.makeText(ChangePasswordActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                // The caller receives these extras only through onActivityResult, and only if it
                // started this activity for a result.
                intent.putExtra("account", mobile);
                intent.putExtra("password", newPassWord);
                setResult(RESULT_OK, intent);
                finish();
            }
        };

        BaseApi baseApi = new BaseApi<Object>(httpOnNextListener, this) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class).refreshPassword(mobile, checkCode, account, newPassWord);
            }

            @Override
            public Object call(BaseResultEntity<Object> httpResult) {
                return super.call(httpResult);
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi);
    }

    @Override
    protected void onDestroy() {
        // Cancelling ties the countdown to this activity's lifetime, since its callbacks change
        // tvCutDown's text and background.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

}
