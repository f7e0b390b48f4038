-- Schema of pos112_main (OperaVars.db_name): the tables, views and procedures that xCore.xOperaciones reads and calls, and a small seed.

CREATE TABLE sucursales (
	id				INT AUTO_INCREMENT PRIMARY KEY,
	nombre			VARCHAR(100) NOT NULL DEFAULT '',
	activo			INT NOT NULL DEFAULT 1
);

CREATE TABLE usuarios (
	id				INT AUTO_INCREMENT PRIMARY KEY,
	nombre			VARCHAR(100) NOT NULL DEFAULT '',
	email			VARCHAR(100) NOT NULL DEFAULT ''
);

CREATE TABLE productos (
	id					INT AUTO_INCREMENT PRIMARY KEY,
	codigobarras		VARCHAR(50) NOT NULL DEFAULT '',
	nombre				VARCHAR(150) NOT NULL DEFAULT '',
	departamento		VARCHAR(100) NOT NULL DEFAULT '',
	proveedor			VARCHAR(100) NOT NULL DEFAULT '',
	agranel				INT NOT NULL DEFAULT 0,
	activo				INT NOT NULL DEFAULT 1,
	fecha_creado		DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
	fecha_modificado	DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP
);

-- one row per product and branch
CREATE TABLE inventario (
	id						INT AUTO_INCREMENT PRIMARY KEY,
	producto_id				INT NOT NULL,
	sucursal_id				INT NOT NULL,
	terminal_id				INT NOT NULL DEFAULT 0,
	usuario_id				INT NOT NULL DEFAULT 0,
	entradaCantidad			DECIMAL(14,3) NOT NULL DEFAULT 0,
	entradaCosto			DECIMAL(14,2) NOT NULL DEFAULT 0,
	entradaFecha			DATETIME NULL,
	entradaTotal			DECIMAL(14,2) NOT NULL DEFAULT 0,
	inventarioPrecio		DECIMAL(14,2) NOT NULL DEFAULT 0,
	inventarioMayoreo		DECIMAL(14,2) NOT NULL DEFAULT 0,
	inventarioExistencia	DECIMAL(14,3) NOT NULL DEFAULT 0,
	inventarioMinimo		DECIMAL(14,3) NOT NULL DEFAULT 0,
	ajustePositivo			DECIMAL(14,3) NOT NULL DEFAULT 0,
	ajusteNegativo			DECIMAL(14,3) NOT NULL DEFAULT 0,
	ventaCantidad			DECIMAL(14,3) NOT NULL DEFAULT 0,
	ventaPrecio				DECIMAL(14,2) NOT NULL DEFAULT 0,
	ventaTotal				DECIMAL(14,2) NOT NULL DEFAULT 0,
	ventaUltima				DATETIME NULL,
	modificado				DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
	UNIQUE KEY (producto_id, sucursal_id)
);

CREATE TABLE ventas_index (
	id				INT AUTO_INCREMENT PRIMARY KEY,
	folio			VARCHAR(20) NOT NULL DEFAULT '',
	fecha			DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
	sucursal_id		INT NOT NULL,
	terminal_id		INT NOT NULL,
	usuario_id		INT NOT NULL,
	total			DECIMAL(14,2) NOT NULL DEFAULT 0,
	efectivo		DECIMAL(14,2) NOT NULL DEFAULT 0,
	cambio			DECIMAL(14,2) NOT NULL DEFAULT 0
);

CREATE TABLE ventas_detail (
	id					INT AUTO_INCREMENT PRIMARY KEY,
	sucursal_id			INT NOT NULL,
	terminal_id			INT NOT NULL,
	usuario_id			INT NOT NULL,
	venta_id			INT NOT NULL,
	producto_id			INT NOT NULL,
	inventario_id		INT NOT NULL,
	venta_cantidad		DECIMAL(14,3) NOT NULL DEFAULT 0,
	venta_precio		DECIMAL(14,2) NOT NULL DEFAULT 0,
	venta_total			DECIMAL(14,2) NOT NULL DEFAULT 0
);

CREATE VIEW inventario_view AS
SELECT	i.id AS inv_id, i.sucursal_id AS inv_sucursal_id, i.terminal_id AS inv_terminal_id,
		i.usuario_id AS inv_usuario_id, u.nombre AS inv_us_nombre, u.email AS inv_us_email,
		s.id AS suc_id, s.nombre AS suc_nombre,
		p.id AS p_id, p.codigobarras AS p_codigobarras, p.nombre AS p_nombre, p.departamento AS p_departamento,
		p.proveedor AS p_proveedor, p.agranel AS p_agranel, p.activo AS p_activo,
		p.fecha_creado AS p_fecha_creado, p.fecha_modificado AS p_fecha_modificado,
		i.entradaCantidad AS inv_entradaCantidad, i.entradaCosto AS inv_entradaCosto,
		i.entradaFecha AS inv_entradaFecha, i.entradaTotal AS inv_entradaTotal,
		i.inventarioPrecio AS inv_inventarioPrecio, i.inventarioMayoreo AS inv_inventarioMayoreo,
		i.inventarioExistencia AS inv_inventarioExistencia, i.inventarioMinimo AS inv_inventarioMinimo,
		GREATEST(i.inventarioMinimo - i.inventarioExistencia, 0) AS inv_inventarioFaltantes,
		i.ajustePositivo AS inv_ajustePositivo, i.ajusteNegativo AS inv_ajusteNegativo,
		i.ventaCantidad AS inv_ventaCantidad, i.ventaPrecio AS inv_ventaPrecio, i.ventaTotal AS inv_ventaTotal,
		i.ventaUltima AS inv_ventaUltima, i.modificado AS inv_modificado, 1 AS inv_contador
