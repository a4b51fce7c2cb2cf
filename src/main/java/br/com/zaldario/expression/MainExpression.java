/*
 * Console demonstration that runs sample equations through one Expression instance and prints each
 * result, most followed by the value it should print. Bindings persist from call to call: a is
 * bound to null and then to a nested array, and x is redefined several times, so the statement
 * order matters.
 */
package br.com.zaldario.expression;

public class MainExpression 
{
	public static void main(String[] args)
	{
		Expression v_Ex = new Expression();
		// Spaces inside the double quotes survive because trim keeps quoted text.
		System.out.println(v_Ex.eval("\"Fulano Exemplo \"+\" Teste Demonstracao \""));
		
		System.out.println(v_Ex.eval("abs(-1)==1"));
		
		System.out.println(v_Ex.eval("1.2 > 1.1") + "=true");
		System.out.println(v_Ex.eval("null!=null&&\"\"!=\"\"") + "=false");
		
		// Resolves to add(String, IFunc), which stores a as a null-valued entry.
		v_Ex.add("a", null);
		System.out.println(v_Ex.eval("a==null") + "=true");
		
		// Dot calls String.split by reflection and the bracket indexes the resulting array.
		System.out.println(v_Ex.eval("'a;b'.split(';')[0]") + "=a");
		
		v_Ex.add("a", new Object[] { new String[] { "a0", "b0", "c0" }, new String[] { "a1", "b1", "c1" }, new String[] { "a2", "b2", "c2" } });
		
		// Bracket indices are full expressions: 1+1 gives index 2 twice, selecting c2.
		System.out.println(v_Ex.eval("a[1+1][1+1]") + "=c2");
		System.out.println(v_Ex.eval("a.getClass().getName()") + "=[Ljava.lang.Object;");
		System.out.println(v_Ex.eval("a[1].getClass().getName()") + "=[Ljava.lang.String;");
		// The whole number 0 is passed as int, so charAt(int) is found.
		System.out.println(v_Ex.eval("a[1][1].charAt(0)") + "=b");
		System.out.println(v_Ex.eval("a.length") + "=3");
		// Dot answers length on arrays even with parentheses.
		System.out.println(v_Ex.eval("a.length()") + "=3");
		// On a String, length() is a real method found by reflection.
		System.out.println(v_Ex.eval("'a'.length()") + "=1");
		
		//HOJE
		System.out.println(v_Ex.eval("now"));
		System.out.println(v_Ex.eval("now()"));
		// if is a registered IFunc; 2==3 is false, so the third argument comes back.
		System.out.println(v_Ex.eval("if(2==3, 'Errado', 'Certo')"));
		System.out.println(v_Ex.eval("if(now>'2012-02-08', 'Certo', 'Errado')"));
		//FIM DE HOJE
		
		System.out.println(v_Ex.eval("if(now>'2014-03-29', 'Errado', 'Certo')"));
		
		System.out.println(v_Ex.eval("true") + " = true");
		System.out.println(v_Ex.eval("true==false") + " = false");
		System.out.println(v_Ex.eval("false==false") + " = true");
		
		System.out.println(v_Ex.eval("-5") + " = -5");
		System.out.println(v_Ex.eval("+5") + " = 5");
		
		System.out.println(v_Ex.eval("+5 != 6"));
		
		System.out.println(v_Ex.eval("10+5+3") + " = 18");
		System.out.println(v_Ex.eval("10+5-3") + " = 12");
		System.out.println(v_Ex.eval("10+5*3") + " = 25");
		System.out.println(v_Ex.eval("10*5+3") + " = 53");
		System.out.println(v_Ex.eval("10*(5+3)") + " = 80");
		System.out.println(v_Ex.eval("(10+5)*3") + " = 45");
		System.out.println(v_Ex.eval("(+5)") + " = 5");
		System.out.println(v_Ex.eval("((+5))") + " = 5");
		System.out.println(v_Ex.eval("((1+1)*(2+3)+3)*2") + " = 26");
		//(1+1)*(2+3)+3*2 = 16
		//((1+1)*(2+3)+3)*2 = 26
		
		v_Ex.parse("(10+x)*y");
		// Bound after parse and before eval(), which evaluates the tree already parsed.
		v_Ex.add("x", 5);
		v_Ex.add("y", 3);
		System.out.println(v_Ex.eval() + " = 45");
		
		v_Ex.add("x", new IFunc() {
			@Override
			public Object eval(Object... p_Values) {
				// The Double cast relies on arguments arriving as Double; 2 * 7 = 14.
				return 2 * (Double)p_Values[0];
			}
		});
		System.out.println(v_Ex.eval("x(7)") + " = 14");
		System.out.println(v_Ex.eval("x(((7)+(7)))") + " = 28");
		
		v_Ex.add("x", new IFunc() {
			@Override
			public Object eval(Object... p_Values) {
				// Multiplies every argument: 7*3*2*1*10 = 420.
				double v_Ret = 1;
				for(int i = 0; i < p_Values.length; i++)
					v_Ret *= (Double)p_Values[i];
				return v_Ret;
			}
		});
		System.out.println(v_Ex.eval("x(7, 3)") + " = 21");
		System.out.println(v_Ex.eval("x(7, 3, 2, 1, 10)") + " = 420");
		System.out.println(v_Ex.eval("x(7+7, 2+1)") + " = 42");
		// Inner x(2, 1+1+1*1) = 2*3 = 6, outer x(5, 6) = 30, and (10+30)*3 = 120 with y still 3.
		System.out.println(v_Ex.eval("(10+x(4+1, x(2, 1+1+1*1)))*y") + " = 120");
		System.out.println(v_Ex.eval("(10+x(4+1, x(2, 1+1+1*1)))*y == 120"));
		System.out.println(v_Ex.eval("(10+x(4+1, x(2, 1+1+1*1)))*y == 121 == false"));
		
		System.out.println(v_Ex.eval("10 < 11"));
		System.out.println(v_Ex.eval("10 > 09"));
		System.out.println(v_Ex.eval("2>=2"));
		
		System.out.println(v_Ex.eval("true && true"));
		System.out.println(v_Ex.eval("false || true"));
		System.out.println(v_Ex.eval("false || false == false"));
		System.out.println(v_Ex.eval("false && false == false"));
		System.out.println(v_Ex.eval("!(false)"));
		v_Ex.add("u", new IFunc()
		{ @Override public Object eval(Object... p_Values) {
			// Identity function: returns its first argument as passed.
			return p_Values[0];
		} });
		System.out.println(v_Ex.eval("u('BLABLABLA')"));
		
	}
}
