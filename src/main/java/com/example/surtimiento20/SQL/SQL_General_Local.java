/*
 * Database helper driven by static fields. Callers set context, Empresa and Query, then call
 * Result for a query without parameters or Res for one with placeholder values. Both connect
 * through Conectar, which reads the server choice from the user preferences and takes the driver
 * class name from a string resource.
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

public class SQL_General_Local {
    //Conexiones .....
    public static Context context;
    /**
     * Only 1 and 3 open a connection; any other value returns null.
     */
    public static int Empresa=0;
    public static String Error,Query;
    public Connection Conectar(){
        Connection Conexion = null;
        SharedPreferences Data_User = context.getSharedPreferences(context.getString(R.string.Data_User), Context.MODE_PRIVATE);
        try{
            //Configuracion
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            Class.forName(context.getString(R.string.sourceforge)).newInstance();
                    switch(Empresa){
                        case 1://MF
                            Conexion = DriverManager.getConnection(context.getString(R.string.ConextionDB
                                    ,Data_User.getBoolean(context.getString(R.string.Login_outside_connection), false)?context.getString(R.string.Server_MF_Exterior):context.getString(R.string.Server_MF_Local)
                                    ,context.getString(R.string.Port_MF)
                                    ,context.getString(R.string.Pass_MF)
                                    ,"APP Generales -"+Data_User.getString(context.getString(R.string.Realm_Login_UserID),"No Realm_Login_UserID")+"-"
                                    ,(!Data_User.getBoolean(context.getString(R.string.Login_outside_connection), false)?"L- ":"E- ")+Data_User.getString(context.getString(R.string.Tools_User_Data_IP),"")
                            ));
                            break;
                        case 3://ARU
                            Conexion = DriverManager.getConnection(context.getString(R.string.ConextionDB
                                    ,Data_User.getBoolean(context.getString(R.string.Login_outside_connection), false)?context.getString(R.string.Server_ARU_Exterior):context.getString(R.string.Server_ARU_Local)
                                    ,context.getString(R.string.Port_ARU)
                                    ,context.getString(R.string.Pass_ARU)
                                    ,"APP Generales -"+Data_User.getString(context.getString(R.string.Realm_Login_UserID),"No Realm_Login_UserID")+"-"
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
    public ResultSet Result(){
        ResultSet RS = null;
        try {
            Connection Con;Statement ST;
            Con = Conectar();
            ST = Con.createStatement();
            // A null connection makes createStatement throw; Error then holds that exception's
            // message and the method returns null.
            RS = ST.executeQuery(Query);

        }catch (Exception E){
            Error = E.getMessage();
        }
        return RS;
    }

    public Object[] Res(Object... Valores){
        // Slot 0 is the Boolean success flag. Slot 1 holds the ResultSet on success or the
        // exception message on failure, so callers must check slot 0 before casting slot 1.
        Object[] ob = new Object[2];
        try {
            Connection Con;
            Con = Conectar();
            ob[1] = SQL.Consulta(Con, Query, Valores);
            ob[0] = true;
        }catch (Exception e){
            ob[0]=false;
            ob[1]=e.getMessage();
            Error = e.getMessage();
        }
        return ob;
    }


}
