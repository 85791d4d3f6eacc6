/*
 * Shows the inventory list built by Inv_Inventarios. Each row is an eight-cell array holding the
 * ID, name, observations, brand, date, warehouse, count label and item label. Each holder shows
 * those cells in its text views and reports taps with the row and its position. Cells 2 to 5 may
 * be null and show as empty text; the others must be non-null.
 */
package com.example.surtimiento20.Inventarios.Inventarios;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import com.example.surtimiento20.R;

public class inventarios_RVA extends RecyclerView.Adapter<inventarios_RVA.RVA_VH> {
    private Object[][] ListaInventarios;
    /**
     * Layout resource inflated for each item; it must contain the eight view ids looked up in
     * RVA_VH.
     */
    private int layoult;
    private RVA_Inventarios_OnItemClickListener onItemClickListener;

    public inventarios_RVA(Object[][] listaInventarios, int layoult, RVA_Inventarios_OnItemClickListener onItemClickListener) {
        ListaInventarios = listaInventarios;
        this.layoult = layoult;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RVA_VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(layoult, parent, false);
        return new RVA_VH(v);
    }

    @Override
    public void onBindViewHolder(RVA_VH holder, int position) {
        holder.bind(ListaInventarios, onItemClickListener, position);
    }

    @Override
    public int getItemCount() {
        // One item per row of the table, which must not be null.
        return ListaInventarios.length;
    }

    //Interfaz para el Click a un Items del RecyclerView
    public interface RVA_Inventarios_OnItemClickListener {
        /**
         * Receives the row array from the table itself and its adapter position.
         */
        void onItemClick(Object[] InventarioDetalle, int Posittion);
    }

    public static class RVA_VH extends RecyclerView.ViewHolder {
        private final Context context;
        TextView TV_ID, TV_Nombre, TV_Descrip, TV_Marca, TV_Fecha, TV_Almacen, TV_Partidas, TV_Conteos;

        public RVA_VH(View v) {
            super(v);
            context = v.getContext();
            // TextView del detalle a mostrar de cada inventario
            TV_ID = v.findViewById(R.id.inv_tv_InvID);
            TV_Nombre = v.findViewById(R.id.inv_tv_NombreINV);
            TV_Descrip = v.findViewById(R.id.inv_et_Observaciones);
            TV_Marca = v.findViewById(R.id.inv_tv_Marca);
            TV_Fecha = v.findViewById(R.id.inv_et_Fecha);
            TV_Almacen = v.findViewById(R.id.inv_et_Almacen);
            TV_Partidas = v.findViewById(R.id.inv_tv_Partidas);
            TV_Conteos = v.findViewById(R.id.inv_tv_Conteos);

            // Set once at creation instead of in bind, so the setting holds for every row this
            // holder is reused for.
            TV_Descrip.setEnabled(false);
        }

        public void bind(final Object[][] ListaInventarios, final RVA_Inventarios_OnItemClickListener Listener, final int Position) {
            // Cells 0, 1, 6 and 7 go through toString, so a null in any of them throws; the catch
            // shows the message in a short Toast and skips the setText calls after it.
            try {
                // Cells that may be empty in the database (for example Observaciones or Fecha)
                // are shown as empty text.
                TV_ID.setText(ListaInventarios[Position][0].toString());
                TV_Nombre.setText(ListaInventarios[Position][1].toString());

                TV_Descrip.setText(Objects.toString(ListaInventarios[Position][2], ""));
                TV_Marca.setText(Objects.toString(ListaInventarios[Position][3], ""));
                TV_Fecha.setText(Objects.toString(ListaInventarios[Position][4], ""));
                TV_Almacen.setText(Objects.toString(ListaInventarios[Position][5], ""));

                //Inserta el Conteo
                TV_Conteos.setText(ListaInventarios[Position][6].toString());
                //Inserta la cantidad de Articulos en el Conteo
                TV_Partidas.setText(ListaInventarios[Position][7].toString());

            } catch (Exception ex) {
                Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

            // Set outside the try, so the item stays clickable even when binding one of its cells
            // failed; the click passes the same row array stored in the table.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In Inv_Inventarios the listener reads cell 0 of this row as the inventory
                    // ID.
                    Listener.onItemClick(ListaInventarios[Position], Position);
                }
            });
        }
    }
}
