/*
 * Shows a two-dimensional array of package rows in a RecyclerView, one item per row. Each view
 * holder copies columns 3 to 9 of its row into text views, an image and a background drawable. A
 * tap passes the whole row and its position to the listener supplied by the owning screen, which
 * decides what opening a package means.
 */
package com.example.surtimiento20.Entregas.UI.ME05_Detalle_Factura;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.R;

import org.jetbrains.annotations.NotNull;

public class EF_Detalle_Factura_RVA extends RecyclerView.Adapter<EF_Detalle_Factura_RVA.RVA_EFD_VH> {
    /**
     * Rows are read by fixed column index: 3 name, 4 number, 5 customs text, 6 item count, 7 image
     * drawable, 8 order text, 9 background drawable.
     */
    private Object [][] ListaPAquetes;
    private int Layout;
    private RVA_EFD_OnItemClickListener onItemClickListener;

    public EF_Detalle_Factura_RVA(Object[][] listaPAquetes, int layout, RVA_EFD_OnItemClickListener onItemClickListener) {
        ListaPAquetes = listaPAquetes;
        Layout = layout;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @NotNull
    @Override
    public RVA_EFD_VH onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // The layout id comes from the constructor, so that layout must contain every view id the
        // holder looks up.
        View v = LayoutInflater.from(parent.getContext()).inflate(Layout , parent, false);
        return new RVA_EFD_VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RVA_EFD_VH holder, int position) {
        holder.bind(ListaPAquetes, onItemClickListener,position);
    }

    @Override
    public int getItemCount() {
        // Every row of the array becomes one item, including the first row.
        return ListaPAquetes.length;
    }



    public static class   RVA_EFD_VH extends RecyclerView.ViewHolder{

        private final Context context;
        TextView NombrePAquete ,NumeroPaquete, Aduanero, NumeroPartidas, OrdenE;
        ImageView ImagePaquete;
        ConstraintLayout CL_Contorno;

        public RVA_EFD_VH(@NonNull @NotNull View v) {
            super(v);
            this.context = v.getContext();
            NombrePAquete = v.findViewById(R.id.DF_TV_NombrePaquete);
            NumeroPaquete = v.findViewById(R.id.DF_TV_NumPaquete);
            Aduanero = v.findViewById(R.id.DF_TV_Aduanero);
            NumeroPartidas = v.findViewById(R.id.DF_TV_NumPartidas);
            ImagePaquete = v.findViewById(R.id.DF_IV_Paquete);
            OrdenE = v.findViewById(R.id.DF_TV_OrdenE);
            CL_Contorno = v.findViewById(R.id.DF_CL_Contorno);



        }


        /**
         * Columns 7 and 9 are cast to Drawable; a missing column, a null cell or a wrong type
         * throws and ends in the catch block.
         */
        public void bind(Object[][] ListaPaquetes, RVA_EFD_OnItemClickListener Listener, int Position) {
            try {
                NombrePAquete.setText(ListaPaquetes[Position][3].toString());
                NumeroPaquete.setText("No. "+ListaPaquetes[Position][4].toString());
                Aduanero.setText(ListaPaquetes[Position][5].toString());
                NumeroPartidas.setText("Part: "+ListaPaquetes[Position][6].toString());
                ImagePaquete.setImageDrawable((Drawable) ListaPaquetes[Position][7]);
                OrdenE.setText("OE: "+ListaPaquetes[Position][8].toString());
                CL_Contorno.setBackground((Drawable) ListaPaquetes[Position][9]);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is passed back with the row so the screen can scroll back
                        // to this item after it reloads.
                        Listener.OnItemClick(ListaPaquetes[Position],Position);
                    }
                });
            }catch (Exception Ex){
                // Holders are reused for other rows, so every view is cleared and the click
                // removed; otherwise a failed row would show and open the previous row's data.
                NombrePAquete.setText("");
                NumeroPaquete.setText("");
                Aduanero.setText("");
                NumeroPartidas.setText("");
                ImagePaquete.setImageDrawable(null);
                OrdenE.setText("");
                CL_Contorno.setBackground(null);
                itemView.setOnClickListener(null);
                Toast.makeText(context,Ex.getMessage() ,Toast.LENGTH_SHORT).show();
            }

        }
    }



    /**
     * Implemented by the screen that owns the list; it receives the tapped row array and its
     * index.
     */
    public interface RVA_EFD_OnItemClickListener{
        void OnItemClick (Object[] ListaPaquete , int Position);
    }

}
