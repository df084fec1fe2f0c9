/*
 * Checks the formula text TriangleText builds: solve takes a flag per value telling whether it is
 * given, plus the alternative flag, and getStepsString returns one formula per line. A Robolectric
 * application context is passed because the text object is built from one.
 */
package com.evlevia.jetriangle;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TriangleTextTest {

	private static String steps(boolean a, boolean b, boolean c, boolean α, boolean β, boolean γ, boolean alternative) {
		TriangleText text = new TriangleText(RuntimeEnvironment.getApplication());
		text.solve(a, b, c, α, β, γ, alternative);
		return text.getStepsString();
	}

	@Test
	public void twoSidesAndTheAngleBetween() {
		assertEquals("b = √(c² + a² - 2ca * cos(β))\n"
				+ "α = arccos((b² + c² - a²) / (2bc))\n"
				+ "γ = arccos((a² + b² - c²) / (2ab))",
				steps(true, false, true, false, true, false, false));
	}

	@Test
	public void sideAngleSideWithOneOrTwoSolutions() {
		assertEquals("γ = arcsin(c * sin(β) / b)\n"
				+ "α = 180° - β - γ\n"
				+ "a = sin(α) * b / sin(β)",
				steps(false, true, true, false, true, false, false));
		// The alternative flag adds the second arcsin branch, "180° - arcsin(...)", to the angle
		// found from the sine rule; the later lines are unchanged.
		assertEquals("γ = arcsin(c * sin(β) / b) or 180° - arcsin(c * sin(β) / b)\n"
				+ "α = 180° - β - γ\n"
				+ "a = sin(α) * b / sin(β)",
				steps(false, true, true, false, true, false, true));
	}

	@Test
	public void twoAnglesAndASide() {
		assertEquals("β = 180° - γ - α\n"
				+ "a = sin(α) * c / sin(γ)\n"
				+ "b = sin(β) * c / sin(γ)",
				steps(false, false, true, true, false, true, false));
	}
}
