package app.callback;

/**
 * What BaseActivity's three-argument showNormalDialog does after a button closes the dialog.
 */
public interface NavigationCallback {
}
