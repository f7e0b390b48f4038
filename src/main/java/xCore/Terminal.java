/*
 * Holds only the terminal id that inventory rows and sales record.
 */
package xCore;

public class Terminal {

	public int				id			= 0;
}
