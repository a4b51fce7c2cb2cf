/*
 * Returns the second argument when the first is true and the third when false; any count other
 * than three, or a non-Boolean condition, throws.
 */
package br.com.zaldario.expression;

public class If implements IFunc 
{
	@Override
	public Object eval(Object... p_Values) 
	{
		if(p_Values.length != 3) {
			throw new RuntimeException("Operador if requer 3 argumentos.");
		}
		if(p_Values[0] instanceof Boolean) {
			if((Boolean)p_Values[0]) {
				return p_Values[1];
			} else {
				return p_Values[2];
			}
		} else {
			throw new RuntimeException("Primeiro parametro do if deve ser booleano.");
		}
	}
}
