-- Sample data for the SQL Server stand-in (schema.sql): users of both companies (MF = 1, ARU = 3) with passwords
-- and permissions, and the published app versions.

INSERT INTO permisos (permisoid, descripcion) VALUES
    (24,      'Cambio de ubicación'),
    (28,      'Inventarios'),
    (522,     'Identificación de productos'),
    (10201,   'Punto de venta / Solicitudes vehiculares'),
    (10202,   'Entregas de tienda'),
    (5361,    'Entregas'),
    (1022201, 'Bitácora vehicular');

INSERT INTO usuarios (usuarioidn, empresaid, usuarioid, nombre, clave, foto) VALUES
    (101, 1, 'jperez',  'Juan Pérez',    'mf123',  '\x89504e470d0a1a0a0000000d4948445200000020000000200806000000737a7af4000000674944415478daedd7b10dc0200c4451f6c8868c94653f3552a42406e32baef825d2ab8cddfa75b7ca228f78290540b02d00160b03d8dc2f00497d02909c3680433d02389c011380a20c30c0001d8027a104a0fc3bf64624b3944aace5128789cc6926719ca63500c2d4459e776e76b40000000049454e44ae426082'),
    (102, 1, 'mlopez',  'María López',   'mf456',  NULL),
    (301, 3, 'agarcia', 'Ana García',    'aru123', NULL),
    (302, 3, 'lruiz',   'Luis Ruiz',     'aru''456', NULL);

INSERT INTO usuario_permisos (usuarioidn, permisoid) VALUES
    (101, 24), (101, 28), (101, 522), (101, 10201), (101, 10202), (101, 1022201), (101, 5361),
    (102, 28),
    (301, 24), (301, 28), (301, 522), (301, 10201), (301, 10202), (301, 1022201),
    (302, 522);

INSERT INTO version_app (empresaid, version_app, observaciones) VALUES
    (1, '4.6', 'Mejoras en entregas&Corrección de errores'),
    (3, '4.5', 'Versión actual');

INSERT INTO almacenes (almacenid, empresaid, nombre) VALUES
    ('MF01', 1, 'Matriz'),
    ('MF02', 1, 'Sucursal Norte'),
    ('AR01', 3, 'ARU Centro'),
    ('TDA', 1, 'Tienda'),
    ('MAY', 1, 'Mayoreo'),
    ('QRO', 3, 'Querétaro');

INSERT INTO articulos (articuloid, empresaid, clavearticulo, codigo_barras, descripcion, corta, marca, clasificacion, unidad, precio, decimales, imagen) VALUES
    (1, 1, 'MART-16', '7501000000016', 'MARTILLO DE UÑA 16 OZ MANGO FIBRA', 'MARTILLO UNA 16 OZ', 'TRUPER', 'A', 'PZA', 189.90, false, '\x89504e470d0a1a0a0000000d4948445200000020000000200806000000737a7af40000004e4944415478daedd7310a00201003c1fcd8ff572758088262a324c516a977ca3b55930eabc7db767e47af18477c41b8e21301c0191f030000000000000000001001e02a8e00d85fb388e7d4f29e7740bd7cc00a1320d70000000049454e44ae426082'),
    (2, 1, 'DESA-PH2', '7501000000023', 'DESARMADOR PHILLIPS #2 X 6"', 'DESARMADOR PHILLIPS 2', 'URREA', 'B', 'PZA', 64.50, false, NULL),
    (3, 1, 'PINZ-8', '7501000000030', 'PINZA DE ELECTRICISTA 8"', 'PINZA ELECTRICISTA 8', 'URREA', 'A', 'PZA', 245.00, false, NULL),
    (4, 1, 'CABL-12', '7501000000047', 'CABLE THW CALIBRE 12 (METRO)', 'CABLE THW 12', 'CONDUMEX', 'A', 'M', 14.80, true, NULL),
    (5, 1, 'MART-8', '7501000000054', 'MARTILLO DE BOLA 8 OZ', 'MARTILLO BOLA 8 OZ', 'TRUPER', 'C', 'PZA', 120.00, false, NULL),
    (6, 3, 'LLAV-10', '7502000000010', 'LLAVE AJUSTABLE 10"', 'LLAVE AJUSTABLE 10', 'URREA', 'A', 'PZA', 310.00, false, NULL);

