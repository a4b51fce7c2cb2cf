package br.com.zaldario.expression;

import java.text.MessageFormat;

/**
 * Nó simples
 *
 */
public class SimpleNode extends BaseNode {

    String m_Value = ""; // Valor do nóo
    BaseNode m_Parameter; // Parametro

    /**
     * Construtor
     *
     * @param p_Expression Expressao
     * @param p_Char       Caractere inicial
     */
    SimpleNode(Expression p_Expression, char p_Char) {
        super(p_Expression, 8);
        m_Value += p_Char;
    }

    /**
     * Adiciona uma caractere para string ou filhos
     *
     * @param p_Char Novo caractere
     * @param p_Pos  Posição do caractere
     * @return Verdadeiro se conseguiu adicionar
     */
    @Override
    protected boolean add(char p_Char, int p_Pos) {
        if (m_Opened) {
            if (m_Parameter == null) {
                // '(' or '[' starts a parameter node. After that, characters go to the parameter,
                // and this node closes when the parameter refuses one.
                if (p_Char == '(')
                    m_Parameter = Factory(m_Expression, p_Char, p_Pos);
                else if ((p_Char == '.') && !isDotOperator(p_Pos))
                    m_Value += p_Char;
                else if ((IsOperator(p_Char)) || (p_Char == ')') || (p_Char == ']') || (p_Char == ','))
                    m_Opened = false;
                else
                    m_Value += p_Char;
            } else {
                if (m_Parameter.add(p_Char, p_Pos))
                    return true;

                m_Opened = false;
            }
        }
        return m_Opened;
    } // add(char,int)


    /**
     * Indica se o ponto na posição é um operador
     *
     * @param p_Pos Posição do caractere
     * @return Verdadeiro se é operador
     */
    private boolean isDotOperator(int p_Pos) {
        // A dot at either end of the equation, between digits ("1.5"), after a digit before a
        // closing bracket, or before an operator is not an operator.
        if (p_Pos == 0)
            return false;
        if (p_Pos == m_Expression.m_Equation.length() - 1)
            return false;

        char v_1 = m_Expression.m_Equation.charAt(p_Pos - 1),
                v_2 = m_Expression.m_Equation.charAt(p_Pos + 1);

        if ((IsDigit(v_1)) && ((IsDigit(v_2)) || (v_2 == ')') || (v_2 == ']')))
            return false;

        if (IsOperator(v_2))
            return false;

        return true;
    }

    /**
     * Processa o valor do nó
     *
     * @return Resultado objeto
     */
    @Override
    protected Object eval() {
        // Registered names take priority over literals. A name without parameters is called with
        // no arguments.
        if (m_Expression.m_Values.containsKey(m_Value)) {
            Object v_Parameters = (m_Parameter == null ? new Object[0] : m_Parameter.eval());

            IFunc v_Value = m_Expression.m_Values.get(m_Value);
            if (m_Parameter instanceof Bracket) {
                // An index must evaluate to a Number and is truncated to int, so x[2.0] reads
                // element 2.
                if ((v_Parameters != null) && (v_Parameters instanceof Number))
                    return v_Value.eval(((Number) v_Parameters).intValue());
                else
                    throw new RuntimeException(MessageFormat.format("Invalid parameter at {0}[...].", m_Value));
            } else {
                // A parameter list that yields Object[] is spread as arguments. Any other result
                // is passed as a single argument.
                if (v_Parameters instanceof Object[])
                    return v_Value.eval((Object[]) v_Parameters);
                return v_Value.eval(v_Parameters);
            }
        }

        // Quotes kept inside the name are removed here.
        if (m_Value.startsWith("'") && m_Value.endsWith("'"))
            return m_Value.substring(1, m_Value.length() - 1);
        if (m_Value.startsWith("\"") && m_Value.endsWith("\""))
            return m_Value.substring(1, m_Value.length() - 1);

        // Anything else must be numeric; an unregistered name throws NumberFormatException.
        return Double.parseDouble(m_Value);
    }
}
