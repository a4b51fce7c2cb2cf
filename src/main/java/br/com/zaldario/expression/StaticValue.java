/*
 * Function wrapping a fixed value: an array value with one Integer argument yields that element,
 * otherwise the value itself is returned.
 */
package br.com.zaldario.expression;

import java.lang.reflect.Array;

public class StaticValue implements IFunc {

    private Object m_Value;

    StaticValue(Object p_Value) {
        m_Value = p_Value;
    }

    public Object eval(Object... p_Values) {
        if (m_Value == null)
            System.out.println("");
        // For example, an index of 2 on a String array returns its third element.
        if ((m_Value != null) && (m_Value.getClass().isArray()) && (p_Values.length == 1) && (p_Values[0] instanceof Integer))
            return Array.get(m_Value, (Integer) p_Values[0]);
        return m_Value;
    }
}
