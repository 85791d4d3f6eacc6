/*
 * Runs one query for the app's general screens, such as the version lookup, with the session label
 * "APP Generales" and the same host, port and credential choice per company as the other helpers.
 * Preferences are read inside Conectar on each call rather than kept in a field. Connection errors
 * go to Error and leave a null connection. Version returns {true, open ResultSet} or {false,
 * null}.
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

public class SQL_inicio {
    int Empresa;
    Context context;
    String Query;
    public String Error = "";

    public SQL_inicio(int empresa, Context context, String Query) {
        this.Empresa = empresa;
        this.context = context;
        this.Query = Query;
    }
    private Connection Conectar() {

        Connection Con = null;

        try {

            // Read inside the try, so a missing context or resource also ends up in Error rather
            // than escaping.
            SharedPreferences Data_User = this.context.getSharedPreferences(context.getString(R.string.Data_User), Context.MODE_PRIVATE);

            StrictMode.ThreadPolicy politica = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(politica);
            Class.forName(context.getString(R.string.sourceforge)).newInstance();

            // Only 1 and 3 connect; any other Empresa returns null.
            switch (Empresa) {
                case 1:
                    Con = DriverManager.getConnection(context.getString(R.string.ConextionDB,
                                    (!Data_User.getBoolean(context.getString(R.string.Login_outside_connection), false) ? context.getString(R.string.Server_MF_Local) : context.getString(R.string.Server_MF_Exterior)),
                                    context.getString(R.string.Port_MF),
                                    context.getString(R.string.Pass_MF),
                                    "APP Generales -" + Data_User.getString(context.getString(R.string.Realm_Login_UserID), "No User") + "-",
                                    ((!Data_User.getBoolean(context.getString(R.string.Login_outside_connection), false) ? "L- " : "E- ") +
                                            Data_User.getString(context.getString(R.string.Tools_User_Data_IP), ""))));
                    break;

                case 3:
                    Con = DriverManager.getConnection(context.getString(R.string.ConextionDB,
                                    (!Data_User.getBoolean(context.getString(R.string.Login_outside_connection), false) ? context.getString(R.string.Server_ARU_Local) : context.getString(R.string.Server_ARU_Exterior)),
                                    context.getString(R.string.Port_ARU),
                                    context.getString(R.string.Pass_ARU),
                                    "APP Generales -" + Data_User.getString(context.getString(R.string.Realm_Login_UserID), "No User") + "-",
                                    ((!Data_User.getBoolean(context.getString(R.string.Login_outside_connection), false) ? "L- " : "E- ") +
                                            Data_User.getString(context.getString(R.string.Tools_User_Data_IP), ""))));
                    break;
            }

        } catch (Exception e) {
            // After this, Version's createStatement on the null connection throws, and its catch
            // replaces this message in Error with its own.
            this.Error = e.getMessage();
        }

        return Con;
    }
    public Object[] Version() {
        ResultSet RS;
        Object[] ob = new Object[2];

        try {
            // The statement and connection are not closed because the ResultSet in slot 1 must
            // stay readable by the caller.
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
