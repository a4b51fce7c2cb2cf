/*
 * Function returning its single String argument with the first character lowercased; an empty
 * string comes back unchanged, and any other argument count or type throws.
 */
package br.com.zaldario.expression;

public class PrimeiraMinuscula implements IFunc {
    public Object eval(Object... p_Values) {
        if (p_Values.length != 1) {
            throw new RuntimeException("Function PrimeiraMinuscula requires 1 argument.");
        }
        if (p_Values[0] instanceof String) {
            StringBuilder v = new StringBuilder((String) p_Values[0]);
            if (v.length() > 0)
                v.setCharAt(0, Character.toLowerCase(v.charAt(0)));
            return v.toString();
        }
        throw new RuntimeException("Parametro deve ser string.");
    }
}
