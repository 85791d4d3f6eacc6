package com.example.surtimiento20.SQL;

import android.content.Context;

import java.sql.ResultSet;
import java.sql.Statement;

public class SQL_VM extends SQL_Main{

    public SQL_VM(String query, int empresa, Context context) {
        super(query, empresa, context);
    }
    public boolean PermissionValidation() {

        boolean Result = false;

        try {

            Statement ST = Conectar().createStatement();
            ResultSet RS;
            RS = ST.executeQuery(this.Query);

            while (RS.next()) {
                Result = !RS.getString("UsuarioID").equals("");
            }

        } catch (Exception ignored) {}

        return Result;
    }
}
