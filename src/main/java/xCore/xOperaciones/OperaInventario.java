/*
 * Reads and writes inventory and sales rows through one OperaConn held per instance. Most methods
 * build SQL text that calls stored procedures (inv_set, inventario_edit, ventas_init,
 * ventas_detail) or selects from views. Numbers are concatenated into that text, while free-text
 * product fields are mostly bound as parameters. Inventory rows are turned into Inventario objects
 * by the static InventarioSet(ResultSet), which InventarioProductoGet, InventarioGet and
 * InventarioGetTotal all share. Some methods end with oConn.close() and others close only their
 * own statements, so the connection's state after a call depends on which method ran.
 */
package xCore.xOperaciones;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import xCore.Inventario;
import xCore.Producto;
import xCore.Sucursal;
import xCore.Terminal;
import xCore.Usuario;
import xCore.Ventas;

public class OperaInventario {

	
	/**
	 * Shared by every method of this instance rather than created per call.
	 */
	OperaConn oConn = null;
	/**
	 * Formats prices with two decimals and Locale.ROOT symbols, so the decimal separator is a dot
	 * whatever the default locale is, because the text is spliced into SQL; for example 12.5
	 * becomes 12.50 and 1234.567 becomes 1234.57, with no grouping commas.
	 */
	NumberFormat fNumPre = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
	/**
	 * Formats quantities with three decimals in the same way; for example 0.5 becomes 0.500.
	 */
	NumberFormat fNumCan = new DecimalFormat("#0.000", DecimalFormatSymbols.getInstance(Locale.ROOT));

	public OperaInventario(){
		oConn = new OperaConn(false);
	}
	public OperaInventario(boolean PersistenciaConn){
		oConn = new OperaConn(PersistenciaConn);
	}
	
	/**
	 * Calls inv_set. Ids, flags and the four amounts go into the SQL text as literals, for example
	 * an inventarioExistencia of 3 is sent as 3.000. The barcode, name, department and supplier
	 * are bound in that order to the four ? placeholders. The sucursal, terminal, usuario and
	 * producto fields must be non-null, or building the text throws.
	 */
	public void inv_set(Inventario i) throws Exception {
		String query = "call inv_set("
								+ i.sucursal.id + ","
								+ i.terminal.id + ","
								+ i.usuario.id + ","
								+ i.id + ","
								+ i.producto.id + ","
								+ "?,"
								+ "?,"
								+ "?,"
								+ "?,"
								+ i.producto.activo + ","
								+ i.producto.agranel + ","
								+ fNumPre.format(i.inventarioPrecio) + ","
								+ fNumPre.format(i.inventarioMayoreo) + ","
								+ fNumCan.format(i.inventarioExistencia) + ","
								+ fNumCan.format(i.inventarioMinimo)
								+")";
		// The printed text still shows ? where the bound strings go, so the log does not include
		// the barcode or the name.
		System.out.println(">>>>>>>>> " + query);
		PreparedStatement statement = oConn.mgPrepareStatement(query);
		statement.setString(1, i.producto.codigoBarras);
		statement.setString(2, i.producto.nombre);
		statement.setString(3, i.producto.departamento);
		statement.setString(4, i.producto.proveedor);
		statement.execute();
		statement.close();
		
	}
	
	/**
	 * Calls inventario_edit with seven values in the text and two bound strings. Each amount that
	 * is exactly 0 is sent as the empty quoted string '' rather than as a number; for example an
	 * entradaCosto of 0 gives '' and 2.5 gives '2.50'.
	 */
	@Deprecated
	public void ProductoAdd(Inventario i) throws Exception {
		String query = "call inventario_edit(" + i.sucursal.id + "," + i.terminal.id + "," + i.usuario.id + ","
								+ i.producto.id + ","
								+ (i.entradaCosto == 0 ? "''" : "'" + fNumPre.format(i.entradaCosto) + "'") + ","
								+ (i.entradaCantidad == 0 ? "''" : "'" + fNumCan.format(i.entradaCantidad) + "'") + ","
								+ (i.inventarioExistencia == 0 ? "''" : "'" + fNumCan.format(i.inventarioExistencia) + "'") + ","
								+ (i.inventarioPrecio == 0 ? "''" : "'" + fNumPre.format(i.inventarioPrecio) + "'") + ","
								+ "?,"
								+ "?,"
								+ "'" + i.producto.activo + "')";
		System.out.println(">>>>>>>>> " + query);
		PreparedStatement statement = oConn.mgPrepareStatement(query);
		statement.setString(1, i.producto.codigoBarras);
		statement.setString(2, i.producto.nombre);
		statement.execute();
		statement.close();
	}
	
