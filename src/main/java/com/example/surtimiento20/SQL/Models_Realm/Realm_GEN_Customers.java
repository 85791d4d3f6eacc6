/*
 * Realm record of one customer keyed by ClienteID. It joins account data (name, seller, price
 * type, suspension, company, address, phone) with delivery fields: invoice count, Entregado, the
 * Inicia, Termina and Incidencia dates, coordinates, incidence notes, reference and type, and the
 * text fields HLV and HSD. Each field is a boxed or reference type, so any of them may be null. It
 * only stores and returns values; nothing here is computed.
 */
package com.example.surtimiento20.SQL.Models_Realm;

import java.util.Date;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

// A customer of the downloaded route, with its delivery state.
public class Realm_GEN_Customers extends RealmObject {

    /**
     * As primary key, ClienteID admits one stored customer per value: copyToRealm throws on a
     * repeat, while copyToRealmOrUpdate overwrites every field of the stored customer.
     */
    @PrimaryKey
    private Integer ClienteID;
    /**
     * Realm uses the field name as the property name, so queries must spell NombreCLiente with its
     * capital L, as the getter and setter do.
     */
    private String NombreCLiente;
    private Integer VendedorID;
    private String Vendedor;
    private Integer TipoPrecio;
    /**
     * Suspendido is a Boolean that may be null; unboxing it in a condition throws on null.
     */
    private Boolean Suspendido;
    private Integer EmpresaID;
    private String Direc;
    private String Tel;
    private Integer Num_Facturas;
    private Integer Entregado;
    private Date Inicia;
    private Date Termina;
    private Date Incidencia;
    /**
     * The coordinates are stored as text, so any distance or map use must parse them and handle
     * null or non-numeric values.
     */
    private String Latitud;
    private String Longitud;
    private String Obs_Incidencia;
    private String Referencia;
    private Integer IncidenciaTipo;
    private String HLV;
    private String HSD;

    /**
     * Realm needs this public no-argument constructor to build the instances it returns from
     * queries.
     */
    public Realm_GEN_Customers() {
    }

    /**
     * Twenty-one arguments in field order. Several neighbours share a type, such as the three
     * Dates or the String pairs Latitud and Longitud and HLV and HSD, so a swap compiles and
     * stores wrong values without notice.
     */
    public Realm_GEN_Customers(Integer ClienteID, String NombreCLiente, Integer VendedorID, String Vendedor, Integer TipoPrecio, Boolean Suspendido, Integer EmpresaID, String Direc, String Tel, Integer Num_Facturas, Integer Entregado, Date Inicia, Date Termina, Date Incidencia, String Latitud, String Longitud, String Obs_Incidencia, String Referencia, Integer IncidenciaTipo, String HLV, String HSD) {
        this.ClienteID = ClienteID;
        this.NombreCLiente = NombreCLiente;
        this.VendedorID = VendedorID;
        this.Vendedor = Vendedor;
        this.TipoPrecio = TipoPrecio;
        this.Suspendido = Suspendido;
        this.EmpresaID = EmpresaID;
        this.Direc = Direc;
        this.Tel = Tel;
        this.Num_Facturas = Num_Facturas;
        this.Entregado = Entregado;
        this.Inicia = Inicia;
        this.Termina = Termina;
        this.Incidencia = Incidencia;
        this.Latitud = Latitud;
        this.Longitud = Longitud;
        this.Obs_Incidencia = Obs_Incidencia;
        this.Referencia = Referencia;
        this.IncidenciaTipo = IncidenciaTipo;
        this.HLV = HLV;
        this.HSD = HSD;
    }

    public Integer getClienteID() {
        return ClienteID;
    }

    /**
     * Realm does not let a managed object's primary key change, so ClienteID should be set only
     * before the object is stored.
     */
    public void setClienteID(Integer ClienteID) {
        this.ClienteID = ClienteID;
    }

    public String getNombreCLiente() {
        return NombreCLiente;
    }

    public void setNombreCLiente(String NombreCLiente) {
        this.NombreCLiente = NombreCLiente;
    }

    public Integer getVendedorID() {
        return VendedorID;
    }

    public void setVendedorID(Integer VendedorID) {
        this.VendedorID = VendedorID;
    }

    public String getVendedor() {
        return Vendedor;
    }

    public void setVendedor(String Vendedor) {
        this.Vendedor = Vendedor;
    }

    public Integer getTipoPrecio() {
        return TipoPrecio;
    }

    public void setTipoPrecio(Integer TipoPrecio) {
        this.TipoPrecio = TipoPrecio;
    }

    public Boolean getSuspendido() {
        return Suspendido;
    }

    public void setSuspendido(Boolean Suspendido) {
        this.Suspendido = Suspendido;
    }

    public Integer getEmpresaID() {
        return EmpresaID;
    }

    public void setEmpresaID(Integer EmpresaID) {
        this.EmpresaID = EmpresaID;
    }

    public String getDirec() {
        return Direc;
    }

    public void setDirec(String Direc) {
        this.Direc = Direc;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String Tel) {
        this.Tel = Tel;
    }

    public Integer getNum_Facturas() {
        return Num_Facturas;
    }

    public void setNum_Facturas(Integer Num_Facturas) {
        this.Num_Facturas = Num_Facturas;
    }

    public Integer getEntregado() {
        return Entregado;
    }

    public void setEntregado(Integer Entregado) {
        this.Entregado = Entregado;
    }

    /**
     * Inicia, Termina and Incidencia are java.util.Date values, kept to the millisecond.
     */
    public Date getInicia() {
        return Inicia;
    }

    public void setInicia(Date Inicia) {
        this.Inicia = Inicia;
    }

    public Date getTermina() {
        return Termina;
    }

    public void setTermina(Date Termina) {
        this.Termina = Termina;
    }

    public Date getIncidencia() {
        return Incidencia;
    }

    public void setIncidencia(Date Incidencia) {
        this.Incidencia = Incidencia;
    }

    public String getLatitud() {
        return Latitud;
    }

    public void setLatitud(String Latitud) {
        this.Latitud = Latitud;
    }

    public String getLongitud() {
        return Longitud;
    }

    /**
     * On a managed instance every setter must run inside a Realm write transaction, or Realm
     * throws; on an unmanaged one it only sets the field.
     */
    public void setLongitud(String Longitud) {
        this.Longitud = Longitud;
    }

    public String getObs_Incidencia() {
        return Obs_Incidencia;
    }

    public void setObs_Incidencia(String Obs_Incidencia) {
        this.Obs_Incidencia = Obs_Incidencia;
    }

    public String getReferencia() {
        return Referencia;
    }

    public void setReferencia(String Referencia) {
        this.Referencia = Referencia;
    }

    public Integer getIncidenciaTipo() {
        return IncidenciaTipo;
    }

    public void setIncidenciaTipo(Integer IncidenciaTipo) {
        this.IncidenciaTipo = IncidenciaTipo;
    }

    /**
     * Nothing here checks the text kept in HLV or HSD; any string, or null, is stored as given.
     */
    public String getHLV() {
        return HLV;
    }

    public void setHLV(String HLV) {
        this.HLV = HLV;
    }

    public String getHSD() {
        return HSD;
    }

    public void setHSD(String HSD) {
        this.HSD = HSD;
    }
}
