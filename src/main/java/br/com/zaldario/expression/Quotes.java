package br.com.zaldario.expression;

/**
 * Nó de aspas
 *
 */
public class Quotes extends BaseNode {

    /**
     * The value starts empty, so two adjacent quotes evaluate to an empty string.
     */
    private String m_Value = ""; // Valor
    private char m_Char; // Caractere

    /**
     * Construtor
     *
     * @param p_Expression Expressao
     * @param p_Char       Caractere inicial
     */
    Quotes(Expression p_Expression, char p_Char) {
        super(p_Expression, 7);
        m_Char = p_Char;
    }

    /**
     * Adiciona um caractere a função
     *
     * @param p_Char Caractere a ser adicionado
     * @param p_Pos  Posição do caractere
     * @return Verdadeiro se conseguiu adicionar
     */
    @Override
    protected boolean add(char p_Char, int p_Pos) {
        // Characters accumulate until the same quote character reappears, and it is consumed.
        // There is no escape, so the text cannot contain its own delimiter. After closing, every
        // character is refused.
        if (m_Opened) {
            if (p_Char == m_Char) {
                m_Opened = false;
                return true;
            } else
                m_Value += p_Char;
        }
        return m_Opened;
    } // add(char,int)

    /**
     * Processa quotes quando finalizado o processamento
     *
     * @return Texto processado
     */
    @Override
    protected Object eval() {
        return m_Value;
    }
}
