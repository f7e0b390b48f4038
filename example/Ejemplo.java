/*
 * Runs the library's main jobs against the local database and prints each step. It sets the
 * connection values in OperaVars and builds an OperaGlobal with user and terminal 1. Every branch
 * from SucursalesGet becomes accessible, and the first one is selected. Two drinks are saved there
 * with inv_set, and inventory matching the search word is listed across all accessible branches.
 * One unit of each stocked item at the selected branch is sold with VentasAdd, and the sale's
 * lines are then read back through VentasForDevolucionGet.
 */
import java.util.ArrayList;
import java.util.List;

import xCore.Inventario;
import xCore.Sucursal;
import xCore.Ventas;
import xCore.xOperaciones.OperaGlobal;
import xCore.xOperaciones.OperaInventario;
import xCore.xOperaciones.OperaUtils;
import xCore.xOperaciones.OperaVars;

// Example: the library's jobs on the local database that db/setup.sh makes; its first argument is the search word.
public class Ejemplo {

	public static void main(String[] args) throws Exception {
		// The default word is chosen to match the two product names saved below.
		String palabra = args.length > 0 ? args[0] : "Refresco";

		OperaVars.db_dir = "localhost";
		OperaVars.db_user = "pos";
		OperaVars.db_pass = "pos";

		OperaGlobal global = new OperaGlobal();
		global.getUsuario().id = 1;
		global.getTerminal().id = 1;
		for (Sucursal s : new OperaInventario().SucursalesGet()) {
			global.addSucursalAcceso(s);
			System.out.println("Sucursal " + s.id + ": " + s.nombre);
		}
		// The first accessible branch becomes the selling branch; get(0) throws if SucursalesGet
		// returned no branches.
		global.setSucursal(global.getSucursalAcceso().get(0));

		String[] nombres = { "Refresco Cola 600ml", "Refresco Naranja 2L" };
		for (int k = 0; k < nombres.length; k++) {
			Inventario i = new Inventario();
			i.sucursal = global.getSucursal();
			i.terminal = global.getTerminal();
			i.usuario = global.getUsuario();
			// Gives the barcodes 750100 and 750101.
			i.producto.codigoBarras = "75010" + k;
			i.producto.nombre = nombres[k];
			i.producto.departamento = "Bebidas";
			i.inventarioExistencia = 24;
			// Gives the prices 15 and 35.
			i.inventarioPrecio = 15 + k * 20;
			new OperaInventario().inv_set(i);
		}

		List<Inventario> vendidos = new ArrayList<Inventario>();
		Ventas venta = new Ventas();
		for (Inventario i : new OperaInventario().InventarioGet(palabra, "", global.getSucursalAcceso())) {
			System.out.println(i.sucursal.nombre + " | " + i.producto.nombre + " | existencia "
					+ OperaUtils.getDefimalFormatAgranel().format(i.inventarioExistencia) + " | precio "
					+ OperaUtils.getDefimalFormat().format(i.inventarioPrecio));
			// Rows from other branches, and rows with no stock, are only printed and never sold.
			if (i.sucursal.id == global.getSucursal().id && i.inventarioExistencia > 0) {
				i.ventaCantidad = 1;
				i.ventaPrecio = i.inventarioPrecio;
				i.ventaTotal = i.ventaCantidad * i.ventaPrecio;
				venta.total += i.ventaTotal;
				vendidos.add(i);
			}
		}
		// With nothing sold there is no sale to record, so the demo ends here.
		if (vendidos.isEmpty())
			return;

		venta.sucursal = global.getSucursal();
		venta.terminal = global.getTerminal();
		venta.usuario = global.getUsuario();
		// Cash is rounded up to the next hundred: a total of 50 gives efectivo 100 and cambio 50.
		venta.efectivo = Math.ceil(venta.total / 100) * 100;
		venta.cambio = venta.efectivo - venta.total;
		new OperaInventario().VentasAdd(vendidos, venta);
		// VentasAdd fills in folio and fecha, so they can be printed here.
		System.out.println("Venta folio " + venta.folio + " | total " + OperaUtils.getDefimalFormat().format(venta.total)
				+ " | " + OperaUtils.getDateFormated(venta.fecha));

		// The search returns lines from any matching sale, so the id check keeps only this sale's
		// lines.
		for (Ventas v : new OperaInventario().VentasForDevolucionGet(palabra, global.getSucursalAcceso()))
			if (v.id == venta.id)
				System.out.println("Devolucion " + v.folio + " | " + v.ventaDetail.pr_.nombre + " | cantidad "
						+ OperaUtils.getDefimalFormatAgranel().format(v.ventaDetail.vd_venta_cantidad) + " | total "
						+ OperaUtils.getDefimalFormat().format(v.ventaDetail.vd_venta_total));
	}
}
