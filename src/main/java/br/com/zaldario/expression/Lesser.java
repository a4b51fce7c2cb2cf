/*
 * Compares two operands as doubles with < and returns a Boolean; precedence 3 groups it with the
 * other comparisons.
 */
package br.com.zaldario.expression;

public class Lesser extends Operator
{
	protected Lesser(Expression p_Expression) {
		super(p_Expression, 3);
	}

	@Override
	protected Object eval()
	{
		Object v_First = m_First.eval();
		Object v_Second = m_Second.eval();
		double v_FirstValue = (Double)GetValue(v_First);
		double v_SecondValue = (Double)GetValue(v_Second);
		if(v_FirstValue < v_SecondValue){
			return true;
		} else {
			return false;
		}
	}
}
