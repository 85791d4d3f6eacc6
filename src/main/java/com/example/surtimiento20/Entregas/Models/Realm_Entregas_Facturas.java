/*
 * Persists one invoice as a Realm object keyed by FacturaID, with plain getters and setters and no
 * logic of its own. Every field is boxed and may be null, so unboxing a Boolean such as Enviado or
 * Confirmado, or a Double total, throws NullPointerException when the column is empty. Fields such
 * as CuandoEntrega, CuandoTermina, Latitud and Longitud change only through their setters or the
 * constructor. The three money fields are stored independently, with no check that they agree.
 */
package com.example.surtimiento20.Entregas.Models;

import java.util.Date;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

// An invoice of the downloaded route, with its delivery state.
public class Realm_Entregas_Facturas extends RealmObject {

    /**
     * An ordinary column, separate from the Realm primary key below.
     */
    private Integer SQLID;
    private Integer EstatusID;
    /**
     * Realm keeps FacturaID unique. copyToRealm throws on a second object with the same value,
     * while copyToRealmOrUpdate replaces the stored row.
     */
    @PrimaryKey
    private Integer FacturaID;
    private String SerieID;
    private Integer EmpresaID;
    private String AlmacenID;
    /**
     * Stored by Realm as a point in time, with no time zone.
     */
    private Date FechaTimbrado_CFDI;
    private String NombreEmbarque;
    private Integer Embarques_FacturaID;
    private Integer ClienteID;
    private String Cliente;
    private Integer VendedorID;
    /**
     * Total, Subtotal and TotalImpuesto are separate Doubles; nothing here derives Total from the
     * other two.
     */
    private Double Total;
    private Double Subtotal;
    private Double TotalImpuesto;
    private String TipoVenta;
    private Boolean Especial;
    private Integer Num_Entrega;
    private String DireccionE;
    private Boolean Confirmado;
    private Boolean Extemporaneo;
    private Boolean Enviado;
    private Boolean Foto;
    /**
     * Incidencia, a Boolean, and IncidenciaOption, an Integer, are separate columns; setting one
     * leaves the other as it was.
     */
    private Boolean Incidencia;
    private Integer IncidenciaOption;
    private Date CuandoEntrega;
    private Date CuandoTermina;
    /**
     * Latitud and Longitud are Strings, so any text is kept as given, and readers must parse it to
     * get numbers.
     */
    private String Latitud;
    private String Longitud;
    private String Obs;
    private String Obs_incidence;

    /**
     * Realm requires this no-argument constructor; every field starts null.
     */
    public Realm_Entregas_Facturas() {
    }

    /**
     * Parameters come in a different order from the fields, so positional calls must follow this
     * list. CuandoEntrega and CuandoTermina are not parameters and stay null until their setters
     * run.
     */
    public Realm_Entregas_Facturas(Integer FacturaID, Integer Num_Entrega, Integer EmpresaID, String AlmacenID, String SerieID, Integer Embarques_FacturaID, Boolean Especial, Boolean Extemporaneo, Date FechaTimbrado_CFDI, Integer ClienteID, String Cliente, Double Subtotal, Double TotalImpuesto, Double Total, Integer VendedorID, Double x, Double y, Integer EstatusID, Boolean Confirmado, String TipoVenta, String DireccionE, String NombreEmbarque, Boolean Enviado, Boolean Foto, String Obs, Integer IncidenciaOption, Integer SQLID, Boolean Incidencia, String Latitud, String Longitud, String Obs_incidence) {
        this.FacturaID = FacturaID;
        this.Num_Entrega = Num_Entrega;
        this.EmpresaID = EmpresaID;
        this.AlmacenID = AlmacenID;
        this.SerieID = SerieID;
        this.Embarques_FacturaID = Embarques_FacturaID;
        this.Especial = Especial;
        this.Extemporaneo = Extemporaneo;
        this.FechaTimbrado_CFDI = FechaTimbrado_CFDI;
        this.ClienteID = ClienteID;
        this.Cliente = Cliente;
        this.Subtotal = Subtotal;
        this.TotalImpuesto = TotalImpuesto;
        this.Total = Total;
        this.VendedorID = VendedorID;
        this.EstatusID = EstatusID;
        this.Confirmado = Confirmado;
        this.TipoVenta = TipoVenta;
        this.DireccionE = DireccionE;
        this.NombreEmbarque = NombreEmbarque;
        this.Enviado = Enviado;
        this.Foto = Foto;
        this.Obs = Obs;
        this.IncidenciaOption = IncidenciaOption;
        this.SQLID = SQLID;
        this.Incidencia = Incidencia;
        this.Latitud = Latitud;
        this.Longitud = Longitud;
        this.Obs_incidence = Obs_incidence;
    }

    public Integer getSQLID() {
        return SQLID;
    }

    public void setSQLID(Integer SQLID) {
        this.SQLID = SQLID;
    }

    public Integer getEstatusID() {
        return EstatusID;
    }

    public void setEstatusID(Integer EstatusID) {
        this.EstatusID = EstatusID;
    }

