/*
 * Adapts a two-column Object array into RecyclerView rows, inflating each row from the layout ID
 * passed to the constructor. Index 0 of each row goes into the ID text view and index 1 into the
 * description text view. Each bind attaches a click listener that passes the row's array and its
 * position to the caller's callback.
 */
package com.example.surtimiento20.Inicio.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.R;

public class permissions_RVA extends RecyclerView.Adapter<permissions_RVA.RVA_VH_Permissions> {

    /**
     * Its length is the row count, and each inner array needs at least two non-null cells for a
     * row to display.
     */
    private Object[][] PermissionsList;

    private int Layout;
    private RVA_Permissions_OnItemClickListener onItemClickListener;

    public interface RVA_Permissions_OnItemClickListener {
        void onItemClick(Object[] PermisionsDetail, int position);
    }

    public permissions_RVA(Object[][] PermissionsList, int layout, RVA_Permissions_OnItemClickListener rva_Permissions_OnItemClickListener) {
        this.PermissionsList = PermissionsList;
        Layout = layout;
        onItemClickListener = rva_Permissions_OnItemClickListener;
    }

    @NonNull
    @Override
    public RVA_VH_Permissions onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(Layout, parent,false);
        return new RVA_VH_Permissions(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RVA_VH_Permissions holder, int position) {
        holder.bind(PermissionsList, onItemClickListener, position);
    }

    @Override
    public int getItemCount() {
        return PermissionsList.length;
    }

    public static class RVA_VH_Permissions extends RecyclerView.ViewHolder{
        /**
         * Taken from the item view so bind can show an error toast without an outside context.
         */
        private final Context context;

        TextView tv_permissionID, tv_permission;

        public RVA_VH_Permissions(@NonNull View v) {
            super(v);
            context = v.getContext();

            tv_permissionID = (TextView)v.findViewById(R.id.home_tv_permissionid);
            tv_permission = (TextView)v.findViewById(R.id.home_tv_Permission);
        }

        public void bind(Object[][] PermissionList, RVA_Permissions_OnItemClickListener Listener, int Position){
            try {
                // A null cell throws here. The exception is caught below and shown as a toast,
                // and the row's text and click listener are cleared.
                tv_permissionID.setText(PermissionList[Position][0].toString());
                tv_permission.setText(PermissionList[Position][1].toString());

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is captured at bind time. Row views are reused, and each bind
                        // replaces the previous listener, so the callback always gets the row the
                        // view currently shows.
                        Listener.onItemClick(PermissionList[Position], Position);
                    }
                });
            }catch (Exception ex){
                tv_permissionID.setText("");
                tv_permission.setText("");
                itemView.setOnClickListener(null);
                Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
