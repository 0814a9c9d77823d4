/*
 * Holds back the rest of the app until storage access is granted, then opens SplashActivity and
 * finishes. onCreate skips straight ahead when hasStoragePermission already holds. Otherwise
 * askPermission either shows a dialog whose Allow button is handled by AllowPermissionListener on
 * API 30 and up, or requests read and write permissions under code 100 below that.
 * onRequestPermissionsResult moves on when access is granted and counts denials in a
 * PermissionRetryStore, switching to a settings dialog once two have been counted.
 */
package com.evdanor.viewer.csvfilereader.csveditor.free.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.evdanor.viewer.csvfilereader.csveditor.free.R;

import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.MaterialDialog;
import dev.shreyaspatil.MaterialDialog.model.TextAlignment;

import java.util.Objects;

import app.ads.AllowPermissionListener;
import app.ads.DismissDialogListener;
import app.ads.OpenAppSettingsListener;

public class PermissionActivity extends AppCompatActivity {
    public static final int defaultRequestCode = 0;
    /**
     * Created in onCreate before the early exit, so it exists whenever a permission result is
     * handled.
     */
    public u3.PermissionRetryStore permissionRetryStore;


    /**
     * Rechecks access first, so a user who has already granted it, for example in settings, goes
     * straight on. The View parameter is not read.
     */
    public void askPermission(View view) {
        if (this.hasStoragePermission()) {

            this.startActivity(new Intent(this, SplashActivity.class));
            this.finish();
        } else if (Build.VERSION.SDK_INT >= 30) {
            TextAlignment alignment = TextAlignment.CENTER;
            String title = "Permission Request";
            String varLeftText = getString(R.string.permissionnote);
            String enabledText = "Allow";
            int allowIcon = R.drawable.ic_baseline_check_24;
            AllowPermissionListener varOnClick = new AllowPermissionListener(this);
            String cancelText = "Cancel";
            int cancelIcon = R.drawable.ic_baseline_cancel_24;
            // Cancel only dismisses the dialog, leaving the user on this screen free to ask again.
            AbstractDialog.OnClickListener cancelListener = (dialogInterface, which) -> dialogInterface.dismiss();

            MaterialDialog dialog = new MaterialDialog.Builder(this).setTitle(title, alignment)
                    .setMessage(varLeftText, alignment)
                    .setCancelable(true)
                    .setPositiveButton(enabledText, allowIcon, varOnClick)
                    .setNegativeButton(cancelText, cancelIcon, cancelListener)
                    .build();
            // build() is not expected to give null; requireNonNull turns a null into
            // an exception with this message before show is called.
            Objects.requireNonNull(dialog,
                    "Called method on null Dialog. Create dialog using `Builder` before calling on Dialog");
            dialog.show();
        }else {
            this.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
            // Both permissions are asked for in one prompt, under the request code that
            // onRequestPermissionsResult checks.
            this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code get nothing beyond the superclass call.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                Log.e("value", "Permission Granted, Now you can use local drive .");
                startActivity(new Intent(this, SplashActivity.class));
                finish();
            } else if (grantResults.length > 0 && grantResults[0] == -2) {
                Toast.makeText(this, "Write External Storage permission allows us to save files. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
            } else {
                Log.e("value", "Permission Denied, You cannot use local drive .");
                // A stored count of 0 or 1 is raised by one. At 2 the settings dialog appears, and
                // it keeps appearing on later denials because the count stays at 2.
                int retryCount = permissionRetryStore.getRetryCount();
                if (retryCount < 2) {
                    permissionRetryStore.setRetryCount(retryCount + 1);
                } else {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                    dialogBuilder.setMessage("You need to enable permissions to use this feature");
                    OpenAppSettingsListener settingsListener = new OpenAppSettingsListener(this);
                    dialogBuilder.setPositiveButton("Go to settings", settingsListener);
                    DismissDialogListener dismissListener = DismissDialogListener.INSTANCE;
                    dialogBuilder.setNegativeButton("Go back", dismissListener);
                    dialogBuilder.create().show();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_permission);
        permissionRetryStore = new u3.PermissionRetryStore(this);
        if (hasStoragePermission()) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
    }

    /**
     * On API 30 and up only all-files access counts. Below that, write and read must both be
     * granted, meaning checkCallingOrSelfPermission returns 0 for each.
     */
    public boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= 30) {
            return Environment.isExternalStorageManager();
        } else {
            return this.getApplicationContext().checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0 && this.getApplicationContext().checkCallingOrSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0;
        }
    }
}
