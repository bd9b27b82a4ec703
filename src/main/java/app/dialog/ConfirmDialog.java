/*
 * Shows a modal dialog with a message, an optional icon, confirm and cancel buttons and a close
 * icon. Callers set the public fields, and refreshViews copies them into the views from onCreate
 * and again from show, so fields changed before a later show take effect. Confirm and cancel only
 * call the ButtonClickCallback and do not dismiss the dialog; the close icon dismisses without
 * calling it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivik.wwparkingmanage.R;

public class ConfirmDialog extends Dialog {


    public String message;
    public Button cancelButton;
    public Button confirmButton;
    public TextView messageView;
    public ImageView iconView;
    /**
     * Any value other than -1 is shown as the icon; -1 hides the icon view.
     */
    public int iconResId = R.drawable.ic_dialog_tip;
    public boolean hideCancel = false;
    public ButtonClickCallback listener;
    public ImageView closeButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        // Touching outside does not close the dialog.
        setCanceledOnTouchOutside(false);

        cancelButton = findViewById(R.id.cancel_button);
        confirmButton = findViewById(R.id.confirm_button);
        // These ids come from the Material library's R class, so the layout must use those ids for
        // the message and icon views.
        messageView = findViewById(com.google.android.material.R.id.message);
        iconView = findViewById(com.google.android.material.R.id.image);
        closeButton = findViewById(R.id.closeButton);

        refreshViews();

        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }


    public ConfirmDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    public final void refreshViews() {
        // A null or empty message leaves the view's current text in place, whether from the layout
        // or an earlier message.
        if(!TextUtils.isEmpty(message)){
            messageView.setText(message);
        }
        // Both labels are reset on every refresh, so any text set on the buttons elsewhere is
        // overwritten.
        confirmButton.setText("确定");
        cancelButton.setText("取消");

        if(iconResId != -1){
            iconView.setImageResource(iconResId);
            iconView.setVisibility(View.VISIBLE);
        }else{
            iconView.setVisibility(View.GONE);
        }

        if(hideCancel){
            cancelButton.setVisibility(View.GONE);
        }else{
            cancelButton.setVisibility(View.VISIBLE);
        }

        // A new listener is set on each refresh; it only dismisses and never calls the
        // ButtonClickCallback.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog.this.dismiss();
            }
        });
    }

    @Override
    public void show() {
        // On the first call super.show() runs onCreate, so the views exist before refreshViews
        // dereferences them.
        super.show();
        refreshViews();
    }


    /**
     * Neither method is followed by a dismiss, so an implementation must close the dialog itself
     * if needed.
     */
    public interface ButtonClickCallback{

        void onConfirm();

        void onCancel();

    }
}
