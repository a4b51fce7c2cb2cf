/*
 * Resolves member access on the left operand's runtime value by reflection: length on an array, a
 * public field when the right side has no parameter, otherwise a public method call. The right
 * operand must be a SimpleNode whose m_Value names the member and whose m_Parameter supplies the
 * arguments. Numeric arguments are narrowed to int or double before the method lookup, which tries
 * an exact match first and then an assignable one.
 */
package br.com.zaldario.expression;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Dot extends Operator
{
	protected Dot(Expression p_Expression) {
		super(p_Expression, 6);
	}

	@Override
	protected Object eval() 
	{
		Object v_First = m_First.eval();
		if (v_First == null) throw new RuntimeException("Nulll pointer exception on expression.");

		if (!(m_Second instanceof SimpleNode)) throw new RuntimeException("SimpleNode expected.");

		String v_FuncName = ((SimpleNode)m_Second).m_Value;

		// The name is checked before the parameter, so both a.length and a.length() give the array
		// length.
		if (v_FuncName.equals("length") && v_First.getClass().isArray()) return Array.getLength(v_First);
		else
		{
			if (((SimpleNode)m_Second).m_Parameter == null) return eval_Member(v_First, v_FuncName);
			else return eval_Method(v_First, v_FuncName, ((SimpleNode)m_Second).m_Parameter.eval());
		}
	}

	private Object eval_Method(Object p_First, String p_FuncName, Object p_Param_Raw)
	{
		Object[] v_Param;
		// A CommaNode result becomes the argument list and a single value is wrapped; a null
		// result means no arguments, so a lone null argument looks up a zero-argument method.
		if (p_Param_Raw == null)
			v_Param = new Object[0];
		else if (p_Param_Raw.getClass().isArray())
			v_Param = (Object[])p_Param_Raw;
		else v_Param = new Object[] { p_Param_Raw };
		
		Class[] v_Class = new Class[v_Param.length];
		for (int i = 0; i < v_Class.length; i++) {
			if(v_Param[i] instanceof Number) {
				Number v_Number = (Number)v_Param[i];
				// Whole numbers become int and the rest double, e.g. 7.0 is passed as int 7 and
				// 2.5 as double, so methods such as charAt(int) match.
				if(v_Number.doubleValue() != v_Number.intValue()) {
					v_Class[i] = double.class;
					v_Param[i] = v_Number.doubleValue();
				} else {
					v_Class[i] = int.class;
					v_Param[i] = v_Number.intValue();
				}
			} else if(v_Param[i] != null) {
				v_Class[i] = v_Param[i].getClass();
			}
		}
		try
		{
			Method v_Method = getMethod(p_First, p_FuncName, v_Class);
			return v_Method.invoke(p_First, v_Param);
		} 
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	private Method getMethod(Object p_Obj, String p_FuncName, Class[] p_Class) {
		try {
			// Exact lookup by the derived parameter types; any failure falls back to the
			// assignable scan.
			return p_Obj.getClass().getMethod(p_FuncName, p_Class);
		} catch (Exception e) {
			return getAssignableMethod(p_Obj, p_FuncName, p_Class);
		}
	}
	
	private Method getAssignableMethod(Object p_Obj, String p_FuncName, Class[] p_Class) {
		try {
			Method[] v_Methods = p_Obj.getClass().getMethods();
			for (Method v_Method : v_Methods) {
				if (v_Method.getName().equals(p_FuncName)) {
					Class[] v_Class = v_Method.getParameterTypes();
					if(v_Class.length == p_Class.length) {
						int v_Index = 0;
						// Counts leading parameters that match; the method is chosen only if all
						// match, and the first such method in getMethods order wins.
						while (v_Index < v_Class.length && isAssignable(v_Class[v_Index], p_Class[v_Index])) {
							v_Index++;
						}
						if(v_Index == v_Class.length) {
							return v_Method;
						}
					}
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		throw new RuntimeException("Function not found: " + p_FuncName);
	}

	private static boolean isAssignable(Class p_Type, Class p_Arg) {
		// A null argument, whose class slot was left null, fits any reference parameter but no
		// primitive; an int argument also fits a double parameter.
		if (p_Arg == null) return !p_Type.isPrimitive();
		return p_Type.isAssignableFrom(p_Arg) || (p_Type == double.class && p_Arg == int.class);
	}

	private Object eval_Member(Object p_First, String p_FieldName)
	{
		try
		{
			// Only public fields, inherited ones included, are found; any reflection error is
			// rethrown wrapped in RuntimeException.
			Field v_Field = p_First.getClass().getField(p_FieldName);
			return v_Field.get(p_First);
		} 
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
