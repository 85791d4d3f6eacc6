/*
 * Runs the offline quote screen, which holds three panels (quote, search and article) and shows
 * one at a time. onCreate makes the window fullscreen, binds the views in UI, then wires the three
 * buttons in LoadDataComponent. GetClient reads the local Realm database to find a client by exact
 * name and stores that client's ID in ClienteID.
 */
package com.example.surtimiento20.OffLine.ui.OL_Cotiza;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.surtimiento20.OffLine.Models.Realm_PO_Clientes;
import com.example.surtimiento20.R;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.Objects;

public class OL_Cotizador extends AppCompatActivity {
    private Button btn_Cotizador;
    private Button btn_Buscador;
    private Button btn_Articulo;
    private ConstraintLayout CL_Cotizador;
    private ConstraintLayout CL_Buscador;
    private ConstraintLayout CL_Articulo;

    private AutoCompleteTextView act_Cliente;
    private String[] Clientes;
    private String Observaciones;
    private int Estatus;
    private String NameSales;
    private String NameClient;
    /**
     * Holds the ID that GetClient found. It keeps its last value, 0 at first, when no client
     * matches.
     */
    private int ClienteID;
    private int EmpresaID;
    private String Longitud = "";
    private String Latitud = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offline_pedido_cotizador);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requireNonNull throws if the activity's theme gives no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();
        // UI must run before LoadDataComponent, because the listeners are set on the button fields
        // that UI assigns; the other order would throw a NullPointerException.
        this.UI();
        this.LoadDataComponent();
    }

    private void UI() {
        CL_Cotizador = findViewById(R.id.CO_CL_Cotizador);
        CL_Buscador = findViewById(R.id.CO_CL_Buscador);
        CL_Articulo = findViewById(R.id.CO_CL_Articulo);

        btn_Cotizador = findViewById(R.id.CO_btn_Cotizador);
        btn_Buscador = findViewById(R.id.CO_btn_Buscador);
        btn_Articulo = findViewById(R.id.CO_btn_Articulo);
    }

    private void LoadDataComponent() {
        // Each listener shows its own panel and hides the other two, so after any click exactly
        // one panel is visible.
        btn_Cotizador.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CL_Cotizador.setVisibility(View.VISIBLE);
                CL_Articulo.setVisibility(View.GONE);
                CL_Buscador.setVisibility(View.GONE);
            }
        });
        btn_Buscador.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CL_Buscador.setVisibility(View.VISIBLE);
                CL_Articulo.setVisibility(View.GONE);
                CL_Cotizador.setVisibility(View.GONE);
            }
        });
        btn_Articulo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CL_Articulo.setVisibility(View.VISIBLE);
                CL_Buscador.setVisibility(View.GONE);
                CL_Cotizador.setVisibility(View.GONE);
            }
        });
    }

    private void GetClient(String NameClient) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Realm_PO_Clientes> Client = realm.where(Realm_PO_Clientes.class);
        // The field name comes from a string resource and must match the Realm model's field name;
        // the match is exact.
        Client.equalTo(getString(R.string.Offline_RealmNombreCliente), NameClient);
        // With the limit, at most one row comes back, so if two clients share a name only the
        // first is used.
        Client.limit(1);
        RealmResults<Realm_PO_Clientes> res = Client.findAll();
        if (res.size() > 0) {
            ClienteID = Objects.requireNonNull(res.get(0)).getClienteID();
        }
        // The ID was copied into an int before close, so it stays usable once the Realm results
        // are no longer valid.
        realm.close();
    }
}
