/*
 * Base of the expression tree, which the parser builds one character at a time. Each node takes
 * characters through add(char, int) and returns true while it consumes them. Factory turns the
 * character that starts a token into the matching node, reading one character ahead for
 * two-character operators. eval() then walks the finished tree to produce the value.
 */
package br.com.zaldario.expression;

public abstract class BaseNode {
	/**
	 * Cleared by nodes such as CommaNode when their closing character arrives; after that
	 * add(char, int) refuses further characters.
	 */
	protected boolean m_Opened = true;

	/**
	 * Higher values bind tighter: CommaNode hands a new operator to the previous node only when
	 * its precedence is greater, otherwise the new operator takes that node as its operand.
	 */
	public final int m_Precedence;
	protected final Expression m_Expression;

	protected BaseNode(Expression p_Expression, int p_Precedence) 	{
		m_Precedence = p_Precedence;
		m_Expression = p_Expression;
	}

	protected abstract Object eval();

	protected abstract boolean add(char p_Char, int p_Pos);

	/**
	 * Only nodes that accept child nodes override this; the default throws.
	 */
	protected void add(BaseNode p_Func) {
		throw new RuntimeException("Override it");
	}
	
	public static boolean IsOperator(char p_Char) {
		if (p_Char != '+' && 
			p_Char != '-' && 
			p_Char != '*' && 
			p_Char != '/' && 
			p_Char != '%' && 
			p_Char != '=' && 
			p_Char != '>' && 
			p_Char != '<' && 
			p_Char != '&' && 
			p_Char != '|'  && 
			p_Char != '\'' &&
			p_Char != '!' &&
			p_Char != '[' &&
			p_Char != '.')
			return false;
		return true;
	}
	
	public static boolean IsDigit(char p_Char) {
		if (p_Char >= '0' && p_Char <= '9')
			return true;
		else return false;
	}

	public static BaseNode Factory(Expression p_Expression, char p_Char, int p_Pos) {
		if (p_Char == '.') return new Dot(p_Expression);
		else if (p_Char == '(') return new ParenthesesNode(p_Expression);
		else if (p_Char == '[') return new Bracket(p_Expression);
		else if (p_Char == '+') return new Plus(p_Expression);
		else if (p_Char == '-') return new Minus(p_Expression);
		else if (p_Char == '*') return new Times(p_Expression);
		else if (p_Char == '/') return new Division(p_Expression);
		else if (p_Char == '%') return new Mod(p_Expression);
		else if (p_Char == ',') return new CommaNode(p_Expression);
		else if (p_Char == '=' && p_Expression.m_Equation.charAt(p_Pos + 1) == '=') return new Equals(p_Expression);
		else if (p_Char == '!' && p_Expression.m_Equation.charAt(p_Pos + 1) == '=') return new Different(p_Expression);
		else if (p_Char == '&' && p_Expression.m_Equation.charAt(p_Pos + 1) == '&') return new And(p_Expression);
		else if (p_Char == '|' && p_Expression.m_Equation.charAt(p_Pos + 1) == '|') return new Or(p_Expression);
		else if (p_Char == '>') 
		{
			if (p_Expression.m_Equation.charAt(p_Pos + 1) == '=') return new GreaterOrEquals(p_Expression);
			else return new Greater(p_Expression);
		}
		else if (p_Char == '<') 
		{
			if (p_Expression.m_Equation.charAt(p_Pos + 1) == '=') return new LesserOrEquals(p_Expression);
			else if (p_Expression.m_Equation.charAt(p_Pos + 1) == '>') return new Different(p_Expression);
			else return new Lesser(p_Expression);
		}
		else if (p_Char == '\'' || p_Char == '\"') return new Quotes(p_Expression, p_Char);
		else if (p_Char == ']' || p_Char == ')') return null;
		else return new SimpleNode(p_Expression, p_Char); 
	}
}
