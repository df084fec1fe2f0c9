/*
 * Checks Triangle.solve directly: NaN marks an unknown value, and the six results are read from
 * public fields with a tolerance of 1e-3, matching the three decimals the screen shows. The
 * alternative flag selects the second triangle when a side-angle-side input fits two, and
 * hasAlternative reports whether a second one exists. Inputs with other than three usable values,
 * or three angles, leave isCalculated false.
 */
package com.evlevia.jetriangle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TriangleTest {
	private static final double NAN = Double.NaN;
	private static final double EPS = 1e-3;

	private static Triangle solve(double a, double b, double c, double α, double β, double γ, boolean alternative) {
		Triangle t = new Triangle();
		t.solve(a, b, c, α, β, γ, alternative);
		return t;
	}

	private static void assertSolved(Triangle t, double... expected) {
		assertTrue(t.isCalculated);
		double[] actual = { t.a, t.b, t.c, t.α, t.β, t.γ };
		for (int i = 0; i < 6; i++) {
			assertEquals("value " + i, expected[i], actual[i], EPS);
		}
	}

	@Test
	public void threeSidesGiveTheAngles() {
		Triangle t = solve(3, 4, 5, NAN, NAN, NAN, false);
		assertSolved(t, 3, 4, 5, 36.870, 53.130, 90);
		assertFalse(t.hasAlternative);
	}

	@Test
	public void twoSidesAndTheAngleBetweenGiveTheThirdSide() {
		assertSolved(solve(NAN, 3, 4, 90, NAN, NAN, false), 5, 3, 4, 90, 36.870, 53.130);
		assertSolved(solve(3, NAN, 4, NAN, 90, NAN, false), 3, 5, 4, 36.870, 90, 53.130);
		assertSolved(solve(3, 4, NAN, NAN, NAN, 90, false), 3, 4, 5, 36.870, 53.130, 90);
	}

	@Test
	public void twoAnglesAndASideGiveTheRest() {
		// Given c = 2, α = 30 and β = 60, γ = 90 and a = sin 30°·2 / sin 90° = 1.
		assertSolved(solve(NAN, NAN, 2, 30, 60, NAN, false), 1, Math.sqrt(3), 2, 30, 60, 90);
		assertSolved(solve(NAN, Math.sqrt(3), NAN, NAN, 60, 90, false), 1, Math.sqrt(3), 2, 30, 60, 90);
	}

	@Test
	public void aShorterSideOppositeTheGivenAngleHasTwoSolutions() {
		Triangle first = solve(3, 5, NAN, 30, NAN, NAN, false);
		assertTrue(first.hasAlternative);
		assertSolved(first, 3, 5, 5.988, 30, 56.443, 93.557);
		Triangle second = solve(3, 5, NAN, 30, NAN, NAN, true);
		assertTrue(second.hasAlternative);
		assertSolved(second, 3, 5, 2.672, 30, 123.557, 26.443);
	}

	@Test
	public void sideAngleSideWithOneSolutionHasNoAlternative() {
		// With a = 5 longer than b = 3, sin β = 0.3 gives β = 17.458; the other arcsin, 162.542,
		// added to α exceeds 180, so only one triangle exists even though the alternative is
		// requested.
		Triangle longer = solve(5, 3, NAN, 30, NAN, NAN, true);
		assertFalse(longer.hasAlternative);
		assertSolved(longer, 5, 3, 7.368, 30, 17.458, 132.542);

		// Degree.asin(0.6) is the 3-4-5 angle 36.870, so sin γ = 5·0.6 / 3 = 1 and both arcsin
		// branches give 90, one triangle.
		Triangle right = solve(3, NAN, 5, Degree.asin(0.6), NAN, NAN, true);
		assertFalse(right.hasAlternative);
		assertSolved(right, 3, 4, 5, 36.870, 53.130, 90);
	}

	@Test
	public void otherCountsOfValuesAreNotSolved() {
		assertFalse(solve(3, 4, NAN, NAN, NAN, NAN, false).isCalculated);
		assertFalse(solve(3, 4, 5, 90, NAN, NAN, false).isCalculated);
		assertFalse(solve(NAN, NAN, NAN, 50, 60, 80, false).isCalculated);
	}
}
