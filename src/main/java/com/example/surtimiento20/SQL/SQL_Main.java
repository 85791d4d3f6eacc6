/*
 * Supplies only a connection; the caller runs its own statements on it. It picks the server set by
 * company number and the exterior or local server by the stored outside-connection flag. It loads
 * the jTDS driver class by its literal name and tags the session "APP Entregas". Preferences are
 * fetched once in the constructor.
 */
package com.example.surtimiento20.SQL;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import com.example.surtimiento20.R;

import java.sql.Connection;
import java.sql.DriverManager;

public class SQL_Main {
    /**
     * Error starts null rather than empty and holds only the latest failure message.
     */
    public String Query, Error ;
    public int Empresa;
    public Context context;
    private SharedPreferences Data_User;

    public SQL_Main(String query, int empresa, Context context) {
        this.Query = query;
        this.Empresa = empresa;
        this.context = context;
        // Fetched once here, so a null context throws NullPointerException at construction rather
        // than inside Conectar's try.
        this.Data_User = this.context.getSharedPreferences(this.context.getString(R.string.Data_User),Context.MODE_PRIVATE);
    }

    public Connection Conectar(){
        Connection Conexion = null;
        try {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            // Loading jTDS, a JDBC driver for SQL Server, makes it available to DriverManager
            // before the connection request.
            Class.forName("net.sourceforge.jtds.jdbc.Driver").newInstance();

            // Case 3 uses the ARU resources and case 1 the MF ones. For example, with the outside
            // flag false the local server is used and the tag is "L- " followed by the stored IP.
            switch (Empresa) {
                case 3:
                    Conexion = DriverManager.getConnection(
                            context.getString(
                                    R.string.ConextionDB,
                                    Data_User.getBoolean(context.getString(R.string.Login_outside_connection),false)
                                            ?context.getString(R.string.Server_ARU_Exterior)
                                            :context.getString(R.string.Server_ARU_Local),
                                    context.getString(R.string.Port_ARU),
                                    context.getString(R.string.Pass_ARU),"APP Entregas -"+
                                            Data_User.getString(context.getString(R.string.Realm_Login_UserID),"No User")+"-",
                                    (!Data_User.getBoolean(context.getString(R.string.Login_outside_connection),false)?"L- ":"E- ")+
                                            Data_User.getString(context.getString(R.string.Tools_User_Data_IP),"")));
                    break;
                case 1:
                    Conexion = DriverManager.getConnection(
                            context.getString(
                                    R.string.ConextionDB,
                                    Data_User.getBoolean(context.getString(R.string.Login_outside_connection),false)
                                            ?context.getString(R.string.Server_MF_Exterior)
                                            :context.getString(R.string.Server_MF_Local),
                                    context.getString(R.string.Port_MF),
                                    context.getString(R.string.Pass_MF),"APP Entregas -"+
                                            Data_User.getString(context.getString(R.string.Realm_Login_UserID),"No User")+"-",
                                    (!Data_User.getBoolean(context.getString(R.string.Login_outside_connection),false)?"L- ":"E- ")+
                                            Data_User.getString(context.getString(R.string.Tools_User_Data_IP),"")));
                    break;
            }

        } catch(Exception E) {
            Error = E.getMessage();
        }

        // Null when Empresa is not 3 or 1, or after a caught failure; callers must check it before
        // use.
        return Conexion;
    }
}