FROM inventario i
	JOIN productos p ON p.id = i.producto_id
	JOIN sucursales s ON s.id = i.sucursal_id
	LEFT JOIN usuarios u ON u.id = i.usuario_id;

-- one row per product, summed over all branches; inv_contador counts the branches
CREATE VIEW inventario_vw_total AS
SELECT	MIN(inv_id) AS inv_id, 0 AS inv_sucursal_id, 0 AS inv_terminal_id, 0 AS inv_usuario_id,
		'' AS inv_us_nombre, '' AS inv_us_email, 0 AS suc_id, '' AS suc_nombre,
		p_id, p_codigobarras, p_nombre, p_departamento, p_proveedor, p_agranel, p_activo,
		p_fecha_creado, p_fecha_modificado,
		SUM(inv_entradaCantidad) AS inv_entradaCantidad, MAX(inv_entradaCosto) AS inv_entradaCosto,
		MAX(inv_entradaFecha) AS inv_entradaFecha, SUM(inv_entradaTotal) AS inv_entradaTotal,
		MAX(inv_inventarioPrecio) AS inv_inventarioPrecio, MAX(inv_inventarioMayoreo) AS inv_inventarioMayoreo,
		SUM(inv_inventarioExistencia) AS inv_inventarioExistencia, SUM(inv_inventarioMinimo) AS inv_inventarioMinimo,
		SUM(inv_inventarioFaltantes) AS inv_inventarioFaltantes,
		SUM(inv_ajustePositivo) AS inv_ajustePositivo, SUM(inv_ajusteNegativo) AS inv_ajusteNegativo,
		SUM(inv_ventaCantidad) AS inv_ventaCantidad, MAX(inv_ventaPrecio) AS inv_ventaPrecio,
		SUM(inv_ventaTotal) AS inv_ventaTotal, MAX(inv_ventaUltima) AS inv_ventaUltima,
		MAX(inv_modificado) AS inv_modificado, COUNT(*) AS inv_contador
FROM inventario_view
GROUP BY p_id, p_codigobarras, p_nombre, p_departamento, p_proveedor, p_agranel, p_activo,
		p_fecha_creado, p_fecha_modificado;

-- one row per sale line
CREATE VIEW ventas_view AS
SELECT	v.id AS vi_id, v.folio AS vi_folio, v.sucursal_id AS vi_sucursal_id, v.terminal_id AS vi_terminal_id,
		v.usuario_id AS vi_usuario_id, v.total AS vi_total, v.efectivo AS vi_efectivo, v.cambio AS vi_cambio,
		v.fecha AS vi_fecha, sv.id AS sv_id, sv.nombre AS sv_nombre,
		d.id AS vd_id, d.sucursal_id AS vd_sucursal_id, d.terminal_id AS vd_terminal_id,
		d.usuario_id AS vd_usuario_id, d.venta_id AS vd_venta_id, d.producto_id AS vd_producto_id,
		d.inventario_id AS vd_inventario_id, d.venta_cantidad AS vd_venta_cantidad,
		d.venta_precio AS vd_venta_precio, d.venta_total AS vd_venta_total,
		pr.id AS pr_id, pr.codigobarras AS pr_codigobarras, pr.nombre AS pr_nombre,
		pr.departamento AS pr_departamento, pr.agranel AS pr_agranel, pr.activo AS pr_activo,
		pr.fecha_creado AS pr_fecha_creado, pr.fecha_modificado AS pr_fecha_modificado,
		sd.id AS sd_id, sd.nombre AS sd_nombre, sd.activo AS sd_activo
FROM ventas_detail d
	JOIN ventas_index v ON v.id = d.venta_id
	JOIN sucursales sv ON sv.id = v.sucursal_id
	JOIN productos pr ON pr.id = d.producto_id
	JOIN sucursales sd ON sd.id = d.sucursal_id;

DELIMITER //

-- saves the product (a new one when its id is 0) and its inventory row at the branch (a new one when there is none)
CREATE PROCEDURE inv_set(IN pSucursal INT, IN pTerminal INT, IN pUsuario INT, IN pInventario INT, IN pProducto INT,
		IN pCodigoBarras VARCHAR(50), IN pNombre VARCHAR(150), IN pDepartamento VARCHAR(100), IN pProveedor VARCHAR(100),
		IN pActivo INT, IN pAgranel INT, IN pPrecio DECIMAL(14,2), IN pMayoreo DECIMAL(14,2),
		IN pExistencia DECIMAL(14,3), IN pMinimo DECIMAL(14,3))
