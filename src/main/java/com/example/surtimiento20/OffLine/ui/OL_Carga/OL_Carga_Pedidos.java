/*
 * Finds offline-captured pedidos, pagos and visitas that are still pending in the local Realm
 * database and uploads them to a remote SQL server through SQL_OffLine. The verify button runs
 * ObtieneCargaDatos, which copies the matching Realm rows into the shared arrays L_Pedido, L_Pago
 * and L_Visita, stores their counts and sets the up_ flags. The send button appears only when at
 * least one flag is true. It runs UpPagos, which reads those arrays and flags and sends visitas,
 * then pedidos with their articulos, then pagos. After each confirmed upload it gives the local
 * row a new status so later checks skip it. Both tasks report to the UI thread through
 * publishProgress codes, and the upload messages also read the shared Error string.
 */
package com.example.surtimiento20.OffLine.ui.OL_Carga;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.surtimiento20.OffLine.Models.Realm_PO_Pagos_Local;
import com.example.surtimiento20.OffLine.Models.Realm_PO_PedidosArticulosLocal;
import com.example.surtimiento20.OffLine.Models.Realm_PO_PedidosLocal;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Visita;
import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.SQL_OffLine;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Objects;

public class OL_Carga_Pedidos extends AppCompatActivity {
    private ProgressBar pb_Pedidos, pb_Pagos, pb_Visitas, pb_Carga;
    private TextView tv_Pedidos, tv_Pagos, tv_Visitas,tv_Log;
    private Button btn_Verifica, btn_Envia;
    /**
     * Formats every date sent to the server. The pattern pads day, year and hour but not month,
     * minute or second, so each of those three prints with one digit when it is below ten.
     */
    private DateFormat dateFormat;

    /**
     * The IDs and IMEI are read from shared preferences in onCreate and go into every query. The
     * Num counts are set by the verify task and used as the denominators of upload progress.
     */
    private int EmpresaID, PersonalID,NumVisitas,NumPedidos, NumPagos;
    private String IMEI;

    /**
     * Set by the verify task: true when that kind of record has pending rows, false otherwise. The
     * upload task walks an array only when its flag is true, so an array left from an earlier run
     * is ignored once its flag turns false.
     */
    private boolean up_Pedido, up_Visita, up_Pago;
    /**
     * Plain copies of the pending Realm rows, one row per record. The column layout is fixed by
     * the copy loops in ObtieneCargaDatos and read by position in UpPagos. Copying the values out
     * lets the upload task use them after the Realm instance that found them has been closed.
     */
    private Object [][] L_Pedido, L_Visita, L_Pago;

