/*
 * Runs log-in, registration and password reset through their screens against the server and checks
 * what PreferenceUtil keeps on the device. type fills fields directly, and login asks the server
 * for a status over the shared API client: 1 on success and 0 for a refused password, as the reset
 * test shows. Registration and reset read back the verification code the server recorded for the
 * number.
 */
package com.gx.sazx;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.gx.sazx.activity.ChangePasswordActivity;
import com.gx.sazx.activity.LoginActivity;
import com.gx.sazx.activity.RegisterActivity;
import com.gx.sazx.http.HttpPostService;
import com.gx.sazx.http.RetrofitHelper;
import com.gx.sazx.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, reset a forgotten password. */
public class LoginActivityTest extends ServerTest {
    /**
     * One HTTP client is shared by all tests and obtained once when the class loads.
     */
    private static final HttpPostService API = RetrofitHelper.getHttpPostService();

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The status the server answers to a log-in. */
    private static int login(String account, String password) {
        // Blocks on the first reply, so the caller gets the status synchronously.
        return API.login(account, password).toBlocking().first().getStatus();
    }

    @Test
    public void logInChecksFieldsAndStoresTheAccount() {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.form));
        click(main.findViewById(R.id.tv_login));
        LoginActivity login = start(LoginActivity.class, nextStarted(main));
        click(login.findViewById(R.id.tv_login));
        // An empty account is caught first; the password is checked only once an account is
        // filled.
        assertEquals("请输入账号", toast());
        type(login, R.id.et_account, "13800138000");
        click(login.findViewById(R.id.tv_login));
        assertEquals("请输入密码", toast());

        type(login, R.id.et_password, "000000");
        click(login.findViewById(R.id.tv_login));
        // A refused password leaves faccount empty and keeps the screen open.
        waitFor(() -> "密码错误".equals(toast()));
        assertEquals("", PreferenceUtil.getString("faccount", ""));
        assertFalse(login.isFinishing());

        type(login, R.id.et_password, "123456");
        click(login.findViewById(R.id.tv_login));
        waitFor(login::isFinishing);
        assertEquals("13800138000", PreferenceUtil.getString("faccount", ""));
        // After log-in, the R.id.form tab shows the stored user's name and number.
        assertTrue(texts(main).containsAll(java.util.Arrays.asList("王晓明", "13800138000")));
        LoginActivity again = start(LoginActivity.class);
        assertEquals("13800138000", text(again.findViewById(R.id.et_account)));
        assertEquals("", text(again.findViewById(R.id.et_password)));  // the password is not kept
    }

    @Test
    public void registerSendsCodeAndLogsIn() {
        String mobile = "13700140021";
        RegisterActivity register = start(RegisterActivity.class);
        // A ten-digit number is rejected with a toast.
        type(register, R.id.tel, "1370014002");
        click(register.findViewById(R.id.check));
        assertEquals("请输入正确的手机号码", toast());
        type(register, R.id.tel, mobile);
        click(register.findViewById(R.id.check));
        // The request counts as done once the server has recorded a code for the number; the
        // button then counts down and ignores taps.
        waitFor(() -> server.lastCode(mobile) != null);
        assertTrue(text(register.findViewById(R.id.check)).startsWith("重新发送 "));
        assertFalse(register.findViewById(R.id.check).isClickable());

        type(register, R.id.check_word, server.lastCode(mobile));
        type(register, R.id.password, "abc123");
        type(register, R.id.password_ensure, "abc124");
        click(register.findViewById(R.id.register));
        // Mismatched passwords are refused with a toast before anything is registered.
        assertEquals("密码不一致", toast());
        type(register, R.id.password_ensure, "abc123");
        click(register.findViewById(R.id.register));
        waitFor(register::isFinishing);
        assertEquals(mobile, PreferenceUtil.getString("faccount", ""));
        // Registration stores the account and a nickname of 用户 plus the number's last four digits,
        // but no password.
        assertEquals("用户0021", PreferenceUtil.getString("nickname", ""));
        assertEquals("", PreferenceUtil.getString("fpassword", ""));
        assertEquals(1, login(mobile, "abc123"));
    }

    @Test
    public void forgottenPasswordIsResetAndHandedToLogin() {
        String mobile = "13700140022";
        register(mobile, "old111");
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.tv_forget));
        // Started for a result, so the reset can hand the new credentials back to login.
        ShadowActivity.IntentForResult forget = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(ChangePasswordActivity.class.getName(), forget.intent.getComponent().getClassName());
        ChangePasswordActivity reset = start(ChangePasswordActivity.class, forget.intent);
        type(reset, R.id.tv_tel, "12345");
        click(reset.findViewById(R.id.tv_cutDown));
        assertEquals("请输入正确的手机号码", toast());
        type(reset, R.id.tv_tel, mobile);
        click(reset.findViewById(R.id.tv_cutDown));
        waitFor(() -> server.lastCode(mobile) != null);

        type(reset, R.id.tv_check_code, server.lastCode(mobile));
        type(reset, R.id.tv_password, "new222");
        type(reset, R.id.tv_double_pass, "new222");
        click(reset.findViewById(R.id.tv_commit));
        waitFor(reset::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        // Success finishes with RESULT_OK, and the result intent is delivered to login by hand.
        shadowOf(login).receiveResult(forget.intent, Activity.RESULT_OK, shadowOf(reset).getResultIntent());
        assertEquals(mobile, text(login.findViewById(R.id.et_account)));
        assertEquals("new222", text(login.findViewById(R.id.et_password)));
        assertEquals("", PreferenceUtil.getString("fpassword", ""));
        // No request recorded so far carries the text "password=".
        assertTrue(server.requests().stream().noneMatch(r -> r.contains("password=")));
        assertEquals(1, login(mobile, "new222"));
        // The reset replaced the password: the new one gives status 1 and the old one 0.
        assertEquals(0, login(mobile, "old111"));
    }
}
