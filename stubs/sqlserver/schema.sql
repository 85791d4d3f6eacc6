-- Stand-in for the company's SQL Server database (see TdsServer.java): the tables the app's result columns imply,
-- and one PostgreSQL function per stored procedure the app calls through EXEC, computing its rows from the tables.
-- A procedure that refuses raises an error, which the front end hands to jTDS as a SQL Server error.

-- Connections the front end accepted: workstation (wsid), application name and the server name the client asked for.
CREATE TABLE sesiones_tds (
    id          serial PRIMARY KEY,
    estacion    text,
    aplicacion  text,
    servidor    text,
    inicio      timestamp NOT NULL DEFAULT now()
);

-- ---------------------------------------------------------------- users, permissions, sessions, versions
CREATE TABLE usuarios (
    usuarioidn  integer PRIMARY KEY,
    empresaid   integer NOT NULL,
    usuarioid   text    NOT NULL,
    nombre      text    NOT NULL,
    clave       text    NOT NULL,
    foto        bytea,
    activo      boolean NOT NULL DEFAULT true,
    UNIQUE (empresaid, usuarioid)
);

CREATE TABLE permisos (
    permisoid   integer PRIMARY KEY,
    descripcion text NOT NULL
);

CREATE TABLE usuario_permisos (
    usuarioidn  integer REFERENCES usuarios,
    permisoid   integer REFERENCES permisos,
    PRIMARY KEY (usuarioidn, permisoid)
);

CREATE TABLE sesiones (
    sesionid    serial PRIMARY KEY,
    usuarioidn  integer REFERENCES usuarios,
    imei        text,
    mac         text,
    inicio      timestamp NOT NULL DEFAULT now(),
    fin         timestamp
);

CREATE TABLE version_app (
    empresaid     integer PRIMARY KEY,
    version_app   text NOT NULL,
    observaciones text
);

-- Login_user: the user's data, one row per permission; a wrong user, password or company is refused.
CREATE FUNCTION login_user(usuario text, clave text, empresaid integer, imei text)
RETURNS TABLE (usuarioidn integer, usuarioid text, nombre text, password text, permisoid integer, descripcion text)
LANGUAGE plpgsql AS $$
#variable_conflict use_column
DECLARE
    idn integer;
BEGIN
    SELECT u.usuarioidn INTO idn FROM usuarios u
     WHERE lower(u.usuarioid) = lower(login_user.usuario) AND u.clave = login_user.clave
       AND u.empresaid = login_user.empresaid AND u.activo;
    IF idn IS NULL THEN
        RAISE EXCEPTION 'Usuario o contraseña incorrectos';
    END IF;
    INSERT INTO sesiones (usuarioidn, imei) VALUES (idn, login_user.imei);
    RETURN QUERY
        SELECT u.usuarioidn, u.usuarioid, u.nombre, u.clave, p.permisoid, p.descripcion
          FROM usuarios u JOIN usuario_permisos up ON up.usuarioidn = u.usuarioidn
          JOIN permisos p ON p.permisoid = up.permisoid
         WHERE u.usuarioidn = idn
         ORDER BY p.permisoid;
END $$;

-- FotoUsuario: the user's profile photo.
CREATE FUNCTION fotousuario(empresaid integer, usuarioidn integer)
RETURNS TABLE (foto bytea)
LANGUAGE sql AS $$
    SELECT u.foto FROM usuarios u
     WHERE u.empresaid = fotousuario.empresaid AND u.usuarioidn = fotousuario.usuarioidn AND u.foto IS NOT NULL;
$$;

-- VersionApp: the version of the app published for the company.
CREATE FUNCTION versionapp(empresaid integer)
RETURNS TABLE (version_app text, observaciones text)
LANGUAGE sql AS $$
    SELECT v.version_app, v.observaciones FROM version_app v WHERE v.empresaid = versionapp.empresaid;
$$;

-- Login_user_LogOut: closes the user's open sessions.
CREATE FUNCTION login_user_logout(usuarioidn integer, mac text)
RETURNS TABLE (sesiones integer)
LANGUAGE plpgsql AS $$
#variable_conflict use_column
DECLARE
    n integer;
BEGIN
    UPDATE sesiones s SET fin = now(), mac = login_user_logout.mac
     WHERE s.usuarioidn = login_user_logout.usuarioidn AND s.fin IS NULL;
    GET DIAGNOSTICS n = ROW_COUNT;
    RETURN QUERY SELECT n;
END $$;

-- Home_Permissions: the user's permissions.
CREATE FUNCTION home_permissions(usuarioidn integer, empresaid integer)
RETURNS TABLE (permisoid integer, usuarioidn integer, descripcion text)
LANGUAGE sql AS $$
    SELECT p.permisoid, u.usuarioidn, p.descripcion
      FROM usuarios u JOIN usuario_permisos up ON up.usuarioidn = u.usuarioidn
      JOIN permisos p ON p.permisoid = up.permisoid
     WHERE u.usuarioidn = home_permissions.usuarioidn AND u.empresaid = home_permissions.empresaid
     ORDER BY p.permisoid;
$$;

-- GetPermission_V2: a row with the user when the user (by number and password) has the permission.
CREATE FUNCTION getpermission_v2(usuarioidn integer, clave text, empresaid integer, permisoid integer)
RETURNS TABLE (usuarioid text)
LANGUAGE sql AS $$
    SELECT u.usuarioid
      FROM usuarios u JOIN usuario_permisos up ON up.usuarioidn = u.usuarioidn
     WHERE u.usuarioidn = getpermission_v2.usuarioidn AND u.clave = getpermission_v2.clave
       AND u.empresaid = getpermission_v2.empresaid AND up.permisoid = getpermission_v2.permisoid AND u.activo;
$$;

-- GetPermission: a row with the user when the user (by name and password) has the permission.
CREATE FUNCTION getpermission(usuario text, clave text, empresaid integer, permisoid integer)
RETURNS TABLE (usuarioid text, usuarioidn integer)
LANGUAGE sql AS $$
    SELECT u.usuarioid, u.usuarioidn
      FROM usuarios u JOIN usuario_permisos up ON up.usuarioidn = u.usuarioidn
     WHERE lower(u.usuarioid) = lower(getpermission.usuario) AND u.clave = getpermission.clave
       AND u.empresaid = getpermission.empresaid AND up.permisoid = getpermission.permisoid AND u.activo;
$$;

-- ---------------------------------------------------------------- warehouses, articles, stock, locations
CREATE TABLE almacenes (
    almacenid   text PRIMARY KEY,
    empresaid   integer NOT NULL,
    nombre      text NOT NULL
);

CREATE TABLE articulos (
    articuloid     integer PRIMARY KEY,
    empresaid      integer NOT NULL,
    clavearticulo  text NOT NULL,
    codigo_barras  text,
    descripcion    text NOT NULL,
    corta          text NOT NULL,
    marca          text,
    clasificacion  text,
    unidad         text,
    precio         numeric(12,2) NOT NULL DEFAULT 0,
    decimales      boolean NOT NULL DEFAULT false,
    activo         boolean NOT NULL DEFAULT true,
    disponible     boolean NOT NULL DEFAULT true,
    imagen         bytea,
    clave_proveedor text,
    bultos         integer NOT NULL DEFAULT 1,
    multiplo       numeric(12,2) NOT NULL DEFAULT 1,
    catalogo       boolean NOT NULL DEFAULT true,
    impuesto       numeric(5,2) NOT NULL DEFAULT 16,
    UNIQUE (empresaid, clavearticulo)
);

CREATE TABLE ubicaciones (
    almacenid    text REFERENCES almacenes,
    ubicacion_id text,
    descripcion  text NOT NULL,
    PRIMARY KEY (almacenid, ubicacion_id)
);

CREATE TABLE existencias (
    almacenid    text REFERENCES almacenes,
    articuloid   integer REFERENCES articulos,
    existencias  numeric(12,2) NOT NULL DEFAULT 0,
    stock_maximo numeric(12,2) NOT NULL DEFAULT 0,
    ubicacion_p  text,
    ubicacion_a  text,
    ultima_compra   date,
    ultimo_traspaso date,
    PRIMARY KEY (almacenid, articuloid)
);

CREATE TABLE cambios_ubicacion (
    id           serial PRIMARY KEY,
    almacenid    text,
    articuloid   integer,
    anterior     text,
    nueva        text,
    usuarioidn   integer,
    fecha        timestamp NOT NULL DEFAULT now()
);

-- An article of the company by SKU or barcode.
CREATE FUNCTION articulo_por_clave(empresaid integer, clave text) RETURNS integer
LANGUAGE sql AS $$
    SELECT a.articuloid FROM articulos a
     WHERE a.empresaid = articulo_por_clave.empresaid
       AND (upper(a.clavearticulo) = upper(trim(articulo_por_clave.clave)) OR a.codigo_barras = trim(articulo_por_clave.clave))
     LIMIT 1;
$$;

-- GetWarehouse: the company's warehouses.
CREATE FUNCTION getwarehouse(empresaid integer)
RETURNS TABLE (nombre text, almacenid text)
LANGUAGE sql AS $$
    SELECT w.nombre, w.almacenid FROM almacenes w WHERE w.empresaid = getwarehouse.empresaid ORDER BY w.almacenid;
$$;

-- Acomodo_Consulta_articulo: an article found by SKU or barcode, with its stock and locations in the warehouse.
CREATE FUNCTION acomodo_consulta_articulo(articulo text, almacenid text, empresaid integer, usuarioidn integer)
RETURNS TABLE (clavearticulo text, descripcion text, marca text, clasificacion text, unidad text, stockmaximo numeric,
               existencias numeric, ubicacion_a text, ubicacion_p text, activo text, disponible text, imagen bytea)
LANGUAGE sql AS $$
    SELECT a.clavearticulo, a.descripcion, a.marca, a.clasificacion, a.unidad, coalesce(e.stock_maximo, 0),
           coalesce(e.existencias, 0), coalesce(e.ubicacion_a, ''), coalesce(e.ubicacion_p, ''),
           CASE WHEN a.activo THEN 'SI' ELSE 'NO' END, CASE WHEN a.disponible THEN 'SI' ELSE 'NO' END, a.imagen
      FROM articulos a
      LEFT JOIN existencias e ON e.articuloid = a.articuloid AND e.almacenid = acomodo_consulta_articulo.almacenid
     WHERE a.articuloid = articulo_por_clave(acomodo_consulta_articulo.empresaid, acomodo_consulta_articulo.articulo);
$$;

-- GetUbicaciones: the locations of a warehouse.
CREATE FUNCTION getubicaciones(empresaid integer, almacenid text)
RETURNS TABLE ("descripción" text, ubicacion_id text)
LANGUAGE sql AS $$
    SELECT u.descripcion, u.ubicacion_id FROM ubicaciones u JOIN almacenes w ON w.almacenid = u.almacenid
     WHERE w.empresaid = getubicaciones.empresaid AND u.almacenid = getubicaciones.almacenid ORDER BY u.ubicacion_id;
$$;

-- Obtiene_Busqueda_Descrip: articles with stock in the warehouse whose short description matches the filter the app
-- builds ("and ( corta like '%word%' and ... )"); like is case-insensitive, as in the server's collation.
CREATE FUNCTION obtiene_busqueda_descrip(empresaid integer, almacenid text, filtro text)
RETURNS TABLE (id integer, sku text, codigo_de_barras text, descripcion text, marca text)
LANGUAGE plpgsql AS $$
BEGIN
    RETURN QUERY EXECUTE
        'SELECT a.articuloid, a.clavearticulo, a.codigo_barras, a.descripcion, a.marca FROM articulos a
          WHERE a.empresaid = $1 AND EXISTS (SELECT 1 FROM existencias e WHERE e.articuloid = a.articuloid AND e.almacenid = $2) '
          || replace(filtro, ' like ', ' ilike ') || ' ORDER BY a.clavearticulo'
        USING empresaid, almacenid;
END $$;

-- CambioUbicacion: sets the article's main location in the warehouse.
CREATE FUNCTION cambioubicacion(empresaid integer, almacenid text, usuarioidn text, clavearticulo text, ubicacion text)
RETURNS TABLE (resultado text)
LANGUAGE plpgsql AS $$
#variable_conflict use_variable
DECLARE
    art integer := articulo_por_clave(empresaid, clavearticulo);
    antes text;
BEGIN
    IF art IS NULL THEN
        RAISE EXCEPTION 'Artículo % no encontrado', clavearticulo;
    END IF;
    IF NOT EXISTS (SELECT 1 FROM ubicaciones u WHERE u.almacenid = cambioubicacion.almacenid AND u.ubicacion_id = ubicacion) THEN
        RAISE EXCEPTION 'La ubicación % no existe en el almacén %', ubicacion, almacenid;
    END IF;
    SELECT e.ubicacion_p INTO antes FROM existencias e WHERE e.almacenid = cambioubicacion.almacenid AND e.articuloid = art;
    INSERT INTO existencias AS e (almacenid, articuloid, ubicacion_p) VALUES (cambioubicacion.almacenid, art, ubicacion)
        ON CONFLICT ON CONSTRAINT existencias_pkey DO UPDATE SET ubicacion_p = excluded.ubicacion_p;
    INSERT INTO cambios_ubicacion (almacenid, articuloid, anterior, nueva, usuarioidn)
        VALUES (cambioubicacion.almacenid, art, antes, ubicacion, nullif(usuarioidn, '')::integer);
    RETURN QUERY SELECT 'OK'::text;
END $$;

-- ---------------------------------------------------------------- inventory counts
CREATE TABLE inventarios (
    inventarioid  integer PRIMARY KEY,
    empresaid     integer NOT NULL,
    nombre        text NOT NULL,
    observaciones text NOT NULL DEFAULT '',
    marca         text NOT NULL DEFAULT '',
    departamento  text NOT NULL DEFAULT '',
    grupo         text NOT NULL DEFAULT '',
    almacenid     text REFERENCES almacenes,
    fecha         date NOT NULL DEFAULT current_date,
    estatus       text NOT NULL DEFAULT 'A'          -- A open, T finished
);

CREATE TABLE inv_participantes (
    inventarioid    integer REFERENCES inventarios,
    participante_id integer REFERENCES usuarios,
    PRIMARY KEY (inventarioid, participante_id)
);

CREATE TABLE inv_conteos (
    conteo_id     integer PRIMARY KEY,
    inventarioid  integer REFERENCES inventarios,
    conteos       integer NOT NULL,                  -- count number within the inventory
    estatus       text NOT NULL DEFAULT 'A',         -- A open, P pending, T finished
    inicio        timestamp NOT NULL DEFAULT now()
);

CREATE TABLE inv_articulos (
    inventario_articulo_id integer PRIMARY KEY,
    inventarioid           integer REFERENCES inventarios,
    articuloid             integer REFERENCES articulos,
    cantidad_sistema       numeric(12,2) NOT NULL DEFAULT 0
);

CREATE TABLE inv_capturas (
    id                     serial PRIMARY KEY,
    conteo_id              integer REFERENCES inv_conteos,
    inventario_articulo_id integer REFERENCES inv_articulos,
    participante_id        integer REFERENCES usuarios,
    cantidad               numeric(12,2) NOT NULL,
    ubicacion              text,
    fecha                  timestamp NOT NULL DEFAULT now()
);

-- A participant's differences to recount, one line per article.
CREATE TABLE inv_diferencias (
    inv_diferencia  integer PRIMARY KEY,
    inventarioid    integer REFERENCES inventarios,
    participante_id integer REFERENCES usuarios
);

CREATE TABLE inv_diferencia_articulos (
    dif_articulos          integer PRIMARY KEY,
    inv_diferencia         integer REFERENCES inv_diferencias,
    inventario_articulo_id integer REFERENCES inv_articulos,
    recuento               numeric(12,2),
    ubicacion              text,
    usuarioidn             integer,
    imei                   text,
    confirmado             boolean NOT NULL DEFAULT false
);

-- Count lines of an inventory with what the count holds for each; the app sizes its lists by Counts.
CREATE FUNCTION inv_lineas(inventarioid integer, conteoid integer)
RETURNS TABLE (sku text, inventario_articulo_id integer, articulo_id integer, no_conteos integer, decimale integer, cb text,
               mid text, descrip text, unidad text, ubicacion_principal text, alternativa text, canttidad double precision)
LANGUAGE sql AS $$
    SELECT a.clavearticulo, ia.inventario_articulo_id, a.articuloid,
           (SELECT count(*)::integer FROM inv_capturas c WHERE c.conteo_id = inv_lineas.conteoid AND c.inventario_articulo_id = ia.inventario_articulo_id),
           CASE WHEN a.decimales THEN 2 ELSE 0 END, coalesce(a.codigo_barras, ''), a.clavearticulo, a.descripcion, coalesce(a.unidad, ''),
           coalesce(e.ubicacion_p, ''), coalesce(e.ubicacion_a, ''),
           coalesce((SELECT sum(c.cantidad) FROM inv_capturas c WHERE c.conteo_id = inv_lineas.conteoid AND c.inventario_articulo_id = ia.inventario_articulo_id), 0)::double precision
      FROM inv_articulos ia JOIN inventarios i ON i.inventarioid = ia.inventarioid
      JOIN articulos a ON a.articuloid = ia.articuloid
      LEFT JOIN existencias e ON e.articuloid = a.articuloid AND e.almacenid = i.almacenid
     WHERE ia.inventarioid = inv_lineas.inventarioid;
$$;

