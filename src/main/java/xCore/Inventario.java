/*
 * Holds one product's stock row at a branch, together with its entry, adjustment and sale figures.
 * Callers set the venta fields before VentasAdd, and the reads fill the rest.
 */
package xCore;

import java.util.Date;

public class Inventario {

	public int				id						= 0;
	public Producto			producto				= new Producto();
	public Sucursal			sucursal				= new Sucursal();
	public Terminal			terminal				= new Terminal();
	public Usuario			usuario					= new Usuario();

	public double			entradaCantidad			= 0;
	public double			entradaCosto			= 0;
	public Date				entradaFecha			= null;
	public double			entradaTotal			= 0;

	public double			inventarioPrecio		= 0;
	public double			inventarioMayoreo		= 0;
	public double			inventarioExistencia	= 0;
	public double			inventarioMinimo		= 0;
	public double			inventarioFaltantes		= 0;

	public double			ajustePositivo			= 0;
	public double			ajusteNegativo			= 0;

	public double			ventaCantidad			= 0;
	public double			ventaPrecio				= 0;
	public double			ventaTotal				= 0;
	public Date				ventaUltima				= null;

	public Date				modificado				= null;
	/**
	 * InventarioGetTotal puts a count here; in the tests it is 2 for a product saved at two
	 * branches whose stock sums to 10.
	 */
	public double			rContador				= 0;
}
