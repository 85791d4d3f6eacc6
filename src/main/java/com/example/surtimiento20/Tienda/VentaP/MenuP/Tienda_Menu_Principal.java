/*
 * Shows a salesperson's menu. It reads the company and user IDs from shared preferences and loads
 * that user's sales list, plus the sum of their subtotals, in a background task. From here the
 * user can open an existing sale, start a new one, look up a quotation by number, or open the
 * quoter screen. ConsultaArticulos fills the shared fields ListaVenta and Total in doInBackground
 * and shows them in the RecyclerView and amount label in onPostExecute. Opening any sale writes a
 * sale ID (0 for a new one) to the store preferences before starting Tienda_Ventas_Principal.
 */
package com.example.surtimiento20.Tienda.VentaP.MenuP;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.SQL_Tienda;
import com.example.surtimiento20.Tienda.VentaP.Tienda_Ventas_Cotizador;
import com.example.surtimiento20.Tienda.VentaP.Tienda_Ventas_Principal;
import com.example.surtimiento20.ui.Elements.Elements;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.sql.ResultSet;
import java.text.NumberFormat;
import java.util.Objects;

public class Tienda_Menu_Principal extends AppCompatActivity {
    /**
     * Message helper; UI gives it this activity as its context, and it is used to show query
     * errors.
     */
    private final Elements Element = new Elements();
    /**
     * Currency formatter for the device's default locale, used for row totals, the summed total
     * and quotation totals.
     */
    private final NumberFormat MoneyFormat = NumberFormat.getCurrencyInstance();
    private SharedPreferences Data_User;
    private SharedPreferences Sh_Pref_Tienda;
    /**
     * Read in GetInfoUser and defaulting to 0 when absent; both go into the sales query, and
     * EmpresaID also goes into the quotation lookup.
     */
    private int EmpresaID, UserID;
    private Button btn_ActualizaDatosB, btn_Salir, btn_Cotizacion, btn_Cotizador;
    private String User;
    private RecyclerView RV_Ventas;
    private TextView TV_NombreVendedor, TV_MontoVenta;
    private AppBarLayout appbar;
    private FloatingActionButton btn_NuevoPedido;
    /**
     * One row per sale with seven columns: label, Nombres, formatted total, observations, status
     * from EstatusIDF, VentaID as text, and item-count label. It is null when the query returned
     * no rows.
     */
    private Object[][] ListaVenta;
    private ImageView logo;
    private Vibrator vibrador;
    private ProgressBar PG_Load;
    /**
     * The open quotation dialog, kept so that Cancela and the confirmation's Aceptar can close it;
     * it is set to null once closed.
     */
    private AlertDialog AlmacenaCotizacion;
    /**
     * Sum of the SubTotal column over all rows, shown formatted in TV_MontoVenta; it is reset to 0
     * only when the sales query succeeds.
     */
    private double Total;

    @Override
    protected void onRestart() {
        // Reloads the sales list whenever the user comes back to this screen, so changes made in
        // the sale screens appear, unless a load is still running (the refresh button stays
        // disabled while one runs). The thread-pool executor lets it run alongside other AsyncTasks
        // instead of queuing on the serial default.
        if (btn_ActualizaDatosB.isEnabled())
            new ConsultaArticulos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the exit confirmation instead of leaving at once.
        MensajeSalida();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tienda_menu_principal);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requireNonNull makes onCreate throw a NullPointerException if the theme supplies no
        // support action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();
        // The order matters: UI opens the preference files that GetInfoUser reads, and
        // Functionality shows the User name that GetInfoUser sets.
        UI();
        GetInfoUser();
        Functionality();
        GetUserPicture();
        // Initial load of the sales list; the refresh button stays disabled until it finishes.
        new ConsultaArticulos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void UI() {
        Data_User = getSharedPreferences(getString(R.string.Data_User), MODE_PRIVATE);
        Sh_Pref_Tienda = getSharedPreferences(getString(R.string.Sh_Pref_Tienda), MODE_PRIVATE);
        Element.context = this;
        btn_ActualizaDatosB = findViewById(R.id.PV_BTN_ActualizaDatosB);
        btn_Salir = findViewById(R.id.PV_BTN_Salir);
        btn_NuevoPedido = findViewById(R.id.PV_btn_NuevoPedido);
        btn_Cotizacion = findViewById(R.id.PV_BTN_Cotizacion);
        btn_Cotizador = findViewById(R.id.PV_BTN_Cotizador);
        TV_NombreVendedor = findViewById(R.id.PV_TV_NombreVendedor);
        TV_MontoVenta = findViewById(R.id.PV_MontoVenta);
        RV_Ventas = findViewById(R.id.PV_RV_ListaVentas);
        PG_Load = findViewById(R.id.PV_PG_Cargando);
        appbar = findViewById(R.id.appbar);
        vibrador = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        logo = findViewById(R.id.IMG_Vendedor);
    }