-- Inv_BD_Detalle_INV: the company's inventories.
CREATE FUNCTION inv_bd_detalle_inv(empresaid integer)
RETURNS TABLE (counts integer, id integer, nombre text, observaciones text, marca text, fecha date, almacen text, conteos integer, articulos integer)
LANGUAGE sql AS $$
    SELECT (count(*) OVER ())::integer, i.inventarioid, i.nombre, i.observaciones, i.marca, i.fecha, w.nombre,
           (SELECT count(*)::integer FROM inv_conteos c WHERE c.inventarioid = i.inventarioid),
           (SELECT count(*)::integer FROM inv_articulos ia WHERE ia.inventarioid = i.inventarioid)
      FROM inventarios i JOIN almacenes w ON w.almacenid = i.almacenid
     WHERE i.empresaid = inv_bd_detalle_inv.empresaid ORDER BY i.inventarioid;
$$;

-- Inv_BD_Detalle_DetalleINV: an inventory's header.
CREATE FUNCTION inv_bd_detalle_detalleinv(empresaid integer, inventarioid integer)
RETURNS TABLE (inventarioid integer, nombre text, observaciones text, marca text, departamento text, grupo text, almacen text, estatus text)
LANGUAGE sql AS $$
    SELECT i.inventarioid, i.nombre, i.observaciones, i.marca, i.departamento, i.grupo, w.nombre, i.estatus
      FROM inventarios i JOIN almacenes w ON w.almacenid = i.almacenid
     WHERE i.empresaid = inv_bd_detalle_detalleinv.empresaid AND i.inventarioid = inv_bd_detalle_detalleinv.inventarioid;
$$;

-- Inv_BD_Detalle_Participantes: who counts in the inventory.
CREATE FUNCTION inv_bd_detalle_participantes(inventarioid integer)
RETURNS TABLE (nombre_participante text, participante_id text)
LANGUAGE sql AS $$
    SELECT u.nombre, u.usuarioidn::text FROM inv_participantes p JOIN usuarios u ON u.usuarioidn = p.participante_id
     WHERE p.inventarioid = inv_bd_detalle_participantes.inventarioid ORDER BY u.nombre;
$$;

-- Inv_BD_Detalle_Conteos: the inventory's counts with the lines counted in each.
CREATE FUNCTION inv_bd_detalle_conteos(inventarioid integer)
RETURNS TABLE (counts integer, estatus text, conteo_id integer, conteos integer, articulos integer, inicio text)
LANGUAGE sql AS $$
    SELECT (count(*) OVER ())::integer, c.estatus, c.conteo_id, c.conteos,
           (SELECT count(DISTINCT k.inventario_articulo_id)::integer FROM inv_capturas k WHERE k.conteo_id = c.conteo_id),
           to_char(c.inicio, 'DD/MM/YYYY HH24:MI')
      FROM inv_conteos c WHERE c.inventarioid = inv_bd_detalle_conteos.inventarioid ORDER BY c.conteos;
$$;

-- Inv_BD_Detalle_Diferencias: the participant's differences with the lines still to confirm.
CREATE FUNCTION inv_bd_detalle_diferencias(inventarioid integer, participanteid integer)
RETURNS TABLE (counts integer, inv_diferencia integer, nombre_participante text, articulos integer, participante_id integer)
LANGUAGE sql AS $$
    SELECT (count(*) OVER ())::integer, d.inv_diferencia, u.nombre,
           (SELECT count(*)::integer FROM inv_diferencia_articulos da WHERE da.inv_diferencia = d.inv_diferencia AND NOT da.confirmado),
           d.participante_id
      FROM inv_diferencias d JOIN usuarios u ON u.usuarioidn = d.participante_id
     WHERE d.inventarioid = inv_bd_detalle_diferencias.inventarioid AND d.participante_id = inv_bd_detalle_diferencias.participanteid;
$$;

-- Inv_BD_Partidas_ImagenArticulo: an article's picture.
CREATE FUNCTION inv_bd_partidas_imagenarticulo(empresaid integer, articuloid integer)
RETURNS TABLE (imagen bytea)
LANGUAGE sql AS $$
    SELECT a.imagen FROM articulos a
     WHERE a.empresaid = inv_bd_partidas_imagenarticulo.empresaid AND a.articuloid = inv_bd_partidas_imagenarticulo.articuloid;
$$;

-- Inv_BD_Partidas_Conteos: the count's lines, optionally only the uncounted ones or those of one location.
CREATE FUNCTION inv_bd_partidas_conteos(inventarioid integer, conteoid integer, filtronocontado boolean, filtrobusqueda boolean, ubicacion text)
RETURNS TABLE (counts integer, sku text, inventario_articulo_id integer, articulo_id integer, no_conteos integer, decimale integer, cb text,
               mid text, descrip text, unidad text, ubicacion_principal text, alternativa text, canttidad double precision)
LANGUAGE sql AS $$
    SELECT (count(*) OVER ())::integer, l.* FROM inv_lineas(inventarioid, conteoid) l
     WHERE (NOT filtronocontado OR l.no_conteos = 0)
       AND (NOT filtrobusqueda OR l.ubicacion_principal = inv_bd_partidas_conteos.ubicacion)
     ORDER BY l.ubicacion_principal, l.sku;
$$;

-- Inv_BD_ArticuloUnicoInfo: one line of the count, by article.
CREATE FUNCTION inv_bd_articulounicoinfo(inventarioid integer, conteoid integer, articuloid integer)
RETURNS TABLE (sku text, inventario_articulo_id integer, articulo_id integer, no_conteos integer, decimale integer, cb text,
               mid text, descrip text, unidad text, ubicacion_principal text, alternativa text, canttidad double precision)
LANGUAGE sql AS $$
    SELECT l.* FROM inv_lineas(inventarioid, conteoid) l WHERE l.articulo_id = inv_bd_articulounicoinfo.articuloid;
$$;

-- Inv_BD_Partidas_Conteos_Filtro_Descrip: the count's lines whose description holds every word searched.
CREATE FUNCTION inv_bd_partidas_conteos_filtro_descrip(inventarioid integer, conteoid integer, filtronocontado boolean, filtrobusqueda boolean,
                                                       ubicacion text, filtrodescripcion boolean, descripcion text)
RETURNS TABLE (counts integer, sku text, inventario_articulo_id integer, articulo_id integer, no_conteos integer, decimale integer, cb text,
               mid text, descrip text, unidad text, ubicacion_principal text, alternativa text, canttidad double precision)
LANGUAGE sql AS $$
    SELECT (count(*) OVER ())::integer, l.* FROM inv_lineas(inventarioid, conteoid) l
     WHERE (NOT filtronocontado OR l.no_conteos = 0)
       AND (NOT filtrobusqueda OR l.ubicacion_principal = inv_bd_partidas_conteos_filtro_descrip.ubicacion)
       AND NOT EXISTS (SELECT 1 FROM regexp_split_to_table(trim(descripcion), '\s+') w WHERE l.descrip NOT ILIKE '%' || w || '%')
     ORDER BY l.ubicacion_principal, l.sku;
$$;

-- Inv_BD_Partidas_Ubicacion_Articulo: the locations where a line can be counted.
CREATE FUNCTION inv_bd_partidas_ubicacion_articulo(inventarioarticuloid integer, inventarioid integer)
RETURNS TABLE (counts integer, ubicacion text, ubicaciond text)
LANGUAGE sql AS $$
    SELECT (count(*) OVER ())::integer, u.ubicacion, coalesce(x.descripcion, '')
      FROM inv_articulos ia JOIN inventarios i ON i.inventarioid = ia.inventarioid
      LEFT JOIN existencias e ON e.articuloid = ia.articuloid AND e.almacenid = i.almacenid
      CROSS JOIN LATERAL (VALUES (1, coalesce(e.ubicacion_p, '')), (2, e.ubicacion_a)) AS u(orden, ubicacion)
      LEFT JOIN ubicaciones x ON x.almacenid = i.almacenid AND x.ubicacion_id = u.ubicacion
     WHERE ia.inventario_articulo_id = inventarioarticuloid AND ia.inventarioid = inv_bd_partidas_ubicacion_articulo.inventarioid
       AND u.ubicacion IS NOT NULL
     ORDER BY u.orden;
$$;

-- Inv_BD_Partidas_Almacena_Articulo: stores a counted quantity; Resp 1 when stored.
CREATE FUNCTION inv_bd_partidas_almacena_articulo(conteoid integer, inventarioarticuloid integer, cantidad numeric, ubicacion text, participanteid integer)
RETURNS TABLE (resp integer, errormessage text)
LANGUAGE plpgsql AS $$
#variable_conflict use_variable
BEGIN
    IF cantidad < 0 THEN
        RETURN QUERY SELECT 0, 'La cantidad no puede ser negativa'::text; RETURN;
    END IF;
    IF NOT EXISTS (SELECT 1 FROM inv_conteos c WHERE c.conteo_id = conteoid AND c.estatus = 'A') THEN
        RETURN QUERY SELECT 0, 'El conteo no está abierto'::text; RETURN;
    END IF;
    INSERT INTO inv_capturas (conteo_id, inventario_articulo_id, participante_id, cantidad, ubicacion)
        VALUES (conteoid, inventarioarticuloid, participanteid, cantidad, ubicacion);
    RETURN QUERY SELECT 1, ''::text;
END $$;

-- Inv_BD_Partidas_Busqueda: a line of the inventory by barcode (9), SKU (10) or supplier code (12).
CREATE FUNCTION inv_bd_partidas_busqueda(inventarioid integer, busqueda text, tipo integer)
RETURNS TABLE (articuloid integer, inventario_articuloid integer)
LANGUAGE sql AS $$
    SELECT a.articuloid, ia.inventario_articulo_id
      FROM inv_articulos ia JOIN articulos a ON a.articuloid = ia.articuloid
     WHERE ia.inventarioid = inv_bd_partidas_busqueda.inventarioid
       AND CASE tipo WHEN 9 THEN a.codigo_barras = trim(busqueda)
                     WHEN 12 THEN upper(a.clave_proveedor) = upper(trim(busqueda))
                     ELSE upper(a.clavearticulo) = upper(trim(busqueda)) END
     LIMIT 1;
$$;

-- Inv_BD_ListadoUbicaciones: the main locations of the inventory's lines.
CREATE FUNCTION inv_bd_listadoubicaciones(inventarioid integer)
RETURNS TABLE (counts integer, ubicacion_principal text)
LANGUAGE sql AS $$
    SELECT (count(*) OVER ())::integer, x.u FROM (
        SELECT DISTINCT l.ubicacion_principal AS u FROM inv_lineas(inventarioid, 0) l WHERE l.ubicacion_principal <> '') x
     ORDER BY x.u;
$$;

-- Inv_BD_ArticuloConteoDetalle: the quantities captured for a line in the count, and by whom.
CREATE FUNCTION inv_bd_articuloconteodetalle(conteoid integer, inventarioarticuloid integer)
RETURNS TABLE (counts integer, cantidad double precision, ubica text, contador text)
LANGUAGE sql AS $$
    SELECT (count(*) OVER ())::integer, c.cantidad::double precision, coalesce(c.ubicacion, ''), u.nombre
      FROM inv_capturas c JOIN usuarios u ON u.usuarioidn = c.participante_id
     WHERE c.conteo_id = conteoid AND c.inventario_articulo_id = inventarioarticuloid ORDER BY c.id;
$$;

-- Inv_BD_ArticuloConteoHistorico: what the participant captured in the count.
CREATE FUNCTION inv_bd_articuloconteohistorico(conteoid integer, participanteid integer)
RETURNS TABLE (counts integer, cantidad double precision, sku text, ubicacion text)
LANGUAGE sql AS $$
    SELECT (count(*) OVER ())::integer, c.cantidad::double precision, a.clavearticulo, coalesce(c.ubicacion, '')
      FROM inv_capturas c JOIN inv_articulos ia ON ia.inventario_articulo_id = c.inventario_articulo_id
      JOIN articulos a ON a.articuloid = ia.articuloid
     WHERE c.conteo_id = conteoid AND c.participante_id = participanteid ORDER BY c.id DESC;
$$;

-- Inv_BD_Partidas_Diferencias_Conteos: the participant's difference lines still to confirm, with the recount.
CREATE FUNCTION inv_bd_partidas_diferencias_conteos(inventarioid integer, participanteid integer, filtronocontado boolean)
RETURNS TABLE (counts integer, sku text, inventario_articulo_id integer, articulo_id integer, no_conteos integer, decimale integer, cb text,
               mid text, descrip text, unidad text, ubicacion_principal text, alternativa text, canttidad double precision, dif_articulos integer)
LANGUAGE sql AS $$
    SELECT (count(*) OVER ())::integer, l.sku, l.inventario_articulo_id, l.articulo_id,
           CASE WHEN da.recuento IS NULL THEN 0 ELSE 1 END, l.decimale, l.cb, l.mid, l.descrip, l.unidad,
           l.ubicacion_principal, l.alternativa, coalesce(da.recuento, 0)::double precision, da.dif_articulos
      FROM inv_diferencias d JOIN inv_diferencia_articulos da ON da.inv_diferencia = d.inv_diferencia
      JOIN inv_lineas(inventarioid, 0) l ON l.inventario_articulo_id = da.inventario_articulo_id
     WHERE d.inventarioid = inv_bd_partidas_diferencias_conteos.inventarioid AND d.participante_id = participanteid
       AND NOT da.confirmado AND (NOT filtronocontado OR da.recuento IS NULL)
     ORDER BY l.ubicacion_principal, l.sku;
$$;

-- Inv_BD_Partidas_Almacena_Articulo_Diferencias: stores the recount of a difference line.
CREATE FUNCTION inv_bd_partidas_almacena_articulo_diferencias(diferenciaarticuloid integer, cantidad numeric, ubicacion text, usuarioidn integer, imei text)
RETURNS TABLE (resp integer, errormessage text)
LANGUAGE plpgsql AS $$
#variable_conflict use_variable
BEGIN
    IF cantidad < 0 THEN
        RETURN QUERY SELECT 0, 'La cantidad no puede ser negativa'::text; RETURN;
    END IF;
    UPDATE inv_diferencia_articulos da SET recuento = cantidad, ubicacion = inv_bd_partidas_almacena_articulo_diferencias.ubicacion,
           usuarioidn = inv_bd_partidas_almacena_articulo_diferencias.usuarioidn, imei = inv_bd_partidas_almacena_articulo_diferencias.imei
     WHERE da.dif_articulos = diferenciaarticuloid AND NOT da.confirmado;
    IF NOT FOUND THEN
        RETURN QUERY SELECT 0, 'La partida ya fue confirmada'::text; RETURN;
    END IF;
    RETURN QUERY SELECT 1, ''::text;
END $$;

-- Inv_BD_Partidas_Aplica_Articulo_Diferencias: confirms a recounted difference line.
CREATE FUNCTION inv_bd_partidas_aplica_articulo_diferencias(inventarioarticuloid integer, diferenciaarticuloid integer)
RETURNS TABLE (resp integer, errormessage text)
LANGUAGE plpgsql AS $$
BEGIN
    UPDATE inv_diferencia_articulos da SET confirmado = true
     WHERE da.dif_articulos = diferenciaarticuloid AND da.inventario_articulo_id = inventarioarticuloid AND da.recuento IS NOT NULL;
    IF NOT FOUND THEN
        RETURN QUERY SELECT 0, 'Captura el reconteo antes de confirmar la partida'::text; RETURN;
    END IF;
    RETURN QUERY SELECT 1, ''::text;
END $$;

-- ---------------------------------------------------------------- resupply documents
-- A document goes through three stages: S supply (picked from the warehouse), R scan, V verification; then F.
CREATE TABLE reabastecimientos (
    reabid        integer PRIMARY KEY,
    empresaid     integer NOT NULL,
    almacenid     text REFERENCES almacenes,
    observaciones text NOT NULL DEFAULT '',
    cuando        timestamp NOT NULL DEFAULT now(),
    creadopor     text NOT NULL DEFAULT '',
    tipo          text NOT NULL DEFAULT 'M',           -- T generated by the system, M manual
    etapa         text NOT NULL DEFAULT 'S',
    escaneador    text
);
CREATE SEQUENCE reabastecimientos_seq START 1000;

CREATE TABLE reab_articulos (
    reab_art    serial PRIMARY KEY,
    reabid      integer REFERENCES reabastecimientos,
    articuloid  integer REFERENCES articulos,
    cantidad    numeric(12,2) NOT NULL,                -- requested
    surtido     numeric(12,2) NOT NULL DEFAULT 0,
    escaneado   numeric(12,2) NOT NULL DEFAULT 0,
    verificado  numeric(12,2) NOT NULL DEFAULT 0
);

CREATE TABLE reab_movimientos (
    id          serial PRIMARY KEY,
    reabid      integer,
    articuloid  integer,
    etapa       text,
    cantidad    numeric(12,2),
    usuarioidn  integer,
    fecha       timestamp NOT NULL DEFAULT now()
);

-- The documents of a warehouse waiting at a stage.
CREATE FUNCTION reab_documentos(empresaid integer, almacenid text, etapa text)
RETURNS TABLE (reabid integer, observaciones text, cuando timestamp, creadopor text, tipo text)
LANGUAGE sql AS $$
    SELECT r.reabid, r.observaciones, r.cuando, r.creadopor, r.tipo FROM reabastecimientos r
     WHERE r.empresaid = reab_documentos.empresaid AND r.almacenid = reab_documentos.almacenid AND r.etapa = reab_documentos.etapa
     ORDER BY r.reabid;
$$;

CREATE FUNCTION getresupplylist(empresaid integer, almacenid text)
RETURNS TABLE (reabid integer, observaciones text, cuando timestamp, creadopor text, tipo text)
LANGUAGE sql AS $$ SELECT * FROM reab_documentos(empresaid, almacenid, 'S'); $$;

CREATE FUNCTION getresupplyescaneolist(empresaid integer, almacenid text)
RETURNS TABLE (reabid integer, observaciones text, cuando timestamp, creadopor text, tipo text)
LANGUAGE sql AS $$ SELECT * FROM reab_documentos(empresaid, almacenid, 'R'); $$;

