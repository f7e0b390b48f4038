/*
 * getUrl maps a URL constant to its page name and gives an empty string for code 1.
 */
package xCore.xOperaciones;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OperaVarsTest {

	@Test
	public void getUrl() {
		assertEquals("productoEditar.jsp", OperaVars.getUrl(OperaVars.URL_PRODUCTO_EDITAR));
		assertEquals("", OperaVars.getUrl(1));
	}
}