	/**
	 * When the product id is 0, first inserts a productos row with the given barcode, name and
	 * activo 1, and reads the generated key back into producto.id. It then calls inventario_edit
	 * with sucursal and terminal fixed at 1 and returns the row read back by
	 * InventarioProductoGet.
	 */
	@Deprecated
	public Inventario InventarioSet(Inventario inventarioProducto, String ProductoCodigoBarras,
			String ProductoNombre, String ProductoActivo, String EntradaCantidad, String EntradaCosto,
			String InventarioExistencia, String InventarioPrecio, Usuario Usu) throws Exception {
		
		// If no generated key is returned, producto.id stays 0 and the later call passes 0.
		if(inventarioProducto.producto.id == 0){
			PreparedStatement insert = oConn.getConn().prepareStatement("INSERT INTO productos (codigobarras,nombre,activo) values (?,?,1)",Statement.RETURN_GENERATED_KEYS);
			insert.setString(1, ProductoCodigoBarras);
			insert.setString(2, ProductoNombre);
			insert.executeUpdate();
			ResultSet rs = insert.getGeneratedKeys();
			if(rs.next())
				inventarioProducto.producto.id = rs.getInt(1);
			rs.close();
			insert.close();
		}

		// Only an exactly empty string becomes ''. Any other text goes through Double.valueOf, so
		// "1,5" or a string of spaces throws NumberFormatException; because this happens after the
		// insert, the new product row is already written.
		String query = "call inventario_edit(1,1," + Usu.id + "," + inventarioProducto.producto.id + ","
				+ (EntradaCosto.compareTo("") == 0 ? "''" : "'" + fNumPre.format(Double.valueOf(EntradaCosto)) + "'") + ","
				+ (EntradaCantidad.compareTo("") == 0 ? "''" : "'" + fNumCan.format(Double.valueOf(EntradaCantidad)) + "'") + ","
				+ (InventarioExistencia.compareTo("") == 0 ? "''" : "'" + fNumCan.format(Double.valueOf(InventarioExistencia)) + "'") + ","
				+ (InventarioPrecio.compareTo("") == 0 ? "''" : "'" + fNumPre.format(Double.valueOf(InventarioPrecio)) + "'") + "," + "?,"
				+ "?,?)";
		System.out.println(">>>>>>>>> " + query);
		PreparedStatement statement = oConn.mgPrepareStatement(query);
		statement.setString(1, ProductoCodigoBarras);
		statement.setString(2, ProductoNombre);
		statement.setString(3, ProductoActivo);
		statement.execute();
		statement.close();
		// InventarioProductoGet then calls createStatement on this same oConn after this close.
		oConn.close();
		return InventarioProductoGet(inventarioProducto.producto.id);
	}