CREATE FUNCTION getresupplyverificados(empresaid integer, almacenid text)
RETURNS TABLE (reabid integer, observaciones text, cuando timestamp, creadopor text, tipo text)
LANGUAGE sql AS $$ SELECT * FROM reab_documentos(empresaid, almacenid, 'V'); $$;

-- GetArticlelyList: the document's articles with requested, supplied, remaining and verified quantities, and their
-- locations in the warehouse to supply (the document's own when none is given).
CREATE FUNCTION getarticlelylist(empresaid integer, almacenid text, reabid integer)
RETURNS TABLE (reab_art integer, articuloid text, sku text, codigobarras text, descripcion text, up text, ua text,
               ca numeric, cas numeric, car numeric, verificado numeric)
LANGUAGE sql AS $$
    SELECT ra.reab_art, a.articuloid::text, a.clavearticulo, coalesce(a.codigo_barras, ''), a.descripcion,
           coalesce(e.ubicacion_p, ''), coalesce(e.ubicacion_a, ''), ra.cantidad, ra.surtido, ra.cantidad - ra.surtido, ra.verificado
      FROM reab_articulos ra JOIN reabastecimientos r ON r.reabid = ra.reabid
      JOIN articulos a ON a.articuloid = ra.articuloid
      LEFT JOIN existencias e ON e.articuloid = a.articuloid
           AND e.almacenid = CASE WHEN EXISTS (SELECT 1 FROM almacenes w WHERE w.almacenid = getarticlelylist.almacenid)
                                  THEN getarticlelylist.almacenid ELSE r.almacenid END
     WHERE ra.reabid = getarticlelylist.reabid AND r.empresaid = getarticlelylist.empresaid
     ORDER BY ra.reab_art;
$$;

-- An article of the document by SKU or barcode, or ArticuloID -10 when the document does not hold it.
CREATE FUNCTION reab_articulo(empresaid integer, reabid integer, clave text, porsku boolean, almacenid text)
RETURNS TABLE (articuloid integer, clavearticulo text, descripcion text, cantidad numeric, cantidadr numeric,
               existencias numeric, fechacompra date, verificado numeric)
LANGUAGE plpgsql AS $$
#variable_conflict use_column
BEGIN
    RETURN QUERY
        SELECT a.articuloid, a.clavearticulo, a.descripcion, ra.cantidad,
               CASE r.etapa WHEN 'V' THEN ra.verificado ELSE ra.surtido END,
               coalesce(e.existencias, 0), r.cuando::date, ra.verificado
          FROM reab_articulos ra JOIN reabastecimientos r ON r.reabid = ra.reabid
          JOIN articulos a ON a.articuloid = ra.articuloid
          LEFT JOIN existencias e ON e.articuloid = a.articuloid AND e.almacenid = coalesce(nullif(reab_articulo.almacenid, ''), r.almacenid)
         WHERE ra.reabid = reab_articulo.reabid AND r.empresaid = reab_articulo.empresaid
           AND CASE WHEN porsku THEN upper(a.clavearticulo) = upper(trim(clave)) ELSE a.codigo_barras = trim(clave) END
         LIMIT 1;
    IF NOT FOUND THEN
        RETURN QUERY SELECT -10, ''::text, ''::text, 0::numeric, 0::numeric, 0::numeric, NULL::date, 0::numeric;
    END IF;
END $$;

CREATE FUNCTION getarticle(empresaid integer, reabid integer, codigobarras text)
RETURNS TABLE (articuloid integer, clavearticulo text, descripcion text, cantidad numeric, cantidadr numeric, existencias numeric, fechacompra date, verificado numeric)
LANGUAGE sql AS $$ SELECT * FROM reab_articulo(empresaid, reabid, codigobarras, false, ''); $$;

CREATE FUNCTION getarticleescaneo(empresaid integer, reabid integer, codigobarras text)
RETURNS TABLE (articuloid integer, clavearticulo text, descripcion text, cantidad numeric, cantidadr numeric, existencias numeric, fechacompra date, verificado numeric)
LANGUAGE sql AS $$ SELECT * FROM reab_articulo(empresaid, reabid, codigobarras, false, ''); $$;

CREATE FUNCTION getarticlebysku(empresaid integer, reabid integer, sku text, almacenid text)
RETURNS TABLE (articuloid integer, clavearticulo text, descripcion text, cantidad numeric, cantidadr numeric, existencias numeric, fechacompra date, verificado numeric)
LANGUAGE sql AS $$ SELECT * FROM reab_articulo(empresaid, reabid, sku, true, almacenid); $$;

CREATE FUNCTION getarticlebyskuescaneo(empresaid integer, reabid integer, sku text)
RETURNS TABLE (articuloid integer, clavearticulo text, descripcion text, cantidad numeric, cantidadr numeric, existencias numeric, fechacompra date, verificado numeric)
LANGUAGE sql AS $$ SELECT * FROM reab_articulo(empresaid, reabid, sku, true, ''); $$;

CREATE FUNCTION getarticlebyskuverificado(empresaid integer, reabid integer, sku text)
RETURNS TABLE (articuloid integer, clavearticulo text, descripcion text, cantidad numeric, cantidadr numeric, existencias numeric, fechacompra date, verificado numeric)
LANGUAGE sql AS $$ SELECT * FROM reab_articulo(empresaid, reabid, sku, true, ''); $$;

-- Stores a quantity of an article at a stage: Result 1 stored, 17 more than the stage allows.
CREATE FUNCTION reab_guarda(articuloid integer, reabid integer, cantidad numeric, usuarioidn integer, etapa text)
RETURNS TABLE (result integer)
LANGUAGE plpgsql AS $$
#variable_conflict use_variable
DECLARE
    ra reab_articulos%ROWTYPE;
BEGIN
    SELECT * INTO ra FROM reab_articulos x WHERE x.reabid = reab_guarda.reabid AND x.articuloid = reab_guarda.articuloid;
    IF NOT FOUND OR cantidad <= 0 THEN
        RAISE EXCEPTION 'Artículo % no pertenece al reabastecimiento %', articuloid, reabid;
    END IF;
    IF (etapa = 'S' AND ra.surtido + cantidad > ra.cantidad) OR (etapa = 'V' AND ra.verificado + cantidad > ra.surtido) THEN
        RETURN QUERY SELECT 17; RETURN;
    END IF;
    UPDATE reab_articulos x SET surtido = x.surtido + CASE WHEN etapa = 'S' THEN cantidad ELSE 0 END,
                                escaneado = x.escaneado + CASE WHEN etapa = 'R' THEN cantidad ELSE 0 END,
                                verificado = x.verificado + CASE WHEN etapa = 'V' THEN cantidad ELSE 0 END
     WHERE x.reab_art = ra.reab_art;
    INSERT INTO reab_movimientos (reabid, articuloid, etapa, cantidad, usuarioidn) VALUES (reabid, articuloid, etapa, cantidad, usuarioidn);
    RETURN QUERY SELECT 1;
END $$;

CREATE FUNCTION savearticle(articuloid integer, reabid integer, cantidad numeric, usuarioidn integer, obs text)
RETURNS TABLE (result integer) LANGUAGE sql AS $$ SELECT * FROM reab_guarda(articuloid, reabid, cantidad, usuarioidn, 'S'); $$;

CREATE FUNCTION savearticleescaneo(articuloid integer, reabid integer, cantidad numeric, usuarioidn integer, obs text)
RETURNS TABLE (result integer) LANGUAGE sql AS $$ SELECT * FROM reab_guarda(articuloid, reabid, cantidad, usuarioidn, 'R'); $$;

CREATE FUNCTION savearticleverificado(articuloid integer, reabid integer, cantidad numeric, usuarioidn integer, obs text)
RETURNS TABLE (result integer) LANGUAGE sql AS $$ SELECT * FROM reab_guarda(articuloid, reabid, cantidad, usuarioidn, 'V'); $$;

-- FinishReab: closes the document's stage. ArticuloID 10 done, -66 articles pending, -10 not at that stage.
CREATE FUNCTION finishreab(reabid integer, etapa text, usuarioidn integer, dispositivo text, tipo text)
RETURNS TABLE (articuloid integer)
LANGUAGE plpgsql AS $$
#variable_conflict use_variable
DECLARE
    actual text;
BEGIN
    SELECT r.etapa INTO actual FROM reabastecimientos r WHERE r.reabid = finishreab.reabid;
    IF actual IS DISTINCT FROM etapa THEN
        RETURN QUERY SELECT -10; RETURN;
    END IF;
    IF (etapa = 'S' AND EXISTS (SELECT 1 FROM reab_articulos x WHERE x.reabid = finishreab.reabid AND x.surtido < x.cantidad))
       OR (etapa = 'V' AND EXISTS (SELECT 1 FROM reab_articulos x WHERE x.reabid = finishreab.reabid AND x.verificado < x.surtido)) THEN
        RETURN QUERY SELECT -66; RETURN;
    END IF;
    UPDATE reabastecimientos r SET etapa = CASE etapa WHEN 'S' THEN 'R' WHEN 'R' THEN 'V' ELSE 'F' END WHERE r.reabid = finishreab.reabid;
    RETURN QUERY SELECT 10;
END $$;

-- SaveNewReab: a new manual document; ReabID -10 when the warehouse is not the company's.
CREATE FUNCTION savenewreab(empresaid integer, almacenid text, observaciones text, usuarioidn integer, escaneador text)
RETURNS TABLE (reabid integer)
LANGUAGE plpgsql AS $$
#variable_conflict use_variable
DECLARE
    nuevo integer;
BEGIN
    IF NOT EXISTS (SELECT 1 FROM almacenes w WHERE w.almacenid = savenewreab.almacenid AND w.empresaid = savenewreab.empresaid) THEN
        RETURN QUERY SELECT -10; RETURN;
    END IF;
    nuevo := nextval('reabastecimientos_seq');
    INSERT INTO reabastecimientos (reabid, empresaid, almacenid, observaciones, creadopor, tipo, escaneador)
        SELECT nuevo, empresaid, almacenid, observaciones, coalesce(u.usuarioid, ''), 'M', nullif(escaneador, '')
          FROM (SELECT 1) x LEFT JOIN usuarios u ON u.usuarioidn = savenewreab.usuarioidn;
    RETURN QUERY SELECT nuevo;
END $$;

-- GETEscaneador: who can check (scan) a resupply.
CREATE FUNCTION getescaneador(empresaid integer)
RETURNS TABLE (nombre text, usuarioidn text)
LANGUAGE sql AS $$
    SELECT u.nombre, u.usuarioidn::text FROM usuarios u WHERE u.empresaid = getescaneador.empresaid AND u.activo ORDER BY u.nombre;
$$;

-- ---------------------------------------------------------------- store sales, quotes and store deliveries
CREATE TABLE tipos_precio (
    precioid  integer PRIMARY KEY,
    nombre    text NOT NULL,
    factor    numeric(6,4) NOT NULL DEFAULT 1          -- on the article's list price
);

CREATE TABLE promociones (
    promocionid          integer PRIMARY KEY,
    empresaid            integer NOT NULL,
    articuloid           integer REFERENCES articulos,
    tipopromocion        text NOT NULL,
    tipoprecio           integer REFERENCES tipos_precio,
    descripcion          text NOT NULL,
    factordescuento      integer NOT NULL DEFAULT 0,
    preciofijo           numeric(12,2) NOT NULL DEFAULT 0,
    tipoperiodo          text NOT NULL DEFAULT 'F',
    fechainicio          date NOT NULL,
    fechafinal           date NOT NULL,
    nivelpromo           integer NOT NULL DEFAULT 1,
    compraminimaobsequio numeric(12,2) NOT NULL DEFAULT 0,
    cantidad             numeric(12,2) NOT NULL DEFAULT 0
);

CREATE TABLE clientes (
    clienteid          integer PRIMARY KEY,
    empresaid          integer NOT NULL,
    nombre             text NOT NULL,
    precioid           integer REFERENCES tipos_precio,
    baja               boolean NOT NULL DEFAULT false,
    creditoautorizado  boolean NOT NULL DEFAULT false
);

-- Status: V captured, F quote, P paid, E ready for delivery, G delivering, W partly delivered, T delivered, C cancelled.
CREATE TABLE ventas (
    ventaid              integer PRIMARY KEY,
    empresaid            integer NOT NULL,
    clienteid            integer REFERENCES clientes,
    nombrecliente        text NOT NULL DEFAULT '',
    usuarioidn           integer REFERENCES usuarios,
    imei                 text,
    observaciones        text NOT NULL DEFAULT '',
    observacionesentrega text NOT NULL DEFAULT '',
    email                text NOT NULL DEFAULT '',
    cotizacion           boolean NOT NULL DEFAULT false,
    pagocredito          boolean NOT NULL DEFAULT false,
    estatus              text NOT NULL DEFAULT 'V',
    cuando               timestamp NOT NULL DEFAULT now(),
    vigencia_dias        integer NOT NULL DEFAULT 15
);
CREATE SEQUENCE ventas_seq START 6000;

CREATE TABLE venta_partidas (
    id          serial PRIMARY KEY,
    ventaid     integer REFERENCES ventas,
    articuloid  integer REFERENCES articulos,
    promoid     integer NOT NULL DEFAULT 0,
    cantidad    numeric(12,2) NOT NULL,
    subtotal    numeric(12,2) NOT NULL,
    iva         numeric(12,2) NOT NULL,
    total       numeric(12,2) NOT NULL,
    entregado   numeric(12,2) NOT NULL DEFAULT 0
);

-- The store's warehouse of a company (its first) and the second one.
CREATE FUNCTION almacen_tienda(empresaid integer, n integer) RETURNS text
LANGUAGE sql AS $$
    SELECT w.almacenid FROM almacenes w WHERE w.empresaid = almacen_tienda.empresaid ORDER BY w.almacenid OFFSET n - 1 LIMIT 1;
$$;

CREATE FUNCTION venta_totales(v integer, OUT partidas integer, OUT subtotal numeric, OUT iva numeric, OUT total numeric)
LANGUAGE sql AS $$
    SELECT count(*)::integer, coalesce(sum(p.subtotal), 0), coalesce(sum(p.iva), 0), coalesce(sum(p.total), 0)
      FROM venta_partidas p WHERE p.ventaid = v;
$$;

CREATE FUNCTION control_ventas_menucotizacion(empresaid integer, cotizacionid integer)
RETURNS TABLE (resp integer, errormessage text, cliente text, ventaid integer, vigencia integer, limite text, vendedor text, cuando text, total double precision)
LANGUAGE plpgsql AS $$
#variable_conflict use_column
BEGIN
    RETURN QUERY
        SELECT 1, ''::text, coalesce(c.nombre, v.nombrecliente), v.ventaid,
               (current_date - (v.cuando::date + v.vigencia_dias)),
               to_char(v.cuando::date + v.vigencia_dias, 'DD/MM/YYYY'), u.nombre, to_char(v.cuando, 'DD/MM/YYYY'),
               (venta_totales(v.ventaid)).total::double precision
          FROM ventas v LEFT JOIN clientes c ON c.clienteid = v.clienteid JOIN usuarios u ON u.usuarioidn = v.usuarioidn
         WHERE v.empresaid = control_ventas_menucotizacion.empresaid AND v.ventaid = control_ventas_menucotizacion.cotizacionid AND v.estatus = 'F';
    IF NOT FOUND THEN
        RETURN QUERY SELECT 0, 'No existe la cotización ' || control_ventas_menucotizacion.cotizacionid, ''::text, 0, 0, ''::text, ''::text, ''::text, 0::double precision;
    END IF;
END $$;

CREATE FUNCTION control_ventas_ventasmenu(empresaid integer, usuarioidn integer)
RETURNS TABLE (counts integer, ventaid integer, nombrecliente text, nombres text, total numeric, observaciones text, estatus text, partidas integer, subtotal double precision)
LANGUAGE sql AS $$
    SELECT (count(*) OVER ())::integer, v.ventaid, coalesce(nullif(v.nombrecliente, ''), c.nombre, ''), u.nombre,
           (venta_totales(v.ventaid)).total, v.observaciones, v.estatus, (venta_totales(v.ventaid)).partidas,
           (venta_totales(v.ventaid)).subtotal::double precision
      FROM ventas v JOIN usuarios u ON u.usuarioidn = v.usuarioidn LEFT JOIN clientes c ON c.clienteid = v.clienteid
     WHERE v.empresaid = control_ventas_ventasmenu.empresaid AND v.usuarioidn = control_ventas_ventasmenu.usuarioidn AND v.estatus <> 'C'
     ORDER BY v.ventaid DESC;
$$;

CREATE FUNCTION control_ventas_clientes(empresaid integer)
RETURNS TABLE (counts integer, clientenombre text)
LANGUAGE sql AS $$
    SELECT (count(*) OVER ())::integer, c.nombre FROM clientes c WHERE c.empresaid = control_ventas_clientes.empresaid ORDER BY c.nombre;
$$;

CREATE FUNCTION cliente_datos(empresaid integer, nombre text, clienteid integer)
RETURNS TABLE (precionombre text, clientenombre text, clienteid integer, precioid integer, baja boolean, creditoautorizado boolean)
LANGUAGE sql AS $$
    SELECT t.nombre, c.nombre, c.clienteid, c.precioid, c.baja, c.creditoautorizado
      FROM clientes c JOIN tipos_precio t ON t.precioid = c.precioid
     WHERE c.empresaid = cliente_datos.empresaid
       AND (cliente_datos.nombre IS NULL OR c.nombre = cliente_datos.nombre) AND (cliente_datos.clienteid IS NULL OR c.clienteid = cliente_datos.clienteid);
$$;

CREATE FUNCTION control_ventas_clientesnombre(empresaid integer, nombrecliente text)
RETURNS TABLE (precionombre text, clientenombre text, clienteid integer, precioid integer, baja boolean, creditoautorizado boolean)
LANGUAGE sql AS $$ SELECT * FROM cliente_datos(empresaid, nombrecliente, NULL); $$;

CREATE FUNCTION control_ventas_clientesid(empresaid integer, clienteid integer)
RETURNS TABLE (precionombre text, clientenombre text, clienteid integer, precioid integer, baja boolean, creditoautorizado boolean)
LANGUAGE sql AS $$ SELECT * FROM cliente_datos(empresaid, NULL, clienteid); $$;

CREATE FUNCTION control_ventas_guardaventa(clienteid integer, clientenombre text, empresaid integer, usuarioidn integer, imei text,
                                           observaciones text, email text, cotizacion integer, pagocredito integer)
RETURNS TABLE (resp integer, ventaid integer, errormessage text)
LANGUAGE plpgsql AS $$
#variable_conflict use_variable
DECLARE
    nueva integer;
BEGIN
    IF NOT EXISTS (SELECT 1 FROM clientes c WHERE c.clienteid = control_ventas_guardaventa.clienteid AND c.empresaid = control_ventas_guardaventa.empresaid AND NOT c.baja) THEN
        RETURN QUERY SELECT 0, 0, 'Cliente no válido para la venta'::text; RETURN;
    END IF;
    nueva := nextval('ventas_seq');
    INSERT INTO ventas (ventaid, empresaid, clienteid, nombrecliente, usuarioidn, imei, observaciones, email, cotizacion, pagocredito)
        VALUES (nueva, empresaid, clienteid, clientenombre, usuarioidn, imei, observaciones, email, cotizacion = 1, pagocredito = 1);
    RETURN QUERY SELECT 1, nueva, ''::text;
END $$;

CREATE FUNCTION control_ventas_consulta_venta_by_id(empresaid integer, ventaid integer)
RETURNS TABLE (resp integer, precionombre text, estatus text, nombres text, nombrecliente text, observaciones text, email text, errormessage text,
               clienteid integer, precioid integer, partidas integer, subtotal double precision, baja boolean, cotizacion boolean, pagoacreditado boolean)
LANGUAGE plpgsql AS $$
#variable_conflict use_column
BEGIN
    RETURN QUERY
        SELECT 1, t.nombre, v.estatus, c.nombre, v.nombrecliente, v.observaciones, v.email, ''::text, c.clienteid, c.precioid,
               (venta_totales(v.ventaid)).partidas, (venta_totales(v.ventaid)).subtotal::double precision, c.baja, v.cotizacion, v.pagocredito
          FROM ventas v JOIN clientes c ON c.clienteid = v.clienteid JOIN tipos_precio t ON t.precioid = c.precioid
         WHERE v.empresaid = control_ventas_consulta_venta_by_id.empresaid AND v.ventaid = control_ventas_consulta_venta_by_id.ventaid;
    IF NOT FOUND THEN
        RETURN QUERY SELECT 0, '', '', '', '', '', '', 'No existe la venta ' || control_ventas_consulta_venta_by_id.ventaid, 0, 0, 0, 0::double precision, false, false, false;
    END IF;
END $$;

-- The articles sold most this month, and the ones the client bought before.
CREATE FUNCTION control_ventas_analytics_mes(empresaid integer)
RETURNS TABLE (counts integer, articulo integer, clavearticulo text, descripcion text)
LANGUAGE sql AS $$
    SELECT (count(*) OVER ())::integer, x.articuloid, x.clavearticulo, x.descripcion FROM (
        SELECT a.articuloid, a.clavearticulo, a.descripcion, sum(p.cantidad) AS vendidos
          FROM venta_partidas p JOIN ventas v ON v.ventaid = p.ventaid JOIN articulos a ON a.articuloid = p.articuloid
         WHERE v.empresaid = control_ventas_analytics_mes.empresaid AND v.estatus <> 'C' AND v.cuando >= date_trunc('month', now())
         GROUP BY a.articuloid, a.clavearticulo, a.descripcion) x
     ORDER BY x.vendidos DESC, x.clavearticulo;
$$;

CREATE FUNCTION control_ventas_analytics_sugerido(empresaid integer, clienteid integer)
RETURNS TABLE (counts integer, articulo integer, clavearticulo text, descripcion text)
LANGUAGE sql AS $$
    SELECT (count(*) OVER ())::integer, x.articuloid, x.clavearticulo, x.descripcion FROM (
        SELECT DISTINCT a.articuloid, a.clavearticulo, a.descripcion
          FROM venta_partidas p JOIN ventas v ON v.ventaid = p.ventaid JOIN articulos a ON a.articuloid = p.articuloid
         WHERE v.empresaid = control_ventas_analytics_sugerido.empresaid AND v.clienteid = control_ventas_analytics_sugerido.clienteid AND v.estatus <> 'C') x
     ORDER BY x.clavearticulo;
$$;

-- Article search: 201 description words, 202 SKU, 203 supplier code, 207 barcode; prices of the client's price list.
CREATE FUNCTION ventas_busqueda(empresaid integer, texto text, precioid integer, tipo integer)
RETURNS TABLE (counts integer, articuloid integer, clavearticulo text, descripcion text, unidad text, exist double precision, empaque text, precio double precision)
LANGUAGE sql AS $$
    SELECT (count(*) OVER ())::integer, a.articuloid, a.clavearticulo, a.descripcion, a.unidad, coalesce(e.existencias, 0)::double precision, a.bultos::text,
           round(a.precio * coalesce(t.factor, 1), 2)::double precision
      FROM articulos a
      LEFT JOIN existencias e ON e.articuloid = a.articuloid AND e.almacenid = almacen_tienda(a.empresaid, 1)
      LEFT JOIN tipos_precio t ON t.precioid = ventas_busqueda.precioid
     WHERE a.empresaid = ventas_busqueda.empresaid AND a.activo
       AND CASE tipo WHEN 201 THEN NOT EXISTS (SELECT 1 FROM regexp_split_to_table(trim(texto), '\s+') w WHERE a.descripcion NOT ILIKE '%' || w || '%')
                     WHEN 202 THEN a.clavearticulo ILIKE trim(texto) || '%'
                     WHEN 203 THEN a.clave_proveedor ILIKE '%' || trim(texto) || '%'
                     ELSE a.codigo_barras = trim(texto) END
     ORDER BY a.clavearticulo;
$$;

CREATE FUNCTION control_ventas_busquedadescripcion(empresaid integer, articulo text, precioid integer, tipo integer, usuarioidn integer)
RETURNS TABLE (counts integer, articuloid integer, clavearticulo text, descripcion text, unidad text, exist double precision, empaque text, precio double precision)
LANGUAGE sql AS $$ SELECT * FROM ventas_busqueda(empresaid, articulo, precioid, tipo); $$;

CREATE FUNCTION control_ventas_busquedacodigobarras(empresaid integer, codigobarras text, precioid integer, tipo integer, usuarioidn integer)
RETURNS TABLE (counts integer, articuloid integer, clavearticulo text, descripcion text, unidad text, exist double precision, empaque text, precio double precision)
LANGUAGE sql AS $$ SELECT * FROM ventas_busqueda(empresaid, codigobarras, precioid, 207); $$;

-- An article's price, tax, packing, multiple and stock for the client, per unit, with the active promotion of the
-- client's price type (levels 0 and 1, as the offline orders take it), and whether the sale already holds it.
CREATE FUNCTION control_ventas_articulosdetalle(empresaid integer, precioid integer, articuloid integer, clienteid integer, ventaid integer)
RETURNS TABLE (articuloid integer, sku text, descripcion text, tipoprecio text, unidad text, promocion text, precio double precision,
               impuesto1 double precision, factordescuento double precision, empaque double precision, multiplo double precision,
               exist double precision, compraminimaobsequio double precision, descuento double precision, subtotal double precision,
               iva double precision, total double precision, cantidadarticuloventas double precision, existm double precision,
               fechainicio date, fechafinal date, promoid integer, articuloventas integer, decimales integer)
LANGUAGE sql AS $$
    SELECT a.articuloid, a.clavearticulo, a.descripcion, coalesce(t.nombre, ''), a.unidad, coalesce(pr.descripcion, ''), x.precio,
           a.impuesto::double precision, coalesce(pr.factordescuento, 0)::double precision, a.bultos::double precision, a.multiplo::double precision,
           coalesce((SELECT e.existencias FROM existencias e WHERE e.articuloid = a.articuloid AND e.almacenid = almacen_tienda(a.empresaid, 1)), 0)::double precision,
           coalesce(pr.compraminimaobsequio, 0)::double precision, coalesce(pr.factordescuento, 0)::double precision, y.subtotal,
           round((y.subtotal * a.impuesto / 100)::numeric, 2)::double precision,
           round((y.subtotal * (1 + a.impuesto / 100))::numeric, 2)::double precision,
           coalesce((SELECT sum(p.cantidad) FROM venta_partidas p WHERE p.ventaid = control_ventas_articulosdetalle.ventaid AND p.articuloid = a.articuloid), 0)::double precision,
           coalesce((SELECT e.existencias FROM existencias e WHERE e.articuloid = a.articuloid AND e.almacenid = almacen_tienda(a.empresaid, 2)), 0)::double precision,
           pr.fechainicio, pr.fechafinal, coalesce(pr.promocionid, 0),
           CASE WHEN EXISTS (SELECT 1 FROM venta_partidas p WHERE p.ventaid = control_ventas_articulosdetalle.ventaid AND p.articuloid = a.articuloid) THEN 1 ELSE 0 END,
           CASE WHEN a.decimales THEN 2 ELSE 0 END
      FROM articulos a
      LEFT JOIN tipos_precio t ON t.precioid = control_ventas_articulosdetalle.precioid
      LEFT JOIN LATERAL (SELECT * FROM promociones p
                          WHERE p.empresaid = a.empresaid AND p.articuloid = a.articuloid AND p.tipoprecio = control_ventas_articulosdetalle.precioid
                            AND p.nivelpromo BETWEEN 0 AND 1 AND current_date BETWEEN p.fechainicio AND p.fechafinal
                          ORDER BY p.promocionid LIMIT 1) pr ON true
      CROSS JOIN LATERAL (SELECT round(a.precio * coalesce(t.factor, 1), 2)::double precision AS precio) x
      CROSS JOIN LATERAL (SELECT round((x.precio * (1 - coalesce(pr.factordescuento, 0) / 100.0))::numeric, 2)::double precision AS subtotal) y
     WHERE a.empresaid = control_ventas_articulosdetalle.empresaid AND a.articuloid = control_ventas_articulosdetalle.articuloid;
$$;

CREATE FUNCTION control_ventas_detalleresumen(empresaid integer, venta integer)
RETURNS TABLE (ventaid text, nombres text, nombrecliente text, observaciones text, partidas text, total double precision, subtotal double precision, iva double precision)
LANGUAGE sql AS $$
    SELECT v.ventaid::text, coalesce(c.nombre, ''), v.nombrecliente, v.observaciones, t.partidas::text,
           t.total::double precision, t.subtotal::double precision, t.iva::double precision
      FROM ventas v LEFT JOIN clientes c ON c.clienteid = v.clienteid CROSS JOIN LATERAL venta_totales(v.ventaid) t
     WHERE v.empresaid = control_ventas_detalleresumen.empresaid AND v.ventaid = control_ventas_detalleresumen.venta;
$$;

CREATE FUNCTION control_ventas_detallearticulos(ventaid integer)
RETURNS TABLE (counts integer, id integer, sku text, descripcion text, unidad text, cantidad double precision, articuloid integer, total double precision)
LANGUAGE sql AS $$
    SELECT (count(*) OVER ())::integer, p.id, a.clavearticulo, a.descripcion, a.unidad, p.cantidad::double precision, a.articuloid, p.total::double precision
      FROM venta_partidas p JOIN articulos a ON a.articuloid = p.articuloid
     WHERE p.ventaid = control_ventas_detallearticulos.ventaid ORDER BY p.id;
$$;

-- A sale can change only while captured (V) or quoted (F).
CREATE FUNCTION venta_editable(v integer) RETURNS boolean
LANGUAGE sql AS $$ SELECT EXISTS (SELECT 1 FROM ventas x WHERE x.ventaid = v AND x.estatus IN ('V', 'F')); $$;

CREATE FUNCTION control_ventas_confirmaventa(ventaid integer, usuarioidn integer, imei text, email text, cotizacion integer, pagocredito integer, observaciones text)
RETURNS TABLE (resp integer, errormessage text)
LANGUAGE plpgsql AS $$
#variable_conflict use_variable
BEGIN
    IF NOT venta_editable(ventaid) THEN
        RETURN QUERY SELECT 0, 'La venta ya no puede confirmarse'::text; RETURN;
    END IF;
    IF NOT EXISTS (SELECT 1 FROM venta_partidas p WHERE p.ventaid = control_ventas_confirmaventa.ventaid) THEN
        RETURN QUERY SELECT 0, 'La venta no tiene partidas'::text; RETURN;
    END IF;
    UPDATE ventas v SET estatus = CASE WHEN cotizacion = 1 THEN 'F' ELSE 'P' END, email = control_ventas_confirmaventa.email,
           cotizacion = (control_ventas_confirmaventa.cotizacion = 1), pagocredito = (control_ventas_confirmaventa.pagocredito = 1),
           observaciones = CASE WHEN control_ventas_confirmaventa.observaciones = '' THEN v.observaciones ELSE control_ventas_confirmaventa.observaciones END,
           cuando = CASE WHEN cotizacion = 1 THEN now() ELSE v.cuando END
     WHERE v.ventaid = control_ventas_confirmaventa.ventaid;
    RETURN QUERY SELECT 1, ''::text;
END $$;

CREATE FUNCTION control_ventas_cancelaventas(empresaid integer, observaciones text, ventaid integer, usuarioidn integer, imei text)
RETURNS TABLE (resp integer, errormessage text, estatus text)
LANGUAGE plpgsql AS $$
#variable_conflict use_variable
BEGIN
    IF NOT venta_editable(ventaid) THEN
        RETURN QUERY SELECT 2, 'La venta continuó su proceso'::text, (SELECT v.estatus FROM ventas v WHERE v.ventaid = control_ventas_cancelaventas.ventaid); RETURN;
    END IF;
    UPDATE ventas v SET estatus = 'C', observaciones = control_ventas_cancelaventas.observaciones WHERE v.ventaid = control_ventas_cancelaventas.ventaid;
    RETURN QUERY SELECT 1, ''::text, 'C'::text;
END $$;

CREATE FUNCTION venta_resumen(v integer) RETURNS TABLE (resp integer, subtotal double precision, partidas integer)
LANGUAGE sql AS $$ SELECT 1, t.subtotal::double precision, t.partidas FROM venta_totales(v) t; $$;

CREATE FUNCTION control_ventas_articuloalmacena(empresaid integer, ventaid integer, articuloid integer, promoid integer, subtotalpartida numeric, iva numeric,
                                                total numeric, cantidad numeric, usuarioidn integer, imei text)
RETURNS TABLE (resp integer, subtotal double precision, partidas integer)
LANGUAGE plpgsql AS $$
#variable_conflict use_variable
BEGIN
    IF NOT venta_editable(ventaid) THEN
        RAISE EXCEPTION 'La venta % ya no puede modificarse', ventaid;
    END IF;
    INSERT INTO venta_partidas (ventaid, articuloid, promoid, cantidad, subtotal, iva, total) VALUES (ventaid, articuloid, promoid, cantidad, subtotalpartida, iva, total);
    RETURN QUERY SELECT * FROM venta_resumen(ventaid);
END $$;

CREATE FUNCTION control_ventas_actualizapartida(ventaid integer, articuloid integer, promoid integer, subtotalpartida numeric, iva numeric, total numeric, cantidad numeric)
RETURNS TABLE (resp integer, subtotal double precision, partidas integer)
LANGUAGE plpgsql AS $$
#variable_conflict use_variable
BEGIN
    IF NOT venta_editable(ventaid) THEN
        RAISE EXCEPTION 'La venta % ya no puede modificarse', ventaid;
    END IF;
    UPDATE venta_partidas p SET cantidad = control_ventas_actualizapartida.cantidad, subtotal = control_ventas_actualizapartida.subtotalpartida,
           iva = control_ventas_actualizapartida.iva, total = control_ventas_actualizapartida.total
     WHERE p.ventaid = control_ventas_actualizapartida.ventaid AND p.articuloid = control_ventas_actualizapartida.articuloid;
    RETURN QUERY SELECT * FROM venta_resumen(ventaid);
END $$;

CREATE FUNCTION control_ventas_modificaarticulo(ventaid integer, partidaid integer, promoid integer, subtotal numeric, iva numeric, total numeric, cantidad numeric)
RETURNS TABLE (resp integer)
LANGUAGE plpgsql AS $$
#variable_conflict use_variable
BEGIN
    IF NOT venta_editable(ventaid) THEN
        RAISE EXCEPTION 'La venta % ya no puede modificarse', ventaid;
    END IF;
    UPDATE venta_partidas p SET cantidad = control_ventas_modificaarticulo.cantidad, subtotal = control_ventas_modificaarticulo.subtotal,
           iva = control_ventas_modificaarticulo.iva, total = control_ventas_modificaarticulo.total
     WHERE p.ventaid = control_ventas_modificaarticulo.ventaid AND p.id = partidaid;
    RETURN QUERY SELECT 1;
END $$;

CREATE FUNCTION control_ventas_eliminapartida(ventaid integer, partidaid integer)
RETURNS TABLE (resp integer)
LANGUAGE plpgsql AS $$
#variable_conflict use_variable
BEGIN
    IF NOT venta_editable(ventaid) THEN
        RAISE EXCEPTION 'La venta % ya no puede modificarse', ventaid;
    END IF;
    DELETE FROM venta_partidas p WHERE p.ventaid = control_ventas_eliminapartida.ventaid AND p.id = partidaid;
    RETURN QUERY SELECT 1;
END $$;

-- Store deliveries: sales to deliver (E, G, W) and delivered ones (T).
CREATE FUNCTION ventas_entregas(empresaid integer, entregadas boolean)
RETURNS TABLE (ventaid integer, nombrecliente text, nombres text, observaciones text, estatus text, cuando text, total numeric)
LANGUAGE sql AS $$
    SELECT v.ventaid, coalesce(nullif(v.nombrecliente, ''), c.nombre, ''), u.nombre, v.observaciones, v.estatus,
           to_char(v.cuando, 'DD/MM/YYYY'), (venta_totales(v.ventaid)).total
      FROM ventas v JOIN usuarios u ON u.usuarioidn = v.usuarioidn LEFT JOIN clientes c ON c.clienteid = v.clienteid
     WHERE v.empresaid = ventas_entregas.empresaid
       AND CASE WHEN entregadas THEN v.estatus = 'T' ELSE v.estatus IN ('E', 'G', 'W') END
     ORDER BY v.ventaid;
$$;

CREATE FUNCTION control_ventas_obtieneentregas(empresaid integer)
RETURNS TABLE (ventaid integer, nombrecliente text, nombres text, observaciones text, estatus text, cuando text, total numeric)
LANGUAGE sql AS $$ SELECT * FROM ventas_entregas(empresaid, true); $$;

CREATE FUNCTION control_ventas_obtieneentregaspendientes(empresaid integer)
RETURNS TABLE (ventaid integer, nombrecliente text, nombres text, observaciones text, estatus text, cuando text, total numeric)
LANGUAGE sql AS $$ SELECT * FROM ventas_entregas(empresaid, false); $$;

-- The lines of a sale to deliver: pending ones (Pendientes 1) or delivered ones (0).
CREATE FUNCTION control_ventas_obtieneentregaspartidas(empresaid integer, venta integer, pendientes integer)
RETURNS TABLE (ventaid integer, movimientoid integer, mvdarticulo integer, folio boolean, sku text, descripcion text, unidad text,
               facturado double precision, entregado double precision, pendiente double precision)
LANGUAGE sql AS $$
    SELECT p.ventaid, p.id, p.id, p.entregado >= p.cantidad, a.clavearticulo, a.descripcion, a.unidad,
           p.cantidad::double precision, p.entregado::double precision, (p.cantidad - p.entregado)::double precision
      FROM venta_partidas p JOIN articulos a ON a.articuloid = p.articuloid JOIN ventas v ON v.ventaid = p.ventaid
     WHERE v.empresaid = control_ventas_obtieneentregaspartidas.empresaid AND p.ventaid = control_ventas_obtieneentregaspartidas.venta
       AND CASE WHEN pendientes = 1 THEN p.entregado < p.cantidad ELSE p.entregado >= p.cantidad END
     ORDER BY p.id;
$$;

CREATE FUNCTION control_ventas_obtieneentregasventadetalle(empresaid integer, ventaid integer)
RETURNS TABLE (estatus text, nombres text, nombrecliente text, observaciones text, observacionesentrega text, subtotal double precision,
               iva double precision, total double precision, porcentaje double precision, partidas integer)
LANGUAGE sql AS $$
    SELECT v.estatus, coalesce(c.nombre, ''), v.nombrecliente, v.observaciones, v.observacionesentrega,
           t.subtotal::double precision, t.iva::double precision, t.total::double precision,
           coalesce((SELECT round(100 * sum(p.entregado) / nullif(sum(p.cantidad), 0), 2) FROM venta_partidas p WHERE p.ventaid = v.ventaid), 0)::double precision,
           t.partidas
      FROM ventas v LEFT JOIN clientes c ON c.clienteid = v.clienteid CROSS JOIN LATERAL venta_totales(v.ventaid) t
     WHERE v.empresaid = control_ventas_obtieneentregasventadetalle.empresaid AND v.ventaid = control_ventas_obtieneentregasventadetalle.ventaid;
$$;

CREATE FUNCTION control_ventas_iniciaentrega(empresaid integer, ventaid integer, usuarioidn integer, imei text)
RETURNS TABLE (resp integer)
LANGUAGE plpgsql AS $$
#variable_conflict use_variable
BEGIN
    UPDATE ventas v SET estatus = 'G' WHERE v.ventaid = control_ventas_iniciaentrega.ventaid AND v.empresaid = control_ventas_iniciaentrega.empresaid AND v.estatus IN ('E', 'W');
    RETURN QUERY SELECT CASE WHEN FOUND THEN 1 ELSE 2 END;
END $$;

CREATE FUNCTION control_ventas_terminaentrega(empresaid integer, ventaid integer, usuarioidn integer, imei text, observaciones text)
RETURNS TABLE (resp integer)
LANGUAGE plpgsql AS $$
#variable_conflict use_variable
BEGIN
    UPDATE ventas v SET estatus = 'T', observacionesentrega = coalesce(control_ventas_terminaentrega.observaciones, '')
     WHERE v.ventaid = control_ventas_terminaentrega.ventaid AND v.estatus IN ('G', 'W')
       AND NOT EXISTS (SELECT 1 FROM venta_partidas p WHERE p.ventaid = v.ventaid AND p.entregado < p.cantidad);
    RETURN QUERY SELECT CASE WHEN FOUND THEN 1 ELSE 2 END;
END $$;

CREATE FUNCTION control_ventas_terminaentregaparcial(empresaid integer, ventaid integer, usuarioidn integer, imei text, observaciones text)
RETURNS TABLE (resp integer)
LANGUAGE plpgsql AS $$
#variable_conflict use_variable
BEGIN
    UPDATE ventas v SET estatus = 'W', observacionesentrega = coalesce(control_ventas_terminaentregaparcial.observaciones, '')
     WHERE v.ventaid = control_ventas_terminaentregaparcial.ventaid AND v.estatus IN ('G', 'W');
    RETURN QUERY SELECT CASE WHEN FOUND THEN 4 ELSE 2 END;
END $$;

CREATE FUNCTION control_ventas_entregatodo(empresaid integer, ventaid integer, movimientoarticulo integer, usuarioidn integer, imei text)
RETURNS TABLE (resp integer)
LANGUAGE plpgsql AS $$
#variable_conflict use_variable
BEGIN
    UPDATE venta_partidas p SET entregado = p.cantidad WHERE p.ventaid = control_ventas_entregatodo.ventaid AND p.id = movimientoarticulo;
    RETURN QUERY SELECT CASE WHEN FOUND THEN 1 ELSE 0 END;
END $$;

CREATE FUNCTION control_ventas_entregapartida(empresaid integer, ventaid integer, movimientoarticulo integer, cantidad numeric, usuarioidn integer, imei text)
RETURNS TABLE (resp integer)
LANGUAGE plpgsql AS $$
#variable_conflict use_variable
BEGIN
    UPDATE venta_partidas p SET entregado = p.entregado + cantidad
     WHERE p.ventaid = control_ventas_entregapartida.ventaid AND p.id = movimientoarticulo AND p.entregado + cantidad <= p.cantidad AND cantidad > 0;
    RETURN QUERY SELECT CASE WHEN FOUND THEN 1 ELSE 0 END;
END $$;

-- ---------------------------------------------------------------- warehouse picking
-- Rooms (areas) of the warehouse; area 2 is the small room, 4 the Urrea room.
CREATE TABLE areas (
    areaid        integer PRIMARY KEY,
    empresaid     integer NOT NULL,
    descripcion   text NOT NULL,
    licitaciones  boolean NOT NULL DEFAULT false,
    observaciones text NOT NULL DEFAULT '',
    permiso       integer NOT NULL DEFAULT 502
);

-- Picking orders. Status: N waiting, A taken by a picker, T finished, R rejected.
CREATE TABLE ordenes_surtido (
    mcid          integer PRIMARY KEY,
    ordenid       integer NOT NULL,
    pedidoid      integer NOT NULL,
    empresaid     integer NOT NULL,
    almacenid     text REFERENCES almacenes,
    cliente       text NOT NULL,
    vendedor      text NOT NULL DEFAULT '',
    observaciones text NOT NULL DEFAULT '',
    codigopedido  text NOT NULL DEFAULT '',
    folio         text NOT NULL DEFAULT '',
    prioridad     boolean NOT NULL DEFAULT false,
    backorder     boolean NOT NULL DEFAULT false,
    estatus       text NOT NULL DEFAULT 'N',
    usuarioidn    integer,
    ubicacionid   integer
);

-- Lines; areaid says which room picks them (NULL: general picking).
CREATE TABLE orden_partidas (
    surtimientoid integer PRIMARY KEY,
    mcid          integer REFERENCES ordenes_surtido,
    articuloid    integer REFERENCES articulos,
    cantidad      numeric(12,2) NOT NULL,
    surtido       numeric(12,2) NOT NULL DEFAULT 0,
    areaid        integer REFERENCES areas,
    confirmado    boolean NOT NULL DEFAULT false,
    autorizo      integer
);

-- A room's part of an order. Status: P pending, S being picked, T finished.
CREATE TABLE orden_cuartos (
    id          integer PRIMARY KEY,
    mcid        integer REFERENCES ordenes_surtido,
    areaid      integer REFERENCES areas,
    licitacion  boolean NOT NULL DEFAULT false,
    estatus     text NOT NULL DEFAULT 'P',
    usuarioidn  integer
);

CREATE TABLE incidencias_surtido (
    id          serial PRIMARY KEY,
    ordenid     integer NOT NULL,
    empresaid   integer NOT NULL,
    usuarioidn  integer NOT NULL,
    aduanero    text NOT NULL,
    motivo      text NOT NULL,
    vista       boolean NOT NULL DEFAULT false
);

-- Delivery locations of finished orders (tipo 9).
CREATE TABLE ubicaciones_entrega (
    ubicacionid integer PRIMARY KEY,
    empresaid   integer NOT NULL,
    nombre      text NOT NULL
);

CREATE TABLE surtidores_bitacora (
    id          serial PRIMARY KEY,
    usuarioidn  integer,
    opcion      integer,
    fecha       timestamp NOT NULL DEFAULT now()
);

CREATE FUNCTION obtinecuartos(empresaid integer)
RETURNS TABLE (areaid integer, descripcion text, licitaciones boolean, observaciones text, ubicaciones integer, permiso integer)
LANGUAGE sql AS $$
    SELECT a.areaid, a.descripcion, a.licitaciones, a.observaciones,
           (SELECT count(*)::integer FROM orden_cuartos c WHERE c.areaid = a.areaid AND c.estatus = 'P'), a.permiso
      FROM areas a WHERE a.empresaid = obtinecuartos.empresaid ORDER BY a.areaid;
$$;

CREATE FUNCTION obtineordenescuartos(empresaid integer, areaid integer)
RETURNS TABLE (ordenid integer, pedidoid integer, cliente text, mcid integer, id integer, licitacion boolean, codigopedido text, prioridad boolean)
LANGUAGE sql AS $$
    SELECT o.ordenid, o.pedidoid, o.cliente, o.mcid, c.id, c.licitacion, o.codigopedido, o.prioridad
      FROM orden_cuartos c JOIN ordenes_surtido o ON o.mcid = c.mcid
     WHERE o.empresaid = obtineordenescuartos.empresaid AND c.areaid = obtineordenescuartos.areaid AND c.estatus IN ('P', 'S')
     ORDER BY o.prioridad DESC, c.id;
$$;

CREATE FUNCTION inicia_surtimiento_cuartos(id integer, usuarioidn integer) RETURNS void
LANGUAGE plpgsql AS $$
#variable_conflict use_variable
BEGIN
    UPDATE orden_cuartos c SET estatus = 'S', usuarioidn = inicia_surtimiento_cuartos.usuarioidn
     WHERE c.id = inicia_surtimiento_cuartos.id AND c.estatus IN ('P', 'S');
    IF NOT FOUND THEN
        RAISE EXCEPTION 'La orden del cuarto % no está disponible', id;
    END IF;
END $$;

CREATE FUNCTION termina_surtimiento_cuartos(id integer, usuarioidn integer) RETURNS void
LANGUAGE plpgsql AS $$
#variable_conflict use_variable
BEGIN
    UPDATE orden_cuartos c SET estatus = 'T' WHERE c.id = termina_surtimiento_cuartos.id AND c.estatus = 'S';
    IF NOT FOUND THEN
        RAISE EXCEPTION 'La orden del cuarto % no está en surtimiento', id;
    END IF;
END $$;

-- Lines of an order with their stock location in the order's warehouse.
CREATE FUNCTION surtido_lineas(mcid integer)
RETURNS TABLE (surtimientoid integer, articuloid integer, sku text, codigo text, descripcion text, cantidad numeric, surtida numeric,
               porsurtir numeric, ubicacion text, areaid integer, imagen bytea, existencias numeric, confirmado boolean,
               ultima_compra date, ultimo_traspaso date)
LANGUAGE sql AS $$
    SELECT p.surtimientoid, a.articuloid, a.clavearticulo, a.codigo_barras, a.descripcion, p.cantidad, p.surtido, p.cantidad - p.surtido,
           coalesce(e.ubicacion_p, ''), p.areaid, a.imagen, coalesce(e.existencias, 0), p.confirmado, e.ultima_compra, e.ultimo_traspaso
      FROM orden_partidas p JOIN ordenes_surtido o ON o.mcid = p.mcid JOIN articulos a ON a.articuloid = p.articuloid
      LEFT JOIN existencias e ON e.articuloid = a.articuloid AND e.almacenid = o.almacenid
     WHERE p.mcid = surtido_lineas.mcid
     ORDER BY coalesce(e.ubicacion_p, ''), a.clavearticulo;
$$;

CREATE FUNCTION listado_articulos_cuartos(empresaid integer, mcid integer, surtido integer, cuartoid integer, licitacion integer)
RETURNS TABLE (sku text, cantidad numeric, surtida numeric, porsurtir numeric, descripcion text, ubicacion text, articulosid integer, fechacompra date, imagen bytea)
LANGUAGE sql AS $$
    SELECT l.sku, l.cantidad, l.surtida, l.porsurtir, l.descripcion, l.ubicacion, l.articuloid, l.ultima_compra, l.imagen
      FROM surtido_lineas(mcid) l WHERE l.areaid = cuartoid AND (surtido = 1 OR l.porsurtir > 0);
$$;

CREATE FUNCTION obtienedetallesorden(mcid integer)
RETURNS TABLE (cliente text, ordenid integer, pedidoid integer, partidas integer, codigopedido text, observaciones text, nombre text,
               mcid integer, backorder boolean, prioridad boolean)
LANGUAGE sql AS $$
    SELECT o.cliente, o.ordenid, o.pedidoid, (SELECT count(*)::integer FROM orden_partidas p WHERE p.mcid = o.mcid), o.codigopedido,
           o.observaciones, o.vendedor, o.mcid, o.backorder, o.prioridad
      FROM ordenes_surtido o WHERE o.mcid = obtienedetallesorden.mcid;
$$;

-- An order's line by barcode, SKU or article, or ArticuloID -10 when the order does not hold it.
CREATE FUNCTION surtido_articulo(mcid integer, clave text, porsku boolean, articulo integer)
RETURNS TABLE (articuloid integer, sku text, cantidad double precision, surtido double precision, imagen bytea, descripcion text,
               surtimientoid integer, fechacompra date, fechatraspaso date)
LANGUAGE plpgsql AS $$
#variable_conflict use_column
BEGIN
    RETURN QUERY
        SELECT l.articuloid, l.sku, l.cantidad::double precision, l.surtida::double precision, l.imagen, l.descripcion, l.surtimientoid,
               l.ultima_compra, l.ultimo_traspaso
          FROM surtido_lineas(surtido_articulo.mcid) l
         WHERE CASE WHEN surtido_articulo.articulo IS NOT NULL THEN l.articuloid = surtido_articulo.articulo
                    WHEN porsku THEN upper(l.sku) = upper(trim(clave)) ELSE l.codigo = trim(clave) END
         LIMIT 1;
    IF NOT FOUND THEN
        RETURN QUERY SELECT -10, ''::text, 0::double precision, 0::double precision, NULL::bytea, ''::text, 0, NULL::date, NULL::date;
    END IF;
END $$;

CREATE FUNCTION surtimiento_articulos_cb(codigobarras text, mcid integer, empresaid integer)
RETURNS TABLE (articuloid integer, sku text, cantidad double precision, surtido double precision, imagen bytea, descripcion text, surtimientoid integer, fechacompra date, fechatraspaso date)
LANGUAGE sql AS $$ SELECT * FROM surtido_articulo(mcid, codigobarras, false, NULL); $$;

CREATE FUNCTION surtimiento_articulos_sku(sku text, mcid integer, empresaid integer)
RETURNS TABLE (articuloid integer, sku text, cantidad double precision, surtido double precision, imagen bytea, descripcion text, surtimientoid integer, fechacompra date, fechatraspaso date)
LANGUAGE sql AS $$ SELECT * FROM surtido_articulo(mcid, sku, true, NULL); $$;

CREATE FUNCTION surtimiento_articulos_by_id(articulosid integer, mcid integer, empresaid integer)
RETURNS TABLE (articuloid integer, sku text, cantidad double precision, surtido double precision, imagen bytea, descripcion text, surtimientoid integer, fechacompra date, fechatraspaso date)
LANGUAGE sql AS $$ SELECT * FROM surtido_articulo(mcid, '', false, articulosid); $$;

-- Surtimiento_AlmacenaCantidad: adds a picked quantity; more than requested is refused.
CREATE FUNCTION surtimiento_almacenacantidad(surtimientoid integer, cantidad numeric, usuarioidn integer, mcid integer) RETURNS void
LANGUAGE plpgsql AS $$
#variable_conflict use_variable
BEGIN
    UPDATE orden_partidas p SET surtido = p.surtido + cantidad
     WHERE p.surtimientoid = surtimiento_almacenacantidad.surtimientoid AND p.mcid = surtimiento_almacenacantidad.mcid
       AND cantidad > 0 AND p.surtido + cantidad <= p.cantidad;
    IF NOT FOUND THEN
        RAISE EXCEPTION 'No puedes surtir mas de lo solicitado';
    END IF;
END $$;

-- The general picking list: pending lines (Surtido 0) or all (1); small-room lines only when asked.
CREATE FUNCTION surtimiento_obtiene_listadoarticulos(empresaid integer, mcid integer, surtido integer, cuartochico integer)
RETURNS TABLE (sku text, cantidad numeric, surtida numeric, porsurtir numeric, descripcion text, ubicacion text, articulosid integer, cuarto_chico integer)
LANGUAGE sql AS $$
    SELECT l.sku, l.cantidad, l.surtida, l.porsurtir, l.descripcion, l.ubicacion, l.articuloid, CASE WHEN l.areaid = 2 THEN 1 ELSE 0 END
      FROM surtido_lineas(mcid) l
     WHERE (surtido = 1 OR l.porsurtir > 0) AND (coalesce(l.areaid, 0) <> 2 OR cuartochico = 1) AND coalesce(l.areaid, 0) IN (0, 2);
$$;

CREATE FUNCTION verificacuartochico(mcid integer)
RETURNS TABLE (terminadocuarto integer, mesage text)
LANGUAGE sql AS $$
    SELECT count(*)::integer, 'El cuarto chico terminó su parte de la orden'::text
      FROM orden_cuartos c WHERE c.mcid = verificacuartochico.mcid AND c.areaid = 2 AND c.estatus = 'T';
$$;

CREATE FUNCTION surtimiento_ingreso_app(opcion integer, usuarioidn integer) RETURNS void
LANGUAGE sql AS $$ INSERT INTO surtidores_bitacora (usuarioidn, opcion) VALUES (usuarioidn, opcion); $$;

-- New incidents of the picker's orders, one at a time; OrdenIDRes -10 when there are none.
CREATE FUNCTION surtimiento_obtiene_incidenciasnuevas(empresaid integer, usuarioidn integer)
RETURNS TABLE (ordenidres integer, nombre text, motivo text)
LANGUAGE plpgsql AS $$
#variable_conflict use_variable
DECLARE
    i incidencias_surtido%ROWTYPE;
BEGIN
    SELECT * INTO i FROM incidencias_surtido x
     WHERE x.empresaid = surtimiento_obtiene_incidenciasnuevas.empresaid AND x.usuarioidn = surtimiento_obtiene_incidenciasnuevas.usuarioidn AND NOT x.vista
     ORDER BY x.id LIMIT 1;
    IF NOT FOUND THEN
        RETURN QUERY SELECT -10, ''::text, ''::text; RETURN;
    END IF;
    UPDATE incidencias_surtido x SET vista = true WHERE x.id = i.id;
    RETURN QUERY SELECT i.ordenid, i.aduanero, i.motivo;
END $$;

-- The picker's current order of that priority, or the next waiting one, which the picker takes.
CREATE FUNCTION surtimiento_obtiene_orden_actual(empresaid integer, usuarioidn integer, prioridad integer)
RETURNS TABLE (find integer, ordenid integer, mcid integer)
LANGUAGE plpgsql AS $$
#variable_conflict use_variable
DECLARE
    o ordenes_surtido%ROWTYPE;
BEGIN
    SELECT * INTO o FROM ordenes_surtido x
     WHERE x.empresaid = surtimiento_obtiene_orden_actual.empresaid AND x.prioridad = (prioridad = 1)
       AND (x.estatus = 'A' AND x.usuarioidn = surtimiento_obtiene_orden_actual.usuarioidn)
     ORDER BY x.mcid LIMIT 1;
    IF NOT FOUND THEN
        SELECT * INTO o FROM ordenes_surtido x
         WHERE x.empresaid = surtimiento_obtiene_orden_actual.empresaid AND x.prioridad = (prioridad = 1) AND x.estatus = 'N'
         ORDER BY x.mcid LIMIT 1 FOR UPDATE SKIP LOCKED;
        IF NOT FOUND THEN
            RETURN QUERY SELECT 0, 0, 0; RETURN;
        END IF;
        UPDATE ordenes_surtido x SET estatus = 'A', usuarioidn = surtimiento_obtiene_orden_actual.usuarioidn WHERE x.mcid = o.mcid;
    END IF;
    RETURN QUERY SELECT 1, o.ordenid, o.mcid;
END $$;

-- ObtienePrimerFactura: service level (picked / requested), lines requested (PP) and attended (PS).
CREATE FUNCTION obtieneprimerfactura(mcid integer, empresaid integer)
RETURNS TABLE (ns double precision, fac boolean, pp integer, ps integer)
LANGUAGE sql AS $$
    SELECT coalesce(round(100 * sum(p.surtido) / nullif(sum(p.cantidad), 0), 2), -10)::double precision, false,
           count(*)::integer, count(*) FILTER (WHERE p.surtido > 0 OR p.confirmado OR p.areaid IS NOT NULL AND p.areaid <> 0)::integer
      FROM orden_partidas p WHERE p.mcid = obtieneprimerfactura.mcid;
$$;

-- ConsultaValidaExistencias: Confirma when a short line has the stock to be picked (a supervisor must authorize it),
-- Rojo when lines stay short, and the small room's part.
CREATE FUNCTION consultavalidaexistencias(mcid integer)
RETURNS TABLE (confirma boolean, rojo boolean, cuartochico integer, terminadocuarto integer)
LANGUAGE sql AS $$
    SELECT EXISTS (SELECT 1 FROM surtido_lineas(consultavalidaexistencias.mcid) l WHERE coalesce(l.areaid, 0) = 0 AND l.porsurtir > 0 AND l.existencias >= l.porsurtir AND NOT l.confirmado),
           EXISTS (SELECT 1 FROM surtido_lineas(consultavalidaexistencias.mcid) l WHERE coalesce(l.areaid, 0) = 0 AND l.porsurtir > 0),
           (SELECT count(*)::integer FROM orden_cuartos c WHERE c.mcid = consultavalidaexistencias.mcid AND c.areaid = 2),
           (SELECT count(*)::integer FROM orden_cuartos c WHERE c.mcid = consultavalidaexistencias.mcid AND c.areaid = 2 AND c.estatus = 'T');
$$;

CREATE FUNCTION verificacantidadsurtimiento(mcid integer)
RETURNS TABLE (confirmado integer, surtidos double precision)
LANGUAGE sql AS $$
    SELECT 1, coalesce(sum(p.surtido), 0)::double precision FROM orden_partidas p WHERE p.mcid = verificacantidadsurtimiento.mcid;
$$;

CREATE FUNCTION surtimiento_rechaza_cantidad_cero(mcid integer, usuarioidn integer) RETURNS void
LANGUAGE sql AS $$ UPDATE ordenes_surtido o SET estatus = 'R' WHERE o.mcid = surtimiento_rechaza_cantidad_cero.mcid; $$;

-- Delivery locations (Tipo 9), or the names of those where this order's earlier back-orders went (91).
CREATE FUNCTION surtimiento_obtiene_ubicacioness(tipo integer, mcid integer)
RETURNS TABLE (ubicacionesid text, nombre text)
LANGUAGE sql AS $$
    SELECT u.ubicacionid::text, u.nombre FROM ubicaciones_entrega u JOIN ordenes_surtido o ON o.empresaid = u.empresaid
     WHERE o.mcid = surtimiento_obtiene_ubicacioness.mcid
       AND (tipo = 9 OR EXISTS (SELECT 1 FROM ordenes_surtido b WHERE b.pedidoid = o.pedidoid AND b.mcid <> o.mcid AND b.ubicacionid = u.ubicacionid))
     ORDER BY u.ubicacionid;
$$;

-- Surtimiento_Termina_Orden: the order goes to the chosen location; Almacenado -10 when stored.
CREATE FUNCTION surtimiento_termina_orden(mcid integer, usuarioidn integer, empresaid integer, ubicacionid integer)
RETURNS TABLE (almacenado integer)
LANGUAGE plpgsql AS $$
#variable_conflict use_variable
BEGIN
    UPDATE ordenes_surtido o SET estatus = 'T', ubicacionid = surtimiento_termina_orden.ubicacionid,
           backorder = EXISTS (SELECT 1 FROM orden_partidas p WHERE p.mcid = o.mcid AND p.surtido < p.cantidad AND coalesce(p.areaid, 0) = 0)
     WHERE o.mcid = surtimiento_termina_orden.mcid AND o.estatus = 'A' AND o.usuarioidn = surtimiento_termina_orden.usuarioidn;
    RETURN QUERY SELECT CASE WHEN FOUND THEN -10 ELSE 0 END;
END $$;

CREATE FUNCTION surtimiento_obtiene_articulossurtidos(mcid integer)
RETURNS TABLE (sku text, descripcion text, surtido numeric)
LANGUAGE sql AS $$
    SELECT l.sku, l.descripcion, l.surtida FROM surtido_lineas(mcid) l WHERE l.surtida > 0;
$$;

CREATE FUNCTION surtimiento_obtiene_existencias(mcid integer)
RETURNS TABLE (clavearticulo text, articulosid integer, surtido double precision, cantidad double precision, existencias double precision, descripcion text)
LANGUAGE sql AS $$
    SELECT l.sku, l.articuloid, l.surtida::double precision, l.cantidad::double precision, l.existencias::double precision, l.descripcion
      FROM surtido_lineas(mcid) l WHERE coalesce(l.areaid, 0) = 0 AND l.porsurtir > 0 AND l.existencias >= l.porsurtir AND NOT l.confirmado;
$$;

CREATE FUNCTION aplicaconfirmacion(mcid integer, articuloid integer, usuarioidn integer) RETURNS void
LANGUAGE sql AS $$
    UPDATE orden_partidas p SET confirmado = true, autorizo = aplicaconfirmacion.usuarioidn
     WHERE p.mcid = aplicaconfirmacion.mcid AND p.articuloid = aplicaconfirmacion.articuloid;
$$;

-- ===== Offline sales (OffLine/ui/Update/offline_Update): the day's download for the seller =====
ALTER TABLE clientes ADD COLUMN vendedor integer REFERENCES usuarios, ADD COLUMN region text NOT NULL DEFAULT '',
    ADD COLUMN direccion text NOT NULL DEFAULT '', ADD COLUMN plazopago integer NOT NULL DEFAULT 0,
    ADD COLUMN limitecredito numeric(12,2) NOT NULL DEFAULT 0, ADD COLUMN revision text NOT NULL DEFAULT '',
    ADD COLUMN pago text NOT NULL DEFAULT '';

-- Invoices of the company; pagado is what the client has paid of each.
CREATE TABLE facturas (
    facturaid     integer PRIMARY KEY,
    empresaid     integer NOT NULL,
    almacenid     text REFERENCES almacenes,
    serieid       text NOT NULL,
    fecha         date NOT NULL,
    plazopago     integer NOT NULL DEFAULT 0,
    clienteid     integer REFERENCES clientes,
    subtotal      numeric(12,2) NOT NULL,
    totalimpuesto numeric(12,2) NOT NULL,
    total         numeric(12,2) NOT NULL,
    vendedor      integer REFERENCES usuarios,
    pagado        numeric(12,2) NOT NULL DEFAULT 0,
    tipoventa     text NOT NULL DEFAULT 'Credito'
);

-- Orders and visits sent from the devices; their local numbers go on from the highest one received.
CREATE TABLE pedidos_offline (
    pedidoid      serial PRIMARY KEY,
    empresaid     integer NOT NULL,
    pedidolocalid integer NOT NULL,
    personalid    integer REFERENCES usuarios,
    imei          text,
    vendedorid    integer,
    fechacreacion text,
    fechaguardado text,
    clienteid     integer,
    estatusid     integer NOT NULL,
    total         numeric(12,2) NOT NULL DEFAULT 0,
    observaciones text NOT NULL DEFAULT '',
    escaneado     boolean NOT NULL DEFAULT false,
    lat           text,
    long          text,
    partidas      integer NOT NULL DEFAULT 0,
    visita        integer NOT NULL DEFAULT 0,
    confirmado    boolean NOT NULL DEFAULT false
);

CREATE TABLE visitas_offline (
    visitaid      serial PRIMARY KEY,
    empresaid     integer NOT NULL,
    visitalocalid integer NOT NULL,
    personalid    integer REFERENCES usuarios,
    imei          text,
    clienteid     integer,
    fechainicio   text,
    fechafin      text,
    estatusid     integer NOT NULL,
    observaciones text NOT NULL DEFAULT '',
    lat           text,
    long          text
);

CREATE FUNCTION offline_bd_recuperapedidoid(empresaid integer, usuarioidn integer)
RETURNS TABLE (nuevoid integer)
LANGUAGE sql AS $$
    SELECT coalesce(max(p.pedidolocalid), 0) + 1 FROM pedidos_offline p
     WHERE p.empresaid = offline_bd_recuperapedidoid.empresaid AND p.personalid = offline_bd_recuperapedidoid.usuarioidn;
$$;

CREATE FUNCTION offline_bd_recuperavisitaid(empresaid integer, usuarioidn integer)
RETURNS TABLE (nuevoid integer)
LANGUAGE sql AS $$
    SELECT coalesce(max(v.visitalocalid), 0) + 1 FROM visitas_offline v
     WHERE v.empresaid = offline_bd_recuperavisitaid.empresaid AND v.personalid = offline_bd_recuperavisitaid.usuarioidn;
$$;

-- Porcent is the row's share of the result (the download's progress); Coun is the result's row count.
CREATE FUNCTION offline_bd_recuperaarticulos(empresaid integer)
RETURNS TABLE (porcent integer, articuloid integer, clavearticulo text, claveproveedor text, descripcion text, unidad text,
               bultosporempaque integer, multiplo numeric, decimalescantidad numeric, impuesto1 numeric, atributo2 text,
               disponible boolean, catalogo boolean)
