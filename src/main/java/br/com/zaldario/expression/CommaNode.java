/*
 * Collects comma-separated arguments, each built as its own subtree, and evaluates to an Object
 * array of their values in list order.
 */
package br.com.zaldario.expression;

import java.util.ArrayList;

public class CommaNode extends BaseNode 
{
	private ArrayList<BaseNode> m_List = new ArrayList<BaseNode>();
	/**
	 * True when the next character starts a new argument: at construction and after each comma.
	 */
	private boolean m_StartNew = true;

	CommaNode(Expression p_Expression) {
		super(p_Expression, 1);
	}

	public Object eval() 
	{
		Object[] v_Ret = new Object[m_List.size()];
		for (int i = 0; i < v_Ret.length; i++)
			v_Ret[i] = m_List.get(i).eval();
		return v_Ret;
	}

	@Override
	protected void add(BaseNode p_Func)
	{
		m_List.add(p_Func);
	}

	protected boolean add(char p_Char, int p_Pos)
	{
		if (!m_Opened) return false;

		if (m_StartNew)
		{
			m_List.add(BaseNode.Factory(m_Expression, p_Char, p_Pos));
			m_StartNew = false;
			return true;
		}
		else if (m_List.get(m_List.size() - 1).add(p_Char, p_Pos))
			return true;

		else if (p_Char == ')')
		{
			m_Opened = false;
			return false; //PRA QUEM CHAMOU O PAREN, O COMMA NODE JA TERMINOU
		}
		else if (p_Char == ',')
		{
			m_StartNew = true;
			return true;
		}
		else 
		{
			// The last argument refused the character, so Factory makes an operator from it; if
			// the operator binds tighter than that node it becomes the node's child, otherwise it
			// takes the node as operand and replaces it in the list.
			BaseNode v_Last = m_List.get(m_List.size() - 1);
			BaseNode v_Func = BaseNode.Factory(m_Expression, p_Char, p_Pos);
			if (v_Func.m_Precedence > v_Last.m_Precedence)
				v_Last.add(v_Func);
			else
			{
				v_Func.add(v_Last);
				m_List.remove(m_List.size() - 1);
				m_List.add(v_Func);
			}
			return true;
		}
	}
}
