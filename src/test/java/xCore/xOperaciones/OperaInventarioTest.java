/*
 * Integration tests of OperaInventario against the local database. The @BeforeClass method points
 * OperaVars there and gives the two shared branches the ids 1 and 2. Most tests save rows through
 * guardar, which calls inv_set and reads the row back with InventarioGet. They then check
 * searches, totals, edits, the branch list, and a sale followed by its return lookup. Each test
 * searches by its own product-name prefix.
 */
package xCore.xOperaciones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import xCore.Inventario;
import xCore.Sucursal;
import xCore.Usuario;
import xCore.Ventas;

// runs on the local database that db/setup.sh makes
public class OperaInventarioTest {

	/**
	 * Only the ids are set, which is enough to use these objects as branch access lists.
	 */
	static Sucursal s1 = new Sucursal(), s2 = new Sucursal();

	@BeforeClass
	public static void local() {
		OperaVars.db_dir = "localhost";
		OperaVars.db_user = "pos";
		OperaVars.db_pass = "pos";
		s1.id = 1;
		s2.id = 2;
	}

	// saves a product with inv_set and reads its row back at that branch
	static Inventario guardar(int productoId, String nombre, Sucursal suc, double existencia, double precio) throws Exception {
		Inventario i = new Inventario();
		i.sucursal.id = suc.id;
		i.terminal.id = 1;
		i.usuario.id = 1;
		i.producto.id = productoId;
		// Equal names give equal barcodes, so a second call for the same product at another branch
		// repeats the first call's code.
		i.producto.codigoBarras = "750" + nombre.hashCode();
		i.producto.nombre = nombre;
		i.producto.departamento = "Abarrotes";
		i.inventarioExistencia = existencia;
		i.inventarioPrecio = precio;
		new OperaInventario().inv_set(i);
		// get(0) throws if the search finds nothing at that branch.
		return new OperaInventario().InventarioGet(nombre, "", Arrays.asList(suc)).get(0);
	}

	@Test
	public void invSetEInventarioGet() throws Exception {
		Inventario a = guardar(0, "InvGet Arroz", s1, 5, 20);
		// Passing the id read back ties the second branch's row to the same product.
		guardar(a.producto.id, "InvGet Arroz", s2, 7, 21);
		OperaInventario oi = new OperaInventario();
		// The assertions expect rows in the order of the branch list, so the s2 row comes first.
		List<Inventario> l = oi.InventarioGet("InvGet", "", Arrays.asList(s2, s1));
		assertEquals(2, l.size());
		assertEquals(2, l.get(0).sucursal.id);
		assertEquals(7, l.get(0).inventarioExistencia, 0);
		assertEquals(21, l.get(0).inventarioPrecio, 0);
		assertEquals(1, l.get(1).sucursal.id);
		assertEquals("Administrador", l.get(1).usuario.nombre);
		// The order clause plus the trailing 1 must yield a single row, and it must be the branch
		// 1 row.
		l = oi.InventarioGet("InvGet", " order by suc_orden DESC", Arrays.asList(s2, s1), 1);
		assertEquals(1, l.size());
		assertEquals(1, l.get(0).sucursal.id);
		// An empty word must still return rows, all at branch 1 and including the one saved above.
		l = oi.InventarioGet("", "", Arrays.asList(s1));
		assertTrue(l.stream().allMatch(i -> i.sucursal.id == 1));
		assertTrue(l.stream().anyMatch(i -> i.id == a.id));
	}

	@Test
	public void inventarioProductoGetYTotal() throws Exception {
		Inventario a = guardar(0, "Total Frijol", s1, 4, 30);
		guardar(a.producto.id, "Total Frijol", s2, 6, 30);
		Inventario p = new OperaInventario().InventarioProductoGet(a.producto.id);
		assertEquals("Total Frijol", p.producto.nombre);
		assertEquals("Abarrotes", p.producto.departamento);
		// A partial name must find the product once, with stock summed over both branches: 4 + 6 =
		// 10.
		List<Inventario> l = new OperaInventario().InventarioGetTotal("Total Fri", "");
		assertEquals(1, l.size());
		assertEquals(10, l.get(0).inventarioExistencia, 0);
		assertEquals(2, l.get(0).rContador, 0);
	}