LANGUAGE sql AS $$
    SELECT (row_number() OVER (ORDER BY a.articuloid) * 100 / count(*) OVER ())::integer, a.articuloid, a.clavearticulo,
           coalesce(a.clave_proveedor, ''), a.descripcion, coalesce(a.unidad, ''), a.bultos, a.multiplo,
           CASE WHEN a.decimales THEN 2 ELSE 0 END, a.impuesto, coalesce(a.clasificacion, ''), a.disponible, a.catalogo
      FROM articulos a WHERE a.empresaid = offline_bd_recuperaarticulos.empresaid AND a.activo ORDER BY a.articuloid;
$$;

CREATE FUNCTION offline_bd_recuperaprecios(empresaid integer)
RETURNS TABLE (porcent integer, precioid integer, nombre text)
LANGUAGE sql AS $$
    SELECT (row_number() OVER (ORDER BY t.precioid) * 100 / count(*) OVER ())::integer, t.precioid, t.nombre
      FROM tipos_precio t ORDER BY t.precioid;
$$;

CREATE FUNCTION offline_bd_recuperaarticulos_precios(empresaid integer)
RETURNS TABLE (porcent integer, articuloid integer, precioid integer, monedaid text, precio numeric)
LANGUAGE sql AS $$
    SELECT (row_number() OVER (ORDER BY a.articuloid, t.precioid) * 100 / count(*) OVER ())::integer, a.articuloid, t.precioid,
           'MXN', round(a.precio * t.factor, 2)
      FROM articulos a CROSS JOIN tipos_precio t
     WHERE a.empresaid = offline_bd_recuperaarticulos_precios.empresaid AND a.activo ORDER BY a.articuloid, t.precioid;