    private void GetInfoUser() {
        // Missing keys yield 0 for both IDs and "0" for the user name, which uppercasing leaves as
        // "0".
        EmpresaID = Data_User.getInt(getString(R.string.EmpresaID), 0);
        User = Data_User.getString(getString(R.string.Realm_Login_UserNames), "0").toUpperCase();
        UserID = Data_User.getInt(getString(R.string.Realm_Login_UserIDN), 0);
    }

    private void Functionality() {
        btn_ActualizaDatosB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ConsultaArticulos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
        btn_Salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MensajeSalida();


            }
        });
        btn_NuevoPedido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new order writes 0 to EstatusIDT and VentaIDT, where the existing-sale and
                // quotation paths write a real sale ID under VentaIDT. Each apply call commits
                // separately in the background.
                Sh_Pref_Tienda.edit().putInt(getString(R.string.EstatusIDT), 0).apply();
                Sh_Pref_Tienda.edit().putInt(getString(R.string.VentaIDT), 0).apply();

                Intent intent = new Intent(getBaseContext(), Tienda_Ventas_Principal.class);
                // With CLEAR_TOP and SINGLE_TOP, an existing Tienda_Ventas_Principal in the task
                // is reused and the activities above it are cleared, instead of a second copy
                // being stacked.
                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);


            }
        });
        // User is only set after GetInfoUser has run; before that it would be null.
        TV_NombreVendedor.setText(User);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        RV_Ventas.setLayoutManager(mLayoutManager);
        btn_Cotizacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled so that repeat taps cannot stack several quotation dialogs; the
                // dialog's Cancela button is what re-enables it.
                btn_Cotizacion.setEnabled(false);
                menuCotizacion();
            }
        });
        btn_Cotizador.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The quoter opens directly, with no preference written first.
                Intent intent = new Intent(Tienda_Menu_Principal.this, Tienda_Ventas_Cotizador.class);
                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    private void GetUserPicture() {
        try {
            File myDir;
            myDir = new File("/data/data/com.example.surtimiento20/Picture");
            // mkdirs creates the directory if it is missing and just returns false when it already
            // exists.
            myDir.mkdirs();
            String fname = "perfil.jpg";
            File file = new File(myDir, fname);
            // Without the file, the logo keeps whatever visibility the layout gives it.
            if (file.exists()) {
                logo.setImageDrawable(Drawable.createFromPath(file.toString()));
                logo.setVisibility(View.VISIBLE);
            }
        } catch (Exception error) {
            // Any failure here is only reported in a toast; the screen keeps loading.
            Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void menuCotizacion() {
        // Inflated with a null parent because the dialog supplies the container through setView.
        View v = getLayoutInflater().inflate(R.layout.tienda_ventas_cotizacion, null);
        final AlertDialog.Builder MensajeCotizacion = new AlertDialog.Builder(this)
                .setIcon(R.drawable._16_education)
                .setView(v)
                .setCancelable(false);
        MensajeCotizacion.create();
        // show() builds and displays the dialog that is stored; with setCancelable(false), only
        // its own buttons close it.
        AlmacenaCotizacion = MensajeCotizacion.show();


        // Single-element arrays let the anonymous listeners below change these values, since
        // captured locals must be effectively final.
        final int[] Cotiza_VentaID = {0};
        final int[] DiasVigencia = {0};
        final String[] Cotiza_ClienteID = {null};


        final Button Btn_Aceptar, Btn_Cancela;
        final EditText et_CotizacionID;
        final TextView tv_Vendedor, tv_Cliente, tv_FechaC, tv_Total, Vigencia;
        Btn_Aceptar = v.findViewById(R.id.pv_btn_IniciaCotiza);
        Btn_Cancela = v.findViewById(R.id.PV_BTN_Salir);
        et_CotizacionID = v.findViewById(R.id.pv_et_Cotizacionid);
        tv_Vendedor = v.findViewById(R.id.pv_tv_VendedorC);
        tv_Cliente = v.findViewById(R.id.pv_tv_ClienteC);
        tv_FechaC = v.findViewById(R.id.pv_tv_FechaC);
        tv_Total = v.findViewById(R.id.pv_tv_TotalC);
        Vigencia = v.findViewById(R.id.pv_tv_DiasVigencia);



        Btn_Cancela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog, drops the reference and makes the quotation button usable
                // again.
                AlmacenaCotizacion.cancel();
                AlmacenaCotizacion.dismiss();
                AlmacenaCotizacion = null;
                btn_Cotizacion.setEnabled(true);
            }
        });
        Btn_Aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the client and sale ID from the last lookup. Aceptar is only visible
                // after a response with Resp 1 and a non-positive Vigencia, so these hold that
                // lookup's values.
                MensajeCotizacionxistente(Cotiza_ClienteID[0], Cotiza_VentaID[0]);
            }
        });
        et_CotizacionID.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Any key press clears the previously shown quotation
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    LimpaMenucotiza(tv_Cliente, tv_Vendedor, tv_FechaC, tv_Total, Btn_Aceptar, Vigencia);
                    Cotiza_ClienteID[0] = "";
                    Cotiza_VentaID[0] = 0;
                }
                // Enter starts the lookup, and only when StatusRed reports a connection; the form
                // has already been cleared by the block above.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (StatusRed()) {
                            try {
                                // The typed text is parsed as an integer, so empty or non-numeric
                                // input throws NumberFormatException, which the catch below shows
                                // as a toast. The query text comes from a string resource filled
                                // with EmpresaID and that number.
                                Object[] Res = new SQL_Tienda(EmpresaID, getApplicationContext(), getString(R.string.Control_Ventas_MenuCotizacion, EmpresaID, Integer.valueOf(et_CotizacionID.getText().toString()))).RegresaConsulta();
                                if ((Boolean) Res[0]) {
                                    ResultSet RS = (ResultSet) Res[1];
                                    while (RS.next()) {
                                        // Resp 0 and 2 carry an ErrorMessage, which is shown
                                        // before the form is cleared; 1 fills the form; any other
                                        // value is ignored.
                                        switch (RS.getInt("Resp")) {
                                            case 0:
                                            case 2:
                                                Toast.makeText(Tienda_Menu_Principal.this, RS.getString("ErrorMessage"), Toast.LENGTH_SHORT).show();
                                                LimpaMenucotiza(tv_Cliente, tv_Vendedor, tv_FechaC, tv_Total, Btn_Aceptar, Vigencia);
                                                break;
                                            case 1:
                                                Cotiza_ClienteID[0] = RS.getString("Cliente");
                                                Cotiza_VentaID[0] = RS.getInt("VentaID");
                                                DiasVigencia[0] = RS.getInt("Vigencia");

                                                // A Vigencia of zero or below counts as still valid:
                                                // -3 displays "Dias disponibles: 3." with the Limite
                                                // date and reveals Aceptar. A positive value shows
                                                // the expiry text and leaves Aceptar hidden.
                                                if(DiasVigencia[0] <= 0){
                                                    Btn_Aceptar.setVisibility(View.VISIBLE);
                                                    Vigencia.setText("Dias disponibles: " + Math.abs(DiasVigencia[0]) +". ("+ RS.getString("Limite") + ")");
                                                }else
                                                    Vigencia.setText("Expiro el " + RS.getString("Limite"));

                                                tv_Cliente.setText(RS.getString("Cliente"));
                                                tv_Vendedor.setText(RS.getString("Vendedor"));
                                                tv_FechaC.setText(RS.getString("cuando"));
                                                tv_Total.setText(MoneyFormat.format(RS.getDouble("Total")));
                                                break;
                                        }
                                    }
                                }
                            } catch (Exception Error) {
                                Toast.makeText(Tienda_Menu_Principal.this, "Obtiene Cotizacion Info: " + Error.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                // Returning false lets the EditText handle the key too, so typed digits still
                // appear in the field.
                return false;
            }
        });
    }

     /**
      * Returns the quotation form to its empty state and hides Aceptar, so nothing can be opened
      * until a new lookup succeeds.
      */
     private void LimpaMenucotiza(TextView tv_Cliente, TextView tv_Vendedor, TextView tv_FechaC, TextView tv_Total, Button Btn_Aceptar, TextView Vigencia) {
        tv_Cliente.setText("");
        tv_Vendedor.setText("");
        tv_FechaC.setText("");
        tv_Total.setText("$0.00");
        Btn_Aceptar.setVisibility(View.GONE);
        Vigencia.setText("Dias disponibles: 0.");
    }
    /**
     * Exit confirmation: Aceptar finishes the activity with a fade, and Cancelar only closes the
     * dialog.
     */
    private void MensajeSalida() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.PV_MensajeTituloSalir)
                .setCancelable(false)
                .setIcon(R.drawable.close)
                .setMessage(R.string.PV_MensajeSalida)
                .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();


                    }
                })
                .create()
                .show();
    }

    /**
     * Receives one row of ListaVenta. The title uses column 0, and accepting parses column 5 as
     * the sale ID, stores it under VentaIDT and opens the sale screen.
     */
    private void MensajeVentaExistente(final Object[] ListaVentas) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.PV_MensajeTituloEntrarVenta,
                        ListaVentas[0].toString()))
                .setCancelable(false)
                .setIcon(R.drawable._84_file)
                .setMessage(R.string.PV_MensajeEntrarVenta)
                .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Sh_Pref_Tienda.edit().putInt(getString(R.string.VentaIDT), Integer.parseInt(ListaVentas[5].toString())).apply();
                        Intent intent = new Intent(Tienda_Menu_Principal.this, Tienda_Ventas_Principal.class);
                        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();


                    }
                })
                .create()
                .show();
    }

    /**
     * Confirmation for opening a quotation, with the client in the title. Aceptar first closes the
     * quotation dialog, then stores VentaID under VentaIDT and opens the sale screen.
     */
    private void MensajeCotizacionxistente(String Cliente, final int VentaID) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.PV_MensajeTituloEntrarVentaCotizada,
                        Cliente))
                .setCancelable(false)
                .setIcon(R.drawable._84_file)
                .setMessage(R.string.PV_MensajeEntrarVentaCotizada)
                .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AlmacenaCotizacion.cancel();
                        AlmacenaCotizacion.dismiss();
                        AlmacenaCotizacion = null;
                        Sh_Pref_Tienda.edit().putInt(getString(R.string.VentaIDT), VentaID).apply();
                        Intent intent = new Intent(Tienda_Menu_Principal.this, Tienda_Ventas_Principal.class);
                        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();


                    }
                })
                .create()
                .show();
    }

    /**
     * True only when there is an active network that reports itself connected; both the sales
     * query and the quotation lookup are skipped otherwise.
     */
    private boolean StatusRed() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
        assert connMgr != null;
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());

    }

    /**
     * Background loader. onPreExecute disables the refresh button and shows the progress bar,
     * doInBackground fills ListaVenta and Total, and onPostExecute binds them and re-enables the
     * button, which onRestart checks before starting another load.
     */
    private class ConsultaArticulos extends AsyncTask<Void, Integer, Void> {
        /**
         * Error sound prepared for each task instance; every onPostExecute branch releases it,
         * either right away or after it finishes playing.
         */
        MediaPlayer ErrorS = MediaPlayer.create(Tienda_Menu_Principal.this, R.raw.error);
        private boolean Error;
        private String ErrorMsg = "";


        @Override
        protected Void doInBackground(Void... voids) {
            ListaVentas();

            return null;
        }

        @Override
        protected void onPreExecute() {

            btn_ActualizaDatosB.setEnabled(false);
            PG_Load.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (ListaVenta != null) {
                // A tap on a row passes that row's data to MensajeVentaExistente.
                RV_Ventas.setAdapter(new RVA_Tienda_MEnu_Principal(ListaVenta, R.layout.tienda_menu_principal_rva, new RVA_Tienda_MEnu_Principal.RVA_Menu_Tienda_OnItemClickListener() {

                    @Override
                    public void onItemClick(Object[] ListaVentas, int positiion) {
                        MensajeVentaExistente(ListaVentas);
                    }
                }));
            } else
                RV_Ventas.setAdapter(null);
            TV_MontoVenta.setText(MoneyFormat.format(Total));
            btn_ActualizaDatosB.setEnabled(true);
            PG_Load.setVisibility(View.GONE);
            // On error, the sound plays and releases itself when done, and the collected message
            // is shown through Element.
            if (Error) {
                ErrorS.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                ErrorS.start();
                Element.Message(getString(R.string.MessageError), ErrorMsg, getDrawable(R.drawable.error));
            } else
                ErrorS.release();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        private void ListaVentas() {
            // Without a connection nothing is queried: ListaVenta and Total keep their previous
            // values and no error is flagged.
            if (StatusRed()) {
                try {
                    // Cleared before querying, so a failed or empty result leaves the list null.
                    ListaVenta = null;
                    Object[] Res = new SQL_Tienda(EmpresaID, getApplicationContext(), getString(R.string.Control_Ventas_VentasMenu, EmpresaID, UserID)).List();
                    if ((Boolean) Res[0]) {
                        Total = 0;
                        ResultSet RS = (ResultSet) Res[1];
                        // The first next() moves onto row 1; on an empty result getRow returns 0,
                        // so the list stays null and Total stays 0.
                        RS.next();
                        if (RS.getRow() > 0) {
                            RS.getInt("Counts");
                            // The Counts column from the first row sizes the array, and getRow()-1
                            // maps rows 1..n to indexes 0..n-1. For example, Counts 3 fills
                            // indexes 0, 1 and 2.
                            ListaVenta = new Object[RS.getInt("Counts")][7];
                            do {
                                // For example, VentaID 15 gives "15.- " followed by the client's
                                // name.
                                ListaVenta[RS.getRow() - 1][0] = RS.getInt("VentaID") + ".- " + RS.getString("NombreCliente");
                                ListaVenta[RS.getRow() - 1][1] = RS.getString("Nombres");
                                ListaVenta[RS.getRow() - 1][2] = MoneyFormat.format(RS.getBigDecimal("Total"));
                                ListaVenta[RS.getRow() - 1][3] = RS.getString("Observaciones");
                                ListaVenta[RS.getRow() - 1][4] = new SQL_Tienda().EstatusIDF(RS.getString("Estatus"));
                                // Kept as text; MensajeVentaExistente parses it back to an int
                                // when a row is opened.
                                ListaVenta[RS.getRow() - 1][5] = RS.getString("VentaID");
                                ListaVenta[RS.getRow() - 1][6] = "Part: " + RS.getInt("Partidas");
                                // The header amount sums the SubTotal column, while each row
                                // displays its Total column.
                                Total = Total + RS.getDouble("SubTotal");
                            } while (RS.next());
                        }
                    } else {
                        Error = true;
                        ErrorMsg = "Consulta Info: \n" + Res[1].toString();
                    }
                } catch (Exception e) {
                    Error = true;
                    ErrorMsg = "Consulta Info: \n" + e.getMessage();
                }
            }
        }
    }
}
