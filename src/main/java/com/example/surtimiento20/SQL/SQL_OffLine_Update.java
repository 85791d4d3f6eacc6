/*
 * Fetches a ResultSet for the stored query with explicit checks. A null connection is reported
 * before any statement is created, and the connection is closed when querying fails. Conectar
 * reads preferences on each call, tags the session "APP POFL Descarga" and records failures in
 * Error. ConsultSample copies Error into its result array, which holds the flag, the ResultSet and
 * an error text that is empty on success.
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

public class SQL_OffLine_Update {

    int Empresa;
    Context context;
    /**
     * Starts empty and is never reset, so when passed on it may be empty or hold an older message.
     */
    public String Error = "";
    String Query;

    public SQL_OffLine_Update(int empresa, Context context, String Query) {
        this.Empresa = empresa;
        this.context = context;
        this.Query = Query;
    }

    private Connection Conectar() {
        Connection Con = null;

        try {

            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            Class.forName(context.getString(R.string.sourceforge)).newInstance();
            SharedPreferences Data_User = context.getSharedPreferences(context.getString(R.string.Data_User),Context.MODE_PRIVATE);

            // Case 3 uses the ARU resources and case 1 the MF ones; any other Empresa returns null
            // without an exception.
            switch (Empresa) {
                case 3:
                    Con = DriverManager.getConnection(
                            context.getString(
                                    R.string.ConextionDB,
                                    Data_User.getBoolean(context.getString(R.string.Login_outside_connection),false)
                                            ?context.getString(R.string.Server_ARU_Exterior)
                                            :context.getString(R.string.Server_ARU_Local),
                                    context.getString(R.string.Port_ARU),
                                    context.getString(R.string.Pass_ARU),"APP POFL Descarga -"+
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
                                    context.getString(R.string.Pass_MF),"APP POFL Descarga -"+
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

    public Object[] ConsultSample() {
        Object[] ob = new Object[3];
        Connection con = null;
        try {
            con = Conectar();
            // Con is null either after a caught failure or with no exception when Empresa is
            // neither 3 nor 1. In the second case Error may still be empty, so slot 2 can be empty
            // even though slot 0 is false.
            if (con == null) {
                ob[0] = false;
                ob[2] = Error;
                return ob;
            }
            // On success the connection stays open, because closing it would also close the
            // statement and the ResultSet returned in slot 1.
            Statement st = con.createStatement();

            ResultSet rs = st.executeQuery(Query);
            ob[1] = rs;
            ob[0] = true;
            ob[2] = "";
        } catch (Exception e) {
            ob[0] = false;
            ob[2] = e.getMessage();
            // Closed only on failure. Errors from close are ignored, so slot 2 keeps the original
            // message.
            if (con != null) {
                try {
                    con.close();
                } catch (Exception ignored) {
                }
            }
        }
        return ob;
    }

}
