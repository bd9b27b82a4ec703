/*
 * Passes a click on the confirm button to the ConfirmDialog listener's onConfirm, reading the
 * listener at click time and doing nothing while it is null.
 */
package app.dialog;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {

    public final ConfirmDialog dialog;

    public ConfirmClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(dialog.listener!=null){
            dialog.listener.onConfirm();
        }
    }
}
