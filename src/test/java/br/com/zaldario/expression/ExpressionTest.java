/*
 * JUnit tests for the expression evaluator. Each test gives source strings to eval, sometimes
 * first registering variables or IFunc callbacks with add, and asserts the value returned or the
 * exception message. Together they pin down operator precedence, left-to-right grouping, null
 * propagation, comparisons against date strings, built-in functions, member access and indexing on
 * Java objects, and the demo program's printed output.
 */
package br.com.zaldario.expression;

import static org.junit.Assert.*;

import java.awt.Point;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.GregorianCalendar;
import java.util.HashMap;

import org.junit.Test;

public class ExpressionTest
{
	/**
	 * JUnit 4 makes a new test-class instance for each test method, so every test starts with a
	 * new Expression and variables added in one test never reach another.
	 */
	private Expression m_Ex = new Expression();

	/**
	 * Returns the message of the RuntimeException that eval must throw; callers match with
	 * endsWith because the message is prefixed with the expression, as the errors test shows.
	 */
	private String error(String p_Equation) {
		return assertThrows(RuntimeException.class, () -> m_Ex.eval(p_Equation)).getMessage();
	}

	@Test
	public void arithmetic() {
		// Traced: (1+1)*(2+3)=10, +3=13, *2=26; numeric literals come back as Double.
		assertEquals(26.0, m_Ex.eval("((1+1)*(2+3)+3)*2"));
		// A delta is needed because 1.2+1 is not exact in binary floating point.
		assertEquals(2.2, (Double)m_Ex.eval("1.2 + 1"), 1e-9);
	}

	@Test
	public void precedenceAndLeftToRight() {
		assertEquals(25.0, m_Ex.eval("10+5*3"));
		assertEquals(53.0, m_Ex.eval("10*5+3"));
		// Grouping is left to right: (10-5)-3=2, whereas 10-(5-3) would give 8; likewise
		// (100/10)/5=2, not 50.
		assertEquals(2.0, m_Ex.eval("10-5-3"));
		assertEquals(2.0, m_Ex.eval("100/10/5"));
	}

	@Test
	public void leadingSign() {
		assertEquals(-2.0, m_Ex.eval("-5+3"));
		assertEquals(5.0, m_Ex.eval("((+5))"));
		assertEquals(-6.0, m_Ex.eval("2*(-3)"));
	}

	@Test
	public void modulo() {
		assertEquals(1.0, m_Ex.eval("10%3"));
		// % binds tighter than +: 7%4=3, then 10+3=13.
		assertEquals(13.0, m_Ex.eval("10+7%4"));
	}

	@Test
	public void nullThroughArithmetic() {
		// A null operand yields null instead of throwing.
		assertNull(m_Ex.eval("1+null"));
		assertNull(m_Ex.eval("null*2-1"));
		assertEquals(true, m_Ex.eval("IsNull(4/null)"));
	}

	@Test
	public void strings() {
		assertEquals("a bc d", m_Ex.eval("'a b' + \"c d\""));
	}

	@Test
	public void comparison() {
		m_Ex.add("x", 5);
		m_Ex.add("n", null);
		m_Ex.add("d", new GregorianCalendar(2020, 0, 1));
		m_Ex.add("t", new GregorianCalendar(2020, 0, 1).getTime());
		assertEquals(true, m_Ex.eval("x == 5 && 1.2 > 1.1 && 2 >= 2 && 10 < 11 && 2 <= 2"));
		assertEquals(false, m_Ex.eval("3 < 2 || 2 > 3 || 3 <= 2 || 2 >= 3"));
		assertEquals(true, m_Ex.eval("'ab' == 'ab' && 'a' <> 'b' && null == null && n == null"));
		assertEquals(false, m_Ex.eval("n != null"));
		// Strings are compared against GregorianCalendar and Date values, including the built-in
		// now.
		assertEquals(true, m_Ex.eval("now > '2012-02-08' && d < '2021-01-01' && t >= '2020-01-01'"));
	}

	@Test
	public void differentOnInteger() {
		m_Ex.add("x", 5);
		assertEquals(false, m_Ex.eval("x != 5"));
		assertEquals(false, m_Ex.eval("x <> 5"));
		assertEquals(true, m_Ex.eval("x != 6"));
	}

	@Test
	public void logic() {
		assertEquals(false, m_Ex.eval("true && false"));
		assertEquals(true, m_Ex.eval("false || true"));
		assertEquals(true, m_Ex.eval("!(1 == 2)"));
	}

