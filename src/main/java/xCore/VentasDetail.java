/*
 * Holds one sold line: the ids of its sale, branch, terminal, user, product and inventory row,
 * with quantity, price and total. pr_ and sd_ hold the product and branch read with it.
 */
package xCore;

public class VentasDetail {

	public int				vd_id				= 0;
	public int				vd_sucursal_id		= 0;
	public int				vd_terminal_id		= 0;
	public int				vd_usuario_id		= 0;
	public int				vd_venta_id			= 0;
	public int				vd_producto_id		= 0;
	public int				vd_inventario_id	= 0;
	public double			vd_venta_cantidad	= 0;
	public double			vd_venta_precio		= 0;
	public double			vd_venta_total		= 0;
	public Producto			pr_					= new Producto();
	public Sucursal			sd_					= new Sucursal();
}