	/**
	 * Sends one inventario_edit call per list item in a single batch, with all eleven values
	 * bound. Zero amounts become empty strings as in ProductoAdd, and activo is sent as its
	 * decimal text. An empty list executes an empty batch.
	 */
	@Deprecated
	public void InventarioSet(List<Inventario> liProducto) throws Exception {
		String query = "call inventario_edit(?,?,?,?,?,?,?,?,?,?,?)";
		PreparedStatement ps = oConn.mgPrepareStatement(query);

		for (Inventario i : liProducto) {
			ps.setInt(1, i.sucursal.id);
			ps.setInt(2, i.terminal.id);
			ps.setInt(3, i.usuario.id);
			ps.setInt(4, i.producto.id);
			ps.setString(5, i.entradaCosto == 0 ? "" : fNumPre.format(i.entradaCosto));
			ps.setString(6, i.entradaCantidad == 0 ? "" : fNumCan.format(i.entradaCantidad));
			ps.setString(7, i.inventarioExistencia == 0 ? "" : fNumCan.format(i.inventarioExistencia));
			ps.setString(8, i.inventarioPrecio == 0 ? "" : fNumPre.format(i.inventarioPrecio));
			ps.setString(9, i.producto.codigoBarras);
			ps.setString(10, i.producto.nombre);
			ps.setString(11, String.valueOf(i.producto.activo));
			ps.addBatch();
			// Prints the placeholder text once per item, not the bound values.
			System.out.println(">>>>>>>>> " + query);
		}
		ps.executeBatch();
		ps.close();
		oConn.close();
	}

	/**
	 * Returns the first inventario_view row whose p_id matches, mapped by
	 * InventarioSet(ResultSet), or null when none matches. The id is an int, so only digits enter
	 * the SQL text.
	 */
	@Deprecated
	public Inventario InventarioProductoGet(int Producto_id) throws Exception {
		Inventario inv = null;
		Statement statement = oConn.createStatement();
		ResultSet resultSet = statement.executeQuery("SELECT * FROM `" + "inventario_view" + "` " + "WHERE p_id = " + Producto_id);
		if (resultSet.next())
			inv = InventarioSet(resultSet);
		resultSet.close();
		statement.close();
		oConn.close();
		return inv;
	}

	
	/**
	 * Equivalent to the four-argument form with limiteMaximo 0, which adds no LIMIT clause.
	 */
	public List<Inventario> InventarioGet(String Busqueda, String OrderBy, List<Sucursal> Sucursales) throws Exception {
		return InventarioGet(Busqueda, OrderBy, Sucursales, 0);
	}
	
	/**
	 * Builds one SELECT on inventario_view per sucursal, joins them with UNION, and tags each one
	 * with its list position as suc_orden, so the default sort keeps sucursales in the order
	 * given. With Sucursales ids 3 and 7, empty Busqueda and limit 50, the text is SELECT *,0 as
	 * suc_orden … inv_sucursal_id = 3 UNION SELECT *,1 … = 7 order by
	 * suc_orden,p_nombre,p_departamento ASC limit 50.
	 */
	public List<Inventario> InventarioGet(String Busqueda, String OrderBy, List<Sucursal> Sucursales, int limiteMaximo) throws Exception {

		ArrayList<Inventario> lista = new ArrayList<Inventario>();

		System.out.println("tiempo 3 " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(Calendar.getInstance().getTime()));

		String busqueda = "";
		String busquedaSQL = "";
		// With an empty Sucursales list, busquedaSQL stays empty and only the ORDER BY and LIMIT
		// text is sent.
		for (int cont = 0; cont < Sucursales.size(); cont++) {
			if (Busqueda.length() > 0)
				busqueda = " WHERE (p_codigobarras like ? OR p_nombre like ?  OR p_departamento like ?  OR p_proveedor like ? )" + 
						"AND inv_sucursal_id = " + Sucursales.get(cont).id + " ";
			else 
				busqueda = " WHERE inv_sucursal_id = " + Sucursales.get(cont).id + " ";
			// The first branch gets no UNION prefix, and each later branch is preceded by UNION on
			// its own line.
			busquedaSQL += (busquedaSQL.length() > 0 ? "\r\n UNION \r\n" : "") + 
					" SELECT *," + cont + " as suc_orden FROM `" + "inventario_view" + "` " + busqueda;
				
		}
		
		// A non-empty OrderBy replaces the whole default clause, so the caller must include the
		// order by keyword itself, unlike InventarioGetTotal.
		busquedaSQL +=
				(OrderBy.length() > 0 ? OrderBy :
						" order by suc_orden,p_nombre,p_departamento ASC ");

		// Without parentheses around the branches, the trailing ORDER BY and LIMIT apply to the
		// combined union result, not to each branch.
		busquedaSQL +=
				(limiteMaximo > 0 ? " limit " + limiteMaximo : "");
		
		System.out.println("query >> " + busquedaSQL);
		// For two sucursales with a search term there are eight placeholders, all bound to
		// Busqueda + "%" (a prefix match).
		PreparedStatement statement = oConn.mgPrepareStatement(busquedaSQL);
		// every branch of the union carries four search parameters
		if (Busqueda.length() > 0)
			for (int param = 1; param <= Sucursales.size() * 4; param++)
				statement.setString(param, Busqueda + "%");
		ResultSet resultSet = statement.executeQuery();

		System.out.println("tiempo 4 " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(Calendar.getInstance().getTime()));

		while (resultSet.next()) {
			lista.add(InventarioSet(resultSet));
		}

		System.out.println("tiempo 5 " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(Calendar.getInstance().getTime()));
		// Closes the result set and statement but leaves oConn open.
		resultSet.close();
		statement.close();

		System.out.println("tiempo < " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(Calendar.getInstance().getTime()));
		return lista;
	}

