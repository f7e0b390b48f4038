/*
 * Identifies a user; InventarioGet fills nombre, which is "Administrador" for user 1.
 */
package xCore;

public class Usuario {

	public int				id			= 0;
	public String			nombre		= "";
	public String			email		= "";
}
