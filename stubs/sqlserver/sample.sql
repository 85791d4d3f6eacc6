-- Sample data for the SQL Server stand-in (schema.sql): users of both companies (MF = 1, ARU = 3) with passwords
-- and permissions, and the published app versions.

INSERT INTO permisos (permisoid, descripcion) VALUES
    (24,      'Cambio de ubicación'),
    (28,      'Inventarios'),
    (522,     'Identificación de productos'),
    (10201,   'Punto de venta / Solicitudes vehiculares'),
    (10202,   'Entregas de tienda'),
    (1022201, 'Bitácora vehicular');

INSERT INTO usuarios (usuarioidn, empresaid, usuarioid, nombre, clave, foto) VALUES
    (101, 1, 'jperez',  'Juan Pérez',    'mf123',  '\x89504e470d0a1a0a0000000d4948445200000020000000200806000000737a7af4000000674944415478daedd7b10dc0200c4451f6c8868c94653f3552a42406e32baef825d2ab8cddfa75b7ca228f78290540b02d00160b03d8dc2f00497d02909c3680433d02389c011380a20c30c0001d8027a104a0fc3bf64624b3944aace5128789cc6926719ca63500c2d4459e776e76b40000000049454e44ae426082'),
    (102, 1, 'mlopez',  'María López',   'mf456',  NULL),
    (301, 3, 'agarcia', 'Ana García',    'aru123', NULL),
    (302, 3, 'lruiz',   'Luis Ruiz',     'aru456', NULL);

INSERT INTO usuario_permisos (usuarioidn, permisoid) VALUES
    (101, 24), (101, 28), (101, 522), (101, 10201), (101, 10202), (101, 1022201),
    (102, 28),
    (301, 24), (301, 28), (301, 522), (301, 10201), (301, 10202), (301, 1022201),
    (302, 522);

INSERT INTO version_app (empresaid, version_app, observaciones) VALUES
    (1, '4.6', 'Mejoras en entregas&Corrección de errores'),
    (3, '4.5', 'Versión actual');
