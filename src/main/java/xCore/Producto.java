/*
 * Holds the product fields carried by each inventory row and each sale line; activo starts at 1
 * and agranel at 0.
 */
package xCore;

import java.util.Date;

public class Producto {

	public int				id					= 0;
	public String			codigoBarras		= "";
	public String			nombre				= "";
	public String			departamento		= "";
	public String			proveedor			= "";
	public int				agranel				= 0;
	public int				activo				= 1;
	public Date				fecha_creado		= null;
	public Date				fecha_modificado	= null;
}