$$;

CREATE FUNCTION offline_bd_recuperapromociones(empresaid integer)
RETURNS TABLE (coun integer, promocionid integer, articuloid integer, tipopromocion text, tipoprecio integer, descripcion text,
               factordescuento integer, preciofijo numeric, tipoperiodo text, fechainicio date, fechafinal date, nivelpromo integer,
               compraminimaobsequio numeric, cantidad numeric)
LANGUAGE sql AS $$
    SELECT (count(*) OVER ())::integer, p.promocionid, p.articuloid, p.tipopromocion, p.tipoprecio, p.descripcion, p.factordescuento,
           p.preciofijo, p.tipoperiodo, p.fechainicio, p.fechafinal, p.nivelpromo, p.compraminimaobsequio, p.cantidad
      FROM promociones p
     WHERE p.empresaid = offline_bd_recuperapromociones.empresaid AND current_date BETWEEN p.fechainicio AND p.fechafinal
     ORDER BY p.promocionid;
$$;

CREATE FUNCTION offline_bd_recuperaalmacenes(empresaid integer)
RETURNS TABLE (coun integer, almacenid text, nombre text)
LANGUAGE sql AS $$
    SELECT (count(*) OVER ())::integer, w.almacenid, w.nombre FROM almacenes w
     WHERE w.empresaid = offline_bd_recuperaalmacenes.empresaid ORDER BY w.almacenid;