	@Deprecated
	public List<Inventario> InventarioGetTotal(String Busqueda, String OrderBy) throws Exception {

		ArrayList<Inventario> lista = new ArrayList<Inventario>();

		System.out.println("tiempo 3 " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(Calendar.getInstance().getTime()));

		String busqueda = "";
		if (Busqueda.length() > 0)
			busqueda = " WHERE p_codigobarras like ?" + " OR p_nombre like ? ";
		String orderBy = "p_nombre ASC";
		if (OrderBy.length() > 0)
			orderBy = OrderBy;
		PreparedStatement statement = oConn.mgPrepareStatement("SELECT * FROM `" + "inventario_vw_total" + "` " + busqueda + " order by "
					+ orderBy);
		if (Busqueda.length() > 0) {
			statement.setString(1, Busqueda + "%");
			statement.setString(2, "%" + Busqueda + "%");
		}
		ResultSet resultSet = statement.executeQuery();
		
		System.out.println("query >> SELECT * FROM `" + "inventario_vw_total" + "` " + busqueda + " order by "
				+ orderBy);

		System.out.println("tiempo 4 " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(Calendar.getInstance().getTime()));

		while (resultSet.next()) {
			lista.add(InventarioSet(resultSet));
		}

		System.out.println("tiempo 5 " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(Calendar.getInstance().getTime()));
		resultSet.close();
		statement.close();

		System.out.println("tiempo < " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(Calendar.getInstance().getTime()));
		return lista;
	}

	
	@Deprecated
	public void VentasAdd(List<Inventario> Productos, Sucursal suc, Terminal ter, Usuario usu) throws Exception {
		double tempTotal = 0;
		for (int k = 0; k < Productos.size(); k++) {
			Productos.get(k).ventaTotal = Productos.get(k).ventaCantidad * Productos.get(k).ventaPrecio;
			tempTotal += Productos.get(k).ventaTotal;
		}

		Statement ps = oConn.createStatement();
		ps.addBatch("CALL ventas_init(" + suc.id + "," + ter.id + "," + usu.id + "," + tempTotal + ",@vId);");

		for (int k = 0; k < Productos.size(); k++) {
			Productos.get(k).ventaTotal = Productos.get(k).ventaCantidad * Productos.get(k).ventaPrecio;
			tempTotal += Productos.get(k).ventaTotal;
			// Each detail sends terminal and user as the literal 1, while the header uses ter.id
			// and usu.id; the inventory id and product id come from each item.
			ps.addBatch("CALL ventas_detail(" + Productos.get(k).sucursal.id + ",1,1," + "@vId,"
						+ Productos.get(k).id + "," + Productos.get(k).producto.id + ","
						+ "" + Productos.get(k).ventaCantidad + ","
						+ "" + Productos.get(k).ventaPrecio + ","
						+ "" + Productos.get(k).ventaTotal + "); ");
		}
		
		ps.executeBatch();
		ps.close();
		oConn.close();
	}

