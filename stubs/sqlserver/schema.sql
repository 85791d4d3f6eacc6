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
RETURNS TABLE (usuarioid text)
LANGUAGE sql AS $$
    SELECT u.usuarioid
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

-- Obtiene_Busqueda_Descrip: articles whose short description matches the filter the app builds
-- ("and ( corta like '%word%' and ... )"); like is case-insensitive, as in the server's collation.
CREATE FUNCTION obtiene_busqueda_descrip(empresaid integer, almacenid text, filtro text)
RETURNS TABLE (id integer, sku text, codigo_de_barras text, descripcion text, marca text)
LANGUAGE plpgsql AS $$
BEGIN
    RETURN QUERY EXECUTE
        'SELECT a.articuloid, a.clavearticulo, a.codigo_barras, a.descripcion, a.marca FROM articulos a
          WHERE a.empresaid = $1 ' || replace(filtro, ' like ', ' ilike ') || ' ORDER BY a.clavearticulo'
        USING empresaid;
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