$$;

CREATE FUNCTION offline_bd_recuperaexistencias(empresaid integer)
RETURNS TABLE (porcent integer, almacenid text, articuloid integer, existencias numeric)
LANGUAGE sql AS $$
    SELECT (row_number() OVER (ORDER BY e.almacenid, e.articuloid) * 100 / count(*) OVER ())::integer, e.almacenid, e.articuloid, e.existencias
      FROM existencias e JOIN almacenes w ON w.almacenid = e.almacenid
     WHERE w.empresaid = offline_bd_recuperaexistencias.empresaid ORDER BY e.almacenid, e.articuloid;
$$;

-- Open invoices with their due date, overdue days and the paid share of subtotal, tax and total.
CREATE VIEW facturas_saldo AS
    SELECT f.*, f.fecha + f.plazopago AS vencimiento, greatest(current_date - (f.fecha + f.plazopago), 0) AS diasvencidos,
           round(f.pagado * f.subtotal / f.total, 2) AS subtotalpago, round(f.pagado * f.totalimpuesto / f.total, 2) AS ivapago,
           f.total - f.pagado AS resto
      FROM facturas f;

CREATE FUNCTION offline_bd_recuperafacturas(empresaid integer)
RETURNS TABLE (porcent integer, almacenid text, serieid text, facturaid integer, fecha date, plazopago integer, vencimiento date,
               diasvencidos integer, cliente integer, subtotal numeric, totalimpuesto numeric, total numeric, vendedor integer,
               subtotalpago numeric, ivapago numeric, totalpago numeric, resto numeric, tipoventa text)