	public void VentasAdd(List<Inventario> Productos, Ventas venta) throws Exception {
		
		// With auto-commit off, a failure in any detail call can be rolled back together with the
		// header.
		oConn.getConn().setAutoCommit(false);

		String sql = "CALL ventas_init(?,?,?,?,?,?,@vId);";
		PreparedStatement ps = oConn.mgPrepareStatement(sql);
		try{
			
			ps.setInt(1, venta.sucursal.id);
			ps.setInt(2, venta.terminal.id);
			ps.setInt(3, venta.usuario.id);
			ps.setDouble(4, venta.total);
			ps.setDouble(5, venta.efectivo);
			ps.setDouble(6, venta.cambio);
			System.out.println("addBatch > " + sql);
			ps.addBatch();
			
			for (int k = 0; k < Productos.size(); k++) {
				
				sql = "CALL ventas_detail(" + Productos.get(k).sucursal.id + "," + 
						venta.terminal.id + "," + venta.usuario.id + "," + "@vId,"
							+ Productos.get(k).id + "," + Productos.get(k).producto.id + ","
							+ "" + Productos.get(k).ventaCantidad + ","
							+ "" + Productos.get(k).ventaPrecio + ","
							+ "" + Productos.get(k).ventaTotal + "); ";
				
				System.out.println("addBatch > " + sql);
				ps.addBatch(sql);
			}
			ps.executeBatch();
		}catch(Exception eee){
			oConn.getConn().rollback();
			oConn.getConn().setAutoCommit(true);
			ps.close();
			throw new Exception(eee);
		}
		// Under JDBC, switching auto-commit back on commits the pending transaction, so this line
		// is what saves the sale.
		oConn.getConn().setAutoCommit(true);
		
		// @vId is a session variable, so this read must run on the same connection as the batch.
		ResultSet resultSet = ps.executeQuery("SELECT * FROM ventas_index WHERE id = @vId; ");
		
		// If no row matches, venta keeps its previous folio, id and fecha.
		if(resultSet.next()){
			venta.folio = resultSet.getString("folio");
			venta.id = resultSet.getInt("id");
			venta.fecha = resultSet.getTimestamp("fecha");
		}
	
		ps.close();
		oConn.close();
	}
	
	
	/**
	 * Returns up to 200 ventas_view rows for the given sucursales, one Ventas per row, meaning one
	 * per sale line. Each holds the sale header, a single ventaDetail line and the pr_ and sd_
	 * column groups. Rows are sorted by vi_id ascending, then vd_id descending.
	 */
	public List<Ventas> VentasForDevolucionGet(String Busqueda, List<Sucursal> Sucursales) throws Exception {

		ArrayList<Ventas> lista = new ArrayList<Ventas>();

		System.out.println("tiempo 3 " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(Calendar.getInstance().getTime()));

 
		String busqueda = "";
		// Builds a comma-separated id list: ids 2, 5 and 9 give "2,5,9", and an empty list gives
		// IN ().
		for (int j = 0; j < Sucursales.size(); j++)
		   if (j<Sucursales.size()-1) 
		      busqueda += Sucursales.get(j).id + ","; 
		   else 
			  busqueda += Sucursales.get(j).id; 
		   
		// Barcode, name and department are each matched by prefix, three placeholders in all.
		if (Busqueda.length() > 0)
			busqueda = " WHERE (pr_codigobarras like ?" + " OR pr_nombre like ? " +
					" OR pr_departamento like ? ) " +
						  " AND vi_sucursal_id IN (" + busqueda + ") ";
		else 
			  busqueda = " WHERE vi_sucursal_id IN (" + busqueda + ") ";

				// LIMIT counts rows, not sales, so a sale with many lines takes up several of the
				// 200.
				busqueda = "SELECT * FROM ventas_view " + busqueda + " ORDER BY vi_id,vd_id DESC " + " LIMIT 200";
		
		System.out.println("query >> " + busqueda);
		PreparedStatement statement = oConn.mgPrepareStatement(busqueda);
		if (Busqueda.length() > 0)
			for (int param = 1; param <= 3; param++)
				statement.setString(param, Busqueda + "%");
		ResultSet resultSet = statement.executeQuery();
		
		System.out.println("tiempo 4 " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(Calendar.getInstance().getTime()));

		while (resultSet.next()) {
			Ventas ve = new Ventas();
			
			ve.folio = resultSet.getString("vi_folio");
			ve.id = resultSet.getInt("vi_id");
			
			//Agregar sucursal
			ve.sucursal.id = resultSet.getInt("sv_id");
			ve.sucursal.nombre = resultSet.getString("sv_nombre");
			ve.terminal.id = resultSet.getInt("vi_terminal_id");
			ve.usuario.id = resultSet.getInt("vi_usuario_id");
			
			ve.total = resultSet.getDouble("vi_total");
  		    ve.efectivo = resultSet.getDouble("vi_efectivo");
  		    ve.cambio = resultSet.getDouble("vi_cambio");
  		    ve.fecha = resultSet.getTimestamp("vi_fecha");
  		    
  		    ve.ventaDetail.vd_id = resultSet.getInt("vd_id");
  		    
  		    ve.ventaDetail.vd_sucursal_id = resultSet.getInt("vd_sucursal_id");
  		    ve.ventaDetail.vd_terminal_id = resultSet.getInt("vd_terminal_id");
  		    ve.ventaDetail.vd_usuario_id = resultSet.getInt("vd_usuario_id");
  		    
  		    ve.ventaDetail.vd_venta_id = resultSet.getInt("vd_venta_id");
  		    ve.ventaDetail.vd_producto_id = resultSet.getInt("vd_producto_id");
  		    ve.ventaDetail.vd_inventario_id = resultSet.getInt("vd_inventario_id");
  		    
  		    ve.ventaDetail.vd_venta_cantidad = resultSet.getDouble("vd_venta_cantidad");
  		    ve.ventaDetail.vd_venta_precio = resultSet.getDouble("vd_venta_precio");
  		    ve.ventaDetail.vd_venta_total = resultSet.getDouble("vd_venta_total");

  		    ve.ventaDetail.pr_.id = resultSet.getInt("pr_id");
	        ve.ventaDetail.pr_.codigoBarras = resultSet.getString("pr_codigobarras");
	        ve.ventaDetail.pr_.nombre = resultSet.getString("pr_nombre");
	        ve.ventaDetail.pr_.departamento = resultSet.getString("pr_departamento");
	        ve.ventaDetail.pr_.agranel = resultSet.getInt("pr_agranel");
	        ve.ventaDetail.pr_.activo = resultSet.getInt("pr_activo");
	        ve.ventaDetail.pr_.fecha_creado = resultSet.getTimestamp("pr_fecha_creado");
	        ve.ventaDetail.pr_.fecha_modificado = resultSet.getTimestamp("pr_fecha_modificado");

	        ve.ventaDetail.sd_.id = resultSet.getInt("sd_id");
	        ve.ventaDetail.sd_.nombre = resultSet.getString("sd_nombre");
	        ve.ventaDetail.sd_.activo = resultSet.getInt("sd_activo");
	        
	        
			lista.add(ve);
		}

		System.out.println("tiempo 5 " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(Calendar.getInstance().getTime()));
		resultSet.close();
		statement.close();

		System.out.println("tiempo < " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(Calendar.getInstance().getTime()));
		return lista;
	}
	
