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
