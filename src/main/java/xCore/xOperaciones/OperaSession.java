/*
 * Declares OperaSession as an empty class with no fields or methods.
 */
package xCore.xOperaciones;

public class OperaSession {}