BEGIN
	IF pProducto = 0 THEN
		INSERT INTO productos (codigobarras, nombre, departamento, proveedor, activo, agranel)
			VALUES (pCodigoBarras, pNombre, pDepartamento, pProveedor, pActivo, pAgranel);
		SET pProducto = LAST_INSERT_ID();
	ELSE
		UPDATE productos SET codigobarras = pCodigoBarras, nombre = pNombre, departamento = pDepartamento,
			proveedor = pProveedor, activo = pActivo, agranel = pAgranel WHERE id = pProducto;
	END IF;
	INSERT INTO inventario (producto_id, sucursal_id, terminal_id, usuario_id, inventarioPrecio, inventarioMayoreo,
			inventarioExistencia, inventarioMinimo, modificado)
		VALUES (pProducto, pSucursal, pTerminal, pUsuario, pPrecio, pMayoreo, pExistencia, pMinimo, NOW())
		ON DUPLICATE KEY UPDATE terminal_id = pTerminal, usuario_id = pUsuario, inventarioPrecio = pPrecio,
			inventarioMayoreo = pMayoreo, inventarioExistencia = pExistencia, inventarioMinimo = pMinimo, modificado = NOW();
END //

-- the amounts arrive as text, '' meaning not given
CREATE PROCEDURE inventario_edit(IN pSucursal INT, IN pTerminal INT, IN pUsuario INT, IN pProducto INT,
		IN pCosto VARCHAR(20), IN pCantidad VARCHAR(20), IN pExistencia VARCHAR(20), IN pPrecio VARCHAR(20),
		IN pCodigoBarras VARCHAR(50), IN pNombre VARCHAR(150), IN pActivo INT)
BEGIN
	IF pProducto = 0 THEN
		INSERT INTO productos (codigobarras, nombre, activo) VALUES (pCodigoBarras, pNombre, pActivo);
		SET pProducto = LAST_INSERT_ID();
	ELSE
		UPDATE productos SET codigobarras = pCodigoBarras, nombre = pNombre, activo = pActivo WHERE id = pProducto;
	END IF;
	INSERT IGNORE INTO inventario (producto_id, sucursal_id) VALUES (pProducto, pSucursal);
	UPDATE inventario SET terminal_id = pTerminal, usuario_id = pUsuario, modificado = NOW(),
			inventarioExistencia = IF(pExistencia = '', inventarioExistencia, pExistencia),
			inventarioPrecio = IF(pPrecio = '', inventarioPrecio, pPrecio)
		WHERE producto_id = pProducto AND sucursal_id = pSucursal;
	IF pCantidad <> '' THEN
		UPDATE inventario SET entradaCantidad = pCantidad, entradaCosto = IF(pCosto = '', 0, pCosto),
				entradaTotal = pCantidad * IF(pCosto = '', 0, pCosto), entradaFecha = NOW(),
				inventarioExistencia = inventarioExistencia + pCantidad
			WHERE producto_id = pProducto AND sucursal_id = pSucursal;
	END IF;
END //

-- writes the sale with its folio and hands back its id
CREATE PROCEDURE ventas_init(IN pSucursal INT, IN pTerminal INT, IN pUsuario INT, IN pTotal DECIMAL(14,2),
		IN pEfectivo DECIMAL(14,2), IN pCambio DECIMAL(14,2), OUT pVenta INT)
BEGIN
	INSERT INTO ventas_index (fecha, sucursal_id, terminal_id, usuario_id, total, efectivo, cambio)
		VALUES (NOW(), pSucursal, pTerminal, pUsuario, pTotal, pEfectivo, pCambio);
	SET pVenta = LAST_INSERT_ID();
	UPDATE ventas_index SET folio = CONCAT(pSucursal, '-', LPAD(pVenta, 8, '0')) WHERE id = pVenta;
END //

-- writes one sale line and takes its quantity off that inventory row
CREATE PROCEDURE ventas_detail(IN pSucursal INT, IN pTerminal INT, IN pUsuario INT, IN pVenta INT, IN pInventario INT,
		IN pProducto INT, IN pCantidad DECIMAL(14,3), IN pPrecio DECIMAL(14,2), IN pTotal DECIMAL(14,2))
BEGIN
	INSERT INTO ventas_detail (sucursal_id, terminal_id, usuario_id, venta_id, producto_id, inventario_id,
			venta_cantidad, venta_precio, venta_total)
		VALUES (pSucursal, pTerminal, pUsuario, pVenta, pProducto, pInventario, pCantidad, pPrecio, pTotal);
	UPDATE inventario SET inventarioExistencia = inventarioExistencia - pCantidad, ventaCantidad = ventaCantidad + pCantidad,
			ventaTotal = ventaTotal + pTotal, ventaPrecio = pPrecio, ventaUltima = NOW()
		WHERE id = pInventario;
END //

DELIMITER ;

INSERT INTO sucursales (nombre, activo) VALUES ('Matriz', 1), ('Centro', 1);
INSERT INTO usuarios (nombre, email) VALUES ('Administrador', 'admin@localhost');
