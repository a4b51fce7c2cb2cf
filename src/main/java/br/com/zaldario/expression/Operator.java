package br.com.zaldario.expression;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Classe base para operadores
 *
 */
public abstract class Operator extends BaseNode {

    protected BaseNode m_First; // Primeiro elemento do operador
    protected BaseNode m_Second; // Segundo elemento do operador

    /*
     * Construtor
     * @param p_Expression Expressao
     * @param p_Precedence Precedencia
     */

    protected Operator(Expression p_Expression, int p_Precedence) {
        super(p_Expression, p_Precedence);
    }

    /**
     * Adiciona uma função a árvore
     *
     * @param p_Func Função a ser adicionada
     */
    @Override
    protected void add(BaseNode p_Func) {
        // The first call sets the left operand. Later calls get a tighter-binding operator, which
        // adopts the current right operand as its left and takes its place, so a right operand
        // must already exist.
        if (m_First == null)
            m_First = p_Func;
        else {
            if (m_Second == null)
                throw new RuntimeException("Erro na lógica!");
            p_Func.add(m_Second);
            m_Second = p_Func;
        }
    }

    /**
     * Adiciona um caractere a função ou filhos
     *
     * @param p_Char Caractere
     * @param p_Pos  Posição do caractere
     * @return Verdadeiro se conseguiu adicionar
     */
    @Override
    protected boolean add(char p_Char, int p_Pos) {
        if (!m_Opened)
            return false;

        // An operator is always created with its left operand already attached, before any
        // character reaches it.
        if (m_First == null)
            throw new RuntimeException("Erro na lógica!");
        if (m_First.add(p_Char, p_Pos))
            return true;

        if (m_Second == null) {
            m_Second = Factory(m_Expression, p_Char, p_Pos);
            return true;
        }
        if (m_Second.add(p_Char, p_Pos))
            return true;

        // When the right operand closes on an operator with higher precedence, that operator takes
        // the right operand. In "1+2*3", '*' (5) beats '+' (4) and becomes the right operand
        // holding 2. With equal or lower precedence this node closes, so the caller can wrap it,
        // and equal operators group left to right.
        if (IsOperator(p_Char)) {
            BaseNode v_Fun = Factory(m_Expression, p_Char, p_Pos);
            if (v_Fun.m_Precedence > m_Precedence) {
                v_Fun.add(m_Second);
                m_Second = v_Fun;
                return true;
            }
        }
        // Returning false hands the character back to the enclosing node.
        m_Opened = false;
        return false;
    } // add(char,int)

    /**
     * Com a leitura da expressao terminada, interpreta o resultado
     *
     * @return Resultado da expressao em forma de objeto
     */
    @Override
    protected Object eval() {
        Object v_First = m_First.eval();
        Object v_Second = m_Second.eval();
        if ((v_First == null) || (v_Second == null))
            return null;

        Object v_FirstValue = GetValue(v_First);
        Object v_SecondValue = GetValue(v_Second);
        // This default evaluation adds numbers and concatenates strings. Mixed types throw. A
        // yyyy-MM-dd string has already become milliseconds, so it adds numerically.
        if ((v_FirstValue instanceof Double) && (v_SecondValue instanceof Double))
            return (Double) v_FirstValue + (Double) v_SecondValue;

        if ((v_FirstValue instanceof String) && (v_SecondValue instanceof String))
            return (String) v_FirstValue + (String) v_SecondValue;

        throw new RuntimeException("Cant evaluate operator +.");
    } // eval()

    /**
     * Extraí o valor de um objeto
     *
     * @param p_Value Objeto
     * @return Valor do objeto
     */
    public Object GetValue(Object p_Value) {
        // Numbers, Date and Calendar become Double, with dates as epoch milliseconds. Integer 3
        // becomes 3.0. Other values are returned unchanged.
        if (p_Value instanceof Integer)
            return (Integer) p_Value * 1.0;
        else if (p_Value instanceof Double)
            return (Double) p_Value * 1.0;
        else if (p_Value instanceof Float)
            return (Float) p_Value * 1.0;
        else if (p_Value instanceof Date)
            return (((Date) p_Value).getTime()) * 1.0;
        else if (p_Value instanceof Calendar)
            return (((Calendar) p_Value).getTime().getTime()) * 1.0;
        else if (p_Value instanceof String) {
            try {
                // A string is read as a date in the default time zone. parse reads only a leading
                // date, so trailing text is ignored. If parsing fails, the string is returned as
                // is.
                SimpleDateFormat v_Format = new SimpleDateFormat("yyyy-MM-dd");
                return v_Format.parse((String) p_Value).getTime() * 1.0;
            } catch (Exception e) {
            }
        }
        return p_Value;
    }
}