	@Test
	public void variables() {
		m_Ex.add("s", "Texto");
		m_Ex.add("a", new String[] { "a0", "a1" });
		assertEquals("Texto!", m_Ex.eval("s + '!'"));
		assertEquals("a1", m_Ex.eval("a[1]"));
		// parse keeps the expression so that eval() with no argument reevaluates it against the
		// current variables: (10+5)*3=45, then after y is replaced, (10+5)*2=30.
		m_Ex.parse("(10+x)*y");
		m_Ex.add("x", 5);
		m_Ex.add("y", 3);
		assertEquals(45.0, m_Ex.eval());
		m_Ex.add("y", 2.0);
		assertEquals(30.0, m_Ex.eval());
	}

	@Test
	public void callerFunctions() {
		m_Ex.add("y", 3);
		// The callback casts each argument to Double, so numeric arguments must arrive as Double.
		// Traced: x(2,3)=6, x(5,6)=30, 10+30=40, *3=120.
		m_Ex.add("x", new IFunc() {
			@Override
			public Object eval(Object... p_Values) {
				double v_Ret = 1;
				for (Object v_Value : p_Values)
					v_Ret *= (Double)v_Value;
				return v_Ret;
			}
		});
		assertEquals(120.0, m_Ex.eval("(10+x(4+1, x(2, 1+1+1*1)))*y"));
	}

	@Test
	public void builtIns() {
		assertEquals("Certo", m_Ex.eval("if(2==3, 'Errado', 'Certo')"));
		assertEquals(true, m_Ex.eval("IsNull(null)"));
		assertEquals(1.0, m_Ex.eval("abs(-1)"));
		assertTrue(m_Ex.eval("now") instanceof GregorianCalendar);
	}

	@Test
	public void argumentChecks() {
		assertTrue(error("if(true, 1)").endsWith("Operador if requer 3 argumentos."));
		assertTrue(error("if(1, 2, 3)").endsWith("Primeiro parametro do if deve ser booleano."));
		assertTrue(error("abs(1, 2)").endsWith("abs requires one and only one argument."));
		assertTrue(error("abs('a')").endsWith("abs invalid argument type."));
		assertTrue(error("IsNull(1, 2)").endsWith("IsNull deve ter um argumento"));
		assertTrue(error("!(true, false)").endsWith("Operador not requires 1 argument."));
		assertTrue(error("!(1)").endsWith("Parametro do not deve ser booleano."));
	}

	@Test
	public void primeiraMinuscula() {
		assertEquals("hello", m_Ex.eval("PrimeiraMinuscula('Hello')"));
		assertTrue(error("PrimeiraMinuscula(1)").endsWith("Parametro deve ser string."));
	}

	@Test
	public void members() {
		m_Ex.add("p", new Point(3, 4));
		m_Ex.add("a", new int[] { 1, 2 });
		// Fields and method results keep their Java type, so p.y is the Integer 4, not a Double.
		assertEquals(4, m_Ex.eval("p.y"));
		assertEquals("ex", m_Ex.eval("'Texto'.substring(1, 3)"));
		assertEquals(3, m_Ex.eval("p.getLocation().x"));
		assertEquals(2, m_Ex.eval("a.length"));
		assertEquals(2, m_Ex.eval("a.length()"));
		// distance from (3,4) to (3,4.5) is 0.5.
		assertEquals(0.5, m_Ex.eval("p.distance(3, 4.5)"));
		m_Ex.add("m", new HashMap<String, Object>());
		assertNull(m_Ex.eval("m.getOrDefault('x', null)"));
	}

	@Test
	public void indexing() {
		m_Ex.add("a", new Object[] { new String[] { "a0", "b0" }, new String[] { "a1", "b1" } });
		assertEquals("b1", m_Ex.eval("a[1][0+1]"));
		assertEquals("a", m_Ex.eval("'a;b'.split(';')[0]"));
	}

	@Test
	public void errors() {
		// An unknown name falls through to number parsing; the message is the expression without
		// spaces, then "->", then the cause's message.
		assertEquals("undefined+1->For input string: \"undefined\"", error("undefined + 1"));
	}

	@Test
	public void demo() {
		ByteArrayOutputStream v_Out = new ByteArrayOutputStream();
		PrintStream v_Old = System.out;
		// stdout is swapped for a buffer, and the finally block puts it back even when main
		// throws.
		System.setOut(new PrintStream(v_Out));
		try {
			MainExpression.main(new String[0]);
		} finally {
			System.setOut(v_Old);
		}
		assertTrue(v_Out.toString().contains("c2=c2"));
		assertTrue(v_Out.toString().contains("420.0 = 420"));
	}
}
