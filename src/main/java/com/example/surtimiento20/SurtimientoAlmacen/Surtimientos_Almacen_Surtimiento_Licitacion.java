/*
 * Activity that only inflates the surtimientos_almacen_surtimiento_licitacion layout, with no
 * listeners, data loading or state of its own.
 */
package com.example.surtimiento20.SurtimientoAlmacen;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.surtimiento20.R;

public class Surtimientos_Almacen_Surtimiento_Licitacion extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surtimientos_almacen_surtimiento_licitacion);
    }
}
