/*
 * Returns whether its single argument is null; any other argument count throws a RuntimeException.
 */
package br.com.zaldario.expression;

public class IsNull implements IFunc
{
	@Override
	public Object eval(Object... p_Values) 
	{
		if(p_Values.length != 1) {
			throw new RuntimeException("Operador not requires 1 argument.");
		}
		if(p_Values[0] == null){
			return true;
		} else {
			return false;
		}
	}
}
