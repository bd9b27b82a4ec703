package app.parking.core.util;

import androidx.appcompat.app.AlertDialog;

/**
 * Shared state of StartActivity's permission check: the screen to report back to and the
 * "permission denied" dialog, built once and shown again on each later denial until that screen
 * is destroyed.
 */
public class PermissionManager {

    /**
     * Created lazily by StartActivity.
     */
    public static PermissionManager instance;

    public PermissionResultCallback callback;

    public AlertDialog dialog;

    /**
     * Marks the object that leads back to the screen waiting for the permission result.
     */
    public interface PermissionResultCallback {
    }
}
