package com.evlevia.jetriangle;

/**
 * klasse zum errechnen von winkeln und seiten
 */
public class Degree {

	/**
	 * 
	 * @param x
	 *            x
	 * @return acos(x) in grad
	 */
	public static double acos(double x) {
		return Math.toDegrees(Math.acos(x));
	}

	/**
	 * 
	 * @param x
	 *            x
	 * @return asin(x) in grad
	 */
	public static double asin(double x) {
		return Math.toDegrees(Math.asin(x));
	}

	/**
	 * 
	 * @param angdeg
	 *            Winkel in grad
	 * @return cos des Winkels
	 */
	public static double cos(double angdeg) {
		return Math.cos(Math.toRadians(angdeg));
	}

	/**
	 * 
	 * @param angdeg
	 *            Winkel in grad
	 * @return sin des Winkels
	 */
	public static double sin(double angdeg) {
		return Math.sin(Math.toRadians(angdeg));
	}

	/**
	 * berechnet aus Seiten den Winkel
	 * 
	 * @param a
	 *            seite a
	 * @param b
	 *            seite b
	 * @param c
	 *            seite c
	 * @return winkel gegenüber von a in grad
	 */
	public static double sideToAngle(double a, double b, double c) {
		// Law of cosines solved for the angle. a=b=c gives acos(0.5) = 60. Sides that break the
		// triangle inequality push the ratio outside [-1, 1] and yield NaN.
		return acos((b * b + c * c - a * a) / (2 * b * c));

	}

	/**
	 * Berechnet aus 2 Seiten und winkel die dritte Seite
	 * 
	 * @param alpha
	 *            winkel in grad
	 * @param b
	 *            seite b
	 * @param c
	 *            seite c
	 * @return seite a
	 */
	public static double angleToSide(double alpha, double b, double c) {
		// Law of cosines. b=c=1 and alpha=60 give sqrt(1+1-1) = 1.
		return Math.sqrt(b * b + c * c - 2 * b * c * cos(alpha));

	}
}