    // *** region Init

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offline_pedido_carga_pedidos);

        // Full-screen window with the action bar hidden. requireNonNull throws at start if the
        // theme provides no support action bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Objects.requireNonNull(getSupportActionBar()).hide();

        dateFormat = new SimpleDateFormat("dd/M/yyyy HH:m:s");
        // Order matters: the user data must be loaded before any query is built, and the views
        // must be found before Asignation attaches listeners to the buttons.
        getPersonalInfo();
        UI();
        Asignation();
    }

    /**
     * Doubles every single quote so the text can sit inside a single-quoted SQL literal built from
     * a format string; for example it's becomes it''s. Null stays null.
     */
    private static String textoSQL(String valor) {
        return valor == null ? null : valor.replace("'", "''");
    }

    /**
     * All three values come from the same preferences file. A missing key yields 0 for the two IDs
     * and an empty string for the IMEI.
     */
    private void getPersonalInfo() {
        PersonalID = getSharedPreferences(getString(R.string.Data_User), MODE_PRIVATE)
                .getInt(getString(R.string.Realm_Login_UserIDN), 0);
        EmpresaID = getSharedPreferences(getString(R.string.Data_User), MODE_PRIVATE)
                .getInt(getString(R.string.EmpresaID), 0);
        IMEI = getSharedPreferences(getString(R.string.Data_User), MODE_PRIVATE)
                .getString(getString(R.string.Tools_User_Data_IMEI), "");
    }

    private void UI(){
        tv_Pagos = findViewById(R.id.PC_tv_Pagos);
        tv_Pedidos = findViewById(R.id.PC_tv_Pedidos);
        tv_Visitas = findViewById(R.id.PC_tv_Visitas);
        tv_Log = findViewById(R.id.PC_et_Log);
        btn_Envia = findViewById(R.id.PC_btn_Enviar);
        btn_Verifica = findViewById(R.id.PC_btn_Verifica);
        pb_Carga = findViewById(R.id.PC_pb_Carga);
        pb_Visitas = findViewById(R.id.PC_pb_ProgresVisitas);
        pb_Pagos = findViewById(R.id.PC_pb_ProgresPagos);
        pb_Pedidos= findViewById(R.id.PC_pb_ProgresPedidos);
    }

    private void Asignation() {
        btn_Verifica.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the thread-pool executor instead of the default serial one, so this task
                // does not wait behind other AsyncTasks.
                new ObtieneCargaDatos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        btn_Envia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnviaDatos();
            }
        });
    }

    // *** END Region

    // *** Envia Datos
    private void EnviaDatos(){
        // The upload reads the arrays and up_ flags filled by the last verify run. The send button
        // only becomes visible after such a run has found something.
        new UpPagos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // *** OBTIENE LA CARGA DE LOS DATOS
    private class ObtieneCargaDatos extends AsyncTask<Void, Integer, Void> {

        public ObtieneCargaDatos(){
        }

        @Override
        protected void onPreExecute() {
            // Hides the verify button for the run and clears the three progress bars. The verify
            // button comes back only when an upload task finishes.
            pb_Carga.setVisibility(View.VISIBLE);
            btn_Verifica.setVisibility(View.GONE);
            pb_Pagos.setProgress(0);
            pb_Pedidos.setProgress(0);
            pb_Visitas.setProgress(0);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The send button appears only if at least one of the three queries found pending
            // rows.
            if(up_Pago || up_Pedido || up_Visita){
                btn_Envia.setVisibility(View.VISIBLE);
            }
            pb_Carga.setVisibility(View.GONE);
            super.onPostExecute(aVoid);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // values[0] 0 appends the log line chosen by values[1]. values[0] 1, 2 and 3 with
            // values[1] 1 write 0/N into the pedidos, pagos or visitas counter, where N is
            // values[2]; for example publishProgress(2,1,5) shows 0/5 for pagos.
            switch(values[0]){
                case 0:   // *** Log
                    switch(values[1]){
                        case 0:
                            tv_Log.append("\n");
                            break;

                        case 1:
                            tv_Log.append("Buscando pagos pendientes.....\n");
                            break;
                        case 2:
                            tv_Log.append("\uD83D\uDFE0 Se encontraron pagos\n\n");
                            break;
                        case 3:
                            tv_Log.append("No se encontraron pagos\n\n");
                            break;

                        case 4:
                            tv_Log.append("Buscando pedidos pendientes.....\n");
                            break;
                        case 5:
                            tv_Log.append("\uD83D\uDFE0Se encontraron pedidos\n\n");
                            break;
                        case 6:
                            tv_Log.append("No se encontraron pedidos\n\n");
                            break;

                        case 7:
                            tv_Log.append("Buscando Visitas pendientes.....\n");
                            break;
                        case 8:
                            tv_Log.append("\uD83D\uDFE0Se encontraron Visitas\n\n");
                            break;
                        case 9:
                            tv_Log.append("No se encontraron Visitas\n\n");
                            break;
                    }
                    break;

                case 1:     // *** Pedidos
                    switch (values[1]){
                        case 1:
                            tv_Pedidos.setText("0/" + values[2]);
                            break;

                    }
                    break;

                case 2:     // *** Pagos
                    switch (values[1]){
                        case 1:
                            tv_Pagos.setText("0/" + values[2]);
                            break;
                    }
                    break;

                case 3:     // *** Visitas
                    switch (values[1]){
                        case 1:
                            tv_Visitas.setText("0/" + values[2]);
                            break;
                    }
                    break;
            }
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }


        @Override
        protected Void doInBackground(Void... voids) {
            getPedidos();
            getPagos();
            getVisitas();
            return null;
        }


        private void getPagos(){
            // Pagos count as pending while Estatus is 1. ActualizaPagos sets 2 after a confirmed
            // upload, which drops the pago from this query.
            publishProgress(0,1);
            Realm realm= Realm.getDefaultInstance();
            RealmQuery<Realm_PO_Pagos_Local> Pagos= realm.where(Realm_PO_Pagos_Local.class);
            Pagos.equalTo("Estatus", 1);
            RealmResults<Realm_PO_Pagos_Local> res = Pagos.findAll();

            if (res.size() >0) {
                publishProgress(0,2);
                // The 0,0 code appends a blank line after the found message.
                publishProgress(0,0);

                // Eight columns per pago, filled in the index order EnviaPagos reads them.
                // NumPagos becomes the denominator of pago progress.
                L_Pago=new Object[res.size()][8];
                NumPagos=res.size();
                OL_Carga_Pedidos.this.up_Pago=true;
                // Shows 0/N in the pagos counter before the rows are copied.
                publishProgress(2,1,res.size());
                for(int i =0; i< res.size();i++) {
                    L_Pago[i][0] = Objects.requireNonNull(res.get(i)).getPagoID();                //ID
                    L_Pago[i][1] = Objects.requireNonNull(res.get(i)).getFacturaID();             //Factura
                    L_Pago[i][2] = Objects.requireNonNull(res.get(i)).getClienteID();             //ClienteID
                    L_Pago[i][3] = Objects.requireNonNull(res.get(i)).getCuando();                //Cuando
                    L_Pago[i][4] = Objects.requireNonNull(res.get(i)).getCantidad();              //Cantidad
                    L_Pago[i][5] = Objects.requireNonNull(res.get(i)).getNombreCliente();         //Nombre
                    L_Pago[i][6] = Objects.requireNonNull(res.get(i)).getObservaciones();         //Observaciones
                    L_Pago[i][7] = Objects.requireNonNull(res.get(i)).getVisita();                //Visita
                }
            }else{
                // Clearing the flag keeps the upload from reading an array left by an earlier
                // verify run.
                up_Pago=false;
                publishProgress(2,1,0);
                publishProgress(0,3);
            }
            realm.close();
        }

        private void getPedidos(){
            publishProgress(0,4);
            Realm realm= Realm.getDefaultInstance();
            RealmQuery<Realm_PO_PedidosLocal> Pedidos= realm.where(Realm_PO_PedidosLocal.class);
            // Pedidos whose status field equals 2 are pending, sorted ascending on the field named
            // by the SharedPreferenceID resource. setActualizaPedidosSQL sets status 3 after
            // upload, which removes the pedido from this query.
            Pedidos.equalTo(OL_Carga_Pedidos.this.getString(R.string.OffLine_RealmEstatusID), 2);
            Pedidos.sort(OL_Carga_Pedidos.this.getString(R.string.SharedPreferenceID), Sort.ASCENDING);

            RealmResults<Realm_PO_PedidosLocal> res = Pedidos.findAll();

            if (res.size() >0) {
                publishProgress(0,5);
                publishProgress(0,0);

                // Fourteen columns. Column 12 holds the articulo count from getNumeroPartidas and
                // column 13 the visita value; both are sent as the last two arguments of the
                // pedido query.
                L_Pedido = new Object[res.size()][14];
                NumPedidos=res.size();
                OL_Carga_Pedidos.this.up_Pedido=true;
                publishProgress(1,1,res.size());
                for (int i = 0; i < res.size(); i++) {

                    L_Pedido[i][0] =  Objects.requireNonNull(res.get(i)).getID();             //ID
                    L_Pedido[i][1] =  Objects.requireNonNull(res.get(i)).getZafiroID();       //ZafiroID
                    L_Pedido[i][2] =  Objects.requireNonNull(res.get(i)).getFechaCreacion();  //FechaCreacion
                    L_Pedido[i][3] =  Objects.requireNonNull(res.get(i)).getFechaGuardado();  //FechaGuardado
                    L_Pedido[i][4] =  Objects.requireNonNull(res.get(i)).getClienteID();      //ClienteID
                    L_Pedido[i][5] =  Objects.requireNonNull(res.get(i)).getVendedorID();     //VendedorID
                    L_Pedido[i][6] =  Objects.requireNonNull(res.get(i)).getEstatusID();      //EstatusID
                    L_Pedido[i][7] =  Objects.requireNonNull(res.get(i)).getTotal();          //Total
                    L_Pedido[i][8] =  Objects.requireNonNull(res.get(i)).getObservaciones();  //Observaciones
                    L_Pedido[i][9] =  Objects.requireNonNull(res.get(i)).getEscaneado();      //Escaneado
                    L_Pedido[i][10] =  Objects.requireNonNull(res.get(i)).getLat();           //Lat
                    L_Pedido[i][11] =  Objects.requireNonNull(res.get(i)).getLong();          //Long
                    // Opens a second Realm instance for this row while the outer one is still
                    // open; getNumeroPartidas closes it before returning.
                    L_Pedido[i][12] =  getNumeroPartidas(Objects.requireNonNull(res.get(i)).getID());   //NumPartidas
                    L_Pedido[i][13] =  Objects.requireNonNull(res.get(i)).getVisita();
                }
            }else{
                publishProgress(1,1,0);
                up_Pedido=false;

                publishProgress(0,6);
            }
            realm.close();
        }

        /**
         * Counts the local articulos whose pedido field equals PedidoID, using and closing its own
         * Realm instance. A pedido with no articulos gives 0.
         */
        public  int getNumeroPartidas(int PedidoID){
            Realm realm=Realm.getDefaultInstance();
            RealmResults<Realm_PO_PedidosArticulosLocal> results= realm.where(Realm_PO_PedidosArticulosLocal.class)
                    .equalTo(OL_Carga_Pedidos.this.getString(R.string.SharedPreferencePedidoID), PedidoID)
                    .findAll();

            int PSize= results.size();
            realm.close();
            return Math.max(PSize, 0);
        }


        private void getVisitas(){
            publishProgress(0,7);
            Realm realm=Realm.getDefaultInstance();
            RealmQuery<Realm_PO_Visita> Visitas = realm.where(Realm_PO_Visita.class);
            // Visitas with status 2 are pending. ActualizaVisitas sets 3 after a confirmed upload,
            // which drops the visita from this query.
            Visitas.equalTo(OL_Carga_Pedidos.this.getString(R.string.OffLine_RealmEstatusID), 2);
            Visitas.sort(OL_Carga_Pedidos.this.getString(R.string.SharedPreferenceID), Sort.ASCENDING);

            RealmResults<Realm_PO_Visita> res = Visitas.findAll();

            if (res.size() >0) {
                publishProgress(0,8);
                publishProgress(0,0);

            // Nine columns, read by position in EnviaVisitas.
            L_Visita=new Object[res.size()][9];
                NumVisitas=res.size();
                OL_Carga_Pedidos.this.up_Visita=true;
                publishProgress(3,1,res.size());
                for (int i = 0; i < res.size(); i++) {
                    L_Visita[i][0]=  Objects.requireNonNull(res.get(i)).getID();             //ID
                    L_Visita[i][1]=  Objects.requireNonNull(res.get(i)).getClienteID();      //ClienteID
                    L_Visita[i][2]=  Objects.requireNonNull(res.get(i)).getEmpresaID();      //EmpresaID
                    L_Visita[i][3]=  Objects.requireNonNull(res.get(i)).getFechaInicio();    //FechaInicio
                    L_Visita[i][4]=  Objects.requireNonNull(res.get(i)).getFechaFin();       //FechaFin
                    L_Visita[i][5]=  Objects.requireNonNull(res.get(i)).getEstatusID();      //Estatus
                    L_Visita[i][6]=  Objects.requireNonNull(res.get(i)).getObservaciones();  //observaciones
                    L_Visita[i][7]=  Objects.requireNonNull(res.get(i)).getLat();            //Lat
                    L_Visita[i][8]=  Objects.requireNonNull(res.get(i)).getLong();           //Long
                }
            }else{
                publishProgress(3,1,0);
                up_Visita=false;
                publishProgress(0,9);
            }
            realm.close();
        }
    }

    // *** Envía Informacion a la nube

    private class UpPagos extends AsyncTask<Void, Integer, Void>{
        /**
         * Progress holds the percent and Progreso the x / n text for the next bar update.
         * OrdeIDLocal keeps the local ID of the pedido being sent, so the catch block in
         * EnviaPedidos can report it. Error carries the text that onProgressUpdate prints, so it
         * is set before each publishProgress that reads it.
         */
        private int Progress, OrdeIDLocal;
        private String  Progreso, Error;

        public UpPagos(){
        }

        @Override
        protected void onPreExecute() {
            pb_Carga.setVisibility(View.VISIBLE);
            btn_Envia.setVisibility(View.GONE);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            pb_Carga.setVisibility(View.GONE);
            // Brings back the verify button, which a verify run hides and does not restore.
            btn_Verifica.setVisibility(View.VISIBLE);
            super.onPostExecute(aVoid);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // values[0] 1, 2 and 4 with values[1] 0 copy Progreso and Progress into the pedidos,
            // pagos or visitas views. values[0] 3 logs an error whose kind is values[1]. values[0]
            // 0 logs status lines: 0,1 shows the local and server pedido IDs, 0,6 shows articulo i
            // of n, and 0,4 and 0,9 print Error, which at that moment holds the factura or visita
            // ID.
            switch (values[0]){
                case 1:
                    switch (values[1]){
                        case 0:
                            Progress(tv_Pedidos, pb_Pedidos);
                            break;
                    }
                    break;

                case 2:
                    switch (values [1]){
                        case 0:
                            Progress(tv_Pagos,pb_Pagos);
                            break;
                    }
                    break;

                case 3:
                    switch (values[1]){
                        case 0:
                            // Here values[2] is the server pedido ID that sendArticulos passes.
                            tv_Log.append("\u274C *** Error *** partida, Pedido ....." +values[2] + " " + Error + "\n");
                            break;

                        case 1:
                            tv_Log.append("\u274C *** Error *** PedidoID: " +values[2] + " " + Error + "\n");
                            break;

                        case 2:
                            tv_Log.append("\u274C *** Error al enviar articulos *** PedidoID: " + values[2] + " " + Error + "\n");
                            break;

                        case 3:
                            // Prints only Error and ignores values[2], which the catch blocks do
                            // not pass.
                            tv_Log.append("\u274C *** Error *** " +  Error + "\n");
                            break;

                        case 4:
                            tv_Log.append("\u274C *** Error de Pago *** Factura: " + values[2] + " " + Error + "\n");
                            break;

                        case 5:
                            tv_Log.append("\u274C *** Error de Visita *** ID: " + values[2] + " " + Error + "\n");
                            break;
                    }
                    break;

                case 4:
                    switch (values [1]){
                        case 0:
                            Progress(tv_Visitas,pb_Visitas);
                            break;
                    }
                    break;

                case 0:
                    switch (values[1]){
                        case 0:
                            tv_Log.append("\n");
                            break;
                        // **** Pedido
                        case 1:
                            tv_Log.append ("Enviando PedidoID: " + values[2]+ ",  SQL ID: " + values[3] + "\n");
                            break;

                        case 2:
                            tv_Log.append ("\u2705 Pedido enviado"+ "\n");
                            break;
                        // *** Pago
                        case 4:
                            tv_Log.append("Enviando pago, Factura: "+Error+"\n");
                            break;

                        case 5:
                            tv_Log.append ("\u2705 Pago enviado\n");
                            break;

                        case 6:
                            tv_Log.append (values[2] + "/" + values[3]+"\n");
                            break;
                        case 7:
                            tv_Log.append("Partidas: "+ values[2]+"\n");
                            break;
                        case 8:
                            tv_Log.append("Pagos enviado.....\n");
                            break;
                        // *** VISITAS
                        case 9:
                            tv_Log.append("Enviando Visita, ID: "+Error+"\n");
                            break;

                        case 10:
                            tv_Log.append("\u2705 Visita enviada\n");
                            break;
                    }
            }
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Visitas go first, then pedidos with their articulos, then pagos. Each step catches
            // its own exceptions, so a failure in one still lets the next one run.
            EnviaVisitas();
            EnviaPedidos();
            EnviaPagos();
            return null;
        }

        /**
         * Shows the values the sending loop last set, so the loop sets Progreso and Progress
         * before publishing the code that triggers this.
         */
        private void Progress(TextView tv, ProgressBar pb){
            tv.setText(Progreso);
            pb.setProgress(Progress);
        }

        /**
         * For each pedido it runs the insert query. On Resp 1 it takes the server ID, sends the
         * articulos with it, then confirms the pedido remotely and locally; the bar advances only
         * when both steps succeed. Resp 0 logs the server's info text, any other Resp is passed
         * over, and a failed call logs Enviado[2].
         */
        private void EnviaPedidos(){
            try{
                if (OL_Carga_Pedidos.this.up_Pedido) {
                    for (int i = 0; i < L_Pedido.length; i++) {
                        OrdeIDLocal = (int) L_Pedido[i][0];
                        // Argument order must match the CargaPedidos placeholders. Dates go
                        // through dateFormat, text through textoSQL, and the fixed 3 and 0 fill
                        // their own positions. A null observaciones, escaneado, lat or long throws
                        // in toString, which ends the loop through the catch.
                        String qry = OL_Carga_Pedidos.this.getString(R.string.CargaPedidos,
                                (int) L_Pedido[i][0],
                                EmpresaID,
                                textoSQL(IMEI),
                                (int)L_Pedido[i][5],
                                dateFormat.format(L_Pedido[i][2]),
                                dateFormat.format(L_Pedido[i][3]),
                                (int)L_Pedido[i][4],
                                3,
                                (double) L_Pedido[i][7],
                                textoSQL(L_Pedido[i][8].toString()),
                                textoSQL(L_Pedido[i][9].toString()),
                                textoSQL(L_Pedido[i][10].toString()),
                                textoSQL(L_Pedido[i][11].toString()),
                                PersonalID,
                                0,
                                (int)L_Pedido[i][12],
                                (int)L_Pedido[i][13]
                                );
                        // The result is read as: [0] a success flag, [1] the result set when the
                        // call succeeded, [2] the error value when it did not.
                        Object[] Enviado = new SQL_OffLine(qry, EmpresaID, OL_Carga_Pedidos.this).RegresaSimple();
                        if ((boolean) Enviado[0]) {
                            ResultSet RSL = (ResultSet) Enviado[1];
                            // Only the first result row is read.
                            if (RSL.next()) {
                                if (RSL.getInt("Resp") == 1) {
                                    int ID = RSL.getInt("ID");

                                    publishProgress(0,1, (int) L_Pedido[i][0],  ID);

                                    if (sendArticulos((int) L_Pedido[i][0], ID)) {
                                            if (setActualizaPedidosSQL(ID, (int) L_Pedido[i][0])) {
                                                Progreso = (i+1) + " / " + NumPedidos;
                                                // Integer percent of pedidos done: with i = 1 and
                                                // NumPedidos 3 this gives 200/3 = 66 and the text 2
                                                // / 3. NumPedidos is nonzero here because the flag
                                                // is true only when rows were found.
                                                Progress = (((i+1)*100)/NumPedidos);
                                                publishProgress(1,0);
                                                publishProgress(0,2);
                                                publishProgress(0,0);
                                            }
                                    } else {
                                        publishProgress(3,2, (int) L_Pedido[i][0]);
                                    }

                                } else if (RSL.getInt("Resp") == 0) {
                                    Error = RSL.getString("info");
                                    publishProgress(3,1, (int) L_Pedido[i][0]);
                                    publishProgress(0,0);
                                }
                            }
                        }else{
                            Error=Enviado[2].toString();
                            publishProgress(3,3,(int) L_Pedido[i][0]);
                        }
                        publishProgress(0,0);
                    }
                }
            }catch (Exception e){
                // Any exception stops the remaining pedidos, logs the error and records it
                // remotely with the last local pedido ID and the user ID. Error may still hold
                // text from an earlier step; it is placed before the exception message.
                publishProgress(3,3);
                publishProgress(0,0);

                String qry = getString(R.string.ErrorEnviaPedidos, OrdeIDLocal , textoSQL(Error +" " + e.getMessage()) , PersonalID);
                new SQL_OffLine(qry, EmpresaID, OL_Carga_Pedidos.this).Aplica();
            }
        }

        /**
         * Returns true only when the pedido has at least one local articulo and every articulo
         * query succeeds. A pedido with no articulos returns false, so EnviaPedidos logs an
         * articulo error and does not confirm it.
         */
        private  boolean sendArticulos(int PedidoID, int SQL_ID){
            boolean send=false;
            Realm realm= Realm.getDefaultInstance();
            try{

                RealmQuery<Realm_PO_PedidosArticulosLocal> Articulo = realm.where(Realm_PO_PedidosArticulosLocal.class);
                Articulo.equalTo("PedidoID", PedidoID);
                RealmResults<Realm_PO_PedidosArticulosLocal> res=Articulo.findAll();

                if(res.size()>0) {
                    publishProgress(0,7, res.size());
                    send=true;
                    for (int i = 0; i < res.size() ; i++) {

                        // Arguments follow the CargaArticulo placeholders and pair the local
                        // pedido ID with the server ID returned for the pedido.
                        String qry=OL_Carga_Pedidos.this.getString(R.string.CargaArticulo,
                                PedidoID,
                                SQL_ID,
                                Objects.requireNonNull(res.get(i)).getArticuloID(),
                                dateFormat.format(Objects.requireNonNull(res.get(i)).getFechaCaptura()),
                                Objects.requireNonNull(res.get(i)).getCantidad(),
                                Objects.requireNonNull(res.get(i)).getPrecioUnitario(),
                                Objects.requireNonNull(res.get(i)).getPrecio(),
                                Objects.requireNonNull(res.get(i)).getIVA(),
                                Objects.requireNonNull(res.get(i)).getSubTotal(),
                                Objects.requireNonNull(res.get(i)).getDescuento(),
                                Objects.requireNonNull(res.get(i)).getTotal(),
                                Objects.requireNonNull(res.get(i)).getEstatus(),
                                Objects.requireNonNull(res.get(i)).getObsequio()
                        );

                        Object[] Enviado = new SQL_OffLine(qry, EmpresaID, OL_Carga_Pedidos.this).RegresaSimple();
                        // The first failed articulo stops the loop and returns false, so the
                        // pedido is not confirmed and stays pending locally. Articulos already
                        // sent are not undone here.
                        if(!(boolean) Enviado[0]){
                            Error=Enviado[2].toString();
                            publishProgress(3,0, SQL_ID);
                            send=false;
                        break;
                        }else{
                            ResultSet RSL = (ResultSet) Enviado[1];
                            if (RSL.next()) {
                                // An ID above 1 only drives the i/n log line; a lower ID does not
                                // make the send fail.
                                if (RSL.getInt("ID") >1){
                                    publishProgress(0,6, (i+1), res.size());
                                }
                        }
                    }
                }
                }

                // Closed on both the normal and the exception path, so the instance opened above
                // does not stay open on the worker thread.
                realm.close();
            }catch (Exception ex){
                send=false;
                Error=ex.getMessage();
                realm.close();
                publishProgress(3,0, SQL_ID);
            }
            return  send;
        }

        /**
         * Asks the server to confirm the pedido by its server ID. When the returned ID is above 1,
         * it gives the local pedido status 3 and stores the server ID in ZafiroID. Any other reply
         * returns false without a log line.
         */
        private boolean setActualizaPedidosSQL (int SQLID, int ID){
            boolean update = false;
            try {
                String qry=OL_Carga_Pedidos.this.getString(R.string.ConfirmaPedidos, SQLID, OL_Carga_Pedidos.this.EmpresaID);
                Object[] Enviado =new SQL_OffLine(qry, EmpresaID, OL_Carga_Pedidos.this).RegresaSimple();

                if((boolean) Enviado[0]){
                    ResultSet RSL= (ResultSet)Enviado[1];
                    if (RSL.next()){
                        if(RSL.getInt("ID")>1){
                            Realm realm=Realm.getDefaultInstance();
                            realm.beginTransaction();

                            Realm_PO_PedidosLocal Pedidos= realm.where(Realm_PO_PedidosLocal.class)
                                    .equalTo("ID", ID)
                                    .findFirst();

                            Pedidos.setEstatusID(3);
                            Pedidos.setZafiroID(SQLID);
                            realm.insertOrUpdate(Pedidos);
                            realm.commitTransaction();
                            realm.close();
                            update=true;
                        }
                    }
                }
            }catch (Exception ex){
                Error=ex.getMessage();
                publishProgress(3,1, ID);
            }
            return  update;
        }

        /**
         * Sends each pago in order. Error is loaded with the factura ID first so the 0,4 log line
         * can print it.
         */
        private void EnviaPagos(){
            try{
                if(OL_Carga_Pedidos.this.up_Pago){
                    for (int i = 0; i< L_Pago.length; i++){
                        Error=L_Pago[i][1].toString();
                        publishProgress(0,4);

                        // Argument order follows the CargaPagos placeholders. The pago, factura
                        // and cliente values are cast to int and the amount to double, so the
                        // stored objects must box to those types or the cast throws and ends the
                        // loop.
                        String qry=OL_Carga_Pedidos.this.getString(R.string.CargaPagos,
                                OL_Carga_Pedidos.this.EmpresaID,
                                PersonalID,
                                textoSQL(IMEI),
                                (int) L_Pago[i][0],
                                (int) L_Pago[i][1],
                                (int) L_Pago[i][2],
                                dateFormat.format(L_Pago[i][3]),
                                (double) L_Pago[i][4],
                                textoSQL(L_Pago[i][6].toString()),
                                (int) L_Pago[i][7]
                        );
                        Object[] Enviado = new SQL_OffLine(qry, EmpresaID, OL_Carga_Pedidos.this).RegresaSimple();
                        if ((boolean) Enviado[0]) {
                            ResultSet RSL = (ResultSet) Enviado[1];
                            if (RSL.next()) {
                                if (RSL.getInt("Resp") == 1) {

                                    // The bar and the sent message advance only when the local row
                                    // is also marked as sent.
                                    if(ActualizaPagos((int) L_Pago[i][0])){
                                        Progreso = (i+1) + " / " + NumPagos;
                                        Progress = (((i+1)*100)/NumPagos);
                                        publishProgress(2,0);
                                        publishProgress(0,5);
                                        publishProgress(0,0);
                                    }

                                } else if (RSL.getInt("Resp") == 0) {
                                    Error = RSL.getString("info");
                                    publishProgress(3,4, (int) L_Pago[i][1]);
                                    publishProgress(0,0);
                                }
                            }
                        }else{
                            Error=Enviado[2].toString();
                            publishProgress(3,3,(int) L_Pago[i][0]);
                            publishProgress(0,0);
                        }
                    }
                }
            }catch (Exception e){
                Error = e.getMessage();
                publishProgress(3,3);
                publishProgress(0,0);
            }
        }

        /**
         * Gives the pago with this ID Estatus 2 inside a Realm transaction. On any exception it
         * stores the message in Error and returns false.
         */
        private  boolean ActualizaPagos(int Pago){
            boolean update=false;
            try{
                Realm realm= Realm.getDefaultInstance();
                realm.beginTransaction();

                final Realm_PO_Pagos_Local Pagos= realm.where(Realm_PO_Pagos_Local.class)
                        .equalTo("ID", Pago)
                        .findFirst();
                // The Android runtime does not enable assertions by default, so a missing row
                // throws at setEstatus instead, which the catch turns into false.
                assert Pagos != null;
                Pagos.setEstatus(2);
                realm.insertOrUpdate(Pagos);

                realm.commitTransaction();
                realm.close();
                update=true;
            }catch (Exception e){
                Error = e.getMessage();
            }
            return  update;
        }

        /**
         * Same flow as EnviaPagos: one query per visita, confirmed locally by ActualizaVisitas.
         * Error first holds the visita ID for the 0,9 log line.
         */
        private void EnviaVisitas(){
            try{
                if (OL_Carga_Pedidos.this.up_Visita) {
                    for (int i = 0; i < L_Visita.length; i++) {
                        Error=L_Visita[i][0].toString();
                        publishProgress(0,9);
                        // Argument order follows the CargaVisitas placeholders. Observaciones, lat
                        // and long go through toString, so a null value throws and ends the loop
                        // in the catch.
                        String qry = OL_Carga_Pedidos.this.getString(R.string.CargaVisitas,
                                (int)L_Visita[i][0],
                                (int)L_Visita[i][1],
                                OL_Carga_Pedidos.this.EmpresaID,
                                textoSQL(IMEI),
                                dateFormat.format(L_Visita[i][3]),
                                dateFormat.format(L_Visita[i][4]),
                                (int)L_Visita[i][5],
                                textoSQL(L_Visita[i][6].toString()),
                                textoSQL(L_Visita[i][7].toString()),
                                textoSQL(L_Visita[i][8].toString()),
                                PersonalID
                        );
                        Object[] Enviado = new SQL_OffLine(qry, EmpresaID, OL_Carga_Pedidos.this).RegresaSimple();
                        if ((boolean) Enviado[0]) {
                            ResultSet RSL = (ResultSet) Enviado[1];
                            if (RSL.next()) {
                                if (RSL.getInt("Resp") == 1) {

                                    if(ActualizaVisitas((int) L_Visita[i][0])){
                                        Progreso = (i+1) + " / " + NumVisitas;
                                        // Integer percent of visitas done: with i = 0 and
                                        // NumVisitas 4 this gives 25 and the text 1 / 4.
                                        Progress = (((i+1)*100)/NumVisitas);
                                        publishProgress(4,0);
                                        publishProgress(0,10);
                                        publishProgress(0,0);
                                    }

                                } else if (RSL.getInt("Resp") == 0) {
                                    Error = RSL.getString("info");
                                    publishProgress(3,5, (int) L_Visita[i][0]);
                                    publishProgress(0,0);
                                }
                            }
                        }else{
                            Error=Enviado[2].toString();
                            publishProgress(3,3,(int) L_Visita[i][0]);
                            publishProgress(0,0);
                        }
                    }
                }
            }catch (Exception e){
                Error = e.getMessage();
                publishProgress(3,3);
                publishProgress(0,0);

            }
        }

        /**
         * Sets the visita's status to 3 so the verify query, which looks for 2, no longer returns
         * it. On any exception it leaves the message in Error and returns false.
         */
        private  boolean ActualizaVisitas(int Visita){
            boolean update=false;
            try{
                Realm realm= Realm.getDefaultInstance();
                realm.beginTransaction();

                final Realm_PO_Visita Visitas= realm.where(Realm_PO_Visita.class)
                        .equalTo("ID", Visita)
                        .findFirst();
                assert Visitas != null;
                Visitas.setEstatusID(3);
                realm.insertOrUpdate(Visitas);

                realm.commitTransaction();
                realm.close();
                update=true;
            }catch (Exception e){
                Error = e.getMessage();
            }
            return  update;
        }
    }
}
