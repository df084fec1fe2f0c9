/*
 * Builds a readable list of solution steps for a triangle, following the same case analysis as the
 * numeric solver but working with symbols instead of numbers. Each parameter holds an empty string
 * when unknown, or its own symbol once it is given or derived. Derived values go through
 * stepAssign, which appends "name = formula" to the step list and returns only the name, so later
 * formulas refer to it by symbol. solve creates the step list, so it must run before
 * getStepsString.
 */
package com.evlevia.jetriangle;

import android.content.Context;

import java.util.ArrayList;

public class TriangleText {

	private static final int OVERDETERMINED = 1;
	private static final int UNDERDETERMINED = 2;
	private static final int OANGLE = 4;
	
	/**
	 * An empty string marks an unknown value; a symbol marks a given or already derived value.
	 */
	String a, b, c;
	String α, β, γ;
	
	public int state;
	public boolean isCalculated = false;
	private Context context;
	private ArrayList<String> steps;
	
	public TriangleText(Context context) {
		this.context = context;
	}
	
	public void solve(boolean inSideA, boolean inSideB, boolean inSideC, 
			boolean inAngleAlpha, boolean inAngleBeta, boolean inAngleGamma,
			boolean hasAlternative) {
		a = inSideA ? "a" : "";
		b = inSideB ? "b" : "";
		c = inSideC ? "c" : "";
		α = inAngleAlpha ? "\u03B1" : "";
		β = inAngleBeta ? "\u03B2" : "";
		γ = inAngleGamma ? "\u03B3" : "";
		
		int nAngles = 0;
		int nParams = 0;
		state = 0;
		
		isCalculated = false;
		
		steps = new ArrayList<String>();
		
		if(known(a)) nParams++;
		if(known(b)) nParams++;
		if(known(c)) nParams++;
		if(known(α)) { nParams++; nAngles++; }
		if(known(β)) { nParams++; nAngles++; }
		if(known(γ)) { nParams++; nAngles++; }
		
		// Unlike the numeric solver, three given angles always stop here without any sum check,
		// leaving one message and isCalculated false.
		if(nAngles == 3) {
			state |= OVERDETERMINED | OANGLE; 
			steps.add(context.getString(R.string.moreThan2Angles));
			return;
		}
		// The third angle is recorded as a step, so two angles plus one side then take the
		// all-angles branch of the switch.
		if(nAngles == 2) {
			solve3rdAngleBy2Angles();
			nAngles = 3;
		}
		
		if(nParams != 3) {
			state |= (nParams > 3 ? OVERDETERMINED : UNDERDETERMINED);
			steps.add(context.getString(nParams > 3 ? R.string.moreThan3Parameters : R.string.lessThan3Parameters));
		}else{
			switch(nAngles) {
			case 0:
				// SSS
				α = stepAssign("\u03B1", sideToAngle(a, b, c));
				β = stepAssign("\u03B2", sideToAngle(b, c, a));
				γ = stepAssign("\u03B3", sideToAngle(c, a, b));					
				break;
			case 1:
				// An angle whose opposite side is missing is the SAS case: the law of cosines
				// gives that side first, then the remaining angles follow from all three sides.
				if(known(α) && !known(a) || known(β) && !known(b) || known(γ) && !known(c)) {
					if(!known(a)) a = stepAssign("a", angleToSide(α, b, c));
					if(!known(b)) b = stepAssign("b", angleToSide(β, c, a));
					if(!known(c)) c = stepAssign("c", angleToSide(γ, a, b));
					
					if(!known(α)) α = stepAssign("\u03B1", sideToAngle(a, b, c));
					if(!known(β)) β = stepAssign("\u03B2", sideToAngle(b, c, a));
					if(!known(γ)) γ = stepAssign("\u03B3", sideToAngle(c, a, b));
					
					break;
				}
				
				// SSA: the known angle, its opposite side and one more side
				String firstLength, firstAngle, secondLength;
				if(known(α)) {
					firstLength = a;
					firstAngle = α;
					secondLength = known(b) ? b : c;
				} else if(known(β)) {
					firstLength = b;
					firstAngle = β;
					secondLength = known(c) ? c : a;
				} else {
					firstLength = c;
					firstAngle = γ;
					secondLength = known(a) ? a : b;
				}
				
				// Law-of-sines ratio as text; with a and α given it reads "a / sin(α)".
				String ratio = String.format("%s / sin(%s)", firstLength, firstAngle);
				
				// For example, given α, a and b this reads "arcsin(b * sin(α) / a)".
				String secondAngle = String.format("arcsin(%s * sin(%s) / %s)", secondLength, firstAngle, firstLength);
				
				// The unknown angle opposite a known side takes the arcsin. When hasAlternative is
				// set, the step also offers the supplement, joined by the localized word for "or".
				if(!known(α) && known(a)) {
					α = stepAssign("\u03B1", secondAngle + (hasAlternative ? " " + context.getString(R.string.conjunctionOr) + " 180° - " + secondAngle : ""));
				} else if(!known(β) && known(b)) {
					β = stepAssign("\u03B2", secondAngle + (hasAlternative ? " " + context.getString(R.string.conjunctionOr) + " 180° - " + secondAngle : ""));
				} else {
					γ = stepAssign("\u03B3", secondAngle + (hasAlternative ? " " + context.getString(R.string.conjunctionOr) + " 180° - " + secondAngle : ""));
				}
				// With two angles now named, the third follows, so the ratio can give the last
				// side.
				solve3rdAngleBy2Angles();
				
				if(!known(a)) a = stepAssign("a", String.format("sin(%s) * %s", α, ratio));
				if(!known(b)) b = stepAssign("b", String.format("sin(%s) * %s", β, ratio));
				if(!known(c)) c = stepAssign("c", String.format("sin(%s) * %s", γ, ratio));
				break;
			case 3:
				// all angles and one side
				if(known(a)) {
					ratio = String.format("%s / sin(%s)", a, α);
				} else if(known(b)) {
					ratio = String.format("%s / sin(%s)", b, β);
				} else {
					ratio = String.format("%s / sin(%s)", c, γ);
				}
				if(!known(a)) a = stepAssign("a", String.format("sin(%s) * %s", α, ratio));
				if(!known(b)) b = stepAssign("b", String.format("sin(%s) * %s", β, ratio));
				if(!known(c)) c = stepAssign("c", String.format("sin(%s) * %s", γ, ratio));
				break;
			}
			isCalculated = true;
		}
	}
	
