/*
 * Logical negation function: it takes exactly one Boolean argument and returns its inverse, and
 * any other count or type throws.
 */
package br.com.zaldario.expression;

public class Not implements IFunc {

    public Object eval(Object... p_Values) {
        if (p_Values.length != 1)
            throw new RuntimeException("Operador not requires 1 argument.");
        if (p_Values[0] instanceof Boolean)
            return !(Boolean)p_Values[0];
        throw new RuntimeException("Parametro do not deve ser booleano.");
    }
}