INSERT INTO ubicaciones (almacenid, ubicacion_id, descripcion) VALUES
    ('MF01', 'A-01-01', 'Pasillo A, rack 1, nivel 1'),
    ('MF01', 'A-01-02', 'Pasillo A, rack 1, nivel 2'),
    ('MF01', 'B-02-01', 'Pasillo B, rack 2, nivel 1'),
    ('MF01', 'B-02-02', 'Pasillo B, rack 2, nivel 2'),
    ('MF02', 'N-01-01', 'Norte, rack 1, nivel 1'),
    ('AR01', 'C-01-01', 'Centro, rack 1, nivel 1');

INSERT INTO existencias (almacenid, articuloid, existencias, stock_maximo, ubicacion_p, ubicacion_a) VALUES
    ('MF01', 1, 24, 50, 'A-01-01', 'B-02-02'),
    ('MF01', 2, 40, 80, 'A-01-02', NULL),
    ('MF01', 3, 12, 30, 'B-02-01', NULL),
    ('MF01', 4, 350.5, 1000, 'B-02-02', NULL),
    ('MF01', 5, 8, 20, 'A-01-01', NULL),
    ('MF02', 1, 6, 20, 'N-01-01', NULL),
    ('AR01', 6, 15, 30, 'C-01-01', NULL),
    ('TDA', 1, 10, 20, NULL, NULL), ('TDA', 2, 15, 30, NULL, NULL), ('TDA', 4, 120, 300, NULL, NULL),
    ('MAY', 1, 60, 100, NULL, NULL), ('MAY', 2, 100, 200, NULL, NULL), ('MAY', 3, 25, 50, NULL, NULL),
    ('MAY', 4, 2000, 5000, NULL, NULL), ('MAY', 5, 36, 72, NULL, NULL),
    ('QRO', 6, 9, 20, NULL, NULL);
-- the last purchase and transfer of each article into the Matriz warehouse
UPDATE existencias SET ultima_compra = DATE '2026-11-01' + articuloid, ultimo_traspaso = DATE '2026-12-01' + articuloid WHERE almacenid = 'MF01';

INSERT INTO inventarios (inventarioid, empresaid, nombre, observaciones, marca, departamento, grupo, almacenid, fecha, estatus) VALUES
    (1, 1, 'Herramienta manual', 'Inventario cíclico de herramienta', 'VARIAS', 'Ferretería', 'Herramienta', 'MF01', '2026-12-01', 'A'),
    (2, 1, 'Eléctrico', 'Cierre de mes', 'CONDUMEX', 'Eléctrico', 'Cable', 'MF01', '2026-11-28', 'T'),
    (3, 3, 'ARU general', 'Anual', 'VARIAS', 'General', 'General', 'AR01', '2026-12-02', 'A');

INSERT INTO inv_participantes (inventarioid, participante_id) VALUES (1, 101), (1, 102), (2, 101), (3, 301);

INSERT INTO inv_conteos (conteo_id, inventarioid, conteos, estatus, inicio) VALUES
    (11, 1, 1, 'A', '2026-12-01 08:00'),
    (12, 1, 2, 'P', '2026-12-02 08:00'),
    (21, 2, 1, 'T', '2026-11-28 08:00'),
    (31, 3, 1, 'A', '2026-12-02 08:00');

INSERT INTO inv_articulos (inventario_articulo_id, inventarioid, articuloid, cantidad_sistema) VALUES
    (101, 1, 1, 24), (102, 1, 2, 40), (103, 1, 3, 12), (104, 1, 5, 8),
    (201, 2, 4, 350.5),
    (301, 3, 6, 15);

