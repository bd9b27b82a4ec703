/*
 * Passes a click on the cancel button to the ConfirmDialog listener's onCancel, reading the
 * listener at click time and doing nothing while it is null.
 */
package app.dialog;

import android.view.View;

public class CancelClickListener implements View.OnClickListener{

    public final ConfirmDialog dialog;

    public CancelClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(dialog.listener!=null){
            dialog.listener.onCancel();
        }
    }
}
