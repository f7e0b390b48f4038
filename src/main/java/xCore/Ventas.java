/*
 * Holds a sale header. VentasAdd fills id, folio and fecha, and VentasForDevolucionGet returns the
 * sold line in ventaDetail.
 */
package xCore;

import java.util.Date;

public class Ventas {

	public int				id			= 0;
	public String			folio		= "";
	public Date				fecha		= null;
	public Sucursal			sucursal	= new Sucursal();
	public Terminal			terminal	= new Terminal();
	public Usuario			usuario		= new Usuario();
	public double			total		= 0;
	public double			efectivo	= 0;
	public double			cambio		= 0;
	public VentasDetail		ventaDetail	= new VentasDetail();
}
