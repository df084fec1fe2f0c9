package com.evlevia.jetriangle;

public class Triangle {
	
	/**
	 * Bit flags OR-ed into state; three given angles set both OVERDETERMINED and OANGLE.
	 */
	private static final int OVERDETERMINED = 1;
	private static final int UNDERDETERMINED = 2;
	private static final int OANGLE = 4;
	
	double a, b, c;
	double α, β, γ;
	
	boolean hasAlternative;
	
	public int state;
    public boolean isCalculated = false;

    /**
     * Compute the missing parameters of a triangle.
     * @param inSideA Length of side A (NaN if unknown)
     * @param inSideB Length of side B (NaN if unknown)
     * @param inSideC Length of side C (NaN if unknown)
     * @param inAngleAlpha Angle Alpha (NaN if unknown)
     * @param inAngleBeta Angle Beta (NaN if unknown)
     * @param inAngleGamma Angle Gamma (NaN if unknown)
     * @param solveAlternative Use the second solution (180° minus the computed angle) where two solutions exist.
     */
	public void solve(double inSideA, double inSideB, double inSideC, 
			double inAngleAlpha, double inAngleBeta, double inAngleGamma,
			boolean solveAlternative) {
		a = inSideA;
		b = inSideB;
		c = inSideC;
		α = inAngleAlpha;
		β = inAngleBeta;
		γ = inAngleGamma;
		// Every field is reset per call, since NaN marks a value as unknown.
		hasAlternative = false;
		
		int nAngles = 0;
		int nParams = 0;
		state = 0;
		
		isCalculated = false;
		
		if(known(a)) nParams += 1;
		if(known(b)) nParams += 1;
		if(known(c)) nParams += 1;
		if(known(α)) { nParams += 1; nAngles += 1; }
		if(known(β)) { nParams += 1; nAngles += 1; }
		if(known(γ)) { nParams += 1; nAngles += 1; }
		
		// Three given angles stop here with isCalculated still false when their sum is not exactly
		// 180 or no side is given.
		if(nAngles == 3) {
			state |= OVERDETERMINED | OANGLE; 
			if(α + β + γ != 180 || nParams == 3)
				return;
		}
		// The third angle is derived first, so only 0, 1 or 3 angles reach the switch; nParams is
		// not raised.
		if(nAngles == 2) {
			solve3rdAngleBy2Angles();
			nAngles = 3;
		}
		
		if(nParams != 3) {
			state |= nParams > 3 ? OVERDETERMINED : UNDERDETERMINED;
		}else{
			switch(nAngles) {
			case 0:
				// SSS
				α = Degree.sideToAngle(a, b, c);
				β = Degree.sideToAngle(b, c, a);
				γ = Degree.sideToAngle(c, a, b);					
				break;
			case 1:
				// The given angle's opposite side is unknown, so it lies between the two given
				// sides. Compute that side first, because each angle needs all three sides.
				if(known(α) && !known(a) || known(β) && !known(b) || known(γ) && !known(c)) {
					if(!known(a)) a = Degree.angleToSide(α, b, c);
					if(!known(b)) b = Degree.angleToSide(β, c, a);
					if(!known(c)) c = Degree.angleToSide(γ, a, b);
					
					if(!known(α)) α = Degree.sideToAngle(a, b, c);
					if(!known(β)) β = Degree.sideToAngle(b, c, a);
					if(!known(γ)) γ = Degree.sideToAngle(c, a, b);
					
					break;
				}
				
				// SSA: the known angle, its opposite side and one more side
				double firstLength, firstAngle, secondLength;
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
				
				// Law-of-sines constant side / sin(opposite angle); a=1, α=30 gives ratio 2.
				double ratio = firstLength / Degree.sin(firstAngle);
				
				double secondAngle = Degree.asin(secondLength / ratio);
				hasAlternative = firstLength < secondLength && secondAngle != 90;
				// The angle to find is the one opposite secondLength: not given, but its side is.
				if(!known(α) && known(a)) {
					α = secondAngle;
					if(solveAlternative && hasAlternative)
						α = 180 - α;
				} else if(!known(β) && known(b)) {
					β = secondAngle;
					if(solveAlternative && hasAlternative)
						β = 180 - β;
				} else {
					γ = secondAngle;
					if(solveAlternative && hasAlternative)
						γ = 180 - γ;
				}
				solve3rdAngleBy2Angles();
				
				if(!known(a)) a = ratio * Degree.sin(α);
				if(!known(b)) b = ratio * Degree.sin(β);
				if(!known(c)) c = ratio * Degree.sin(γ);
				break;
			case 3:
				// all angles and one side
				if(known(a)) {
					ratio = a / Degree.sin(α);
				} else if(known(b)) {
					ratio = b / Degree.sin(β);
				} else {
					ratio = c / Degree.sin(γ);
				}
				if(!known(a)) a = ratio * Degree.sin(α);
				if(!known(b)) b = ratio * Degree.sin(β);
				if(!known(c)) c = ratio * Degree.sin(γ);
				break;
			}
			// Set only for exactly three parameters; under- or overdetermined input leaves it
			// false.
			isCalculated = true;
		}
	}
	
	private void solve3rdAngleBy2Angles() {
		if(!known(α)) {
			α = 180 - β - γ;
		} else if(!known(β)) {
			β = 180 - γ - α;
		} else {
			γ = 180 - α - β;
		}
	}
	
	/**
	 * Only NaN means unknown; infinite or negative values count as given.
	 */
	private static boolean known(double value) {
		return !Double.isNaN(value);
	}
}
