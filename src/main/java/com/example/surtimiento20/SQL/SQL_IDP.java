/*
 * Instance-based database helper. The constructor fixes the company number, context and query.
 * Both public methods run that query with placeholder values through SQL.Consulta, on connections
 * opened by the private Conectar. Results come back as Object arrays with a Boolean success flag
 * in slot 0, and failure messages go to the public Error field.
 */
package com.example.surtimiento20.SQL;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import com.example.surtimiento20.R;

import java.sql.Connection;
import java.sql.DriverManager;

public class SQL_IDP {
    /**
     * Starts empty rather than null and changes only on failure, so a message from an earlier
     * failed call stays until another failure replaces it.
     */
    public String Error = "";
    int Empresa;
    Context context;
    String Query;
    public SQL_IDP(int empresa, Context context, String query) {
        Empresa = empresa;
        this.context = context;
        Query = query;
    }

    private Connection Conectar(){
        Connection Con =  null;
        try{
            SharedPreferences Data_User = context.getSharedPreferences(context.getString(R.string.Data_User), Context.MODE_PRIVATE);
            StrictMode.ThreadPolicy Strict = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(Strict);
            Class.forName(context.getString(R.string.sourceforge)).newInstance();
            // Only company numbers 1 and 3 connect, with the label "APP IDP -" plus the user ID;
            // any other value gives null, and the calling method then fails on it.
            switch (Empresa){
                case 1://MF
                    Con = DriverManager.getConnection(context.getString(R.string.ConextionDB
                            ,Data_User.getBoolean(context.getString(R.string.Login_outside_connection), false)?context.getString(R.string.Server_MF_Exterior):context.getString(R.string.Server_MF_Local)
                            ,context.getString(R.string.Port_MF)
                            ,context.getString(R.string.Pass_MF)
                            ,"APP IDP -"+Data_User.getString(context.getString(R.string.Realm_Login_UserID),"No User")+"-"
                            ,(!Data_User.getBoolean(context.getString(R.string.Login_outside_connection), false)?"L- ":"E- ")+Data_User.getString(context.getString(R.string.Tools_User_Data_IP),"")
                    ));
                    break;
                case 3://ARU
                    Con = DriverManager.getConnection(context.getString(R.string.ConextionDB
                            ,Data_User.getBoolean(context.getString(R.string.Login_outside_connection), false)?context.getString(R.string.Server_ARU_Exterior):context.getString(R.string.Server_ARU_Local)
                            ,context.getString(R.string.Port_ARU)
                            ,context.getString(R.string.Pass_ARU)
                            ,"APP IDP -"+Data_User.getString(context.getString(R.string.Realm_Login_UserID),"No User")+"-"
                            ,(!Data_User.getBoolean(context.getString(R.string.Login_outside_connection), false)?"L- ":"E- ")+Data_User.getString(context.getString(R.string.Tools_User_Data_IP),"")
                    ));
                    break;
            }
        }catch (Exception e){
            Error = e.getMessage();
        }
        return Con;
    }
    public Object[] Regresa(Object... Valores){
        // On failure, slot 1 stays null and slot 0 is false.
        Object[] ob = new Object[2];
        try {

            ob[1] = SQL.Consulta(Conectar(), Query, Valores);
            ob[0] = true;
        }catch (Exception e){
            ob[0]=false;
            Error = e.getMessage();
        }
        return ob;
    }

    public Object[] RegresaRecorrido(Object... Valores){
        Object[] ob = new Object[3];
        try {

            // Opens two connections and runs the same query on each, which gives two independent
            // result sets, each with its own cursor, in slots 1 and 2. If the second run fails,
            // slot 1 may already hold a result while slot 0 is false.
            ob[1] = SQL.Consulta(Conectar(), Query, Valores);
            ob[2] = SQL.Consulta(Conectar(), Query, Valores);
            ob[0] = true;
        }catch (Exception e){
            ob[0]=false;
            Error = e.getMessage();
        }
        return ob;
    }
}
