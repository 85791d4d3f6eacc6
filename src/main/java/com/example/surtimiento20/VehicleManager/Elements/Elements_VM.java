/*
 * Shows a custom toast for the vehicle-control screens that also vibrates the device and plays a
 * sound passed in by the caller. The constructor keeps the context and activity that ShowToast
 * later needs to inflate the view, reach the vibrator service and build the Toast, so an instance
 * belongs to one activity. It also prepares a date pattern and a currency format.
 */
package com.example.surtimiento20.VehicleManager.Elements;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.surtimiento20.R;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;

public class Elements_VM {
    private final Context context;
    private final Activity activity;

    /* SOUNDS */
    private MediaPlayer Sound_Error;
    private MediaPlayer Sound_Warning;
    private MediaPlayer Sound_Correct;
    private MediaPlayer Sound_Notif;
    private MediaPlayer Sound_Action;


    /*SDK*/
    private DateFormat dateFormat;
    NumberFormat defaultFormat;

    public Elements_VM(Context context,Activity activity){
        this.context = context;
        this.activity = activity;

        Sound_Error = MediaPlayer.create(context,R.raw.error);
        Sound_Warning = MediaPlayer.create(context,R.raw.sound_warning);
        Sound_Correct = MediaPlayer.create(context,R.raw.sound_correct);
        Sound_Notif = MediaPlayer.create(context,R.raw.sound_finish);
        Sound_Action = MediaPlayer.create(context,R.raw.sound_action);
        // These players are not used by ShowToast, so their native resources are freed right away.
        if (Sound_Error != null) Sound_Error.release();
        if (Sound_Warning != null) Sound_Warning.release();
        if (Sound_Correct != null) Sound_Correct.release();
        if (Sound_Notif != null) Sound_Notif.release();
        if (Sound_Action != null) Sound_Action.release();

        // The pattern uses a 12-hour hour field with no AM/PM marker, and the month name follows
        // the device's default locale.
        dateFormat = new SimpleDateFormat("dd/MMM/yy hh:mm:ss");
        // Formats amounts in the currency of the device's default locale.
        defaultFormat = NumberFormat.getCurrencyInstance();
    }

    /*Toasts messagges*/
    public void ShowToast(String Tittle,String Message,int Layout, MediaPlayer Sound){
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // The layout passed in must contain TextViews with the two ids looked up below; if either
        // is missing, setText throws a NullPointerException.
        View layout = layoutInflater.inflate(Layout, (ViewGroup) activity.findViewById(R.id.Toast_error_Layout));

        TextView tittle = layout.findViewById(R.id.Toast_TV_Sub_Tittle);
        TextView message = layout.findViewById(R.id.Toast_TV_Messager);

        tittle.setText(Tittle);
        message.setText(Message);

        Toast toast = new Toast(context);
        // Centered on screen, then shifted 200 pixels downward.
        toast.setGravity(Gravity.CENTER,0,200);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);

        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);

        // Sound must be non-null, so a failed MediaPlayer.create in the caller throws here; this
        // method starts the player but never releases it.
        Sound.start();
        toast.show();
    }
}
