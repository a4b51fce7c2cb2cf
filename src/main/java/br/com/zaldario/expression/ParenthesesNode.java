/*
 * Parses a bracketed group character by character into one inner tree and evaluates to that tree's
 * value, or null if empty. Each character goes first to the current inner node; the closing
 * character ends the group; otherwise a new node from Factory is placed against the current root
 * by precedence.
 */
package br.com.zaldario.expression;

/**
 * Nó parentesis
 *
 */
public class ParenthesesNode extends BaseNode {

    private BaseNode m_Func;  // Funcao interna
    protected char m_ClosingChar = ')'; // Caractere de fechamento

    ParenthesesNode(Expression p_Expression) {
        super(p_Expression, 6);
    }

    @Override
    public Object eval() {
        if (m_Func == null)
            return null;
        return m_Func.eval();
    } // eval()

    @Override
    protected boolean add(char p_Char, int p_Pos) {
        if (!m_Opened)
            return false;

        if (m_Func == null) {
            if (p_Char == m_ClosingChar) {
                m_Opened = false;
                return true;
            }
            // A leading sign starts a SimpleNode, so a literal such as -3 parses without a left
            // operand.
            if ((p_Char == '-') || (p_Char == '+'))
                m_Func = new SimpleNode(m_Expression, p_Char);
            else
                m_Func = Factory(m_Expression, p_Char, p_Pos);
        } else {
            if (m_Func.add(p_Char, p_Pos))
                return true;
            if (p_Char == m_ClosingChar) {
                m_Opened = false;
                return true;
            }
            BaseNode v_Func = Factory(m_Expression, p_Char, p_Pos);
            if (v_Func == null) {
                m_Opened = false;
                return false;
            }
            // A higher-precedence node goes under the current root; otherwise it becomes the new
            // root with the old one as its left operand.
            if (v_Func.m_Precedence > m_Func.m_Precedence)
                m_Func.add(v_Func);
            else {
                v_Func.add(m_Func);
                m_Func = v_Func;
            }
        }
        return true;
    } // add(char,int)
}
