/*
 * Registers a new account by phone number and then signs it in. The check button validates the
 * number, starts a 60-second countdown that locks the button, and requests a verification code.
 * The register button checks that every field is filled and both passwords match before calling
 * doRegister. doRegister sends the registration and, on status 1, chains a login with the same
 * number and password. A successful login stores the account, nickname and picture address in
 * preferences, posts LOAD on RxBus and closes the screen.
 */
package com.gx.sazx.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gx.sazx.R;
import com.gx.sazx.base.BaseActivity;
import com.gx.sazx.config.MyConfig;
import com.gx.sazx.entity.UserInfo;
import com.gx.sazx.http.HttpPostService;
import com.gx.sazx.http.RetrofitHelper;
import com.gx.sazx.rx.RxBus;
import com.gx.sazx.util.CommonUtil;
import com.gx.sazx.util.PreferenceUtil;
import com.gx.sazx.widget.MyCountDownTimer;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.subscribers.CustomProgressDialog;

import java.util.List;

import javax.annotation.Nullable;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.textViewLeft)
    TextView textViewLeft;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.tel)
    EditText tel;
    @BindView(R.id.check)
    TextView check;
    @BindView(R.id.check_word)
    EditText checkWord;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.password_ensure)
    EditText passwordEnsure;
    @BindView(R.id.register)
    Button register;

    //获取验证码倒计时
    MyCountDownTimer timer = new MyCountDownTimer(60 * 1000, 1000) {
        // Integer division turns, for example, 42500 ms left into "重新发送 42"; meanwhile the button
        // stays grey and unclickable.
        @Override
        public void onTick(long millisUntilFinished) {
            check.setText("重新发送 " + millisUntilFinished / 1000);
            check.setClickable(false);
            check.setBackgroundColor(Color.GRAY);

        }

        @Override
        public void onFinish() {
            // The button becomes clickable again, in the yellow colour, only when the countdown
            // ends.
            check.setText("重新获取");
            check.setClickable(true);
            check.setBackgroundColor(getResources().getColor(R.color.yellow));

        }
    };
    /**
     * Both fields are refilled from the views on every click before they are used.
     */
    private String fPassword;
    private String faccount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_register);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.textViewLeft, R.id.check, R.id.register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textViewLeft:
                finish();
                break;
            case R.id.check:
                faccount = tel.getText().toString();
                // CommonUtil.isPhoneNumber judges the number format; when it fails, no code is
                // requested and no countdown starts.
                Boolean flag = CommonUtil.isPhoneNumber(faccount);
                if (flag == false) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    // The countdown starts before the request and does not depend on whether the
                    // code request succeeds.
                    timer.start();
                    getCheckCode(faccount);
                }
                break;
            case R.id.register:

                fPassword = password.getText().toString();
                faccount = tel.getText().toString();
                String verificationCode = checkWord.getText().toString();
                // The confirmation field is not checked here, but an empty one fails the equality
                // test below unless the password is also empty, which this test already rejects.
                if (faccount.isEmpty() || fPassword.isEmpty() || verificationCode.isEmpty()) {
                    Toast.makeText(this, "请输入完整注册信息", Toast.LENGTH_SHORT).show();
                } else {

                    if (!(fPassword.equals(passwordEnsure.getText().toString()))) {
                        Toast.makeText(this, "密码不一致", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The password and code are read from the views again; they equal the values
                    // just validated.
                    doRegister(faccount, password.getText().toString(), checkWord.getText().toString());

                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks don't touch this screen's views after it is
        // destroyed.
        timer.cancel();
    }

    public void getCheckCode(String mobile) {
        //获取验证码
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {

            }
        };

        BaseApi<Object> baseApi = new BaseApi<Object>(httpOnNextListener, this) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class).getCheckCode(mobile);
            }

            @Override
            public Object call(BaseResultEntity<Object> httpResult) {
                return super.call(httpResult);
            }
        };
        // No progress dialog is shown for this request; the countdown is the only feedback.
        baseApi.setShowProgress(false);
        HttpManager.getInstance().doHttpDeal(baseApi);

    }

    public void doRegister(final String faccount, final String fpassword, String code) {
        final CustomProgressDialog customDialog = CustomProgressDialog.createDialog(this, "请稍后...");
        final HttpPostService postService = RetrofitHelper.getHttpPostService();

        // The lifecycle binding from BaseActivity is composed first; then both requests run on io
        // threads and results are delivered on the main thread.
        postService.register(faccount, fpassword, code)
                .compose(this.<BaseResultEntity<List<UserInfo>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<BaseResultEntity<List<UserInfo>>, Observable<BaseResultEntity<List<UserInfo>>>>() {
                    @Override
                    public Observable<BaseResultEntity<List<UserInfo>>> call(BaseResultEntity<List<UserInfo>> listBaseResultEntity) {
                        Log.e("TAG", "call: " + listBaseResultEntity.getMsg());
                        // Status 1 means the account was registered; anything else becomes an
                        // error carrying the server's message, which onError shows as a toast.
                        // Otherwise the same credentials log in, and the login response continues
                        // down the chain.
                        if (listBaseResultEntity.getStatus() != 1) {
                            return Observable.error(new Exception(listBaseResultEntity.getMsg()));
                        } else {

                            //自动登录
                            return postService.login(faccount, fpassword);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResultEntity<List<UserInfo>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(RegisterActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();

                        // Covers every failure: a rejected registration and any failed request.
                        customDialog.dismiss();

                    }

                    @Override
                    public void onNext(BaseResultEntity<List<UserInfo>> listBaseResultEntity) {

                        customDialog.dismiss();
                        Log.e("TAG", "onNext: " + faccount);
                        // This status belongs to the login response; a failed login keeps the
                        // screen open and shows its message.
                        if (listBaseResultEntity.getStatus() == 1) {
                            //存入登录信息
                            PreferenceUtil.put("faccount", faccount);
                            // Reads the first user in the login data, so a successful login must
                            // return at least one entry.
                            PreferenceUtil.put("nickname", listBaseResultEntity.getData().get(0).getNickname());
                            PreferenceUtil.put("showImag", listBaseResultEntity.getData().get(0).getShowImag());

                            // LOAD is posted after the preferences are written, so any RxBus
                            // listener that reads them sees the new account.
                            RxBus.getInstance().post(MyConfig.LOAD);
                            //finish当前界面
                            RegisterActivity.this.finish();

                        } else {
                            Toast.makeText(RegisterActivity.this, listBaseResultEntity.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Shows the dialog as soon as subscribe is called, before the register
                        // request goes out.
                        customDialog.show();
                    }
                });

    }
}
