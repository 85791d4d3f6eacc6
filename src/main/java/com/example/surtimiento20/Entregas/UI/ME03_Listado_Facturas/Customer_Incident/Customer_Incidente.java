/*
 * Lets the user record a delivery incidence for one customer and shows any incidence already
 * stored for that customer. onCreate runs four steps in a fixed order. It reads the customer id
 * from the intent, binds the views and sound players, attaches the listeners, and then loads the
 * customer row through getData_Delivery. The six radio listeners write a shared Incidence field
 * that the apply button sends, together with the observations text, to UpdateStatusCustomer with
 * status 3. When the loaded row already has status 2 or 3, the stored observations are shown and
 * the form is locked.
 */
package com.example.surtimiento20.Entregas.UI.ME03_Listado_Facturas.Customer_Incident;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.surtimiento20.Entregas.Elements.getData_Delivery;
import com.example.surtimiento20.R;

import java.util.Objects;

public class Customer_Incidente extends AppCompatActivity {
    /**
     * These are created in UI() and released in onDestroy. Only Sound_Correct and Sound_Error are
     * passed to ShowToast, which plays them when it shows a toast.
     */
    private MediaPlayer Sound_Error, Sound_Warning, Sound_Correct, Sound_Notif, Sound_Action;

    /**
     * Comes from the "CustomerInfo" int extra, or 0 when the extra is absent, and is the key
     * passed to getCustomerList.
     */
    private int CustomerID;
    /**
     * Only row 0 is read. [0][0] is a Boolean success flag, [0][1] is the Integer sent to
     * UpdateStatusCustomer, [0][2] is the displayed name, [0][11] is the status, [0][12] holds the
     * observations and [0][13] holds the stored incidence number.
     */
    private Object[][] CustomerInfo;
    /**
     * Holds 1 to 6, set by whichever radio button was checked last. It is a boxed Integer because
     * it stays null until a button is checked.
     */
    private Integer Incidence;

    //clases
    private getData_Delivery getDataDelivery;

    //UI
    private TextView tv_CustomerName;
    private RadioGroup rg_Incidences;
    private RadioButton rb_01, rb_02, rb_03, rb_04, rb_05, rb_06;
    private EditText et_Obs;
    private Button btn_apply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The calls below must keep their order: CustomerID and the views must exist before
        // getCustomerInfo reads and fills them. The listeners are attached first so that
        // re-checking a stored incidence also sets Incidence.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entregas_cliente_incidencia);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requireNonNull throws if the activity theme supplies no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();

        //capturamos variable
        GetInfoUser();

        //Mostramos componentes
        UI();

        //funcionalidad
        Functionality();

