/*
 * Checks the forced-update flow end to end against the stub server. The test copies the server's
 * data file, marks its first version entry as 1.3.0 with renew "1", and restarts the server on
 * that copy. A first launch that denies the storage permission must show only a toast, while a
 * launch with the permission granted must show a non-cancelable update dialog. A failed download
 * brings the dialog back, and a retry once the server runs again must start an install intent for
 * the downloaded APK; the finally block restores the original data file.
 */
package com.gx.sazx;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A newer server version brings the forced update dialog, whose accept installs the APK. */
public class UpdateCheckTest extends ServerTest {

    @Test
    public void newerForcedVersionDownloadsAndInstalls() throws Exception {
        // The original path is kept so the finally block can restart the server on it; the edited
        // JSON goes to a temp file, leaving that data file untouched.
        String original = "stubs/server/data.json";
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get(original))).getAsJsonObject();
        JsonObject version = data.getAsJsonArray("versions").get(0).getAsJsonObject();
        version.addProperty("version_no", "1.3.0");
        version.addProperty("renew", "1");
        Path file = Files.createTempFile("data", ".json");
        Files.writeString(file, data.toString());
        // The new server must listen on the port the running one used, read from the
        // http.proxyPort system property, so the old one is stopped first.
        int port = Integer.getInteger("http.proxyPort");
        server.stop();
        server = StubServer.start(port, file.toString());
        try {
            // refused in the permission request: no dialog
            MainActivity refused = start(MainActivity.class);
            waitFor(() -> shadowOf(refused).getLastRequestedPermission() != null);
            PermissionsRequest request = shadowOf(refused).getLastRequestedPermission();
            refused.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED});
            assertEquals("权限被禁止", toast());
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            // Loops until nextStarted returns null, consuming every intent the refused launch
            // queued.
            while (nextStarted(refused) != null) {
                // the system's permission screen
            }

            // The permission is granted on the application's shadow before the second launch, so
            // this launch is expected to reach the update dialog.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            MainActivity activity = start(MainActivity.class);
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("发现新版本 1.3.0", shadowOf(dialog).getTitle().toString());
            assertEquals(version.get("content").getAsString(), shadowOf(dialog).getMessage().toString());
            assertFalse(shadowOf(dialog).isCancelable());

            server.stop();  // the download fails: a forced update asks again
            click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            waitFor(() -> "下载失败".equals(toast()));
            // The retry must be a new dialog, not the first one left open, and must still be
            // non-cancelable.
            AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(again != dialog && again.isShowing());
            assertFalse(shadowOf(again).isCancelable());

            // Same port and same data as before, so this second accept is expected to fetch the
            // APK.
            server = StubServer.start(port, file.toString());
            click(again.getButton(DialogInterface.BUTTON_POSITIVE));
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent install = nextStarted(activity);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The installer gets the file as a content URI, together with the read grant flag
            // checked next.
            assertEquals("content", install.getData().getScheme());
            assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            byte[] apk = activity.getContentResolver().openInputStream(install.getData()).readAllBytes();
            // An APK is a ZIP archive, whose bytes begin with 'P' 'K'; reading through the content
            // resolver proves the URI opens the downloaded file.
            assertTrue(apk.length > 0 && apk[0] == 'P' && apk[1] == 'K');
        } finally {
            // Runs even when an assertion fails, so the server returns to the original data file
            // and the temp copy is removed.
            server.stop();
            server = StubServer.start(port, original);
            Files.delete(file);
        }
    }
}