	private static String angleToSide(String angleAlpha, String sideB, String sideC) {
		return String.format("√(%s² + %s² - 2%s%s * cos(%s))", sideB, sideC, sideB, sideC, angleAlpha);
	}
	
	private static String sideToAngle(String sideA, String sideB, String sideC) {
		return String.format("arccos((%s² + %s² - %s²) / (2%s%s))", sideB, sideC, sideA, sideB, sideC);
	}
	
	/**
	 * Returns only the name, so later steps read "sin(β) * ..." rather than nesting the whole
	 * formula.
	 */
	private String stepAssign(String description, String source) {
		steps.add(String.format("%s = %s", description, source));
		return description;
	}
	
	private void solve3rdAngleBy2Angles() {
		if(!known(α)) {
			α = stepAssign("\u03B1", String.format("180° - %s - %s", β, γ));
		} else if(!known(β)) {
			β = stepAssign("\u03B2", String.format("180° - %s - %s", γ, α));
		} else {
			γ = stepAssign("\u03B3", String.format("180° - %s - %s", α, β));
		}
	}
	
	private static boolean known(String value) {
		return value.length() != 0;
	}
	
	/**
	 * Joins the steps with newlines between them and no trailing newline; an empty list gives an
	 * empty string.
	 */
	public String getStepsString() {
		StringBuffer res = new StringBuffer();
		boolean first = true;
		for(String s : steps) {
			if(!first) res.append("\n");
			res.append(s);
			first = false;
		}
		return res.toString();
	}
}
