/*
 * Builds the start screen for deliveries. It shows one button that opens Entregas_Principal when
 * the logged-in user has permission 5361. The user ID read from the Data_User preferences feeds
 * getPermision, which looks for a matching Realm_GEN_Permission row in the default Realm.
 * onViewCreated must run its steps in order: the user ID is read before any permission query, and
 * the button is found before its listener and styling are set. A denied click shows a custom toast
 * with vibration and an error sound, then disables the button.
 */
package com.example.surtimiento20.Entregas;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.example.surtimiento20.Entregas.UI.ME01_Entrega_Principal.Entregas_Principal;
import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.Models_Realm.Realm_GEN_Permission;
import com.example.surtimiento20.ui.Elements.Elements;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Objects;

public class Entregas_Inicio extends Fragment {
    private Button btn_Inicia_entregas;
    /**
     * UserIDN falls back to 0 when no login ID is stored. Permission is only written by the click
     * handler.
     */
    private int UserIDN, Permission;
    /**
     * Created in UI() and released in onDestroyView, so it lives only as long as the view.
     */
    private MediaPlayer ErrorS;
    private View view;
    private SharedPreferences Data_User;
    private Vibrator vibrador;

    public static Entregas_Inicio newInstance() {
        return new Entregas_Inicio();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.entregas_inicio, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        // Stores the host activity in a static field of Elements, which is shared by every user of
        // that class.
        Elements.context = getActivity();

        Data_User = view.getContext().getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE);

        // Throws if the host activity has no support action bar.
        Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar()).setTitle("Entregas Movil");
        vibrador = (Vibrator) view.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        GetInfoUser();
        UI(view);
        Functionality();
        setPermission();
    }

    @Override
    public void onDestroyView() {
        // Releasing frees the player's native resources. Nulling the field keeps a second destroy
        // from releasing it again.
        if (ErrorS != null) {
            ErrorS.release();
            ErrorS = null;
        }
        super.onDestroyView();
    }

    private void GetInfoUser() {
        UserIDN = Data_User.getInt(getString(R.string.Realm_Login_UserIDN), 0);

    }

    private void UI(View v) {
        // The sound is loaded once here and replayed by ShowToastError on each denied click.
        ErrorS = MediaPlayer.create(view.getContext(), R.raw.error);
        btn_Inicia_entregas = (Button) v.findViewById(R.id.ENT_BTN_Inicia);
        ProgressBar CARGANDO;
        CARGANDO = (ProgressBar) v.findViewById(R.id.inv_ini_pb_Cargando);


    }

    private void Functionality() {
        btn_Inicia_entregas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same ID is checked in setPermission and shown in the error message as its
                // format argument.
                Permission = 5361;
                vibrador.vibrate(100);
                if (getPermision(Permission)) {
                    Intent i = new Intent(getActivity(), Entregas_Principal.class);
                    // With CLEAR_TOP plus SINGLE_TOP, an existing Entregas_Principal in the task
                    // is brought forward instead of stacking a new copy.
                    startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                } else {
                    ShowToastError(getString(R.string.T_no_permission), getString(R.string.M_no_permission, Permission));
                    // The button stays disabled until the view is rebuilt, because nothing here
                    // enables it again.
                    btn_Inicia_entregas.setEnabled(false);
                }
            }
        });
    }

    private void setPermission() {
        Drawable img;

        // This check runs only once, at view creation. If permissions change later, the styling
        // stays stale, but each click queries again.
        if (getPermision(5361)) {
            img = view.getResources().getDrawable(R.drawable.correct);
            btn_Inicia_entregas.setBackground(view.getResources().getDrawable(R.drawable.button_mf_permitted));
        } else {
            img = view.getResources().getDrawable(R.drawable.permi_block);
            btn_Inicia_entregas.setBackground(view.getResources().getDrawable(R.drawable.button_mf_denied));
        }
        // setCompoundDrawables draws using the drawable's own bounds, so without the 60×60 pixel
        // bounds the icon would not appear.
        img.setBounds(0, 0, 60, 60);
        btn_Inicia_entregas.setCompoundDrawables(img, null, null, null);
    }

    private void ShowToastError(String Tittle, String Message) {
        View layout = getLayoutInflater().inflate(R.layout.custom_toast_error, (ViewGroup) view.findViewById(R.id.Toast_error_Layout));
        TextView tittle = (TextView) layout.findViewById(R.id.Toast_TV_Sub_Tittle);
        TextView message = (TextView) layout.findViewById(R.id.Toast_TV_Messager);

        tittle.setText(Tittle);
        message.setText(Message);

        Toast toast = new Toast(view.getContext());
        // The toast sits at the bottom, raised 200 pixels from the edge.
        toast.setGravity(Gravity.BOTTOM, 0, 200);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);


        vibrador.vibrate(100);
        ErrorS.start();
        toast.show();
    }

    private Boolean getPermision(int Permission) {
        boolean res;

        // A Realm instance is opened on each call and closed before returning, so repeated checks
        // do not leak instances.
        Realm realm = Realm.getDefaultInstance();

        // The field names come from string resources, so those strings must match the
        // Realm_GEN_Permission field names. A user is allowed when at least one row matches both
        // the permission ID and the user ID.
        RealmResults<Realm_GEN_Permission> re = realm.where(Realm_GEN_Permission.class)
                .equalTo(getString(R.string.PermissionID), Permission)
                .equalTo(getString(R.string.UserID), UserIDN)
                .findAll();
        if (re.size() > 0)
            res = true;
        else
            res = false;
        realm.close();
        return res;
    }
}
