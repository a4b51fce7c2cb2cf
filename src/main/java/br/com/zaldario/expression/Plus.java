/*
 * Addition at precedence 4; Operator's eval adds Doubles or concatenates Strings.
 */
package br.com.zaldario.expression;

/**
 * Operador +
 */
public class Plus extends Operator {
    protected Plus(Expression p_Expression) {
        super(p_Expression, 4);
    }
}
