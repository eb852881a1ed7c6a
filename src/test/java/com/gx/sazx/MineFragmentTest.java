/*
 * Drives the tab of MainActivity with id form against the StubServer: account display and log-out,
 * the change-password dialog, nickname and avatar changes in MineActivity, and the avatar viewer
 * PictureShowActivity. Results are checked on screen and also on the server, by logging in through
 * the shared HttpPostService in user(). Avatars are compared by colour: the test writes or fetches
 * one-colour PNGs, hands them back through the picker's result, and waitFor polls until the
 * ImageViews show that colour. Each test uses its own mobile number because the server and its
 * accounts outlive a single test.
 */
package com.gx.sazx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.gx.sazx.activity.LoginActivity;
import com.gx.sazx.activity.MineActivity;
import com.gx.sazx.activity.PictureShowActivity;
import com.gx.sazx.activity.RegisterActivity;
import com.gx.sazx.entity.UserInfo;
import com.gx.sazx.http.HttpPostService;
import com.gx.sazx.http.HttpUrl;
import com.gx.sazx.http.RetrofitHelper;
import com.gx.sazx.util.PreferenceUtil;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab, its password dialog, the profile screen and the avatar view. */
public class MineFragmentTest extends ServerTest {
    /**
     * One service for all tests; its calls are made blocking with toBlocking().first(), so user()
     * runs on the test thread and needs no looper.
     */
    private static final HttpPostService API = RetrofitHelper.getHttpPostService();

