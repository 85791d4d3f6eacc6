/*
 * Runs the stored query on a fresh connection to the server set chosen by the company number,
 * either with bound parameters or with a plain statement. Conectar reads the user preferences on
 * each call and tags the session "APP LOGIN". It never throws: it records failures in Error and
 * returns null. Both query methods return a three-slot array: the success flag, then the ResultSet
 * or the error message, then, on failure, the statement.
 */
package com.example.surtimiento20.SQL;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import com.example.surtimiento20.R;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;

public class SQL_Log {

    int Empresa;
    Context context;
    public String Error = "";
    String Query;

    /**
     * Only stores its arguments; a null context shows up later in Conectar as a caught failure.
     */
    public SQL_Log(int Empresa, Context context, String Query) {
        this.Empresa = Empresa;
        this.context = context;
        this.Query = Query;
    }

    private Connection Conectar() {
        Connection Con = null;

        try {

            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            // Read on every call, so changes to the outside flag, user id or IP made between calls
            // are picked up.
            SharedPreferences Data_User = context.getSharedPreferences(context.getString(R.string.Data_User),Context.MODE_PRIVATE);
            Class.forName(context.getString(R.string.sourceforge)).newInstance();

            // Case 3 uses the ARU resources and case 1 the MF ones. The outside flag picks the
            // exterior or local server and the "E- " or "L- " tag, and the label reads "APP LOGIN
            // -<user id>-". Any other value leaves Con null.
            switch (Empresa) {
                case 3:
                    Con = DriverManager.getConnection(
                            context.getString(R.string.ConextionDB,
                                    Data_User.getBoolean(context.getString(R.string.Login_outside_connection),false)
                                            ?context.getString(R.string.Server_ARU_Exterior)
                                            :context.getString(R.string.Server_ARU_Local),
                                    context.getString(R.string.Port_ARU),
                                    context.getString(R.string.Pass_ARU),"APP LOGIN -"+
                                            Data_User.getString(context.getString(R.string.Realm_Login_UserID),"No User")+"-",
                                    (!Data_User.getBoolean(context.getString(R.string.Login_outside_connection),false)?"L- ":"E- ")+
                                            Data_User.getString(context.getString(R.string.Tools_User_Data_IP),"")));
                    break;
                case 1:
                    Con = DriverManager.getConnection(
                            context.getString(R.string.ConextionDB,
                                    Data_User.getBoolean(context.getString(R.string.Login_outside_connection),false)
                                            ?context.getString(R.string.Server_MF_Exterior)
                                            :context.getString(R.string.Server_MF_Local),
                                    context.getString(R.string.Port_MF),
                                    context.getString(R.string.Pass_MF),"APP LOGIN -"+
                                            Data_User.getString(context.getString(R.string.Realm_Login_UserID),"No User")+"-",
                                    (!Data_User.getBoolean(context.getString(R.string.Login_outside_connection),false)?"L- ":"E- ")+
                                            Data_User.getString(context.getString(R.string.Tools_User_Data_IP),"")));
                    break;
            }

        } catch (Exception e) {
            Error = e.getMessage();
        }
        return Con;
    }

    /**
     * Binds values in order to the query's placeholders, index i going to position i + 1. For
     * example, Regresa("A", 5) binds "A" to the first placeholder and 5 to the second.
     */
    public Object[] Regresa(Object... Valores) {
        Object[] ob = new Object[3];
        PreparedStatement st = null;
        try {
            st = Conectar().prepareStatement(Query);
            for (int i = 0; i < Valores.length; i++) st.setObject(i + 1, Valores[i]);
            ob[1] = st.executeQuery();
            ob[0] = true;
        } catch (Exception e) {
            ob[0] = false;
            ob[1] = e.getMessage();
            // Null when Conectar returned null or prepareStatement threw; otherwise it is the
            // prepared statement whose execution failed.
            ob[2] = st;
        }
        return ob;
    }

    /**
     * Same result shape as Regresa, but with an unparameterised Statement and no values.
     */
    public Object[] getStatement() {
        Object[] ob = new Object[3];
        Statement st = null;
        try {
            st = Conectar().createStatement();
            ob[1] = st.executeQuery(Query);
            ob[0] = true;
        } catch (Exception e) {
            ob[0] = false;
            ob[1] = e.getMessage();
            ob[2] = st;
        }
        return ob;
    }
}
