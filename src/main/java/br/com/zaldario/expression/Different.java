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
		return !v_First.equals(v_Second);
	}
}
