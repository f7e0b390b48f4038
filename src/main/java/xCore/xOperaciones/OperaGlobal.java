/*
 * Holds the current terminal, sucursal and usuario, plus a growing list of Sucursal objects for
 * access. Each field starts as a fresh default instance, so getters return non-null values unless
 * a setter is handed null.
 */
package xCore.xOperaciones;

import java.util.ArrayList;
import java.util.List;

import xCore.Sucursal;
import xCore.Terminal;
import xCore.Usuario;

public class OperaGlobal {

	public Terminal getTerminal() {
		return terminal;
	}
	public void setTerminal(Terminal terminal) {
		this.terminal = terminal;
	}
	public Sucursal getSucursal() {
		return sucursal;
	}
	public void setSucursal(Sucursal sucursal) {
		this.sucursal = sucursal;
	}
	/**
	 * Duplicates are not checked, so the same Sucursal can be added more than once.
	 */
	public void addSucursalAcceso(Sucursal sucursalAcceso) {
		this.sucursales.add(sucursalAcceso);
	}
	/**
	 * Returns the internal list itself, so a caller that changes it changes this object's state.
	 */
	public List<Sucursal> getSucursalAcceso() {
		return sucursales;
	}
	public Usuario getUsuario() {
		return usuario;
	}
	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	private Terminal		terminal	= new Terminal();
	private Sucursal		sucursal	= new Sucursal();
	private Usuario			usuario		= new Usuario();
	private List<Sucursal>	sucursales	= new ArrayList<Sucursal>();
}
