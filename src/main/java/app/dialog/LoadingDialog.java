/*
 * Shows a loading dialog whose image plays a frame animation, started when the dialog is shown and
 * stopped when it is dismissed. Any exception from showing or dismissing is printed and swallowed.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.pelvivik.wwparkingmanage.R;

public class LoadingDialog extends Dialog {
    public ImageView image;
    public AnimationDrawable animation;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        setContentView(view);
        image = findViewById(R.id.iv_loading);
        // The cast requires the image's drawable in the layout to be an AnimationDrawable;
        // otherwise the constructor throws ClassCastException.
        animation = (AnimationDrawable) image.getDrawable();
    }

    @Override
    public void dismiss() {
        try{
            // The stop is queued on the image view and runs after this call returns; the isRunning
            // check skips an animation that is not playing.
            image.post(new Runnable() {
                @Override
                public void run() {
                    if(animation!=null&&animation.isRunning()){
                        animation.stop();
                    }
                }
            });
            // The dialog is dismissed only while it is showing, so repeated calls do nothing more.
            if(isShowing()){
                super.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void show(){
        try{
            // The start is queued on the image view so that it runs after super.show() has
            // attached the window.
            image.post(new Runnable() {
                @Override
                public void run() {
                    animation.start();
                }
            });
            super.show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
