/*
 * Draws a triangle from three angles in degrees, scaled to fit and aligned to the right of the
 * view, with a red outline for a second solution and labels for vertices and sides. setAngles
 * turns its input into a drawable triangle, clears any second solution and requests a redraw.
 * setAltAngles stores the second set without redrawing, so it must follow setAngles. onDraw builds
 * vertex coordinates from the stored angles, maps them onto the canvas with one Matrix and, when
 * needed, has drawAltSide add the second triangle.
 */
package com.evlevia.jetriangle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * erzeugt die Grafik
 */
public class JeMainView extends View {
	/**
	 * Padding in pixels kept free on every side of the drawing area.
	 */
	private static final float border = 20f;
	/**
	 * Smallest angle in degrees that setAngles lets through, so the drawn triangle never collapses
	 * to a line.
	 */
	private static final double minAngle = 2;
	private double angleA;
	private double angleB;
	private double angleC;
	private double altAngleA;
	private double altAngleB;
	private double altAngleC;
	private boolean hasAltAngles;

	public JeMainView(Context context) {
		super(context);
		init();
	}

	public JeMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public JeMainView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setAngles(60, 60, 60);
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		float viewWidth = getWidth() - border * 2;
		float viewHeight = getHeight() - border * 2;
		if (viewHeight <= 0 || viewWidth <= 0) {
			return;
		}
		// berechnet die koordinaten
		float sinAlpha = (float) Math.sin(Math.toRadians(angleA));
		float sinBeta = (float) Math.sin(Math.toRadians(angleB));
		float cosBeta = (float) Math.cos(Math.toRadians(angleB));
		float sinGamma = (float) Math.sin(Math.toRadians(angleC));
		// Side a runs 10 units from B at the origin to C at (10, 0). c comes from the law of
		// sines, and the apex sits at angle β from B, above the base because screen y grows
		// downward. For 60, 60, 60 the apex is at (5, -8.66).
		float sideA = 10;
		float sideC = sideA * sinGamma / sinAlpha;
		float height = sideC * sinBeta;
		float apexX = cosBeta * sideC;
		// The last pair is the centroid, mapped along with the vertices and used to place labels.
		float p[] = new float[] { 0, 0, sideA, 0, apexX, -height, (apexX + sideA) / 3,
				-height / 3, };

		float minX = p[0];
		float minY = p[1];
		float maxX = p[0];
		float maxY = p[1];
		for (int i = 2; i < p.length; i += 2)
		{
			if (minX > p[i + 0]) {
				minX = p[i + 0];
			}
			if (maxX < p[i + 0]) {
				maxX = p[i + 0];
			}
			if (minY > p[i + 1]) {
				minY = p[i + 1];
			}
			if (maxY < p[i + 1]) {
				maxY = p[i + 1];
			}
		}
		// Keeps the scale below from dividing by zero.
		if (maxX == minX) {
			minX--;
			maxX++;
		}
		if (maxY == minY) {
			minY--;
			maxY++;
		}
		float scaleX = viewWidth / (maxX - minX);
		float scaleY = viewHeight / (maxY - minY);
		float zoom = Math.min(scaleX, scaleY) / 1.2f;
		float moveX = -maxX;
		float moveY = -(minY + maxY) / 2;

		// Applied in this order: shift so that maxX and the vertical middle are at 0, scale, then
		// move to x = border + viewWidth and the vertical centre, so the rightmost point touches
		// the right padding.
		Matrix matrix = new Matrix();
		matrix.preTranslate(moveX, moveY);
		matrix.postScale(zoom, zoom);
		matrix.postTranslate(border + viewWidth, border + viewHeight / 2);
		matrix.mapPoints(p);

		float bx = p[0];
		float by = p[1];
		float cx = p[2];
		float cy = p[3];
		float dx = p[4];
		float dy = p[5];
		float centroidX = p[6];
		float centroidY = p[7];

		// zeichnet die fläche
		paint.setColor(Color.rgb(55, 55, 70));
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

		// zeichnet das dreieck
		paint.setColor(Color.rgb(255, 220, 70));
		paint.setStrokeWidth(5);
		paint.setAntiAlias(true);
		canvas.drawLine(bx, by, cx, cy, paint);
		canvas.drawLine(bx, by, dx, dy, paint);
		canvas.drawLine(cx, cy, dx, dy, paint);

		// zeichnet nebenlösungen
		if (hasAltAngles) {
			paint.setColor(Color.rgb(255, 55, 70));
			paint.setStrokeWidth(2);
			// The vertex whose angle both solutions share stays fixed. The side from it to the
			// vertex whose alternative angle is not larger is kept, and the red third vertex
			// slides along the fixed vertex's other side.
			if (altAngleA == angleA) {
				if (altAngleB < angleB) {
					drawAltSide(canvas, dx, dy, bx, by, cx, cy, altAngleA,
							altAngleB, paint);
				} else {

					drawAltSide(canvas, dx, dy, cx, cy, bx, by, altAngleA,
							altAngleC, paint);
				}
			} else if (altAngleB == angleB) {
				if (altAngleC < angleC) {
					drawAltSide(canvas, bx, by, cx, cy, dx, dy, altAngleB,
							altAngleC, paint);
				} else {
					drawAltSide(canvas, bx, by, dx, dy, cx, cy, altAngleB,
							altAngleA, paint);
				}
			} else {
				if (altAngleA < angleA) {
					drawAltSide(canvas, cx, cy, dx, dy, bx, by, altAngleC,
							altAngleA, paint);
				} else {
					drawAltSide(canvas, cx, cy, bx, by, dx, dy, altAngleC,
							altAngleB, paint);
				}
			}
		}
		// zeichnet die beschriftungen
		paint.setColor(Color.rgb(255, 255, 255));
		paint.setTextAlign(Paint.Align.CENTER);
		int density = canvas.getDensity();
		// getDensity returns 0 when the density is unknown; the floor of 120 keeps text at least
		// 18 pixels high (0.15 × 120).
		if (density < 120) {
			density = 120;
		}
		paint.setTextSize(0.15f * density);
		paint.setShadowLayer(1, 0, 0, Color.BLACK);

