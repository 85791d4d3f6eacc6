/*
 * Application class that initializes Realm and calls Elements.followScreens at startup. It also
 * holds static settings for querying a SQL Server database through the jTDS driver. Callers set
 * the static context, Empresa and Query, then call Result with the values for the query's
 * placeholders. Result connects through Conectar and runs the query through Consulta, which the
 * other query classes in this package also use. On failure the result is null and the message is
 * kept in the static Error field.
 */
package com.example.surtimiento20.SQL;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.util.Log;

import com.example.surtimiento20.R;
import com.example.surtimiento20.ui.Elements.Elements;

import io.realm.Realm;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SQL extends Application {
    /**
     * Static, so one value is shared by every caller. It must be set before Conectar runs;
     * otherwise the preference lookup throws inside the try and the connection stays null.
     */
    public static Context context;
    /**
     * Only 1 and 3 open a connection; 0 or any other value returns null and records no error.
     */
    public static int Empresa=0;
    public static String Error,Query;
    private SharedPreferences Data_User;

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        Elements.followScreens(this);
    }

    public Connection Conectar(){
        Connection Conexion = null;
        try{

            //Almacenamiento de variables
            Data_User = context.getSharedPreferences(context.getString(R.string.Data_User), Context.MODE_PRIVATE);
            //Configuracion
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            // Loading the jTDS class registers it with DriverManager, so getConnection can resolve
            // the URL.
            Class.forName("net.sourceforge.jtds.jdbc.Driver").newInstance();
            switch(Empresa){
                case 1://MF
                    // ConextionDB is filled with the server, port, password, an "APP General
                    // -userID-" label, and "L- " or "E- " followed by the stored IP. The
                    // outside-connection flag picks both the exterior or local server and that
                    // prefix.
                    Conexion = DriverManager.getConnection(context.getString(R.string.ConextionDB
                    ,Data_User.getBoolean(context.getString(R.string.Login_outside_connection), false)?context.getString(R.string.Server_MF_Exterior):context.getString(R.string.Server_MF_Local)
                    ,context.getString(R.string.Port_MF)
                    ,context.getString(R.string.Pass_MF)
                    ,"APP General -"+Data_User.getString(context.getString(R.string.Realm_Login_UserID),"No User")+"-"
                    ,(!Data_User.getBoolean(context.getString(R.string.Login_outside_connection), false)?"L- ":"E- ")+Data_User.getString(context.getString(R.string.Tools_User_Data_IP),"")
                    ));
                    break;
                case 3://ARU
                    Conexion = DriverManager.getConnection(context.getString(R.string.ConextionDB
                    ,Data_User.getBoolean(context.getString(R.string.Login_outside_connection), false)?context.getString(R.string.Server_ARU_Exterior):context.getString(R.string.Server_ARU_Local)
                    ,context.getString(R.string.Port_ARU)
                    ,context.getString(R.string.Pass_ARU)
                    ,"APP General -"+Data_User.getString(context.getString(R.string.Realm_Login_UserID),"No User")+"-"
                    ,(!Data_User.getBoolean(context.getString(R.string.Login_outside_connection), false)?"L- ":"E- ")+Data_User.getString(context.getString(R.string.Tools_User_Data_IP),"")
                    ));
                    break;
            }
        }catch (Exception E){
            Error=E.getMessage();
        }
        return Conexion;
    }
    //___________________ Consultas ___________________
    //Ciclo con resultado
    public ResultSet Result(Object... Valores) {
        ResultSet RS = null;
        try {
            Connection Con;
            Con = Conectar();
            RS = Consulta(Con, Query, Valores);


        } catch (Exception E) {
            // When Conectar has returned null, Consulta throws a NullPointerException that often
            // has no message; the null check then keeps the error Conectar stored.
            if (E.getMessage() != null) Error = E.getMessage();
            Log.e("SQL", "Result", E);
        }
        return RS;
    }

    /** Runs the query on the connection; each ? in it takes one of the values, in order, as a parameter. */
    static ResultSet Consulta(Connection Con, String Query, Object... Valores) throws SQLException {
        PreparedStatement ST = Con.prepareStatement(Query);
        // Parameter indexes start at 1: with the values (5, "x"), the first ? gets 5 and the
        // second ? gets "x".
        for (int i = 0; i < Valores.length; i++) ST.setObject(i + 1, Valores[i]);
        // The statement and its connection are not closed here, because the returned result set
        // reads through them.
        return ST.executeQuery();
    }
}
