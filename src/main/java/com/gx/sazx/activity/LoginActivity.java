/*
 * Logs a user in with account and password, and links to registration and to a password-change
 * screen. A tap on the login button checks that both fields are non-empty before doLogin sends
 * them. A successful response saves the first returned user's fields to preferences, posts
 * MyConfig.LOAD on RxBus so other screens can react, and closes the activity. Fields are prefilled
 * from preferences on start and from the password-change result when it returns.
 */
package com.gx.sazx.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.gx.sazx.config.MyConfig;
import com.gx.sazx.entity.UserInfo;
import com.gx.sazx.http.HttpPostService;
import com.gx.sazx.rx.RxBus;
import com.gx.sazx.util.PreferenceUtil;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    private String accountStr;
    private String passwordStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Prefills only when an account was saved earlier; the password field takes whatever is
        // stored under fpassword, or an empty string.
        if (!PreferenceUtil.getString("faccount", "").isEmpty()) {
            etAccount.setText(PreferenceUtil.getString("faccount", ""));
            etPassword.setText(PreferenceUtil.getString("fpassword", ""));
        }
    }

    @OnClick({R.id.tv_login, R.id.tv_register, R.id.tv_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                accountStr = etAccount.getText().toString();
                passwordStr = etPassword.getText().toString();
                // The account is checked first, so with both fields empty only the account prompt
                // is shown and no request is sent.
                if (TextUtils.isEmpty(accountStr)) {
                    Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(passwordStr)) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                } else {
                    doLogin(accountStr, passwordStr);
                }
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                // Login closes itself when going to registration, so backing out of registration
                // does not return here.
                finish();
                break;
            case R.id.tv_forget:
                // Request code 1 is the one onActivityResult matches to fill the fields from the
                // returned extras.
                startActivityForResult(new Intent(this, ChangePasswordActivity.class), 1);
                break;
        }
    }

    /**
     * 登录
     *
     * @param faccount  用户名
     * @param fpassword 密码
     */
    public void doLogin(String faccount, String fpassword) {

        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<List<UserInfo>>() {
            @Override
            public void onNext(List<UserInfo> userInfoList) {
                // Only the first element is read. These keys are what init and other screens read
                // back; for example, LessonActivity sends faccount and userType with its request.
                PreferenceUtil.put("faccount", userInfoList.get(0).getFaccount());
                PreferenceUtil.put("nickname", userInfoList.get(0).getNickname());
                PreferenceUtil.put("showImag", userInfoList.get(0).getShowImag());
                PreferenceUtil.put("userType", userInfoList.get(0).getUserType());

                // The broadcast goes out before finish, so subscribers learn of the login while
                // this screen closes.
                RxBus.getInstance().post(MyConfig.LOAD);
                finish();
            }
        };

        BaseApi<List<UserInfo>> basepai = new BaseApi<List<UserInfo>>(httpOnNextListener, this) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class)
                        .login(faccount, fpassword);
            }
        };
        HttpManager.getInstance().doHttpDeal(basepai);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fields are overwritten only when the change screen reports RESULT_OK; a cancel leaves
        // them as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    etAccount.setText(data.getStringExtra("account"));
                    etPassword.setText(data.getStringExtra("password"));
                    break;
                default:
                    break;
            }
        }
    }
}
