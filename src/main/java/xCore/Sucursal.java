/*
 * Plain mutable record of an id, a name and an activo flag that starts at 1.
 */
package xCore;

public class Sucursal {

	public int				id			= 0;
	public String 			nombre		= "";
	public int				activo		= 1;
}
