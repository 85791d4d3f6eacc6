/*
 * Runs a parameterized permission check and reports whether a user ID came back. Query, Empresa
 * and the connection come from SQL_Main; any failure, including no rows or a null UsuarioID,
 * yields false.
 */
package com.example.surtimiento20.SQL;

import android.content.Context;

import java.sql.ResultSet;
import java.sql.Statement;

public class SQL_VM extends SQL_Main{

    public SQL_VM(String query, int empresa, Context context) {
        super(query, empresa, context);
    }
    public boolean PermissionValidation(Object... Valores) {

        boolean Result = false;

        try {

            ResultSet RS;
            RS = SQL.Consulta(Conectar(), this.Query, Valores);

            // Only the last row decides the result, since each iteration overwrites Result.
            while (RS.next()) {
                Result = !RS.getString("UsuarioID").equals("");
            }

        } catch (Exception ignored) {}

        return Result;
    }
}
