/*
 * Lists resupply documents, one row for each entry of a two-dimensional array, and lets the user
 * start one of them. Tapping a row opens a confirmation dialog. Accepting it stores the document's
 * ID and its uppercased type in the user's shared preferences, then opens the Resupply activity.
 * The ID passes from the row to the preference through the ReabID field, which the accept handler
 * sets just before SaveData reads it.
 */
package com.example.surtimiento20.Reabastecimiento;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.surtimiento20.R;
import com.example.surtimiento20.ui.Elements.Elements;

public class SupplyList extends BaseAdapter {
    private Context context;
    private int layout;
    private Object[][] ResupplyList;
    /**
     * Holds the accepted document's ID between the dialog handler and SaveData; it stays zero
     * until a document is accepted.
     */
    private int ReabID;
    Elements Element = new Elements();

    public SupplyList(Context context, int layout, Object[][] names)
    {
        this.context=context;
        this.layout=layout;
        this.ResupplyList = names;
    }
    @Override
    public int getCount() {
        return ResupplyList.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View v= LayoutInflater.from(context).inflate(R.layout.reabastecimientos_lista_documento,null);
        TextView textView =v.findViewById(R.id.RL_ReabID),
                TVObs = v.findViewById(R.id.RL_Obs),
                TVDate = v.findViewById(R.id.RL_Date),
                TV_Tipo = v.findViewById(R.id.RL_Tipo);
                // Column 4 is the type: "T" in either case shows the check mark, and any other
                // value shows the other symbol.
                if (ResupplyList[position][4].toString().toUpperCase().equals("T")){
                    TV_Tipo.setText("✅");
                }else {
                    TV_Tipo.setText("\uD83D\uDCAA");
                }
        // Column 0 is the ID, column 1 the observation and column 2 the date.
        textView.setText(ResupplyList[position][0].toString());
        TVObs.setText(ResupplyList[position][1].toString());
        TVDate.setText(ResupplyList[position][2].toString());
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is uppercased here, so "t" and "T" are both stored as "T".
                GoNext(ResupplyList[position][0].toString(),position,ResupplyList[position][4].toString().toUpperCase());
            }
        });
        return v;
    }


    private void GoNext(String ID, int position,String Tipo){
        AlertDialog.Builder builder =new AlertDialog.Builder(context);
        builder.setTitle("Iniciar ");
        builder.setMessage("Iniciar el reabastecimiento con el ID: "+ID);
        builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The ID cell is cast to int, so column 0 must hold an Integer. A String ID
                // displays fine through toString but throws ClassCastException here.
                ReabID = (int)ResupplyList[position][0];
                // Saving before the launch puts the ID and type in the preferences before the next
                // screen is created. SaveData catches its own errors, so the activity still starts
                // when saving fails.
                SaveData(Tipo);
                // CLEAR_TOP together with SINGLE_TOP brings an existing Resupply instance to the
                // top and closes the activities above it, instead of stacking a new copy.
                context.startActivity(new Intent(context, Resupply.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                dialog.cancel();
            }
        });

        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog AD =builder.create();
        AD.show();
    }
    /**********************************************************************
     * Guardar Variables para el uso de la seccion de Reabastecimiento
     *********************************************************************/
    private void SaveData(String Tipo){
        try {
            //Guardar el ID
            context.getSharedPreferences(context.getString(R.string.Data_User),Context.MODE_PRIVATE).edit().putInt(context.getString(R.string.ReabID),ReabID).apply();
            //Guardar el Tipo de Reabastecimiento
            context.getSharedPreferences(context.getString(R.string.Data_User),Context.MODE_PRIVATE).edit().putString("Tipo",Tipo).apply();
        }catch (Exception e){
            // An exception from reading resources or editing preferences is shown as an error
            // message and is not passed up to the dialog handler.
            Element.Message(context.getString(R.string.MessageError), e.getMessage(), context.getDrawable(R.drawable.error));
        }
    }

}
