/*
 * Keeps shared static database connection settings and turns numeric destination codes into page
 * names through getUrl.
 */
package xCore.xOperaciones;

public class OperaVars {
	/**
	 * These fields are public and not final, so any class can change them at runtime.
	 */
	public static String db_dir = "203.0.113.10";
	public static String db_pass = "DB_PASSWORD";
	public static String db_user = "DB_USER";
	public static String db_name = "pos112_main";

	//***************************************************************************
	// Direccion a Asignaciones Lineales
	//***************************************************************************
	public static final int URL_PRODUCTO_EDITAR = 200001;
	
	
	public static String getUrl(int DestinoURL) {
		switch (DestinoURL) {
			case URL_PRODUCTO_EDITAR:
				return "productoEditar.jsp";
		}
		// Any code without a matching case ends up here and gets an empty string.
		return "";
	}


// End Of Class
}