    /**
     * Starts MainActivity and taps the form tab, returning the main activity so tests can reach
     * that tab's views.
     */
    private static MainActivity mine() {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.form));
        return main;
    }

    /** The server's answer to a log-in: its status, and the user when it is 1. */
    private static UserInfo user(String mobile, String password) {
        BaseResultEntity<List<UserInfo>> answer = API.login(mobile, password).toBlocking().first();
        // Any status other than 1 gives null, so assertNull(user(...)) means the server refused
        // that password; on success the first user in the data list is taken.
        return answer.getStatus() == 1 ? answer.getData().get(0) : null;
    }

    /**
     * Whether an image view shows a one-colour picture of this colour (the corner pixel: under
     * Robolectric, Glide's crop is not scaled to the view).
     */
    private static boolean shows(ImageView view, int colour) {
        // The instanceof check keeps the result false rather than throwing while Glide has not yet
        // set a bitmap, so waitFor simply polls again.
        return view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0) == colour;
    }

    /** The colour of the one-colour picture at url. */
    private static int colour(String url) throws Exception {
        // With a one-colour image, the pixel at (0, 0) is the colour of the whole picture, which
        // is what lets shows() ignore scaling and cropping.
        return BitmapFactory.decodeStream(new URL(url).openStream()).getPixel(0, 0);
    }

    /** Hands the picker a picture of one colour that the test writes. */
    private static void pick(Activity activity, Intent picker, int colour) throws Exception {
        // Guards that the screen asked a picker for content before a result is faked for it.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The same cache path is overwritten on each call, so each pick uploads the newest colour.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the file's Uri as if the picker had returned it with RESULT_OK, which reaches
        // the activity's onActivityResult.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void minePageShowsAccountAndExitLogsOut() throws Exception {
        String avatar = HttpUrl.HTTP_ROOT + "/pic/avatar_wang.png";
        // The account is only stored locally here; the tab reads nickname and showImag from
        // preferences, so no server account is needed.
        loggedIn("13800138000", "1");
        PreferenceUtil.put("nickname", "王晓明");
        PreferenceUtil.put("showImag", avatar);
        MainActivity main = mine();
        assertTrue(texts(main).containsAll(Arrays.asList("王晓明", "13800138000")));
        int colour = colour(avatar);
        // The avatar loads asynchronously, so the head view is polled until it shows the fetched
        // colour.
        waitFor(() -> shows(main.findViewById(R.id.head), colour));

        // Exit must clear faccount and swap the profile row for the log-in and register row.
        click(main.findViewById(R.id.exit));
        assertEquals("", PreferenceUtil.getString("faccount", ""));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_loginAndRegister).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_selfMsg).getVisibility());
        click(main.findViewById(R.id.tv_login));
        // nextStarted removes intents in order, so each call sees the activity started by the
        // click just before it.
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(main.findViewById(R.id.tv_register));
        assertEquals(RegisterActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /**
     * Opens the dialog from the rl_password row, fills old, new and confirm fields and presses
     * sure; the dialog is returned so the caller can check whether it stayed open.
     */
    private static AlertDialog passwordDialog(MainActivity main, String old, String password, String ensure) {
        click(main.findViewById(R.id.rl_password));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_oldPassword)).setText(old);
        ((EditText) dialog.findViewById(R.id.et_newPassword)).setText(password);
        ((EditText) dialog.findViewById(R.id.et_ensurePassword)).setText(ensure);
        click(dialog.findViewById(R.id.tv_sure));
        return dialog;
    }

    @Test
    public void changePasswordChecksOldOneOnServer() {
        String mobile = "13700140023";
        account(mobile, "111111");
        MainActivity main = mine();
        // The new and confirm values differ (222222 against 333333), so the check fails locally:
        // the dialog stays open and the toast is already there without waitFor.
        assertTrue(passwordDialog(main, "111111", "222222", "333333").isShowing());
        assertEquals("密码不一致", toast());
        // The values match but the old one is wrong, so the server decides and its toast arrives
        // asynchronously.
        passwordDialog(main, "999999", "222222", "222222");
        waitFor(() -> "原密码错误".equals(toast()));
        // The password is never written to preferences, neither after a refusal nor after the
        // success below.
        assertEquals("", PreferenceUtil.getString("fpassword", ""));

        assertFalse(passwordDialog(main, "111111", "222222", "222222").isShowing());
        waitFor(() -> "修改成功".equals(toast()));
        assertEquals("", PreferenceUtil.getString("fpassword", ""));
        // Runs before user() sends its log-ins; none of the recorded requests may carry a
        // parameter written as password=.
        assertTrue(server.requests().stream().noneMatch(r -> r.contains("password=")));
        // The new password now logs in and the old one is refused, proving the change reached the
        // server.
        assertEquals(mobile, user(mobile, "222222").getFaccount());
        assertNull(user(mobile, "111111"));
    }

    @Test
    public void profileChangesNicknameAndAvatar() throws Exception {
        String mobile = "13700140024";
        account(mobile, "111111");
        MainActivity main = mine();
        click(main.findViewById(R.id.rl_selfMsg));
        // open keeps the controller so the profile screen can later be paused, stopped and
        // destroyed.
        ActivityController<MineActivity> opened = open(MineActivity.class, nextStarted(main));
        MineActivity profile = opened.get();
        click(profile.findViewById(R.id.ll_nickName));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.findViewById(R.id.tv_sure));
        // An empty nickname is refused: pressing sure leaves the dialog open.
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_nick)).setText("小李");
        click(dialog.findViewById(R.id.tv_sure));
        waitFor(() -> "修改成功".equals(toast()));
        assertEquals("小李", text(profile.findViewById(R.id.tv_nickName)));
        // The already-open main screen must show the new nickname too, not only the profile
        // screen.
        assertEquals("小李", text(main.findViewById(R.id.tv_nickName)));
        assertEquals("小李", user(mobile, "111111").getNickname());

        click(profile.findViewById(R.id.rl_head));
        // Two different opaque colours are used for the two uploads so the second cannot be
        // mistaken for the first.
        pick(profile, nextStarted(profile), 0xFF8E24AA);
        waitFor(() -> shows(profile.findViewById(R.id.iv_head), 0xFF8E24AA)
                && shows(main.findViewById(R.id.head), 0xFF8E24AA));
        // The URL stored after the upload must equal the server's record and serve the picked
        // colour.
        String url = PreferenceUtil.getString("showImag", "");
        assertEquals(url, user(mobile, "111111").getShowImag());
        assertEquals(0xFF8E24AA, colour(url));

        click(profile.findViewById(R.id.rl_head));
        pick(profile, nextStarted(profile), 0xFFE53935);
        opened.pause().stop().destroy();  // left while the upload runs
        settle();
        // The upload's answer still arrives after the profile screen is destroyed; the test
        // expects its toast rather than a failure.
        assertEquals("修改成功", toast());
    }

    @Test
    public void avatarViewShowsAndReplacesAvatar() throws Exception {
        String mobile = "13700140025";
        String avatar = HttpUrl.HTTP_ROOT + "/pic/avatar_wang.png";
        account(mobile, "111111");
        PreferenceUtil.put("showImag", avatar);
        MainActivity main = mine();
        click(main.findViewById(R.id.head));
        Intent show = nextStarted(main);
        // The viewer receives the current avatar URL in the "url" extra.
        assertEquals(avatar, show.getStringExtra("url"));
        ActivityController<PictureShowActivity> shown = open(PictureShowActivity.class, show);
        PictureShowActivity view = shown.get();
        int colour = colour(avatar);
        waitFor(() -> shows(view.findViewById(R.id.image), colour));

        click(view.findViewById(R.id.tv_select));
        Intent picker = nextStarted(view);
        // A cancelled pick must leave showImag alone; settle gives any upload that wrongly started
        // time to change it.
        shadowOf(view).receiveResult(picker, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals(avatar, PreferenceUtil.getString("showImag", ""));
        // The same picker intent is reused for the real pick, as the screen started only one.
        pick(view, picker, 0xFF00897B);
        waitFor(() -> shows(view.findViewById(R.id.image), 0xFF00897B));
        String url = PreferenceUtil.getString("showImag", "");
        assertEquals(url, user(mobile, "111111").getShowImag());
        assertEquals(0xFF00897B, colour(url));

        pick(view, picker, 0xFFE53935);
        view.findViewById(R.id.image).performClick();  // closes the screen while the upload runs
        assertTrue(view.isFinishing());
        shown.pause().stop().destroy();
        settle();
        assertEquals("修改成功", toast());
        // Although the toast reports success, showImag still holds the previous URL because the
        // screen was closed before the upload answered.
        assertEquals(url, PreferenceUtil.getString("showImag", ""));
    }
}
