/*
 * Feeds a RecyclerView from a table of rows held as Object[][], with one list item per outer
 * entry, each inflated from the layout resource given to the constructor. Each holder shows
 * columns 4 and 5 of its row in two text views. On tap it hands the whole row and its position to
 * the caller's listener, so the caller reads any other column itself.
 */
package com.example.surtimiento20.Entregas.UI.Update;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.R;

public class Entregas_Update_RVA extends RecyclerView.Adapter<Entregas_Update_RVA.RVA_VH_Entregas_Update> {
    private Object [][] DeliveryRouts;
    private int Layout;

    /**
     * Receives the tapped row array itself together with its adapter position.
     */
    public interface RVA_Entregas_Update_OnItemClickListener{
        void onItemClick(Object[]DeliveryRouts, int Position);
    }

    private RVA_Entregas_Update_OnItemClickListener onItemClickListener;

    public Entregas_Update_RVA(Object[][]DeliveryRouts,int Layout,RVA_Entregas_Update_OnItemClickListener onItemClickListener) {
        this.DeliveryRouts = DeliveryRouts;
        this.Layout = Layout;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RVA_VH_Entregas_Update onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(Layout,parent,false);
        return new RVA_VH_Entregas_Update(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RVA_VH_Entregas_Update holder, int position) {
        holder.bind(DeliveryRouts,onItemClickListener,position);
    }

    @Override
    public int getItemCount() {
        // One item per outer array entry; the lengths of the inner arrays are not checked here.
        return DeliveryRouts.length;
    }

    public static class RVA_VH_Entregas_Update extends RecyclerView.ViewHolder{
        private final Context context;
        TextView tv_delivery_Name;
        TextView tv_delivery_Obs;

        public RVA_VH_Entregas_Update(@NonNull View v) {
            super(v);
            context = v.getContext();
            tv_delivery_Name = v.findViewById(R.id.delivery_tv_name);
            tv_delivery_Obs = v.findViewById(R.id.delivery_tv_Obs);
        }

        /**
         * Null cells are shown as an empty string. If a row has fewer than six entries, indexing
         * throws inside the try. A toast with the exception message is shown instead, and the
         * click listener below is then never set for that item.
         */
        public void bind(Object[][]DeliveryRouts,RVA_Entregas_Update_OnItemClickListener Listener,int Position){
            try {
                tv_delivery_Name.setText(DeliveryRouts[Position][4] == null ? "" : DeliveryRouts[Position][4].toString());
                tv_delivery_Obs.setText(DeliveryRouts[Position][5] == null ? "" : DeliveryRouts[Position][5].toString());

                itemView.setOnClickListener(new View.OnClickListener() {
                    // Position is captured at bind time, so a tap reports the row at that index of
                    // the array passed to bind.
                    @Override public void onClick(View v) { Listener.onItemClick(DeliveryRouts[Position],Position); }
                });
            }catch (Exception ex){
                Toast.makeText(context,ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
    }
}
