/*
 * Two-character binary operator whose first character after construction is swallowed, with later
 * characters parsed by Operator.
 */
package br.com.zaldario.expression;

/**
 * Operador de dois caracteres; o segundo caractere é ignorado
 */
public class Operator2 extends Operator {

    private boolean m_SecondElement = false;

    protected Operator2(Expression p_Expression, int p_Precedence) {
        super(p_Expression, p_Precedence);
    }

    @Override
    protected boolean add(char p_Char, int p_Pos) {
        if (m_SecondElement)
            return super.add(p_Char, p_Pos);
        // The flag flips once, so exactly one character is consumed, such as the second | of ||.
        m_SecondElement = true;
        return true;
    }
}
