/*
 * Opens three rows of the form tab of MainActivity and checks what each starts: the invite screen
 * with its two QR-code share pages, the about screen, and a dial intent for the service phone.
 * mineRow and share return the started intent or activity so tests can go one screen deeper. The
 * invite test also covers the share dialog and the storage permission that saving needs.
 */
package com.gx.sazx;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.sazx.activity.AboutActivity;
import com.gx.sazx.activity.InviteActivity;
import com.gx.sazx.activity.ShareActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 rows invite (QR code, share, save), about and service phone. */
public class MineRowsTest extends ServerTest {

    /**
     * Each call starts a fresh MainActivity, switches to the form tab, taps the row and returns
     * the intent it started.
     */
    private static Intent mineRow(int row) {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.form));
        click(main.findViewById(row));
        return nextStarted(main);
    }

    private static ShareActivity share(InviteActivity invite, int button) {
        click(invite.findViewById(button));
        return start(ShareActivity.class, nextStarted(invite));
    }

    private static int qr(ShareActivity share) {
        ImageView code = share.findViewById(R.id.iv_eweima);
        // getCreatedFromResId gives the resource id the drawable was loaded from, so QR codes are
        // compared by resource rather than by pixels.
        return shadowOf(code.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void inviteShowsQrCodesSharesAndSavesAfterPermission() {
        Intent intent = mineRow(R.id.rl_invitation);
        assertEquals(InviteActivity.class.getName(), intent.getComponent().getClassName());
        InviteActivity invite = start(InviteActivity.class, intent);
        assertEquals(R.mipmap.erweima_ios, qr(share(invite, R.id.tv_ios)));
        ShareActivity share = share(invite, R.id.tv_android);
        // The iOS and Android buttons each open a ShareActivity showing a different QR code.
        assertEquals(R.mipmap.erwima, qr(share));

        // WeChat: the stand-in reports an error to the app's (empty) listener; the dialog closes.
        click(share.findViewById(R.id.iv_share));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.tv_weChat));
        // Tapping the WeChat option closes the dialog while the share screen itself stays open.
        assertFalse(dialog.isShowing());
        assertFalse(share.isFinishing());

        // Save without the permission: it is asked for; refused, nothing is saved.
        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        click(share.findViewById(R.id.tv_save));
        // Without the permission, save only requests it; the shadow records the request so its
        // first permission can be checked.
        assertEquals(storage, shadowOf(share).getLastRequestedPermission().requestedPermissions[0]);
        // The answer is fed in directly as denied, so nothing is saved and only the refusal toast
        // appears.
        share.onRequestPermissionsResult(0, new String[]{storage}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("权限被禁止", toast());

        // Once granted, the next save runs straight away without a new request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        click(share.findViewById(R.id.tv_save));
        // The toast is a fixed prefix followed by the saved path; stripping the prefix leaves the
        // path, which must name android.png and point to a non-empty file.
        String saved = toast().replace("图片已保存至", "");
        assertTrue(saved.endsWith("android.png"));
        assertTrue(new File(saved).length() > 0);
    }

    @Test
    public void aboutShowsAppNameAndVersion() {
        AboutActivity about = start(AboutActivity.class, mineRow(R.id.rl_about));
        assertEquals("食品安全培训", ((TextView) about.findViewById(R.id.tv_appName)).getText().toString());
        assertEquals("版本号：V1.2.1", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void servicePhoneDials() {
        Intent dial = mineRow(R.id.rl_phone);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL opens the dialer with the number as a tel: URI, so no call permission is
        // involved.
        assertEquals("tel:0000-5550100", dial.getDataString());
    }
}
