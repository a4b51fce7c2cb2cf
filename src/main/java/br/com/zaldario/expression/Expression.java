/*
 * Entry point of the evaluator: it keeps named values and functions in m_Values, turns an equation
 * string into a root ParenthesesNode one character at a time, and evaluates that tree. The
 * constructor registers built-ins such as true, false, null, !, IsNull, now, if and abs. parse
 * must run before the no-argument eval, and main binds names after parse and before eval.
 */
package br.com.zaldario.expression;

import java.util.GregorianCalendar;
import java.util.Hashtable;

public class Expression 
{
    /**
     * Shared with the tree's nodes; add with an existing name replaces the entry, built-ins
     * included.
     */
    Hashtable<String, IFunc> m_Values = new Hashtable<String, IFunc>();
    private ParenthesesNode m_Func;
    /**
     * The equation with spaces removed outside quotes; Factory reads ahead in it for two-character
     * operators.
     */
    String m_Equation;

    public Expression() {
        add("true", new IFunc() {
			@Override
			public Object eval(Object... p_Values) {
				return new Boolean(true);
			}
		});
        add("false", new IFunc() {
			@Override
			public Object eval(Object... p_Values) {
				return new Boolean(false);
			}
		});
        add("!", new Not());
        add("IsNull", new IFunc() {
			@Override
			public Object eval(Object... p_Values) {
				if(p_Values.length != 1) {
					throw new RuntimeException("IsNull deve ter um argumento");
				}
				if(p_Values[0] == null) {
					return true;
				} else {
					return false;
				}
			}
		});
        add("now", new IFunc() {
			@Override
			public Object eval(Object... p_Values) {
				return new GregorianCalendar();
			}
		});
        add("if", new If());
        add("PrimeiraMinuscula", new PrimeiraMinuscula());
        add("null", new StaticValue(null));
        add("abs", new IFunc() {
			@Override
			public Object eval(Object... p_Values) {
				if(p_Values.length != 1) {
					throw new RuntimeException("abs requires one and only one argument.");
				}
				if(p_Values[0] instanceof Integer) {
					return Math.abs((Integer)p_Values[0]);
				} else if (p_Values[0] instanceof Double) {
					return Math.abs((Double)p_Values[0]);
				} else {
					throw new RuntimeException("abs invalid argument type.");
				}
			}
		});
    }

    public void parse(final String p_Equation)
    {
        // Spaces go first so the character loop and the lookahead see tokens such as >= side by
        // side.
        m_Equation = trim(p_Equation);
        // A fresh root replaces the previous tree on every parse.
        m_Func = new ParenthesesNode(this);
        for (int i = 0; i < m_Equation.length(); i++)
        {
            char v_Char = m_Equation.charAt(i);
            m_Func.add(v_Char, i);
        }
    }

    public Object eval(String p_Equation)
    {
    	parse(p_Equation);
    	return eval();
    }
    
    public Object eval() 
    {
    	try {
    		return m_Func.eval();
    	} catch (Throwable v_E) {
    		// Only the message is carried over, prefixed with the equation and "->".
    		throw new RuntimeException(m_Equation + "->" + v_E.getMessage());
    	}
    }

    public void add(String p_Name, Object p_Value)
    {
        // Plain values are wrapped in StaticValue, an IFunc, so both kinds share one table.
        m_Values.put(p_Name, new StaticValue(p_Value));
    }

    public void add(String p_Name, IFunc p_Value)
    {
    	// add(name, null) resolves to this overload because IFunc is more specific than Object,
    	// and stores a StaticValue holding null.
    	if (p_Value == null) 
    		m_Values.put(p_Name, new StaticValue(null));
    	else
    		m_Values.put(p_Name, p_Value);
    }

    private String trim(String p_Val) 
    {
        StringBuilder v_B = new StringBuilder();
        // A quote inside a string of the other kind does not toggle, so in "it's" the apostrophe
        // stays text.
        boolean v_Aspas = false;
        boolean v_Dupla = false;
        for (int i = 0; i < p_Val.length(); i++) 
        {
            char v_Char = p_Val.charAt(i);
            if (v_Char == '\'')
            {
                //SE ESTIVER FALSE SE MUDA, SE FOR TRUE FICA TRUE...
                if (!v_Dupla) 
                    v_Aspas = !v_Aspas;
            }
            else if (v_Char == '"')
            {
                if (!v_Aspas) 
                    v_Dupla = !v_Dupla;
            }
            // Spaces survive only inside quotes, e.g. 1 + 'a b' becomes 1+'a b'.
            if (v_Char != ' ' || 
				v_Aspas || 
				v_Dupla) 
                v_B.append(v_Char);
        }
        return v_B.toString();
    }

}