		// Vertex labels sit 20% of the way from their vertex toward the centroid.
		canvas.drawText("α", 0.8f * dx + (1 - 0.8f) * centroidX, 0.8f * dy
				+ (1 - 0.8f) * centroidY, paint);
		canvas.drawText("β", 0.8f * bx + (1 - 0.8f) * centroidX, 0.8f * by
				+ (1 - 0.8f) * centroidY, paint);
		canvas.drawText("γ", 0.8f * cx + (1 - 0.8f) * centroidX, 0.8f * cy
				+ (1 - 0.8f) * centroidY, paint);
		// Side labels sit at centroid + 1.2 × (midpoint − centroid), just outside the midpoint of
		// their side.
		canvas.drawText("a", (bx + cx) * 1.2f / 2 + (1 - 1.2f) * centroidX,
				(by + cy) * 1.2f / 2 + (1 - 1.2f) * centroidY, paint);
		canvas.drawText("b", (cx + dx) * 1.2f / 2 + (1 - 1.2f) * centroidX,
				(cy + dy) * 1.2f / 2 + (1 - 1.2f) * centroidY, paint);
		canvas.drawText("c", (bx + dx) * 1.2f / 2 + (1 - 1.2f) * centroidX,
				(by + dy) * 1.2f / 2 + (1 - 1.2f) * centroidY, paint);
	}

	private void drawAltSide(Canvas canvas, float bx, float by, float cx,
			float cy, float dx, float dy, double angleA, double angleB,
			Paint paint) {

		// Here angleA and angleB are the parameters, the angles at (bx, by) and (cx, cy), and
		// angleC is the angle at the new vertex. By the law of sines that vertex lies at distance
		// b from (bx, by) toward (dx, dy), so the side from (bx, by) to (cx, cy) keeps its drawn
		// length.
		double angleC = 180 - angleA - angleB;

		double c = Math
				.sqrt((cx - bx) * (cx - bx) + (cy - by) * (cy - by));
		double b = Degree.sin(angleB) * c / Degree.sin(angleC);
		float sf = (float) (b
				/ Math.sqrt((dx - bx) * (dx - bx)
						+ (dy - by) * (dy - by)));
		float xp = (dx - bx) * sf;
		float yp = (dy - by) * sf;

		canvas.drawLine(cx, cy, bx + xp, by + yp, paint);
		canvas.drawLine(bx + xp, by + yp, bx, by, paint);
		canvas.drawLine(bx, by, cx, cy, paint);

	}

	public void setAngles(double angleA, double angleB, double angleC) {
		if (angleC > 180 - minAngle) {
			angleC = 180 - minAngle;
		}
		if (Double.isNaN(angleC)) {
			angleC = 60;
		}
		if (Double.isNaN(angleA)) {
			if (Double.isNaN(angleB)) {
				angleB = (180 - angleC) / 2;
				angleA = angleB;
			} else {
				angleA = 180 - angleB - angleC;
			}
		}
		if (Double.isNaN(angleB)) {
			angleB = 180 - angleA - angleC;
		}
		if (Double.isNaN(angleA)) {
			angleA = 60;
		}
		if (Double.isNaN(angleB)) {
			angleB = 60;
		}
		if (angleA < minAngle) {
			angleA = minAngle;
		}
		if (angleA > 180 - minAngle) {
			angleA = 180 - minAngle;
		}
		if (angleB < minAngle) {
			angleB = minAngle;
		}
		if (angleB > 180 - minAngle) {
			angleB = 180 - minAngle;
		}
		// Example: α = 100 and β = 90 sum to 190, so both are scaled by 178/190 to about 93.68 and
		// 84.32, which leaves γ = 2.
		if (angleA + angleB > 180 - minAngle) {
			double f = (180 - minAngle) / (angleA + angleB);
			angleA *= f;
			angleB *= f;
			if (angleA < minAngle) {
				angleA = minAngle;
				angleB = 180 - 2 * minAngle;
			} else if (angleB < minAngle) {
				angleA = 180 - 2 * minAngle;
				angleB = minAngle;
			}
		}
		this.angleA = angleA;
		this.angleB = angleB;
		// γ is always derived, so the given angleC only matters when filling NaN values, and the
		// stored angles sum to 180.
		this.angleC = 180 - angleA - angleB;
		this.hasAltAngles = false;
		invalidate();

	}

	public void setAltAngles(double alpha, double beta, double gamma) {
		// Does not invalidate; the redraw that setAngles already requested picks these values up.
		this.hasAltAngles = true;
		this.altAngleA = alpha;
		this.altAngleB = beta;
		this.altAngleC = gamma;

	}

}
