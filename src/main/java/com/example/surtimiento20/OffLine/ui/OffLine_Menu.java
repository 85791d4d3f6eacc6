/*
 * Menu screen that sets the action bar title and binds each button in its layout to start one
 * activity through an explicit Intent. It keeps no state and passes no extras, so each screen it
 * opens has to get its data in some other way.
 */
package com.example.surtimiento20.OffLine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.example.surtimiento20.OffLine.ui.OL_Carga.OL_Carga_Pedidos;
import com.example.surtimiento20.OffLine.ui.OL_Cotiza.OL_Cotizador;
import com.example.surtimiento20.OffLine.ui.OL_Cotiza.OL_Mini_Cotizador;
import com.example.surtimiento20.OffLine.ui.OL_Factura.OL_Facturas_Principal;
import com.example.surtimiento20.OffLine.ui.OL_ListaPagos.OL_ListasPagos;
import com.example.surtimiento20.OffLine.ui.OL_ListaPedidos.OL_ListaPedidos;
import com.example.surtimiento20.OffLine.ui.OL_ListaVisitas.OL_Agenda;
import com.example.surtimiento20.OffLine.ui.OL_ListaVisitas.OL_ListaVisitas;
import com.example.surtimiento20.OffLine.ui.OL_Pedido.OL_Pedido_PedidoEscaner;
import com.example.surtimiento20.OffLine.ui.Update.offline_Update;
import com.example.surtimiento20.R;

import java.util.Objects;

/**
 * Inicio's drawer destination nav_Pedidos_Ofline: one button for each offline screen.
 */
public class OffLine_Menu extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.offline_menu, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireNonNull makes a missing action bar fail here with a NullPointerException instead
        // of skipping the title, and the cast requires the host to be an AppCompatActivity.
        Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar()).setTitle(R.string.menu_offline);
        //CADA BOTON ABRE SU PANTALLA
        Abre(view, R.id.OM_btn_Actualiza, offline_Update.class);
        // OffLine_Pedido sits in this same package, which is why it has no import.
        Abre(view, R.id.OM_btn_NuevoPedido, OffLine_Pedido.class);
        Abre(view, R.id.OM_btn_Pedidos, OL_ListaPedidos.class);
        Abre(view, R.id.OM_btn_Visitas, OL_ListaVisitas.class);
        Abre(view, R.id.OM_btn_Agenda, OL_Agenda.class);
        Abre(view, R.id.OM_btn_Facturas, OL_Facturas_Principal.class);
        Abre(view, R.id.OM_btn_Pagos, OL_ListasPagos.class);
        Abre(view, R.id.OM_btn_Cotizador, OL_Cotizador.class);
        Abre(view, R.id.OM_btn_MiniCotizador, OL_Mini_Cotizador.class);
        Abre(view, R.id.OM_btn_Escaner, OL_Pedido_PedidoEscaner.class);
        Abre(view, R.id.OM_btn_Carga, OL_Carga_Pedidos.class);
    }

    /**
     * Adding a screen takes one more Abre call with the button ID and the activity class. The
     * button must be in offline_menu, or findViewById returns null and the call throws, and the
     * class must be an activity declared in the manifest for startActivity to work.
     */
    private void Abre(View view, int boton, final Class<?> pantalla) {
        view.findViewById(boton).setOnClickListener(v -> startActivity(new Intent(getActivity(), pantalla)));
    }
}
