/*
 * Runs one SQL text, fixed by the constructor, against one of two company databases, and unpacks
 * the result for the picking screens. Each public method opens its own connection through
 * Conectar. Conectar picks the host from a stored outside-connection flag and labels the session
 * with the user ID and IP held in the same preferences. Results come back as Object arrays: one
 * slot is a success flag and the others hold typed columns or a live ResultSet. On any exception
 * the message lands in the public Error field.
 */
package com.example.surtimiento20.SQL;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.StrictMode;

import com.example.surtimiento20.R;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

public class SQL_Surtimientos {
    /**
     * Selects the server, port and credential resource set; only 1 and 3 are handled by Conectar.
     */
    int Empresa;
    Context context;
    String Query;
    /**
     * Holds the last exception message; successful calls do not reset it, so read it only after a
     * failing result.
     */
    public String Error = "";
    private SharedPreferences Data_User;
    public SQL_Surtimientos(int empresa, Context context, String query) {
        this.Empresa = empresa;
        this.context = context;
        this.Query = query;
        Data_User = this.context.getSharedPreferences(this.context.getString(R.string.Data_User), Context.MODE_PRIVATE);
    }
    private Connection Conectar() {

        Connection Con = null;

        try {

            // Relaxing StrictMode lets getConnection do network work even when called from the
            // main thread, where Android would otherwise reject it.
            StrictMode.ThreadPolicy politica = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(politica);

            // Loads the JDBC driver class named in a string resource so DriverManager can find it.
            Class.forName(context.getString(R.string.sourceforge)).newInstance();

            // Any Empresa other than 1 or 3 matches no case and Con stays null; callers then fail
            // on createStatement, and their catch turns that into a false flag.
            switch (Empresa) {
                case 1:
                    // The URL is the ConextionDB resource formatted with host, port, credential,
                    // the label "APP Surtimiento -<user>-" and a "L- " (local) or "E- " (outside)
                    // prefix plus the stored IP. A missing user gives "No User", and a missing IP
                    // gives an empty suffix.
                    Con = DriverManager.getConnection(context.getString(R.string.ConextionDB,
                                    (!Data_User.getBoolean(context.getString(R.string.Login_outside_connection), false) ? context.getString(R.string.Server_MF_Local) : context.getString(R.string.Server_MF_Exterior)),
                                    context.getString(R.string.Port_MF),
                                    context.getString(R.string.Pass_MF),
                                    "APP Surtimiento -" + this.Data_User.getString(context.getString(R.string.Realm_Login_UserID), "No User") + "-",
                                    ((!Data_User.getBoolean(context.getString(R.string.Login_outside_connection), false) ? "L- " : "E- ") +
                                            this.Data_User.getString(context.getString(R.string.Tools_User_Data_IP), ""))));
                    break;

                case 3:
                    Con = DriverManager.getConnection(context.getString(R.string.ConextionDB,
                                    (!Data_User.getBoolean(context.getString(R.string.Login_outside_connection), false) ? context.getString(R.string.Server_ARU_Local) : context.getString(R.string.Server_ARU_Exterior)),
                                    context.getString(R.string.Port_ARU),
                                    context.getString(R.string.Pass_ARU),
                                    "APP Surtimiento -" + this.Data_User.getString(context.getString(R.string.Realm_Login_UserID), "No User") + "-",
                                    ((!Data_User.getBoolean(context.getString(R.string.Login_outside_connection), false) ? "L- " : "E- ") +
                                            this.Data_User.getString(context.getString(R.string.Tools_User_Data_IP), ""))));
                    break;
            }

        } catch (Exception e) {
            // Error is set before rethrowing, and every caller catches the RuntimeException and
            // stores the same message again.
            this.Error = e.getMessage();
            throw new RuntimeException(e.getMessage(), e);
        }

        return Con;

    }
    /**
     * Executes Query twice on two separate connections, so slots 1 and 2 hold independent cursors
     * over the same rows. Slot 0 is set last, so it is true only when both executions succeed.
     * Connections and statements stay open because closing them would invalidate the returned
     * ResultSets.
     */
    public Object[] Regresa() {

        ResultSet RS;
        Object[] ob = new Object[3];

        try {
            Statement ST = Conectar().createStatement();
            Statement STl;
            STl = Conectar().createStatement();
            RS = ST.executeQuery(Query);
            ob[1] = RS;
            ob[2] = STl.executeQuery(Query);
            ob[0] = true;
        }  catch (Exception ed) {
            ob[0] = false;
            Error = ed.getMessage();
        }

        return ob;
    }
    /**
     * Single-cursor form of Regresa: slot 1 is the open ResultSet, and slot 0 is true when the
     * query ran.
     */
    public Object[] RegresaSimple() {

        ResultSet RS;
        Object[] ob = new Object[2];

        try {
            Statement ST = Conectar().createStatement();
            RS = ST.executeQuery(Query);
            ob[1] = RS;
            ob[0] = true;
        }  catch (Exception ed) {
            ob[0] = false;
            Error = ed.getMessage();
        }

        return ob;
    }
    /**
     * Try-with-resources closes the connection on exit, so only scalar values are copied out. Slot
     * 0 becomes true only when the first row has Find == 1; slots 1 and 2 then hold OrdenID and
     * MCID. No row, or Find of 0, leaves {false, null, null}.
     */
    public Object[] BuscaOrdenes(){

        Object[] Obj = new Object[3];

        try (Connection Con = Conectar(); Statement ST = Con.createStatement()) {
            ResultSet RS;
            Obj[0] = false;

            RS = ST.executeQuery(Query);

            if(RS != null){
                if (RS.next()) {
                    if (RS.getInt("Find") == 1){
                        Obj[0] = true;
                        Obj[1] = RS.getInt("OrdenID");
                        Obj[2] = RS.getInt("MCID");
                    }
                }

            }
        }  catch (Exception ed) {
            Obj[0] = false;
            Error = ed.getMessage();
        }

        return Obj;
    }
    /**
     * Slot 0 starts true and turns false only when Resp is 10 with MCID <= 0, or on error. Resp 10
     * with MCID 7 gives {true, 7}, and Resp 10 with MCID 0 gives {false, null}. Any other Resp, or
     * no row, gives {true, null}, so callers must also check slot 1 for null.
     */
    public Object[] ConfirmaExistencias(){

        Object[] Obj = new Object[2];

        try {
            Statement ST = Conectar().createStatement();
            ResultSet RS;
            Obj[0] = true;

            RS = ST.executeQuery(Query);

            if(RS != null){
                if (RS.next()) {
                    if (RS.getInt("Resp") == 10){
                        if (RS.getInt("MCID") > 0){
                            Obj[1] = RS.getInt("MCID");
                        }
                        else{
                            Obj[0] = false;
                        }
                    }
                }
            }
        }  catch (Exception ed) {
            Obj[0] = false;
            Error = ed.getMessage();
        }

        return Obj;
    }
    /**
     * Succeeds only when the first row has Confirmado > 0; slot 1 then holds Surtidos as a Double.
     * Otherwise it returns {false, null}.
     */
    public Object[] ObtieneCantidades(){

        Object[] Obj = new Object[2];

        try {
            Statement ST = Conectar().createStatement();
            ResultSet RS;
            Obj[0] = false;

            RS = ST.executeQuery(Query);

            if(RS != null){
                if (RS.next()) {
                    if (RS.getInt("Confirmado") > 0){
                        Obj[0] = true;
                        Obj[1] = RS.getDouble("Surtidos");
                    }
                }
            }
        }  catch (Exception ed) {
            Obj[0] = false;
            Error = ed.getMessage();
        }

        return Obj;
    }
    /**
     * Runs Query for its side effect; a failure shows only in Error.
     */
    public void Aplica(){

        try (Connection Con = Conectar(); Statement ST = Con.createStatement()) {
            ST.execute(Query);
        }  catch (Exception ed) {
            Error = ed.getMessage();
        }

    }
    /**
     * Returns true once execute completes without exception, whether the statement produced rows,
     * an update count or nothing.
     */
    public boolean AplicaConValidacion(){

        boolean R = false;

        try (Connection Con = Conectar(); Statement ST = Con.createStatement()) {
            ST.execute(Query);
            R = true;
        }  catch (Exception ed) {
            Error = ed.getMessage();
        }
        return R;
    }
    /**
     * Valores are passed with Query to SQL.Consulta. Every column is read inside the try, because
     * the connection closes when it ends. An ArticuloID of -10 marks "no article" and leaves slot
     * 0 false.
     */
    public Object[] ObtieneArticulo(Object... Valores){
        Object[] Obj = new Object[9];
        try (Connection Con = Conectar()) {
            ResultSet RS;
            Obj[0] = false;

            RS = SQL.Consulta(Con, Query, Valores);
            if(RS != null){
                if (RS.next()) {
                    if (RS.getInt("ArticuloID") == -10) {
                        Obj[0] = false;
                    }
                    else{
                        Obj[0] = true;
                        Obj[1] = RS.getString("SKU");
                        Obj[2] = RS.getDouble("Cantidad");
                        Obj[3] = RS.getDouble("Surtido");
                        // The image must be decoded here while the stream is still open;
                        // BitmapFactory yields null when the bytes are not a decodable image.
                        Obj[4] = BitmapFactory.decodeStream(RS.getBinaryStream("Imagen"));
                        Obj[5] = RS.getString("Descripcion");
                        Obj[6] = RS.getInt("SurtimientoID");
                        Obj[7] = RS.getDate("FechaCompra");
                        Obj[8] = RS.getDate("FechaTraspaso");
                    }
                }
            }
        }  catch (Exception ed) {
            Obj[0] = false;
            Error = ed.getMessage();
        }

        return Obj;
    }
    /**
     * NS of -10 is the "no data" marker. It is compared as an int but stored in slot 2 as a float,
     * so fractional levels survive.
     */
    public Object[] ObtieneNivelS() {

        ResultSet RS;
        Object[] ob = new Object[5];

        try (Connection Con = Conectar(); Statement ST = Con.createStatement()) {
            ob[0] = false;
            RS = ST.executeQuery(Query);
            if(RS != null){
                if (RS.next()) {
                    if (RS.getInt("NS") == -10) {
                        ob[0] = false;
                    }
                    else{
                        ob[0] = true;
                        ob[1] = RS.getBoolean("Fac");
                        ob[2] = RS.getFloat("NS");
                        ob[3] = RS.getInt("PP");
                        ob[4] = RS.getInt("PS");
                    }
                }
            }
        }  catch (Exception ed) {
            ob[0] = false;
            Error = ed.getMessage();
        }

        return ob;
    }
    /**
     * The success flag is in slot 2 here, not slot 0; it stays false, with every other slot null,
     * when there is no row or the query fails.
     */
    public Object[] ConfirmacionTerminoSurtimiento(){
        Object[] Resp = new Object[5];
        Resp[2] = false;

        try (Connection Con = Conectar(); Statement ST = Con.createStatement()) {
            ResultSet RS;
            RS = ST.executeQuery(Query);
            if(RS != null) {
                if (RS.next()) {
                    Resp[2] = true;
                    Resp[0] = RS.getBoolean("Confirma");
                    Resp[1] = RS.getBoolean("Rojo");
                    Resp[3] = RS.getInt("Cuartochico");
                    Resp[4] = RS.getInt("TerminadoCuarto");
                }
            }
        }
        catch (Exception e) {
            Error = e.getMessage();
        }
        return Resp;
    }
    /**
     * Slot 0 is true when any row came back; slots 1 and 2 then hold TerminadoCuarto and the text
     * of the Mesage column.
     */
    public Object[] VerificaCuartoChico(){
        Object[] Resp = new Object[3];
        Resp[0] = false;

        try (Connection Con = Conectar(); Statement ST = Con.createStatement()) {
            ResultSet RS;
            RS = ST.executeQuery(Query);
            if(RS != null) {
                if (RS.next()) {
                    Resp[0] = true;
                    Resp[1] = RS.getInt("TerminadoCuarto");
                    Resp[2] = RS.getString("Mesage");

                }
            }
        }
        catch (Exception e) {
            Error = e.getMessage();
        }
        return Resp;
    }
    /**
     * Same shape as RegresaSimple: {true, open ResultSet} or {false, null}, with the connection
     * left open for the caller's reads.
     */
    public Object[] ListadoConExistencias() {

        ResultSet RS;
        Object[] ob = new Object[2];

        try {
            Statement ST = Conectar().createStatement();
            RS = ST.executeQuery(Query);
            ob[1] = RS;
            ob[0] = true;
        }  catch (Exception ed) {
            ob[0] = false;
            Error = ed.getMessage();
        }

        return ob;
    }
}
