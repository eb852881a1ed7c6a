/*
 * Wraps the run-time permission flow for activities built on BaseActivity. requestPermission
 * filters out the permissions already held and asks only for the rest. The result callback turns
 * the answer into one permissionSuccess call or a toast. Subclasses override permissionSuccess and
 * switch on requestCode.
 */
package com.gx.sazx.widget;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.gx.sazx.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that asks for run-time permissions and calls permissionSuccess once all are granted.
 */
public class MPermissionsActivity extends BaseActivity {

    /**
     * Calls permissionSuccess at once when every permission is already granted, otherwise asks
     * for the missing ones.
     */
    public void requestPermission(String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Checked one by one so the system dialog lists only missing permissions; permissions
            // already granted are never asked for again.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            permissionSuccess(requestCode);
        } else {
            // The answer arrives later in onRequestPermissionsResult with the same requestCode.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result means the request was interrupted: nothing was granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            // One denial is enough: results GRANTED and DENIED leave granted false, so the toast
            // shows instead of a permissionSuccess call.
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            permissionSuccess(requestCode);
        } else {
            Toast.makeText(this, "权限被禁止", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Overridden by subclasses to go on once the permissions of requestCode are granted.
     */
    public void permissionSuccess(int requestCode) {
    }
}