INSERT INTO inv_capturas (conteo_id, inventario_articulo_id, participante_id, cantidad, ubicacion) VALUES
    (11, 102, 102, 38, 'A-01-02');

INSERT INTO inv_diferencias (inv_diferencia, inventarioid, participante_id) VALUES (501, 1, 101);
INSERT INTO inv_diferencia_articulos (dif_articulos, inv_diferencia, inventario_articulo_id) VALUES (5011, 501, 102), (5012, 501, 104);

INSERT INTO reabastecimientos (reabid, empresaid, almacenid, observaciones, cuando, creadopor, tipo, etapa) VALUES
    (701, 1, 'MF01', 'Piso de venta pasillo A', '2026-12-10 09:00', 'jperez', 'T', 'S'),
    (702, 1, 'MF01', 'Reposición eléctrico', '2026-12-11 09:00', 'mlopez', 'M', 'S'),
    (703, 1, 'MF01', 'Escaneo pendiente', '2026-12-09 09:00', 'jperez', 'T', 'R'),
    (704, 1, 'MF01', 'Verificación pendiente', '2026-12-08 09:00', 'jperez', 'M', 'V'),
    (705, 1, 'MF01', 'Verificación semanal', '2026-12-07 09:00', 'mlopez', 'T', 'V');

INSERT INTO reab_articulos (reabid, articuloid, cantidad, surtido, escaneado, verificado) VALUES
    (701, 1, 6, 0, 0, 0), (701, 3, 4, 1, 0, 0),
    (702, 4, 50, 0, 0, 0),
    (703, 2, 10, 10, 0, 0),
    (704, 5, 3, 3, 3, 0),
    (705, 2, 5, 5, 5, 2);

INSERT INTO tipos_precio (precioid, nombre, factor) VALUES (1, 'Público', 1), (2, 'Mayoreo', 0.9);

INSERT INTO clientes (clienteid, empresaid, nombre, precioid, baja, creditoautorizado) VALUES
    (1, 1, 'PUBLICO EN GENERAL', 1, false, false),
    (1001, 1, 'FERRETERIA EL CLAVO', 2, false, true),
    (1002, 1, 'CONSTRUCTORA DEL NORTE', 1, true, false),
    (3001, 3, 'MATERIALES ARU', 1, false, false);

INSERT INTO ventas (ventaid, empresaid, clienteid, nombrecliente, usuarioidn, observaciones, estatus, cuando, vigencia_dias) VALUES
    (5001, 1, 1001, 'FERRETERIA EL CLAVO', 101, 'Mostrador', 'V', now() - interval '1 hour', 15),
    (5002, 1, 1, 'Juan Público', 101, '', 'P', now() - interval '1 day', 15),
    (5003, 1, 1001, 'FERRETERIA EL CLAVO', 101, 'Cotización obra', 'F', now() - interval '2 days', 15),
    (5004, 1, 1, 'Pedro Mostrador', 102, 'Entregar en andén', 'E', now() - interval '3 hours', 15),
    (5005, 1, 1, 'Luisa Mostrador', 102, '', 'T', now() - interval '5 days', 15),
    (5006, 1, 1001, 'FERRETERIA EL CLAVO', 101, 'Cotización vencida', 'F', now() - interval '40 days', 15);

INSERT INTO venta_partidas (ventaid, articuloid, cantidad, subtotal, iva, total, entregado) VALUES
    (5001, 1, 2, 341.82, 54.69, 396.51, 0),
    (5002, 3, 1, 245.00, 39.20, 284.20, 0),
    (5003, 2, 10, 580.50, 92.88, 673.38, 0),
    (5004, 1, 1, 189.90, 30.38, 220.28, 0), (5004, 4, 20, 296.00, 47.36, 343.36, 0),
    (5005, 5, 2, 240.00, 38.40, 278.40, 2),
    (5006, 2, 1, 58.05, 9.29, 67.34, 0);

