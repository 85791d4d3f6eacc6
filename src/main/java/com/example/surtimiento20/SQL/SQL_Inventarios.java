/*
 * Opens a JDBC connection to one of two database servers, chosen by the company number, and runs
 * the stored query. Each public query method calls Conectar for a fresh connection, and Conectar
 * uses user preferences fetched once in the constructor. Results come back as Object arrays whose
 * slot 0 is a success flag. Failures are caught rather than thrown; their messages go to Error
 * and, in some methods, into the array. EstatusIDF is an unrelated helper that maps a status
 * letter to an icon.
 */
package com.example.surtimiento20.SQL;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import com.example.surtimiento20.R;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

public class SQL_Inventarios {


    String Query;
    int Empresa;
    Context context;
    /**
     * Holds the most recent failure message. A success never resets it, so an older message can
     * remain after a later call succeeds.
     */
    public String Error = "";
    private SharedPreferences Data_User;

    // .:Constructor:.
    public SQL_Inventarios() { }
    /**
     * The no-argument constructor leaves context and Query null, so Conectar fails inside its try
     * and every query method reports failure.
     */
    public SQL_Inventarios(int empresa, Context context, String Query) {
        this.Empresa = empresa;
        this.context = context;
        this.Query = Query;
        this.Data_User = this.context.getSharedPreferences(this.context.getString(R.string.Data_User),Context.MODE_PRIVATE);
    }

    // .:Connection with SQL Server:.
    private Connection Conectar() {
        Connection Con = null;

        try {

            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            Class.forName(context.getString(R.string.sourceforge)).newInstance();

            // Both cases pass five arguments to the ConextionDB format: server, port, the Pass
            // resource, a label and a location tag. With the outside flag true and user id u7,
            // this gives the exterior server, the label "APP Inventario -u7-" and "E- " plus the
            // stored IP. With the flag false, it gives the local server and "L- ". Missing
            // preferences fall back to "No User" and an empty IP.
            switch (Empresa) {
                case 3:
                    Con = DriverManager.getConnection(
                            context.getString(
                                    R.string.ConextionDB,
                                    Data_User.getBoolean(context.getString(R.string.Login_outside_connection),false)
                                            ?context.getString(R.string.Server_ARU_Exterior)
                                            :context.getString(R.string.Server_ARU_Local),
                                    context.getString(R.string.Port_ARU),
                                    context.getString(R.string.Pass_ARU),"APP Inventario -"+
                                            Data_User.getString(context.getString(R.string.Realm_Login_UserID),"No User")+"-",
                                    (!Data_User.getBoolean(context.getString(R.string.Login_outside_connection),false)?"L- ":"E- ")+
                                            Data_User.getString(context.getString(R.string.Tools_User_Data_IP),"")));
                    break;
                case 1:
                    Con = DriverManager.getConnection(
                            context.getString(
                                    R.string.ConextionDB,
                                    Data_User.getBoolean(context.getString(R.string.Login_outside_connection),false)
                                            ?context.getString(R.string.Server_MF_Exterior)
                                            :context.getString(R.string.Server_MF_Local),
                                    context.getString(R.string.Port_MF),
                                    context.getString(R.string.Pass_MF),"APP Inventario -"+
                                            Data_User.getString(context.getString(R.string.Realm_Login_UserID),"No User")+"-",
                                    (!Data_User.getBoolean(context.getString(R.string.Login_outside_connection),false)?"L- ":"E- ")+
                                            Data_User.getString(context.getString(R.string.Tools_User_Data_IP),"")));
                    break;
            }

        } catch (Exception e) {
            Error = e.getMessage();
        }
        // Null when Empresa is neither 3 nor 1, or when any step above threw; callers then fail on
        // createStatement.
        return Con;
    }

    /**
     * Ejecuta la consulta (Query) dos veces y regresa los RESULTSET.
     * @return Objeto: False si hay error en la ejecucion (mensaje en Error),
     *                 o true y dos ResultSet
     */
    public Object[] Regresa() {
        Object[] ob = new Object[3];
        try {
            // Each Conectar call opens its own connection, so the two ResultSets are independent
            // and reading one does not move the other. A null connection throws here and ends in
            // the catch.
            Statement st = Conectar().createStatement();
            Statement Stl = Conectar().createStatement();
            ob[1] = st.executeQuery(Query);
            ob[2] = Stl.executeQuery(Query);
            ob[0] = true;
        } catch (Exception e) {
            ob[0] = false;
            Error = e.getMessage();
        }
        return ob;
    }

    /**
     * Hands binding and execution to SQL.Consulta with the given values. Unlike RegresaConsulta, a
     * failure also writes the message into slot 1, so slot 1 is either the result or an error
     * string, depending on slot 0.
     */
    public Object[] List(Object... Valores) {
        Object[] ob = new Object[2];
        try {
            ob[1] = SQL.Consulta(Conectar(), Query, Valores);
            ob[0] = true;
        } catch (Exception e) {
            ob[0] = false;
            ob[1] = e.getMessage();
            Error = e.getMessage();
        }
        return ob;
    }

    /**
     * Same as List, except that on failure slot 1 stays null and the message goes only to Error.
     */
    public Object[] RegresaConsulta(Object... Valores) {
        Object[] ob = new Object[2];
        try {
            ob[1] = SQL.Consulta(Conectar(), Query, Valores);
            ob[0] = true;
        } catch (Exception e) {
            ob[0] = false;
            Error = e.getMessage();
        }
        return ob;
    }

    /**
     * Reports failure only in the array: slot 2 gets the message, a blank line and the query text.
     * Error is left untouched.
     */
    public Object[] RegresaConsultaConError() {
        Object[] ob = new Object[3];
        try {
            Statement st = Conectar().createStatement();
            ob[1] = st.executeQuery(Query);
            ob[0] = true;
        } catch (Exception e) {
            ob[0] = false;
            ob[2] = e.getMessage()+"\n\n"+Query;
        }
        return ob;
    }

    /**
     * Returns a check mark for "T", a tool icon for "A" and an empty string otherwise. A null
     * argument throws NullPointerException, because a String switch dereferences its value.
     */
    public String EstatusIDF(String Estatus){

        switch (Estatus){
            case "T": return "✅";
            case "A": return "🛠";
            default: return "";
        }

    }
}