	@Test
	public void inventarioEdit() throws Exception {
		Inventario n = new Inventario();
		n.sucursal.id = 1;
		n.usuario.id = 1;
		n.producto.codigoBarras = "EDIT1";
		n.producto.nombre = "Edit Azucar";
		n.inventarioExistencia = 10;
		n.inventarioPrecio = 5;
		OperaInventario oi = new OperaInventario();
		// ProductoAdd creates the product and its branch 1 row with a stock of 10.
		oi.ProductoAdd(n);
		Inventario i = oi.InventarioGet("Edit Azucar", "", Arrays.asList(s1)).get(0);
		assertEquals(10, i.inventarioExistencia, 0);

		Usuario u = new Usuario();
		u.id = 1;
		// These string arguments change only the price, to 7.5, and the stock stays 10.
		i = oi.InventarioSet(i, "EDIT1", "Edit Azucar", "1", "", "", "", "7.5", u);
		assertEquals(10, i.inventarioExistencia, 0);
		assertEquals(7.5, i.inventarioPrecio, 0);

		// The list form adds the entry: stock 10 + 3 = 13 and entry total 3 * 2 = 6. Zeros left in
		// existencia and precio must not overwrite the stored values.
		i.entradaCantidad = 3;
		i.entradaCosto = 2;
		i.inventarioExistencia = 0;
		i.inventarioPrecio = 0;
		oi.InventarioSet(Arrays.asList(i));
		i = oi.InventarioProductoGet(i.producto.id);
		assertEquals(13, i.inventarioExistencia, 0);
		assertEquals(6, i.entradaTotal, 0);
		assertEquals(7.5, i.inventarioPrecio, 0);
		assertNotNull(i.entradaFecha);
	}

	@Test
	public void sucursalesGet() throws Exception {
		OperaConn c = new OperaConn(false);
		// An inactive branch is added so the test can check that SucursalesGet leaves it out while
		// still listing "Centro".
		PreparedStatement ps = c.mgPrepareStatement("INSERT INTO sucursales (nombre, activo) VALUES (?, 0)");
		ps.setString(1, "Cerrada");
		ps.execute();
		c.close();
		List<Sucursal> l = new OperaInventario().SucursalesGet();
		assertTrue(l.stream().anyMatch(s -> s.nombre.equals("Centro")));
		assertFalse(l.stream().anyMatch(s -> s.nombre.equals("Cerrada")));
	}

	@Test
	public void ventasAddYDevolucion() throws Exception {
		Inventario i = guardar(0, "Venta Cafe", s1, 10, 50);
		i.ventaCantidad = 2;
		i.ventaPrecio = 50;
		i.ventaTotal = 100;
		Ventas v = new Ventas();
		v.sucursal.id = 1;
		v.terminal.id = 1;
		v.usuario.id = 1;
		v.total = 100;
		v.efectivo = 200;
		v.cambio = 100;
		// Selling 2 of the 10 in stock must leave 8 and record a sold quantity of 2.
		new OperaInventario().VentasAdd(Arrays.asList(i), v);
		assertTrue(v.id > 0);
		assertFalse(v.folio.isEmpty());
		assertNotNull(v.fecha);
		Inventario d = new OperaInventario().InventarioProductoGet(i.producto.id);
		assertEquals(8, d.inventarioExistencia, 0);
		assertEquals(2, d.ventaCantidad, 0);

		List<Ventas> l = new OperaInventario().VentasForDevolucionGet("Venta Caf", Arrays.asList(s1, s2));
		assertEquals(1, l.size());
		assertEquals(v.folio, l.get(0).folio);
		assertEquals(2, l.get(0).ventaDetail.vd_venta_cantidad, 0);
		assertEquals("Venta Cafe", l.get(0).ventaDetail.pr_.nombre);
		assertEquals(1, l.get(0).ventaDetail.sd_.id);
		// The branch list filters sales: the sale made at branch 1 appears for s1 but not for s2.
		assertTrue(new OperaInventario().VentasForDevolucionGet("", Arrays.asList(s1)).stream().anyMatch(x -> x.id == v.id));
		assertTrue(new OperaInventario().VentasForDevolucionGet("", Arrays.asList(s2)).stream().noneMatch(x -> x.id == v.id));
	}
}