INSERT INTO permisos (permisoid, descripcion) VALUES
    (102, 'Autorizar faltantes'), (501, 'Surtimiento general'), (502, 'Cuartos'), (516, 'Ajustes de surtimiento'), (526, 'Cuarto Urrea');
INSERT INTO usuario_permisos (usuarioidn, permisoid) VALUES (101, 501), (101, 502), (101, 516), (101, 526), (102, 102);

INSERT INTO areas (areaid, empresaid, descripcion, licitaciones, observaciones, permiso) VALUES
    (1, 1, 'CUARTO GENERAL', false, 'Mercancía de piso', 502),
    (2, 1, 'CUARTO CHICO', false, 'Piezas pequeñas', 502),
    (3, 1, 'LICITACIONES', true, 'Pedidos de gobierno', 502),
    (4, 1, 'URREA', false, 'Herramienta Urrea', 526);

INSERT INTO ordenes_surtido (mcid, ordenid, pedidoid, empresaid, almacenid, cliente, vendedor, observaciones, codigopedido, folio, prioridad, estatus) VALUES
    (9001, 801, 7001, 1, 'MF01', 'FERRETERIA EL CLAVO', 'María López', 'Entregar por la mañana', 'PED-7001', 'F-1001', false, 'N'),
    (9002, 802, 7002, 1, 'MF01', 'CONSTRUCTORA DEL NORTE', 'María López', '', 'PED-7002', 'F-1002', false, 'N'),
    (9003, 803, 7003, 1, 'MF01', 'PUBLICO EN GENERAL', 'Juan Pérez', 'Cuartos', 'PED-7003', 'F-1003', true, 'T');

INSERT INTO orden_partidas (surtimientoid, mcid, articuloid, cantidad, surtido, areaid) VALUES
    (90011, 9001, 3, 2, 0, NULL), (90012, 9001, 2, 5, 0, NULL),
    (90021, 9002, 5, 50, 0, NULL),
    (90031, 9003, 1, 2, 0, 1), (90032, 9003, 3, 1, 0, 4), (90033, 9003, 5, 3, 0, 2);

INSERT INTO orden_cuartos (id, mcid, areaid, licitacion, estatus) VALUES
    (95001, 9003, 1, false, 'P'), (95002, 9003, 4, false, 'P'), (95003, 9003, 2, false, 'P');

INSERT INTO incidencias_surtido (ordenid, empresaid, usuarioidn, aduanero, motivo) VALUES (801, 1, 101, 'Luis Aduana', 'Revisar el empaque');

INSERT INTO ubicaciones_entrega (ubicacionid, empresaid, nombre) VALUES (1, 1, 'ANDEN-1'), (2, 1, 'ANDEN-2'), (3, 3, 'PATIO');

-- Offline sales: Juan Pérez's route, a promotion and the clients' open invoices.
UPDATE clientes SET vendedor = 101, region = 'CENTRO', direccion = 'Av. Juárez 120, Centro', plazopago = 30, limitecredito = 20000,
       revision = 'Lunes', pago = 'Viernes' WHERE clienteid = 1001;
UPDATE clientes SET vendedor = 101, region = 'NORTE', direccion = 'Blvd. Norte 45', revision = 'Martes', pago = 'Martes' WHERE clienteid = 1002;
UPDATE clientes SET vendedor = 101, region = 'CENTRO', direccion = 'Mostrador' WHERE clienteid = 1;
UPDATE articulos SET clave_proveedor = 'TR-' || clavearticulo WHERE marca = 'TRUPER';
UPDATE articulos SET multiplo = 5 WHERE articuloid = 4;
UPDATE articulos SET multiplo = 6, bultos = 12 WHERE articuloid = 5;
UPDATE articulos SET catalogo = false WHERE articuloid = 3;

