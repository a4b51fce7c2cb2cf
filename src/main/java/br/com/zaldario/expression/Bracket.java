/*
 * Indexes an array: the left operand must evaluate to a non-null array and the bracket contents to
 * a Number, which is truncated with intValue.
 */
package br.com.zaldario.expression;

import java.lang.reflect.Array;

public class Bracket extends Operator
{
	private boolean m_Closed = false;

	Bracket(Expression p_Expression) {
		super(p_Expression, 6);
		// Pre-set so the index expression between the brackets has a node to go into.
		m_Second = new ParenthesesNode(p_Expression);
	}

	protected boolean add(char p_Char, int p_Pos)
	{
		// Once closed, characters go back to the caller.
		if (m_Closed) return false;
		boolean v_Ret = super.add(p_Char, p_Pos);
		// A ']' that the inner node did not consume closes this bracket.
		if (!v_Ret && p_Char == ']') 
		{
			m_Closed = true;
			return true;
		}
		return v_Ret;
	}

	@Override
	protected Object eval()
	{
		Object v_First = m_First.eval();
		Object v_Second = m_Second.eval();

		if (v_First == null || v_Second == null) throw new RuntimeException("Array null exception.");
		if (!v_First.getClass().isArray()) throw new RuntimeException("Array expected.");
		if (!(v_Second instanceof Number)) throw new RuntimeException("Int expected.");

		return Array.get(v_First, ((Number) v_Second).intValue());
	}
}