	/**
	 * Maps the current row into a new Inventario with fresh Producto, Usuario, Sucursal and
	 * Terminal objects, reading columns by name; the caller must already have called next(). A
	 * missing column throws, except for entradaFecha, ventaUltima and modificado, whose failures
	 * are swallowed and leave the field at its default.
	 */
	public static Inventario InventarioSet(ResultSet resultSet) throws Exception {
		Inventario inv = new Inventario();
		inv.id = resultSet.getInt("inv_id");
		
		//producto
		inv.producto = new Producto();
		inv.producto.id = resultSet.getInt("p_id");
		inv.producto.codigoBarras = resultSet.getString("p_codigobarras");
		inv.producto.nombre = resultSet.getString("p_nombre");
		inv.producto.departamento = resultSet.getString("p_departamento");
		inv.producto.proveedor = resultSet.getString("p_proveedor");
		inv.producto.agranel = resultSet.getInt("p_agranel");
		inv.producto.activo = resultSet.getInt("p_activo");
		// getDate returns a java.sql.Date, so these product dates do not keep the time of day,
		// unlike the getTimestamp reads.
		inv.producto.fecha_creado = resultSet.getDate("p_fecha_creado");
		inv.producto.fecha_modificado = resultSet.getDate("p_fecha_modificado");
		
		inv.entradaCantidad = resultSet.getDouble("inv_entradaCantidad");
		inv.entradaCosto = resultSet.getDouble("inv_entradaCosto");
		try{
			inv.entradaFecha = resultSet.getTimestamp("inv_entradaFecha");
		}catch(Exception ee){}
		inv.entradaTotal = resultSet.getDouble("inv_entradaTotal");
		
		inv.inventarioPrecio = resultSet.getDouble("inv_inventarioPrecio");
		inv.inventarioMayoreo = resultSet.getDouble("inv_inventarioMayoreo");
		inv.inventarioExistencia = resultSet.getDouble("inv_inventarioExistencia");
		inv.inventarioMinimo = resultSet.getDouble("inv_inventarioMinimo");
		inv.inventarioFaltantes = resultSet.getDouble("inv_inventarioFaltantes");
		
		inv.ajustePositivo = resultSet.getDouble("inv_ajustePositivo");
		inv.ajusteNegativo = resultSet.getDouble("inv_ajusteNegativo");
		
		inv.ventaCantidad = resultSet.getDouble("inv_ventaCantidad");
		inv.ventaPrecio = resultSet.getDouble("inv_ventaPrecio");
		inv.ventaTotal = resultSet.getDouble("inv_ventaTotal");
		try{
			inv.ventaUltima = resultSet.getTimestamp("inv_ventaUltima");
		}catch(Exception ee){}
		try{
			inv.modificado = resultSet.getDate("inv_modificado");
		}catch(Exception ee){}
		
		inv.rContador = resultSet.getDouble("inv_contador");
		
		inv.usuario = new Usuario();
		inv.usuario.id = resultSet.getInt("inv_usuario_id");
		inv.usuario.nombre = resultSet.getString("inv_us_nombre");
		inv.usuario.email = resultSet.getString("inv_us_email");
		
		inv.sucursal = new Sucursal();
		// The sucursal comes from the suc_ columns, while the user's name and email come from the
		// inv_us_ columns.
		inv.sucursal.id = resultSet.getInt("suc_id");
		inv.sucursal.nombre = resultSet.getString("suc_nombre");

		inv.terminal = new Terminal();
		inv.terminal.id = resultSet.getInt("inv_terminal_id");

		return inv;
	}
	
	/**
	 * Returns only sucursales rows with activo = 1, in the order the database returns them, using
	 * OperaConn's own query and result-set helpers; mgCloseAll releases them once the loop ends.
	 */
	public List<Sucursal> SucursalesGet() throws Exception {
		ArrayList<Sucursal> lista = new ArrayList<Sucursal>();

		oConn.mgExecuteQuery("SELECT * FROM `" + "sucursales" + "` where activo = 1");
		while (oConn.mgResultSet().next()) {
			Sucursal suc = new Sucursal();
			suc.nombre = oConn.mgResultSet().getString("nombre");
			suc.activo = oConn.mgResultSet().getInt("activo");
			suc.id = oConn.mgResultSet().getInt("id");
			lista .add(suc);
		}
		
		oConn.mgCloseAll();

		return lista;
	}

	
}
