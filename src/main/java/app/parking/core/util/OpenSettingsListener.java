package app.parking.core.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The 设置 button of the permission dialog: closes the dialog and opens this app's page in the
 * system settings, where the user can grant the permissions.
 */
public class OpenSettingsListener implements DialogInterface.OnClickListener {

    public final PermissionManager manager;
    public final String packageName;
    public final Activity activity;

    public OpenSettingsListener(PermissionManager manager, String packageName, Activity activity) {
        this.manager = manager;
        this.packageName = packageName;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (manager.dialog != null) {
            manager.dialog.dismiss();
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null));
        activity.startActivity(intent);
    }
}