        //Cargamos inforamcion del cliente
        getCustomerInfo();


    }

    @Override
    protected void onDestroy() {
        releaseSound(Sound_Error);
        releaseSound(Sound_Warning);
        releaseSound(Sound_Correct);
        releaseSound(Sound_Notif);
        releaseSound(Sound_Action);
        super.onDestroy();
    }

    /**
     * A player that is still playing is released from its completion callback, so the sound is not
     * cut off. An idle player is released at once.
     */
    private static void releaseSound(MediaPlayer player) {
        if (player == null) return;
        if (player.isPlaying()) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        } else {
            player.release();
        }
    }

    //capturamos el ID del cliente
    private void GetInfoUser() {
        // Reads the same int extra that the field comment describes; a value of 0 then goes to
        // getCustomerList as the lookup id.
        CustomerID = getIntent().getIntExtra("CustomerInfo", 0);
    }

    private void UI() {
        // Both arguments are this activity. getCustomerInfo and the apply button depend on this
        // instance existing, so UI() must run before them.
        getDataDelivery = new getData_Delivery(this, this);

        Sound_Error = MediaPlayer.create(getApplicationContext(), R.raw.error);
        Sound_Warning = MediaPlayer.create(getApplicationContext(), R.raw.sound_warning);
        Sound_Correct = MediaPlayer.create(getApplicationContext(), R.raw.sound_correct);
        Sound_Notif = MediaPlayer.create(getApplicationContext(), R.raw.sound_finish);
        Sound_Action = MediaPlayer.create(getApplicationContext(), R.raw.sound_action);

        tv_CustomerName = (TextView) findViewById(R.id.CFI_Cliente);

        et_Obs = (EditText) findViewById(R.id.EI_ET_Observaciones);

        // Each radio button maps to one incidence number in Functionality(): rb_01 is 1 and rb_06
        // is 6.
        rb_01 = (RadioButton) findViewById(R.id.rb_01);
        rb_02 = (RadioButton) findViewById(R.id.rb_02);
        rb_03 = (RadioButton) findViewById(R.id.rb_03);
        rb_04 = (RadioButton) findViewById(R.id.rb_04);
        rb_05 = (RadioButton) findViewById(R.id.rb_05);
        rb_06 = (RadioButton) findViewById(R.id.rb_06);

        rg_Incidences = (RadioGroup) findViewById(R.id.rg_incidence);

        btn_apply = (Button) findViewById(R.id.PC_btn_Verificas);

    }

    private void Functionality() {
        // Each listener reacts only to being checked. Unchecking a button leaves Incidence at the
        // value set by the button checked next.
        rb_01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) Incidence = 1;
            }
        });
        rb_02.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) Incidence = 2;
            }
        });
        rb_03.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) Incidence = 3;
            }
        });
        rb_04.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) Incidence = 4;
            }
        });
        rb_05.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) Incidence = 5;
            }
        });
        rb_06.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) Incidence = 6;
            }
        });

        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row id from [0][1] is sent with status 3, two empty strings, the chosen
                // incidence and the observations. The activity closes only when the update returns
                // true; otherwise the form stays open unchanged.
                if (getDataDelivery.UpdateStatusCustomer((Integer) CustomerInfo[0][1], 3, "", "", Incidence, et_Obs.getText().toString())) {
                    getDataDelivery.ShowToast("Aplicación de Incidencia", "", R.layout.custom_toast_correct, Sound_Correct);
                    finish();
                }
            }
        });


    }

    private void getCustomerInfo() {
        /*
        Aqui verificamos si el cliente tiene Incidencia y su estado para habilitar o inhabilitar componentes
        * */

        CustomerInfo = getDataDelivery.getCustomerList("ClienteID", CustomerID);

        // [0][0] false means the lookup found no data. In that case only an error toast is shown
        // and every field stays editable.
        if ((Boolean) CustomerInfo[0][0]) {
            tv_CustomerName.setText((CustomerInfo[0][2]).toString());
            // Status 2 locks the observations and the group and hides the apply button. Status 3
            // does the same and also reselects the stored incidence. Any other status leaves the
            // form open for input.
            switch ((Integer) CustomerInfo[0][11]) {
                case 2:
                    et_Obs.setText(CustomerInfo[0][12].toString());
                    et_Obs.setEnabled(false);
                    rg_Incidences.setEnabled(false);
                    btn_apply.setVisibility(View.GONE);
                    break;
                case 3:
                    et_Obs.setText(CustomerInfo[0][12].toString());
                    et_Obs.setEnabled(false);
                    rg_Incidences.setEnabled(false);
                    btn_apply.setVisibility(View.GONE);

                    // For example, a stored value of 4 checks rb_04, whose listener sets Incidence
                    // to 4. A value outside 1 to 6 checks no button.
                    switch ((Integer) CustomerInfo[0][13]) {
                        case 1:
                            rb_01.setChecked(true);
                            break;
                        case 2:
                            rb_02.setChecked(true);
                            break;
                        case 3:
                            rb_03.setChecked(true);
                            break;
                        case 4:
                            rb_04.setChecked(true);
                            break;
                        case 5:
                            rb_05.setChecked(true);
                            break;
                        case 6:
                            rb_06.setChecked(true);
                            break;
                    }
                    break;
            }
        } else {
            getDataDelivery.ShowToast(getString(R.string.T_NotCustomerInfo), getString(R.string.M_NotCustomerInfo), R.layout.custom_toast_error, Sound_Error);
        }
    }


}
