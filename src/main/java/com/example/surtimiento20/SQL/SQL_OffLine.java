/*
 * Runs the stored query on a fresh connection in three ways: returning a bare ResultSet, executing
 * while closing its resources, or returning a flag array. Conectar reads preferences on every
 * call, tags the session "APP POFL", and catches failures into Error, returning null. The shown
 * methods use the context passed to the constructor.
 */
package com.example.surtimiento20.SQL;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import com.example.surtimiento20.R;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

public class SQL_OffLine extends Application {

    public String Query, Error;
    public int Empresa;
    public Context context;
    public SQL_OffLine(String query, int empresa, Context context) {
        this.Query = query;
        this.Empresa = empresa;
        this.context = context;
    }

    public Connection Conectar(){
        Connection Conexion = null;
        try {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            SharedPreferences Data_User = context.getSharedPreferences(context.getString(R.string.Data_User),Context.MODE_PRIVATE);
            Class.forName(context.getString(R.string.sourceforge)).newInstance();

            switch (Empresa) {

                // The ARU or MF resources are chosen by Empresa, and the exterior or local server
                // by the outside flag. Values other than 3 and 1 leave Conexion null.
                case 3:
                        Conexion= DriverManager.getConnection(
                                context.getString(
                                        R.string.ConextionDB,
                                        Data_User.getBoolean(context.getString(R.string.Login_outside_connection),false)
                                                ?context.getString(R.string.Server_ARU_Exterior)
                                                :context.getString(R.string.Server_ARU_Local),
                                        context.getString(R.string.Port_ARU),
                                        context.getString(R.string.Pass_ARU),"APP POFL -"+
                                                Data_User.getString(context.getString(R.string.Realm_Login_UserID),"No User")+"-",
                                        (!Data_User.getBoolean(context.getString(R.string.Login_outside_connection),false)?"L- ":"E- ")+
                                                Data_User.getString(context.getString(R.string.Tools_User_Data_IP),"")));
                    break;
                case 1:
                        Conexion= DriverManager.getConnection(
                                context.getString(
                                        R.string.ConextionDB,
                                        Data_User.getBoolean(context.getString(R.string.Login_outside_connection),false)
                                                ?context.getString(R.string.Server_MF_Exterior)
                                                :context.getString(R.string.Server_MF_Local),
                                        context.getString(R.string.Port_MF),
                                        context.getString(R.string.Pass_MF),"APP POFL -"+
                                                Data_User.getString(context.getString(R.string.Realm_Login_UserID),"No User")+"-",
                                        (!Data_User.getBoolean(context.getString(R.string.Login_outside_connection),false)?"L- ":"E- ")+
                                                Data_User.getString(context.getString(R.string.Tools_User_Data_IP),"")));

                    break;

            }

        } catch(Exception E) {
            Error = E.getMessage();
        }
        return Conexion;
    }

    /**
     * Returns null on any failure, including a null connection. The statement and connection are
     * not closed, because closing them would also close the returned ResultSet.
     */
    public ResultSet Result() {
        ResultSet RS = null;
        try
        {
            Statement ST = Conectar().createStatement();
            RS = ST.executeQuery(Query);
        } catch (Exception e) { Error=e.getMessage(); }
        return RS;
    }

    /**
     * Meant for statements whose results are not read; try-with-resources closes the statement,
     * then the connection. If Conectar returns null, the null resource is skipped on close, and
     * the NullPointerException from createStatement is caught into Error.
     */
    public void Aplica() {
        try (Connection CN = Conectar();
             Statement ST = CN.createStatement())
        {
            ST.execute(Query);
        } catch (Exception e) { Error=e.getMessage(); }
    }

    public Object[] RegresaSimple() {
        Object[] ob = new Object[3];
        try {
            Statement st = Conectar().createStatement();
            // Set before the query runs; if executeQuery throws, the catch replaces it with false,
            // so slot 0 ends true only on success.
            ob[0] = true;
            ob[1] =  st.executeQuery(Query);
            // Slot 2 is empty on success and holds the message on failure, when slot 1 stays null.
            // This method does not set Error.
            ob[2] = "";
        } catch (Exception e) {
            ob[0] = false;
            ob[2] = e.getMessage();
        }
        return ob;
    }

}
