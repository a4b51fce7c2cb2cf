/*
 * Named value or function held by Expression; arguments arrive as varargs.
 */
package br.com.zaldario.expression;

public interface IFunc 
{
    Object eval(Object... p_Values);
}
