package app.parking.core.util;

import android.content.DialogInterface;

/**
 * The 取消 button of the permission dialog: only closes the dialog.
 */
public class CancelDialogListener implements DialogInterface.OnClickListener {

    public final PermissionManager manager;

    public CancelDialogListener(PermissionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (manager.dialog != null) {
            manager.dialog.dismiss();
        }
    }
}
