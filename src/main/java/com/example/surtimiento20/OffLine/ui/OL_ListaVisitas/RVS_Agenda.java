package com.example.surtimiento20.OffLine.ui.OL_ListaVisitas;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.R;

/**
 * Adapter over the rows built by OL_Agenda: 0 client ID, 1 visit number, 2 visited mark, 3 client name, 4 address.
 */
public class RVS_Agenda extends RecyclerView.Adapter<RVS_Agenda.RVA_VH> {
    //DEFINE LA CLASE PARA LA IMPLEMENTACIÓN DEL ONITEM CLICK
    private final RVA_Agenda_OnItemClistener listener;
    //OBJETO DE ARREGLO DE LOS RENGLONES
    private final Object[][] lista;
    //VARIABLE DE PRESENTACION DE LAYOUT
    private final int layout;

    public interface RVA_Agenda_OnItemClistener {
        //RECIBE EL RENGLON COMPLETO
        void onItemClick(Object[] renglon);
    }

    //CONSTRUCTOR DE LA CLASE
    public RVS_Agenda(Object[][] lista, int layout, RVA_Agenda_OnItemClistener listener) {
        this.lista = lista;
        this.layout = layout;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RVA_VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RVA_VH(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    //ASIGNA LOS VALORES DEL RENGLON Y EL CLICK
    @Override
    public void onBindViewHolder(@NonNull RVA_VH holder, int position) {
        final Object[] r = lista[position];
        View v = holder.itemView;
        texto(v, R.id.AG_tv_Visita, "Visita " + r[1]);
        texto(v, R.id.AG_tv_Visitado, r[2]);
        texto(v, R.id.AG_tv_Cliente, r[0] + ".- " + r[3]);
        texto(v, R.id.AG_tv_Direccion, r[4]);
        v.setOnClickListener(view -> listener.onItemClick(r));
    }

    @Override
    public int getItemCount() {
        return lista.length;
    }

    private static void texto(View v, int id, Object valor) {
        ((TextView) v.findViewById(id)).setText(String.valueOf(valor));
    }

    static class RVA_VH extends RecyclerView.ViewHolder {
        RVA_VH(View v) {
            super(v);
        }
    }
}