LANGUAGE sql AS $$
    SELECT (row_number() OVER (ORDER BY f.facturaid) * 100 / count(*) OVER ())::integer, f.almacenid, f.serieid, f.facturaid, f.fecha,
           f.plazopago, f.vencimiento, f.diasvencidos, f.clienteid, f.subtotal, f.totalimpuesto, f.total, f.vendedor,
           f.subtotalpago, f.ivapago, f.pagado, f.resto, f.tipoventa
      FROM facturas_saldo f WHERE f.empresaid = offline_bd_recuperafacturas.empresaid AND f.resto > 0 ORDER BY f.facturaid;
$$;

CREATE FUNCTION offline_bd_recuperaclientes(empresaid integer)
RETURNS TABLE (porcent integer, clienteid integer, vendedor integer, nombre text, tipoprecio integer, suspendido boolean,
               diasvencidos integer, tipo integer, revision text, pago text, limitecredito numeric, saldopendiente numeric,
               plazopago integer, creditoautorizado boolean)
LANGUAGE sql AS $$
    SELECT (row_number() OVER (ORDER BY c.clienteid) * 100 / count(*) OVER ())::integer, c.clienteid, coalesce(c.vendedor, 0), c.nombre,
           c.precioid, c.baja, coalesce((SELECT max(f.diasvencidos) FROM facturas_saldo f WHERE f.clienteid = c.clienteid AND f.resto > 0), 0),
           1, c.revision, c.pago, c.limitecredito,
           coalesce((SELECT sum(f.resto) FROM facturas_saldo f WHERE f.clienteid = c.clienteid), 0), c.plazopago, c.creditoautorizado
      FROM clientes c WHERE c.empresaid = offline_bd_recuperaclientes.empresaid ORDER BY c.clienteid;
$$;

CREATE FUNCTION offline_bd_recuperavendedores(empresaid integer)
RETURNS TABLE (coun integer, personalid integer, vendedor text)
LANGUAGE sql AS $$
    SELECT (count(*) OVER ())::integer, u.usuarioidn, u.nombre FROM usuarios u
     WHERE u.empresaid = offline_bd_recuperavendedores.empresaid ORDER BY u.usuarioidn;
$$;

-- The seller's clients to visit.
CREATE FUNCTION offline_bd_recuperaitinerario(empresaid integer, usuarioidn integer)
RETURNS TABLE (coun integer, clienteid integer, revision text, pago text, cliente text, direccion text)
LANGUAGE sql AS $$
    SELECT (count(*) OVER ())::integer, c.clienteid, c.revision, c.pago, c.nombre, c.direccion FROM clientes c
     WHERE c.empresaid = offline_bd_recuperaitinerario.empresaid AND c.vendedor = offline_bd_recuperaitinerario.usuarioidn AND NOT c.baja
     ORDER BY c.clienteid;
$$;

-- Quantities sold per client and article (sales that were not quotes or cancelled).
CREATE VIEW ventas_articulo AS
    SELECT v.empresaid, c.clienteid, c.vendedor, c.region, p.articuloid, a.clavearticulo, a.descripcion, sum(p.cantidad) AS cantidad
      FROM ventas v JOIN venta_partidas p ON p.ventaid = v.ventaid JOIN clientes c ON c.clienteid = v.clienteid
      JOIN articulos a ON a.articuloid = p.articuloid
     WHERE v.estatus NOT IN ('F', 'C')
     GROUP BY v.empresaid, c.clienteid, c.vendedor, c.region, p.articuloid, a.clavearticulo, a.descripcion;

CREATE FUNCTION offline_bd_recuperatopcliente(empresaid integer, usuarioidn integer)
RETURNS TABLE (coun integer, cliente integer, articulo integer, clavearticulo text, descripcion text, cantidad numeric, tops integer)
LANGUAGE sql AS $$
    SELECT (count(*) OVER ())::integer, s.clienteid, s.articuloid, s.clavearticulo, s.descripcion, s.cantidad,
           (row_number() OVER (PARTITION BY s.clienteid ORDER BY s.cantidad DESC, s.articuloid))::integer
      FROM ventas_articulo s
     WHERE s.empresaid = offline_bd_recuperatopcliente.empresaid AND s.vendedor = offline_bd_recuperatopcliente.usuarioidn;
$$;

CREATE FUNCTION offline_bd_recuperatopregion(empresaid integer, usuarioidn integer)
RETURNS TABLE (coun integer, region text, tops integer, articulo integer, clavearticulo text, descripcion text, cantidad numeric)
LANGUAGE sql AS $$
    SELECT (count(*) OVER ())::integer, r.region, (row_number() OVER (PARTITION BY r.region ORDER BY r.cantidad DESC, r.articuloid))::integer,
           r.articuloid, r.clavearticulo, r.descripcion, r.cantidad
      FROM (SELECT s.region, s.articuloid, s.clavearticulo, s.descripcion, sum(s.cantidad) AS cantidad FROM ventas_articulo s
             WHERE s.empresaid = offline_bd_recuperatopregion.empresaid AND s.region <> ''
             GROUP BY s.region, s.articuloid, s.clavearticulo, s.descripcion) r;
$$;

CREATE FUNCTION offline_bd_recuperatopprincipal(empresaid integer, usuarioidn integer)
RETURNS TABLE (coun integer, articulo integer, clavearticulo text, descripcion text, cantidad numeric, tops integer)
LANGUAGE sql AS $$
    SELECT (count(*) OVER ())::integer, r.articuloid, r.clavearticulo, r.descripcion, r.cantidad,
           (row_number() OVER (ORDER BY r.cantidad DESC, r.articuloid))::integer
      FROM (SELECT s.articuloid, s.clavearticulo, s.descripcion, sum(s.cantidad) AS cantidad FROM ventas_articulo s
             WHERE s.empresaid = offline_bd_recuperatopprincipal.empresaid
             GROUP BY s.articuloid, s.clavearticulo, s.descripcion) r;
$$;

-- Back orders: lines of the seller's clients' sales still to deliver, with the stock of the store's warehouse.
CREATE FUNCTION offline_bd_recuperapbo(empresaid integer, usuarioidn integer)
RETURNS TABLE (coun integer, pedidoid integer, almacen text, nombre_cliente text, clienteid integer, vendedor_carga text,
               vendedor_default text, articuloid integer, sku text, descripcion text, almacen_existencias text, par_pedido numeric,
               par_facturadas numeric, part_pendiente numeric, existencias numeric, surtible integer, actualizado timestamp,
               vp boolean, fechapedido timestamp)
LANGUAGE sql AS $$
    SELECT (count(*) OVER ())::integer, v.ventaid, w.almacenid, c.nombre, c.clienteid, coalesce(uc.nombre, ''), coalesce(ud.nombre, ''),
           a.articuloid, a.clavearticulo, a.descripcion, w.almacenid, p.cantidad, p.entregado, p.cantidad - p.entregado,
           coalesce(e.existencias, 0), CASE WHEN coalesce(e.existencias, 0) >= p.cantidad - p.entregado THEN 1 ELSE 0 END,
           now()::timestamp, v.cuando < now() - interval '30 days', v.cuando
      FROM ventas v JOIN venta_partidas p ON p.ventaid = v.ventaid JOIN clientes c ON c.clienteid = v.clienteid
      JOIN articulos a ON a.articuloid = p.articuloid
      JOIN almacenes w ON w.almacenid = almacen_tienda(v.empresaid, 1)
      LEFT JOIN existencias e ON e.almacenid = w.almacenid AND e.articuloid = p.articuloid
      LEFT JOIN usuarios uc ON uc.usuarioidn = v.usuarioidn LEFT JOIN usuarios ud ON ud.usuarioidn = c.vendedor
     WHERE v.empresaid = offline_bd_recuperapbo.empresaid AND c.vendedor = offline_bd_recuperapbo.usuarioidn
       AND v.estatus IN ('V', 'P', 'E', 'G', 'W') AND p.entregado < p.cantidad
     ORDER BY v.ventaid, p.id;
$$;

-- ===== Offline sales upload (OffLine/ui/OL_Carga/OL_Carga_Pedidos): visits, orders with their lines, payments =====
ALTER SEQUENCE pedidos_offline_pedidoid_seq RESTART WITH 70001;
ALTER SEQUENCE visitas_offline_visitaid_seq RESTART WITH 80001;

CREATE TABLE pedido_offline_partidas (
    id             serial PRIMARY KEY,
    pedidoid       integer REFERENCES pedidos_offline,
    pedidolocalid  integer NOT NULL,
    articuloid     integer REFERENCES articulos,
    fechacaptura   text,
    cantidad       numeric(12,2) NOT NULL,
    preciounitario numeric(12,2) NOT NULL,
    precio         numeric(12,2) NOT NULL,
    iva            numeric(12,2) NOT NULL,
    subtotal       numeric(12,2) NOT NULL,
    descuento      numeric(12,2) NOT NULL,
    total          numeric(12,2) NOT NULL,
    estatus        integer NOT NULL,
    obsequio       numeric(12,2) NOT NULL DEFAULT 0
);
ALTER SEQUENCE pedido_offline_partidas_id_seq RESTART WITH 1001;

CREATE TABLE pagos_offline (
    pagoid      serial PRIMARY KEY,
    empresaid   integer NOT NULL,
    personalid  integer REFERENCES usuarios,
    imei        text,
    pagolocalid integer NOT NULL,
    facturaid   integer REFERENCES facturas,
    clienteid   integer,
    cuando      text,
    cantidad    numeric(12,2) NOT NULL,
    observaciones text NOT NULL DEFAULT '',
    visita      integer NOT NULL DEFAULT 0
);

CREATE TABLE errores_pedidos_offline (
    id            serial PRIMARY KEY,
    pedidolocalid integer,
    error         text,
    personalid    integer,
    cuando        timestamp NOT NULL DEFAULT now()
);

-- CargaPedidos: Resp 1 and the order's server ID, or Resp 0 and why it was refused.
CREATE FUNCTION cargapedidos(pedidolocalid integer, empresaid integer, imei text, vendedorid integer, fechacreacion text,
                             fechaguardado text, clienteid integer, estatusid integer, total numeric, observaciones text,
                             escaneado text, lat text, long text, personalid integer, opcion integer, partidas integer, visita integer)
RETURNS TABLE (resp integer, id integer, info text)
LANGUAGE plpgsql AS $$
#variable_conflict use_variable
DECLARE nuevo integer;
BEGIN
    IF NOT EXISTS (SELECT 1 FROM clientes c WHERE c.clienteid = clienteid AND c.empresaid = empresaid) THEN
        RETURN QUERY SELECT 0, 0, 'Cliente ' || clienteid || ' no encontrado';
        RETURN;
    END IF;
    INSERT INTO pedidos_offline (empresaid, pedidolocalid, personalid, imei, vendedorid, fechacreacion, fechaguardado, clienteid,
                                 estatusid, total, observaciones, escaneado, lat, long, partidas, visita)
    VALUES (empresaid, pedidolocalid, personalid, imei, vendedorid, fechacreacion, fechaguardado, clienteid, estatusid, total,
            observaciones, escaneado::boolean, lat, long, partidas, visita)
    RETURNING pedidos_offline.pedidoid INTO nuevo;
    RETURN QUERY SELECT 1, nuevo, '';
END $$;

CREATE FUNCTION cargaarticulo(pedidolocalid integer, pedidoid integer, articuloid integer, fechacaptura text, cantidad numeric,
                              preciounitario numeric, precio numeric, iva numeric, subtotal numeric, descuento numeric, total numeric,
                              estatus integer, obsequio numeric)
RETURNS TABLE (id integer)
LANGUAGE sql AS $$
    INSERT INTO pedido_offline_partidas (pedidoid, pedidolocalid, articuloid, fechacaptura, cantidad, preciounitario, precio, iva,
                                         subtotal, descuento, total, estatus, obsequio)
    VALUES (pedidoid, pedidolocalid, articuloid, fechacaptura, cantidad, preciounitario, precio, iva, subtotal, descuento, total,
            estatus, obsequio)
    RETURNING pedido_offline_partidas.id;
$$;

-- ConfirmaPedidos: the order is complete once it has all its lines; gives its ID back then.
CREATE FUNCTION confirmapedidos(pedidoid integer, empresaid integer)
RETURNS TABLE (id integer)
LANGUAGE sql AS $$
    UPDATE pedidos_offline p SET confirmado = true
     WHERE p.pedidoid = confirmapedidos.pedidoid AND p.empresaid = confirmapedidos.empresaid
       AND p.partidas = (SELECT count(*) FROM pedido_offline_partidas l WHERE l.pedidoid = p.pedidoid)
    RETURNING p.pedidoid;
$$;

CREATE FUNCTION errorenviapedidos(pedidolocalid integer, error text, personalid integer) RETURNS void
LANGUAGE sql AS $$
    INSERT INTO errores_pedidos_offline (pedidolocalid, error, personalid) VALUES (pedidolocalid, error, personalid);
$$;

-- CargaPagos: a payment lowers the invoice's balance; more than the balance is refused.
CREATE FUNCTION cargapagos(empresaid integer, personalid integer, imei text, pagolocalid integer, facturaid integer, clienteid integer,
                           cuando text, cantidad numeric, observaciones text, visita integer)
RETURNS TABLE (resp integer, info text)
LANGUAGE plpgsql AS $$
#variable_conflict use_variable
BEGIN
    UPDATE facturas f SET pagado = f.pagado + cantidad
     WHERE f.facturaid = facturaid AND f.empresaid = empresaid AND f.total - f.pagado >= cantidad;
    IF NOT FOUND THEN
        RETURN QUERY SELECT 0, 'Factura ' || facturaid || ': el pago excede el saldo o no existe';
        RETURN;
    END IF;
    INSERT INTO pagos_offline (empresaid, personalid, imei, pagolocalid, facturaid, clienteid, cuando, cantidad, observaciones, visita)
    VALUES (empresaid, personalid, imei, pagolocalid, facturaid, clienteid, cuando, cantidad, observaciones, visita);
    RETURN QUERY SELECT 1, '';
END $$;

CREATE FUNCTION cargavisitas(visitalocalid integer, clienteid integer, empresaid integer, imei text, fechainicio text, fechafin text,
                             estatusid integer, observaciones text, lat text, long text, personalid integer)
RETURNS TABLE (resp integer, info text)
LANGUAGE sql AS $$
    INSERT INTO visitas_offline (empresaid, visitalocalid, personalid, imei, clienteid, fechainicio, fechafin, estatusid, observaciones, lat, long)
    VALUES (empresaid, visitalocalid, personalid, imei, clienteid, fechainicio, fechafin, estatusid, observaciones, lat, long);
    SELECT 1, '';
$$;

-- Deliveries (Entregas). A shipment (embarque) is a route of invoices; the packing of each invoice is its shipping
-- orders, their packages and lines. A driver's device takes a free shipment (entregas), downloads it, and sends back
-- what happened at each invoice, line and package. Dates come from the devices as dd/M/yyyy H:m:s.
ALTER TABLE clientes ADD COLUMN telefono text NOT NULL DEFAULT '', ADD COLUMN horario_lv text NOT NULL DEFAULT '',
    ADD COLUMN horario_sd text NOT NULL DEFAULT '';

CREATE FUNCTION fecha_app(t text) RETURNS timestamp LANGUAGE sql AS $$
    SELECT to_timestamp(NULLIF(t, ''), 'DD/MM/YYYY HH24:MI:SS')::timestamp;
$$;

CREATE TABLE embarques (
    embarqueid      integer PRIMARY KEY,
    empresaid       integer NOT NULL,
    almacenid       text REFERENCES almacenes,
    rutaid          integer NOT NULL,
    rutanombre      text NOT NULL,
    observaciones   text NOT NULL DEFAULT '',
    entregoid       integer REFERENCES usuarios,
    numeroeconomico text NOT NULL,
    cuando          date NOT NULL DEFAULT current_date
);

CREATE TABLE embarque_facturas (
    embarques_facturaid integer PRIMARY KEY,
    embarqueid          integer REFERENCES embarques,
    facturaid           integer REFERENCES facturas,
    entrega             integer NOT NULL,
    especial            boolean NOT NULL DEFAULT false,
    extemporaneo        boolean NOT NULL DEFAULT false
);

CREATE TABLE ordenes_embarque (
    ordenembarque             integer PRIMARY KEY,
    facturaid                 integer REFERENCES facturas,
    operaciones_ordenembarque integer NOT NULL,
    mcid                      integer NOT NULL,
    rojo                      boolean NOT NULL DEFAULT false,
    estatus                   text NOT NULL DEFAULT 'Empacada'
);

CREATE TABLE factura_partidas (
    articuloidp   integer PRIMARY KEY,
    ordenembarque integer REFERENCES ordenes_embarque,
    articuloid    integer REFERENCES articulos,
    cantidad      numeric(12,2) NOT NULL
);