INSERT INTO promociones (promocionid, empresaid, articuloid, tipopromocion, tipoprecio, descripcion, factordescuento, fechainicio, fechafinal, cantidad) VALUES
    (1, 1, 1, 'D', 2, 'MARTILLO 16 OZ 10% DESCUENTO', 10, current_date - 10, current_date + 20, 1),
    (2, 1, 3, 'D', 1, 'PINZA VENCIDA', 5, current_date - 40, current_date - 10, 1);

INSERT INTO facturas (facturaid, empresaid, almacenid, serieid, fecha, plazopago, clienteid, subtotal, totalimpuesto, total, vendedor, pagado, tipoventa) VALUES
    (9001, 1, 'MF01', 'A', current_date - 45, 30, 1001, 1000.00, 160.00, 1160.00, 101, 160.00, 'Credito'),
    (9002, 1, 'MF01', 'A', current_date - 5, 30, 1001, 500.00, 80.00, 580.00, 101, 0, 'Credito'),
    (9003, 1, 'MF01', 'A', current_date - 3, 0, 1, 200.00, 32.00, 232.00, 101, 232.00, 'Contado');

-- Deliveries: two shipments of MF; the first one (route 7) holds three invoices of two clients.
INSERT INTO permisos (permisoid, descripcion) VALUES (5362, 'Descarga de rutas de entrega');
INSERT INTO usuario_permisos (usuarioidn, permisoid) VALUES (101, 5362);
UPDATE clientes SET telefono = '4421234567', horario_lv = '9:00 - 18:00', horario_sd = '9:00 - 14:00' WHERE clienteid = 1001;
UPDATE clientes SET telefono = '4427654321', horario_lv = '8:00 - 17:00', horario_sd = 'Cerrado' WHERE clienteid = 1002;
INSERT INTO facturas (facturaid, empresaid, almacenid, serieid, fecha, plazopago, clienteid, subtotal, totalimpuesto, total, vendedor, pagado, tipoventa) VALUES
    (9004, 1, 'MF01', 'A', current_date - 1, 0, 1002, 100.00, 16.00, 116.00, 101, 116.00, 'Contado');
INSERT INTO embarques (embarqueid, empresaid, almacenid, rutaid, rutanombre, observaciones, entregoid, numeroeconomico) VALUES
    (1, 1, 'MF01', 7, 'RUTA NORTE', 'Salida 8:00', 101, 'U-12'),
    (2, 1, 'MF01', 8, 'RUTA CENTRO', 'Mostrador', 102, 'U-15');
INSERT INTO embarque_facturas (embarques_facturaid, embarqueid, facturaid, entrega) VALUES
    (701, 1, 9001, 1), (702, 1, 9002, 2), (703, 1, 9004, 3), (704, 2, 9003, 1);
INSERT INTO ordenes_embarque (ordenembarque, facturaid, operaciones_ordenembarque, mcid) VALUES
    (5001, 9001, 61001, 41001), (5002, 9002, 61002, 41002), (5003, 9004, 61003, 41003), (5004, 9003, 61004, 41004);
INSERT INTO factura_partidas (articuloidp, ordenembarque, articuloid, cantidad) VALUES
    (20001, 5001, 1, 10), (20002, 5001, 2, 4), (20003, 5002, 4, 25), (20004, 5003, 5, 2), (20005, 5004, 2, 1);
INSERT INTO paquetes (paqueteid, ordenembarque, no_paquete, nombre, aduaneroid, partidas) VALUES
    (30001, 5001, 1, 'CAJA 1', 102, 2), (30002, 5002, 1, 'ROLLO CABLE', 102, 1), (30003, 5003, 1, 'CAJA 1', 102, 1),
    (30004, 5004, 1, 'BOLSA 1', 102, 1);
INSERT INTO incidencias_entrega (incidenciaid, nombre, descripcion) VALUES
    (1, 'Dañado', 'El artículo llegó dañado'), (2, 'Rechazado', 'El cliente no aceptó el artículo'),
    (3, 'Erróneo', 'No es el artículo pedido'), (4, 'Faltante', 'Llegaron menos piezas'), (5, 'Sobrante', 'Llegaron más piezas');
