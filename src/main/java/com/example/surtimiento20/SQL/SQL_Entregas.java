/*
 * Per-instance database helper for delivery screens. The constructor stores the query, company
 * number and context, and loads the user preferences that Conectar reads. Result runs the stored
 * query with placeholder values through SQL.Consulta, and ConsultSample runs it without parameters
 * and returns a status array. send_data_especific uploads an image for one invoice through a
 * stored procedure, over a connection built from a separate URL resource. Errors are kept in the
 * Error field and are not thrown.
 */
package com.example.surtimiento20.SQL;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.widget.Toast;

import com.example.surtimiento20.R;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class SQL_Entregas {
    public Context context;
    public int Empresa;
    public String Error,Query;
    private SharedPreferences Data_User;
    /**
     * Data_User is private and is loaded only by the other constructor. An instance built here
     * therefore gets a null connection from Conectar, even after context is set.
     */
    public SQL_Entregas() {
    }

    public SQL_Entregas(String Query,int Empresa, Context context) {
        this.Query = Query;
        this.Empresa = Empresa;
        this.context = context;
        Data_User = this.context.getSharedPreferences(this.context.getString(R.string.Data_User), Context.MODE_PRIVATE);
    }
    //*************************Consultas con Tabla de regreso
    public Connection Conectar(){
        Connection Conexion = null;
        try{
            //Configuracion
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            Class.forName("net.sourceforge.jtds.jdbc.Driver").newInstance();
            // Uses the same two company numbers as the other helpers, with a connection label that
            // starts "APP Entregas -"; any other value returns null and leaves Error untouched.
            switch(Empresa){
                case 1://MF
                    Conexion = DriverManager.getConnection(context.getString(R.string.ConextionDB
                            ,Data_User.getBoolean(context.getString(R.string.Login_outside_connection), false)?context.getString(R.string.Server_MF_Exterior):context.getString(R.string.Server_MF_Local)
                            ,context.getString(R.string.Port_MF)
                            ,context.getString(R.string.Pass_MF)
                            ,"APP Entregas -"+Data_User.getString(context.getString(R.string.Realm_Login_UserID),"No User")+"-"
                            ,(!Data_User.getBoolean(context.getString(R.string.Login_outside_connection), false)?"L- ":"E- ")+Data_User.getString(context.getString(R.string.Tools_User_Data_IP),"")
                    ));
                    break;
                case 3://ARU
                    Conexion = DriverManager.getConnection(context.getString(R.string.ConextionDB
                            ,Data_User.getBoolean(context.getString(R.string.Login_outside_connection), false)?context.getString(R.string.Server_ARU_Exterior):context.getString(R.string.Server_ARU_Local)
                            ,context.getString(R.string.Port_ARU)
                            ,context.getString(R.string.Pass_ARU)
                            ,"APP Entregas -"+Data_User.getString(context.getString(R.string.Realm_Login_UserID),"No User")+"-"
                            ,(!Data_User.getBoolean(context.getString(R.string.Login_outside_connection), false)?"L- ":"E- ")+Data_User.getString(context.getString(R.string.Tools_User_Data_IP),"")
                    ));
                    break;
            }
        }catch (Exception E){
            Error=E.getMessage();
        }
        return Conexion;
    }
    //___________________ Consultas o ejecuciones SQL ___________________
    //Ciclo con resultado
    public ResultSet Result(Object... Valores) {
        ResultSet RS = null;
        try {
            Connection Con;
            Con = Conectar();
            RS = SQL.Consulta(Con, Query, Valores);


        } catch (Exception E) {
            // Error takes the message of the last exception. When Conectar returned null, that is
            // the failure from using the null connection.
            Error=E.getMessage();
        }
        return RS;
    }

    //********************Verificar Ingreso a Pics
    public Object[] ConsultSample(){
        // Slot 0 is a Boolean success flag, slot 1 the ResultSet, and slot 2 an error message that
        // is empty on success; on failure slot 1 stays null.
        Object[] ob = new Object[3];
        try{
            Connection Con;
            Statement ST;

            Con = Conectar();
            ST = Con.createStatement();
            ob[0]=true;
            // The query runs as written with no parameters, so any values must already be in its
            // text.
            ob[1]=ST.executeQuery(Query);
            ob[2]="";

        }catch (Exception e){
            ob[0]=false;
            ob[2]=e.getMessage();
        }
        return ob;
    }
    public void send_data_especific(byte[] imagen, int Entregas_FacturasID) {
        PreparedStatement preparedStatement = null;
        Connection connection = null;
        // Cleared first, so a null Error after the call means the procedure ran without an
        // exception.
        Error = null;
        String password = "",database = "db_app_Inventarios",username = "Inventarios.app",url = "";
        try {
            switch(Empresa){
                case 1://MF
                    password = context.getString(R.string.Pass_MF);
                    // ConnectionEspecific is filled with the server, port and database name; the
                    // server follows the same outside-connection flag as Conectar.
                    url = context.getString(R.string.ConnectionEspecific,Data_User.getBoolean(context.getString(R.string.Login_outside_connection), false)?context.getString(R.string.Server_MF_Exterior):context.getString(R.string.Server_MF_Local),context.getString(R.string.Port_MF),database);
                    break;
                case 3://ARU
                    password = context.getString(R.string.Pass_ARU);
                    url = context.getString(R.string.ConnectionEspecific,Data_User.getBoolean(context.getString(R.string.Login_outside_connection), false)?context.getString(R.string.Server_ARU_Exterior):context.getString(R.string.Server_ARU_Local),context.getString(R.string.Port_ARU),database);
                    break;
            }
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            Class.forName("net.sourceforge.jtds.jdbc.Driver").newInstance();
            // With any company number other than 1 or 3 the URL stays empty, so this call fails
            // and control goes to the catch.
            connection = DriverManager.getConnection(url, username, password);
                // Option 100 of the procedure takes the invoice ID as the first parameter and the
                // image bytes as the second.
                preparedStatement = connection.prepareStatement("EXEC [dbo].[Operaciones_Entregas_V2_DescargaDatos]\n" +
                    "\t\t@Option = 100,\n" +
                    "\t\t@Entregas_FacturasID = ?,"+
                    "\t\t@FotoFac = ?");
                preparedStatement.setInt(1, Entregas_FacturasID);//aqui se lo envio al sp
                preparedStatement.setBytes(2, imagen);

                preparedStatement.getResultSet();
                preparedStatement.execute();

        } catch (Exception ex) {
                        Error = ex.getMessage();
                        // The failure is kept in Error and also shown to the user as a short
                        // toast.
                        Toast.makeText(context,  ex.getMessage(), Toast.LENGTH_SHORT).show();
                } finally {
            // Each close has its own try, so a failing statement close does not stop the
            // connection from closing.
            try { if (preparedStatement != null) preparedStatement.close(); } catch (Exception ignored) { }
            try { if (connection != null) connection.close(); } catch (Exception ignored) { }
        }


    }



}