    public Integer getFacturaID() {
        return FacturaID;
    }

    /**
     * Realm refuses a primary-key change on a managed object, so this setter only works before the
     * invoice is stored.
     */
    public void setFacturaID(Integer FacturaID) {
        this.FacturaID = FacturaID;
    }

    public String getSerieID() {
        return SerieID;
    }

    public void setSerieID(String SerieID) {
        this.SerieID = SerieID;
    }

    public Integer getEmpresaID() {
        return EmpresaID;
    }

    public void setEmpresaID(Integer EmpresaID) {
        this.EmpresaID = EmpresaID;
    }

    public String getAlmacenID() {
        return AlmacenID;
    }

    public void setAlmacenID(String AlmacenID) {
        this.AlmacenID = AlmacenID;
    }

    public Date getFechaTimbrado_CFDI() {
        return FechaTimbrado_CFDI;
    }

    public void setFechaTimbrado_CFDI(Date FechaTimbrado_CFDI) {
        this.FechaTimbrado_CFDI = FechaTimbrado_CFDI;
    }

    public String getNombreEmbarque() {
        return NombreEmbarque;
    }

    public void setNombreEmbarque(String NombreEmbarque) {
        this.NombreEmbarque = NombreEmbarque;
    }

    public Integer getEmbarques_FacturaID() {
        return Embarques_FacturaID;
    }

    public void setEmbarques_FacturaID(Integer Embarques_FacturaID) {
        this.Embarques_FacturaID = Embarques_FacturaID;
    }

    public Integer getClienteID() {
        return ClienteID;
    }

    public void setClienteID(Integer ClienteID) {
        this.ClienteID = ClienteID;
    }

    public String getCliente() {
        return Cliente;
    }

    public void setCliente(String Cliente) {
        this.Cliente = Cliente;
    }

    public Integer getVendedorID() {
        return VendedorID;
    }

    public void setVendedorID(Integer VendedorID) {
        this.VendedorID = VendedorID;
    }

    public Double getTotal() {
        return Total;
    }

    public void setTotal(Double Total) {
        this.Total = Total;
    }

    public Double getSubtotal() {
        return Subtotal;
    }

    public void setSubtotal(Double Subtotal) {
        this.Subtotal = Subtotal;
    }

    public Double getTotalImpuesto() {
        return TotalImpuesto;
    }

    public void setTotalImpuesto(Double TotalImpuesto) {
        this.TotalImpuesto = TotalImpuesto;
    }

    public String getTipoVenta() {
        return TipoVenta;
    }

    public void setTipoVenta(String TipoVenta) {
        this.TipoVenta = TipoVenta;
    }

    public Boolean getEspecial() {
        return Especial;
    }

    public void setEspecial(Boolean Especial) {
        this.Especial = Especial;
    }

    public Integer getNum_Entrega() {
        return Num_Entrega;
    }

    public void setNum_Entrega(Integer Num_Entrega) {
        this.Num_Entrega = Num_Entrega;
    }

    public String getDireccionE() {
        return DireccionE;
    }

    public void setDireccionE(String DireccionE) {
        this.DireccionE = DireccionE;
    }

    public Boolean getConfirmado() {
        return Confirmado;
    }

    public void setConfirmado(Boolean Confirmado) {
        this.Confirmado = Confirmado;
    }

    public Boolean getExtemporaneo() {
        return Extemporaneo;
    }

    public void setExtemporaneo(Boolean Extemporaneo) {
        this.Extemporaneo = Extemporaneo;
    }

    public Boolean getEnviado() {
        return Enviado;
    }

    /**
     * Like every setter here, on a managed instance this must run inside a Realm write
     * transaction.
     */
    public void setEnviado(Boolean Enviado) {
        this.Enviado = Enviado;
    }

    public Boolean getFoto() {
        return Foto;
    }

    public void setFoto(Boolean Foto) {
        this.Foto = Foto;
    }

    public Boolean getIncidencia() {
        return Incidencia;
    }

    public void setIncidencia(Boolean Incidencia) {
        this.Incidencia = Incidencia;
    }

    public Integer getIncidenciaOption() {
        return IncidenciaOption;
    }

    public void setIncidenciaOption(Integer IncidenciaOption) {
        this.IncidenciaOption = IncidenciaOption;
    }

    public Date getCuandoEntrega() {
        return CuandoEntrega;
    }

    public void setCuandoEntrega(Date CuandoEntrega) {
        this.CuandoEntrega = CuandoEntrega;
    }

    public Date getCuandoTermina() {
        return CuandoTermina;
    }

    public void setCuandoTermina(Date CuandoTermina) {
        this.CuandoTermina = CuandoTermina;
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

    public void setLongitud(String Longitud) {
        this.Longitud = Longitud;
    }

    public String getObs() {
        return Obs;
    }

    public void setObs(String Obs) {
        this.Obs = Obs;
    }

    public String getObs_incidence() {
        return Obs_incidence;
    }

    public void setObs_incidence(String Obs_incidence) {
        this.Obs_incidence = Obs_incidence;
    }
}
