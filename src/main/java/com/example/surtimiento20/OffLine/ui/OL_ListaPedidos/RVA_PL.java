package com.example.surtimiento20.OffLine.ui.OL_ListaPedidos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.R;

/**
 * Adapter over the row arrays built by OL_ListaPedidos.getInfo. Each row is read by fixed column
 * index: 0 order ID, 1 total text, 2 date text, 3 client name, 6 status ID, 7 observations.
 */
public class RVA_PL extends RecyclerView.Adapter<RVA_PL.RVA_VH> {
    //DEFINE LA CLASE PARA LA IMPLEMENTACIÓN DEL ONITEM CLICK
    private RVA_OnItemClickListener onItemClickListener;
    //OBJETO DE ARREGLO DE CADENAS
    private Object[][] ListaPedidos;
    //DEFINE EL CONTEXTO
    private Context context;
    //VARIABLE DE PRESENTACION DE LAYOUT
    private int layout;


    public interface RVA_OnItemClickListener {
        //METODO VOID DE EL INTERFASE DE ON ITEM
        void onItemClick(Object[] ListaArticulos);
    }



    //CONSTRUCTOR DE LA CLASE
    public RVA_PL(Object[][] articleList, int layout, RVA_OnItemClickListener onItemClickListener){
        this.ListaPedidos = articleList;
        this.layout      = layout;
        this.onItemClickListener = onItemClickListener;
    }



    //METODO PUBLICO DE LOS ITEM INFLA EL OBJETO
    @Override
    public RVA_VH onCreateViewHolder(ViewGroup parent, int viewType) {
        //INFLA EL OBJETO A PARTIR DEL LAYOUT
        View v = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
        //OBJETO NUEVO DE LLAMADO A LA CLASE DE VIEW HOLDER Y ASIGNA LA VISTA
        RVA_VH vh = new RVA_VH(v);
        return vh;
    }


    //METODO PUBLICO DE MOSTRAR LOS DATOS EN EL VIEWHOLDER
    @Override
    public void onBindViewHolder(@NonNull RVA_VH holder, int position) {
        //ASIGNA LOS VALORES DE LA LISTA DE PEDIDOS EN SU POSICION
        holder.bind(ListaPedidos, onItemClickListener, position);
    }

    @Override
    public int getItemCount() {
        // One item per row. The array is set only in the constructor.
        return ListaPedidos.length;
    }





    //CLASE ESTATICA DE VIEWHOLDER
    public static class RVA_VH extends RecyclerView.ViewHolder {
        //DEFINICION DE CONTEXTO Y TEXTVIEW
        private final Context context;
        TextView tv_total;
        TextView tv_Cliente;
        TextView tv_Fecha;
        TextView tv_Estatus;
        TextView tv_Obs;


        //CONSTRUCTOR DE LA CLASE
        public RVA_VH(View v) {
            super(v);
            //ASIGNA EL CONTEXTO A LA VISTA
            context = v.getContext();
            //ASIGNA LOS ID EXTRAIDOS DEL LAYOUT DE ITEM DEL RECYCLERVIEW DE PEDIDOS
            tv_total      = (TextView) v.findViewById(R.id.PLP_tv_Total);
            tv_Cliente      = (TextView) v.findViewById(R.id.PLP_tv_ClienteID);
            tv_Fecha       = (TextView) v.findViewById(R.id.PLP_tv_Fecha);
            tv_Estatus       = (TextView) v.findViewById(R.id.PLP_tv_Estatus);
            tv_Obs = (TextView) v.findViewById(R.id.PLP_te_Obs);
        }

        //ASIGNA LOS DATOS DEL PEDIDO Y EL EVENTO DE CLICK AL VIEW HOLDER
        public void bind(final Object[][] ListaPedidos, final RVA_OnItemClickListener Listener, final int position) {
            try {
                //ASIGNA LOS VALORES A LOS TEXTOS EN LA LISTA DE PEDIDOS
                tv_total.setText(String.valueOf(ListaPedidos[position][1]));
                // Shows the order ID, ".- " and the client name, for example 42.- followed by the
                // name.
                tv_Cliente.setText(ListaPedidos[position][0] + ".- "+ ListaPedidos[position][3]);
                tv_Fecha.setText(String.valueOf(ListaPedidos[position][2]));
                // The cast needs an Integer in column 6. A failure is caught below and shown as a
                // toast, and the fields not yet filled keep their old text.
                tv_Estatus.setText(Estatus((int)ListaPedidos[position][6]));
                // Column 7 must not be null, or the row falls into the catch.
                tv_Obs.setText(ListaPedidos[position][7].toString());


            } catch (Exception ex){
                //MUESTRA EL MENSAJE DE ERROR
                Toast.makeText(context, "Error" + ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // The listener is attached even when filling the texts failed. It passes the whole row
            // so the caller can read any column.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //SE ASIGNA EL CLICK AL LISTENER
                    Listener.onItemClick(ListaPedidos[position]);
                }
            });


        }

        /**
         * Status IDs other than 1 to 4 and 10 give an empty label.
         */
        private String Estatus(int estatusID) {
            String Estatus = "";
            switch (estatusID){
                case 1:
                    Estatus = "Guardado";
                    break;
                case 2:
                    Estatus = "Confirmado";
                    break;
                case 3:
                    Estatus = "Enviado";
                    break;
                case 4:
                    Estatus = "Pedido";
                    break;
                case 10:
                    Estatus = "Cancelado";
            }
            return Estatus;
        }

    }
}
