/*
 * Declares the accessor contract that Realm proxy classes implement for the Facturas delivery
 * model, with one realmGet$/realmSet$ pair per persisted field. Every field uses a boxed or
 * reference type, so each value can also be null.
 */
package io.realm;

import java.util.Date;

public interface com_example_surtimiento20_Entregas_Models_Realm_Entregas_FacturasRealmProxyInterface {
    /**
     * Integer identifiers such as SQLID, EstatusID and FacturaID are boxed, so a null value stays
     * distinct from 0.
     */
    public Integer realmGet$SQLID();
    public void realmSet$SQLID(Integer value);
    public Integer realmGet$EstatusID();
    public void realmSet$EstatusID(Integer value);
    public Integer realmGet$FacturaID();
    public void realmSet$FacturaID(Integer value);
    public String realmGet$SerieID();
    public void realmSet$SerieID(String value);
    public Integer realmGet$EmpresaID();
    public void realmSet$EmpresaID(Integer value);
    public String realmGet$AlmacenID();
    public void realmSet$AlmacenID(String value);
    /**
     * Date fields like this one, CuandoEntrega and CuandoTermina hold java.util.Date values.
     */
    public Date realmGet$FechaTimbrado_CFDI();
    public void realmSet$FechaTimbrado_CFDI(Date value);
    public String realmGet$NombreEmbarque();
    public void realmSet$NombreEmbarque(String value);
    public Integer realmGet$Embarques_FacturaID();
    public void realmSet$Embarques_FacturaID(Integer value);
    public Integer realmGet$ClienteID();
    public void realmSet$ClienteID(Integer value);
    public String realmGet$Cliente();
    public void realmSet$Cliente(String value);
    public Integer realmGet$VendedorID();
    public void realmSet$VendedorID(Integer value);
    /**
     * Total, Subtotal and TotalImpuesto are Double amounts, each read and written on its own;
     * nothing here ties Total to the other two.
     */
    public Double realmGet$Total();
    public void realmSet$Total(Double value);
    public Double realmGet$Subtotal();
    public void realmSet$Subtotal(Double value);
    public Double realmGet$TotalImpuesto();
    public void realmSet$TotalImpuesto(Double value);
    public String realmGet$TipoVenta();
    public void realmSet$TipoVenta(String value);
    /**
     * The Boolean flags from Especial through Incidencia can each be true, false or null.
     */
    public Boolean realmGet$Especial();
    public void realmSet$Especial(Boolean value);
    public Integer realmGet$Num_Entrega();
    public void realmSet$Num_Entrega(Integer value);
    public String realmGet$DireccionE();
    public void realmSet$DireccionE(String value);
    public Boolean realmGet$Confirmado();
    public void realmSet$Confirmado(Boolean value);
    public Boolean realmGet$Extemporaneo();
    public void realmSet$Extemporaneo(Boolean value);
    public Boolean realmGet$Enviado();
    public void realmSet$Enviado(Boolean value);
    public Boolean realmGet$Foto();
    public void realmSet$Foto(Boolean value);
    public Boolean realmGet$Incidencia();
    public void realmSet$Incidencia(Boolean value);
    public Integer realmGet$IncidenciaOption();
    public void realmSet$IncidenciaOption(Integer value);
    public Date realmGet$CuandoEntrega();
    public void realmSet$CuandoEntrega(Date value);
    public Date realmGet$CuandoTermina();
    public void realmSet$CuandoTermina(Date value);
    /**
     * Latitud and Longitud are kept as strings, so any numeric parsing happens outside this
     * interface.
     */
    public String realmGet$Latitud();
    public void realmSet$Latitud(String value);
    public String realmGet$Longitud();
    public void realmSet$Longitud(String value);
    /**
     * Obs and Obs_incidence are plain strings with no length limit declared here.
     */
    public String realmGet$Obs();
    public void realmSet$Obs(String value);
    public String realmGet$Obs_incidence();
    public void realmSet$Obs_incidence(String value);
}
