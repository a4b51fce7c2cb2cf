/*
 * Evaluates != by value: null differs from any non-null value, and an Integer facing a Double is
 * widened first, so 2 != 2.0 is false. Other mixed types, such as Long with Integer, compare
 * unequal.
 */
package br.com.zaldario.expression;

public class Different extends Operator2
{
	protected Different(Expression p_Expression) {
		super(p_Expression, 3);
	}

	@Override
	protected Object eval() 
	{
		Object v_First = m_First.eval();
		Object v_Second = m_Second.eval();
		if (v_First == null) {
			if (v_Second != null) {
				return true;
			} else {
				return false;	
			}
		}
		if(v_First instanceof Integer && v_Second instanceof Double) {
			v_First = new Double(((Integer)v_First).doubleValue());
		}
		if(v_Second instanceof Integer && v_First instanceof Double) {
			v_Second = new Double(((Integer)v_Second).doubleValue());
		}
		return !v_First.equals(v_Second);
	}
}