CREATE TABLE paquetes (
    paqueteid     integer PRIMARY KEY,
    ordenembarque integer REFERENCES ordenes_embarque,
    no_paquete    integer NOT NULL,
    nombre        text NOT NULL,
    aduaneroid    integer REFERENCES usuarios,
    partidas      integer NOT NULL,
    cuando        timestamp NOT NULL DEFAULT now()
);

CREATE TABLE incidencias_entrega (
    incidenciaid integer PRIMARY KEY,
    nombre       text NOT NULL,
    descripcion  text NOT NULL
);

-- Estatus: 1 taken, 2 left the premises, 4 closed, 100 cancelled.
CREATE TABLE entregas (
    entregasid    serial PRIMARY KEY,
    embarqueid    integer REFERENCES embarques,
    empresaid     integer NOT NULL,
    usuarioidn    integer REFERENCES usuarios,
    imei          text,
    estatus       integer NOT NULL DEFAULT 1,
    fechadescarga timestamp NOT NULL DEFAULT now(),
    fechasalida   timestamp,
    fechacierre   timestamp,
    fecharegreso  timestamp
);

CREATE TABLE entregas_facturas (
    id                  serial PRIMARY KEY,
    entregasid          integer REFERENCES entregas,
    embarques_facturaid integer REFERENCES embarque_facturas,
    cuandoentrega       timestamp,
    cuandotermina       timestamp,
    estatusid           integer NOT NULL,
    incidencia          boolean NOT NULL,
    obs                 text,
    usuarioidn          integer,
    imei                text,
    latitud             text,
    longitud            text,
    incidenciaoption    integer,
    obs_incidence       text,
    confirmada          boolean NOT NULL DEFAULT false,
    foto                bytea
);

CREATE TABLE entregas_articulos (
    id                  serial PRIMARY KEY,
    entregas_facturasid integer REFERENCES entregas_facturas,
    articuloidp         integer REFERENCES factura_partidas,
    entrega             timestamp,
    cantidad            numeric(12,2) NOT NULL,
    estatus             integer NOT NULL,
    incidencia          boolean NOT NULL,
    cuandoincidencia    timestamp,
    usuarioidn          integer,
    imei                text
);

CREATE TABLE entregas_incidencias (
    id                  serial PRIMARY KEY,
    entregas_articuloid integer REFERENCES entregas_articulos,
    cuandoincidencia    timestamp,
    cantidad            numeric(12,2) NOT NULL,
    incidencia          integer NOT NULL,
    usuarioidn          integer,
    imei                text,
    observaciones       text
);

CREATE TABLE entregas_paquetes (
    id                  serial PRIMARY KEY,
    entregas_facturasid integer REFERENCES entregas_facturas,
    paqueteid           integer REFERENCES paquetes,
    inicia              timestamp,
    termina             timestamp,
    status              integer NOT NULL,
    incidencia          boolean NOT NULL,
    obs                 text,
    usuarioidn          integer,
    imei                text,
    confirmado          boolean NOT NULL DEFAULT false
);

-- The shipments of the company that no device has taken (a cancelled taking frees it again); one row with Coun 0
-- when there are none.
-- (Row types where a result column has the name of a parameter.)
CREATE TYPE entregas_embarque AS (coun integer, embarques_embarqueid integer, empresaid integer, almacenid text, rutaid integer,
    rutanombre text, observaciones text, entreganombre text, entregoid integer, numeroeconomico text, cuando date);
CREATE FUNCTION operaciones_entregas_v2_cargadatos_embarques(empresaid integer, usuarioidn integer)
RETURNS SETOF entregas_embarque
LANGUAGE sql AS $$
    WITH libres AS (
        SELECT e.* FROM embarques e
         WHERE e.empresaid = $1
           AND NOT EXISTS (SELECT 1 FROM entregas x WHERE x.embarqueid = e.embarqueid AND x.estatus <> 100))
    SELECT (SELECT count(*) FROM libres)::integer, l.embarqueid, l.empresaid, l.almacenid, l.rutaid, l.rutanombre, l.observaciones,
           u.nombre, l.entregoid, l.numeroeconomico, l.cuando
      FROM libres l LEFT JOIN usuarios u ON u.usuarioidn = l.entregoid
    UNION ALL
    SELECT 0, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL WHERE NOT EXISTS (SELECT 1 FROM libres)
    ORDER BY 2;
$$;

-- Takes a free shipment for the device; Resp false when another device holds it.
CREATE FUNCTION operaciones_entregas_v2_cargadatos_rutadisponible(empresaid integer, usuarioidn integer, embarqueid integer, imei text)
RETURNS TABLE (resp boolean, entregasid integer)
LANGUAGE plpgsql AS $$
#variable_conflict use_variable
DECLARE nuevo integer;
BEGIN
    IF EXISTS (SELECT 1 FROM entregas x WHERE x.embarqueid = embarqueid AND x.estatus <> 100)
       OR NOT EXISTS (SELECT 1 FROM embarques e WHERE e.embarqueid = embarqueid AND e.empresaid = empresaid) THEN
        RETURN QUERY SELECT false, 0;
        RETURN;
    END IF;
    INSERT INTO entregas (embarqueid, empresaid, usuarioidn, imei) VALUES (embarqueid, empresaid, usuarioidn, imei)
    RETURNING entregas.entregasid INTO nuevo;
    RETURN QUERY SELECT true, nuevo;
END $$;

-- Gives back a taken shipment that has not been closed.
CREATE FUNCTION operaciones_entregas_v2_cargadatos_rutacancela(empresaid integer, usuarioidn integer, entregasid integer, imei text)
RETURNS TABLE (resp boolean)
LANGUAGE plpgsql AS $$
#variable_conflict use_variable
BEGIN
    UPDATE entregas x SET estatus = 100
     WHERE x.entregasid = entregasid AND x.usuarioidn = usuarioidn AND x.empresaid = empresaid AND x.estatus < 4;
    RETURN QUERY SELECT FOUND;
END $$;

CREATE VIEW embarque_detalle AS
    SELECT ef.embarqueid, ef.embarques_facturaid, ef.entrega, ef.especial, ef.extemporaneo, f.*
      FROM embarque_facturas ef JOIN facturas f ON f.facturaid = ef.facturaid;

CREATE TYPE entregas_factura AS (coun integer, facturaid integer, entrega integer, empresaid integer, almacenid text, serieid text,
    embarques_facturaid integer, especial boolean, extemporaneo boolean, fechafac date, clienteid integer, clientenombre text,
    subtotal numeric, totalimpuesto numeric, total numeric, vendedorid integer, tipoventa text, direccionembarque text, nombreembarque text);
CREATE FUNCTION operaciones_entregas_v2_cargadatos_facturas(empresaid integer, usuarioidn integer, embarqueid integer)
RETURNS SETOF entregas_factura
LANGUAGE sql AS $$
    SELECT (count(*) OVER ())::integer, d.facturaid, d.entrega, d.empresaid, d.almacenid, d.serieid, d.embarques_facturaid, d.especial,
           d.extemporaneo, d.fecha, d.clienteid, c.nombre, d.subtotal, d.totalimpuesto, d.total, d.vendedor, d.tipoventa, c.direccion,
           e.rutanombre
      FROM embarque_detalle d JOIN clientes c ON c.clienteid = d.clienteid JOIN embarques e ON e.embarqueid = d.embarqueid
     WHERE d.embarqueid = $3 AND d.empresaid = $1
     ORDER BY d.entrega;
$$;

CREATE FUNCTION operaciones_entregas_v2_cargadatos_oe(empresaid integer, usuarioidn integer, embarqueid integer)
RETURNS TABLE (coun integer, ordenembarque integer, facturaid integer, operaciones_ordenembarque integer, partidas integer, mcid integer,
               rojo boolean, estatus text)
LANGUAGE sql AS $$
    SELECT (count(*) OVER ())::integer, o.ordenembarque, o.facturaid, o.operaciones_ordenembarque,
           (SELECT count(*) FROM factura_partidas p WHERE p.ordenembarque = o.ordenembarque)::integer, o.mcid, o.rojo, o.estatus
      FROM ordenes_embarque o JOIN embarque_detalle d ON d.facturaid = o.facturaid
     WHERE d.embarqueid = $3 AND d.empresaid = $1 ORDER BY o.ordenembarque;
$$;

CREATE FUNCTION operaciones_entregas_v2_cargadatos_paquete(empresaid integer, usuarioidn integer, embarqueid integer)
RETURNS TABLE (coun integer, paqueteid integer, facturaid integer, ordenembarque integer, operaciones_ordenembarque integer, mcid integer,
               no_paquete integer, nombre_paquete text, aduaneroid integer, aduanero text, cuando text, partidas integer)
LANGUAGE sql AS $$
    SELECT (count(*) OVER ())::integer, p.paqueteid, o.facturaid, o.ordenembarque, o.operaciones_ordenembarque, o.mcid, p.no_paquete,
           p.nombre, p.aduaneroid, u.nombre, to_char(p.cuando, 'DD/MM/YYYY HH24:MI'), p.partidas
      FROM paquetes p JOIN ordenes_embarque o ON o.ordenembarque = p.ordenembarque JOIN embarque_detalle d ON d.facturaid = o.facturaid
      LEFT JOIN usuarios u ON u.usuarioidn = p.aduaneroid
     WHERE d.embarqueid = $3 AND d.empresaid = $1 ORDER BY p.paqueteid;
$$;

CREATE TYPE entregas_cliente AS (coun integer, clienteid integer, nombrecliente text, vendedorid integer, vendedor text,
    tipoprecio integer, suspendido boolean, empresaid integer, direc text, tel text, num_facturas integer, hlv text, hsd text);
CREATE FUNCTION operaciones_entregas_v2_cargadatos_clientes(empresaid integer, usuarioidn integer, embarqueid integer)
RETURNS SETOF entregas_cliente
LANGUAGE sql AS $$
    SELECT (count(*) OVER ())::integer, c.clienteid, c.nombre, c.vendedor, coalesce(v.nombre, ''), c.precioid, c.baja, c.empresaid,
           c.direccion, c.telefono, count(*)::integer, c.horario_lv, c.horario_sd
      FROM embarque_detalle d JOIN clientes c ON c.clienteid = d.clienteid LEFT JOIN usuarios v ON v.usuarioidn = c.vendedor
     WHERE d.embarqueid = $3 AND d.empresaid = $1
     GROUP BY c.clienteid, v.nombre ORDER BY c.clienteid;
$$;

CREATE FUNCTION operaciones_entregas_v2_cargadatos_p_articulos(empresaid integer, usuarioidn integer, embarqueid integer)
RETURNS TABLE (coun integer, articuliidp integer, sku text, unidad text, claveproveedor text, descripcion text, articuloid integer,
               facturaid integer, ordenembarque integer, mcid integer, operaciones_ordenembarque integer, cantidad numeric)
LANGUAGE sql AS $$
    SELECT (count(*) OVER ())::integer, p.articuloidp, a.clavearticulo, coalesce(a.unidad, ''), coalesce(a.clave_proveedor, ''),
           a.descripcion, a.articuloid, o.facturaid, o.ordenembarque, o.mcid, o.operaciones_ordenembarque, p.cantidad
      FROM factura_partidas p JOIN articulos a ON a.articuloid = p.articuloid JOIN ordenes_embarque o ON o.ordenembarque = p.ordenembarque
      JOIN embarque_detalle d ON d.facturaid = o.facturaid
     WHERE d.embarqueid = $3 AND d.empresaid = $1 ORDER BY p.articuloidp;
$$;

CREATE FUNCTION operaciones_entregas_v2_cargadatos_incidencias(empresaid integer, usuarioidn integer, embarqueid integer)
RETURNS TABLE (coun integer, incidenciaid integer, nombre text, descripcion text)
LANGUAGE sql AS $$
    SELECT (count(*) OVER ())::integer, i.incidenciaid, i.nombre, i.descripcion FROM incidencias_entrega i ORDER BY 2;
$$;

-- The taken shipment leaves the premises (only once, after it was taken).
CREATE FUNCTION operaciones_entregas_v2_salida_instalaciones(entregasid integer, fecha text, embarqueid integer)
RETURNS TABLE (resp integer)
LANGUAGE plpgsql AS $$
#variable_conflict use_variable
BEGIN
    UPDATE entregas x SET estatus = 2, fechasalida = fecha_app(fecha)
     WHERE x.entregasid = entregasid AND x.embarqueid = embarqueid AND x.estatus = 1;
    RETURN QUERY SELECT CASE WHEN FOUND THEN 1 ELSE 0 END;
END $$;

-- The shipment comes back: the device's dates of the day close it.
CREATE FUNCTION operaciones_entregas_v2_cierraruta(entregasid integer, fechadescarga text, fechasalida text, fechacierre text,
                                                  fecharegreso text, usuarioidn integer, imei text, embarqueid integer)
RETURNS TABLE (resp integer)
LANGUAGE plpgsql AS $$
#variable_conflict use_variable
BEGIN
    UPDATE entregas x SET estatus = 4, fechadescarga = fecha_app(fechadescarga), fechasalida = fecha_app(fechasalida),
           fechacierre = fecha_app(fechacierre), fecharegreso = fecha_app(fecharegreso)
     WHERE x.entregasid = entregasid AND x.embarqueid = embarqueid AND x.estatus = 2;
    RETURN QUERY SELECT CASE WHEN FOUND THEN 1 ELSE 0 END;
END $$;

-- An invoice of the taken shipment as the device left it; Resp 0 with the reason when it is not of that shipment.
CREATE FUNCTION operaciones_entregas_v2_enviafacturas(entregasid integer, embarques_facturaid integer, cuandoentrega text, cuandotermina text,
        estatusid integer, incidencia integer, obs text, usuarioidn integer, imei text, latitud text, longitud text,
        incidenciaoption integer, obs_incidence text)
RETURNS TABLE (resp integer, id integer, info text)
LANGUAGE plpgsql AS $$
#variable_conflict use_variable
DECLARE nuevo integer;
BEGIN
    IF NOT EXISTS (SELECT 1 FROM entregas x JOIN embarque_facturas ef ON ef.embarqueid = x.embarqueid
                    WHERE x.entregasid = entregasid AND x.estatus <> 100 AND ef.embarques_facturaid = embarques_facturaid) THEN
        RETURN QUERY SELECT 0, 0, 'La factura ' || embarques_facturaid || ' no pertenece a la entrega ' || entregasid;
        RETURN;
    END IF;
    INSERT INTO entregas_facturas (entregasid, embarques_facturaid, cuandoentrega, cuandotermina, estatusid, incidencia, obs, usuarioidn,
                                   imei, latitud, longitud, incidenciaoption, obs_incidence)
    VALUES (entregasid, embarques_facturaid, fecha_app(cuandoentrega), fecha_app(cuandotermina), estatusid, incidencia = 1, obs,
            usuarioidn, imei, latitud, longitud, incidenciaoption, obs_incidence)
    RETURNING entregas_facturas.id INTO nuevo;
    RETURN QUERY SELECT 1, nuevo, '';
END $$;

CREATE FUNCTION confirmafacturasenviadas(entregas_facturasid integer)
RETURNS TABLE (id integer)
LANGUAGE sql AS $$
    UPDATE entregas_facturas SET confirmada = true WHERE entregas_facturas.id = $1 RETURNING entregas_facturas.id;
$$;

CREATE FUNCTION operaciones_entregas_v2_enviaarticulos(entregas_facturasid integer, articuloidp integer, entrega text, cantidad numeric,
        estatus integer, incidencia integer, cuandoincidencia text, usuarioidn integer, imei text)
RETURNS TABLE (id integer)
LANGUAGE sql AS $$
    INSERT INTO entregas_articulos (entregas_facturasid, articuloidp, entrega, cantidad, estatus, incidencia, cuandoincidencia, usuarioidn, imei)
    VALUES ($1, $2, fecha_app($3), $4, $5, $6 = 1, fecha_app($7), $8, $9) RETURNING entregas_articulos.id;
$$;

CREATE FUNCTION operaciones_entregas_v2_enviaincidencia(entregas_articuloid integer, cuandoincidencia text, cantidad numeric,
        incidencia integer, usuarioidn integer, imei text, observaciones text)
RETURNS TABLE (id integer)
LANGUAGE sql AS $$
    INSERT INTO entregas_incidencias (entregas_articuloid, cuandoincidencia, cantidad, incidencia, usuarioidn, imei, observaciones)
    VALUES ($1, fecha_app($2), $3, $4, $5, $6, $7) RETURNING entregas_incidencias.id;
$$;

CREATE FUNCTION operaciones_entregas_v2_enviapaquete(entregas_facturasid integer, paqueteid integer, inicia text, termina text,
        status integer, incidencia integer, obs text, usuarioidn integer, imei text)
RETURNS TABLE (id integer)
LANGUAGE sql AS $$
    INSERT INTO entregas_paquetes (entregas_facturasid, paqueteid, inicia, termina, status, incidencia, obs, usuarioidn, imei)
    VALUES ($1, $2, fecha_app($3), fecha_app($4), $5, $6 = 1, $7, $8, $9) RETURNING entregas_paquetes.id;
$$;

CREATE FUNCTION confirmapaqueteenviado(entregas_paqueteid integer)
RETURNS TABLE (id integer)
LANGUAGE sql AS $$
    UPDATE entregas_paquetes SET confirmado = true WHERE entregas_paquetes.id = $1 RETURNING entregas_paquetes.id;
$$;

-- Option 100: the photo of a sent invoice.
CREATE FUNCTION operaciones_entregas_v2_descargadatos(option integer, entregas_facturasid integer, fotofac bytea)
RETURNS TABLE (resp integer)
LANGUAGE plpgsql AS $$
BEGIN
    IF $1 = 100 THEN
        UPDATE entregas_facturas SET foto = $3 WHERE entregas_facturas.id = $2;
        RETURN QUERY SELECT CASE WHEN FOUND THEN 1 ELSE 0 END;
    END IF;
END $$;
