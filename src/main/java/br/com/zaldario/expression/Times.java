/*
 * Multiplication node at precedence 5, the same as Mod; null from either child yields null,
 * otherwise the values are multiplied as doubles.
 */
package br.com.zaldario.expression;

/**
 * Operador *
 */
public class Times extends Operator {
    protected Times(Expression p_Expression) {
        super(p_Expression, 5);
    }

    @Override
    protected Object eval() {
        Object v_First = m_First.eval();
        Object v_Second = m_Second.eval();
        if ((v_First == null) || (v_Second == null)) 
            return null;

        // GetValue turns Dates and Calendars into epoch milliseconds before the cast.
        double v_FirstValue = (Double) GetValue(v_First);
        double v_SecondValue = (Double) GetValue(v_Second);

        return v_FirstValue * v_SecondValue;
    }
}
