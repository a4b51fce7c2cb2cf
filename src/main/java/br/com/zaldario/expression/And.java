/*
 * Evaluates a logical AND; both operands are evaluated before the check, and anything other than
 * two Booleans throws a RuntimeException.
 */
package br.com.zaldario.expression;

public class And extends Operator2
{
	protected And(Expression p_Expression) {
		super(p_Expression, 2);
	}

	@Override
	protected Object eval()
	{
		Object v_First = m_First.eval();
		Object v_Second = m_Second.eval();
		
		if (v_First instanceof Boolean && v_Second instanceof Boolean)
			return new Boolean(((Boolean)v_First).booleanValue() && ((Boolean)v_Second).booleanValue());
		else throw new RuntimeException("Error on &.");
	}
}
