/*
 * Logical OR node at precedence 2; both children are always evaluated, with no short-circuit, and
 * anything but two Booleans throws.
 */
package br.com.zaldario.expression;

/**
 * Operador |
 */
public class Or extends Operator2 {

    protected Or(Expression p_Expression) {
        super(p_Expression, 2);
    }

    @Override
    protected Object eval() {
        Object v_First = m_First.eval();
        Object v_Second = m_Second.eval();
        // A null child fails instanceof and throws, unlike Times or Mod, which return null.
        if ((v_First instanceof Boolean) && (v_Second instanceof Boolean))
            return new Boolean((Boolean) v_First || (Boolean) v_Second);
        throw new RuntimeException("Error on |.");
    } // eval()
}
