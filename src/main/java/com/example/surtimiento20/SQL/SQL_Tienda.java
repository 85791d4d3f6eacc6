/*
 * Provides queries for the store screens over the same two-company connection scheme, with the
 * session label "APP Tienda". Conectar records failures in Error and returns null instead of
 * throwing, so the failure surfaces in the calling method's catch. Query methods hand back open
 * ResultSets behind a success flag, and the Valores overloads pass parameters with Query to
 * SQL.Consulta. EstatusIDF is a pure lookup that turns a status letter into a display symbol.
 */
package com.example.surtimiento20.SQL;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import com.example.surtimiento20.R;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

public class SQL_Tienda {

    int Empresa;
    Context context;
    String Query;
    private SharedPreferences Data_User;
    public String Error = "";

    /**
     * Leaves context null, so query methods on such an instance fail inside Conectar; EstatusIDF
     * needs no state and works on it.
     */
    public SQL_Tienda() {}
    public SQL_Tienda(int empresa, Context context, String query) {
        this.Empresa = empresa;
        this.context = context;
        this.Query = query;
        Data_User = this.context.getSharedPreferences(this.context.getString(R.string.Data_User), Context.MODE_PRIVATE);
    }
    private Connection Conectar() {

        Connection Con = null;

        try {

            StrictMode.ThreadPolicy politica = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(politica);
            Class.forName(context.getString(R.string.sourceforge)).newInstance();

            switch (Empresa) {
                case 1:
                    Con = DriverManager.getConnection(context.getString(R.string.ConextionDB,
                                    (!Data_User.getBoolean(context.getString(R.string.Login_outside_connection), false) ? context.getString(R.string.Server_MF_Local) : context.getString(R.string.Server_MF_Exterior)),
                                    context.getString(R.string.Port_MF),
                                    context.getString(R.string.Pass_MF),
                                    "APP Tienda -" + this.Data_User.getString(context.getString(R.string.Realm_Login_UserID), "No User") + "-",
                                    ((!Data_User.getBoolean(context.getString(R.string.Login_outside_connection), false) ? "L- " : "E- ") +
                                            this.Data_User.getString(context.getString(R.string.Tools_User_Data_IP), ""))));
                    break;

                case 3:
                    Con = DriverManager.getConnection(context.getString(R.string.ConextionDB,
                                    (!Data_User.getBoolean(context.getString(R.string.Login_outside_connection), false) ? context.getString(R.string.Server_ARU_Local) : context.getString(R.string.Server_ARU_Exterior)),
                                    context.getString(R.string.Port_ARU),
                                    context.getString(R.string.Pass_ARU),
                                    "APP Tienda -" + this.Data_User.getString(context.getString(R.string.Realm_Login_UserID), "No User") + "-",
                                    ((!Data_User.getBoolean(context.getString(R.string.Login_outside_connection), false) ? "L- " : "E- ") +
                                            this.Data_User.getString(context.getString(R.string.Tools_User_Data_IP), ""))));
                    break;
            }
        } catch (Exception e) {
            // The exception is swallowed and null is returned, so with Empresa other than 1 or 3,
            // or any setup error, callers receive a null connection.
            Error = e.getMessage();
        }
        return Con;

    }
    /**
     * Runs Query twice with the same Valores on two connections, giving two independent cursors in
     * slots 1 and 2.
     */
    public Object[] Regresa(Object... Valores) {

        ResultSet RS;
        Object[] ob = new Object[3];

        try {
            RS = SQL.Consulta(Conectar(), Query, Valores);
            ob[1] = RS;
            ob[2] = SQL.Consulta(Conectar(), Query, Valores);
            ob[0] = true;
        }  catch (Exception ed) {
            ob[0] = false;
            Error = ed.getMessage();
        }

        return ob;
    }
    public Object[] RegresaConsulta() {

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
     * On failure slot 1 holds the error text, a blank line and the query instead of a ResultSet,
     * so check slot 0 before casting slot 1.
     */
    public Object[] List(Object... Valores) {

        ResultSet RS;
        Object[] ob = new Object[2];

        try {
            RS = SQL.Consulta(Conectar(), Query, Valores);
            ob[1] = RS;
            ob[0] = true;
        }  catch (Exception ed) {
            ob[0] = false;
            ob[1] = ed.getMessage() + "\n\n" + Query;
        }

        return ob;
    }
    /**
     * Like List, but the error text and query go to slot 2 and slot 1 stays null on failure; Error
     * is not touched.
     */
    public Object[] RegresaConsultaConError(Object... Valores) {

        ResultSet RS;
        Object[] ob = new Object[3];

        try {
            RS = SQL.Consulta(Conectar(), Query, Valores);
            ob[1] = RS;
            ob[0] = true;
        }  catch (Exception ed) {
            ob[0] = false;
            ob[2] = ed.getMessage() + "\n\n" + Query;
        }

        return ob;
    }
    /**
     * An unmatched letter returns an empty string; a null Estatus throws NullPointerException from
     * the string switch.
     */
    public String EstatusIDF(String Estatus){
        String R = "";
        switch (Estatus){
            case "V": R = "\uD83D\uDED2"; break;
            // P and A share one symbol, as D and F do below.
            case "P": case "A": R = "\uD83D\uDCB5"; break;
            case "E": R = "\uD83D\uDCE6"; break;
            case "G": R = "\uD83D\uDDF3"; break;
            case "T": R = "\u2705"; break;
            case "W": R = "\u26A0\uFE0F"; break;
            case "D": case "F": R = "\uD83D\uDCC8\uFE0F"; break;
        }
        return R;
    }
}
