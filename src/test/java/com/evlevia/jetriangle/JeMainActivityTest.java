/*
 * Drives the main activity under Robolectric the way a user would: text goes into the six side and
 * angle fields and given-value boxes are clicked. The tests then read back field hints, box
 * states, field backgrounds, the steps text and the pixels of the drawn triangle view. A fresh
 * activity is set up before each test by start(), which one test also calls midway to begin again
 * from empty fields. Computed values show as field hints with three decimals, so assertions
 * compare strings such as "36.870". Menu items are clicked through the activity's shadow to check
 * the about dialog and exit.
 */
package com.evlevia.jetriangle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class JeMainActivityTest {
	private JeMainActivity activity;

	@Before
	public void start() {
		activity = Robolectric.setupActivity(JeMainActivity.class);
	}

	/** Types text into the field with the given id, as a user does. */
	private void type(int field, String text) {
		EditText edit = activity.findViewById(field);
		edit.requestFocus();
		edit.setText(text);
	}

	/**
	 * Results are read from the hint, not the text, because a field the user left empty shows its
	 * computed value there, or its name when nothing is solved.
	 */
	private String hint(int field) {
		return ((EditText) activity.findViewById(field)).getHint().toString();
	}

	private CheckBox box(int id) {
		return activity.findViewById(id);
	}

	private String steps() {
		return ((TextView) activity.findViewById(R.id.textViewSteps)).getText().toString();
	}

	private int background(int field) {
		// Assumes the field's background is a plain ColorDrawable; any other drawable fails the
		// cast.
		return ((ColorDrawable) activity.findViewById(field).getBackground()).getColor();
	}

	@Test
	public void startsWithSixEmptyFieldsAndNoValueGiven() {
		// Before anything is solved, each hint is just the value's name.
		String[] hints = { "a", "b", "c", "α", "β", "γ" };
		for (int i = 0; i < 6; i++) {
			assertEquals("", ((EditText) activity.findViewById(StartJeMainActivity.FIELDS[i])).getText().toString());
			assertEquals(hints[i], hint(StartJeMainActivity.FIELDS[i]));
			assertFalse(box(StartJeMainActivity.BOXES[i]).isChecked());
		}
		assertEquals(activity.getString(R.string.lessThan3Parameters), steps());
	}

	@Test
	public void threeTypedValuesSolveTheTriangle() {
		type(R.id.editTextA, "3");
		type(R.id.editTextB, "4");
		type(R.id.editTextC, "5");
		assertTrue(box(R.id.checkBoxA).isChecked() && box(R.id.checkBoxB).isChecked() && box(R.id.checkBoxC).isChecked());
		assertFalse(box(R.id.checkBoxAngleA).isChecked());
		// From 3, 4, 5: α = arccos((16 + 25 - 9) / 40) = arccos(0.8) = 36.870.
		assertEquals("36.870", hint(R.id.editTextAngleA));
		assertEquals("53.130", hint(R.id.editTextAngleB));
		assertEquals("90.000", hint(R.id.editTextAngleC));

		// Unticking a makes it unknown, so b = 4, c = 5 and the typed α = 90 are the three givens:
		// a = √(16 + 25 - 40·cos 90°) = √41 = 6.403.
		box(R.id.checkBoxA).performClick();
		type(R.id.editTextAngleA, "90");
		assertEquals("6.403", hint(R.id.editTextA));

		box(R.id.checkBoxB).performClick();
		type(R.id.editTextAngleB, "60");
		// Unticking β's neighbours leaves c = 5, β = 60 and γ = 30 given, so α = 90, a = sin 90°·5
		// / sin 30° = 10 and b = sin 60°·5 / sin 30° = 8.660.
		box(R.id.checkBoxAngleA).performClick();
		type(R.id.editTextAngleC, "30");
		assertEquals("10.000", hint(R.id.editTextA));
		assertEquals("8.660", hint(R.id.editTextB));
		assertEquals("90.000", hint(R.id.editTextAngleA));
	}

	@Test
	public void twoFittingTrianglesShowBothValues() {
		type(R.id.editTextA, "3");
		type(R.id.editTextB, "5");
		type(R.id.editTextAngleA, "30");
		// sin β = 5·0.5 / 3 = 0.833 fits two angles, 56.443 and 123.557; γ = 180 - 30 - β and c =
		// sin γ·3 / sin 30° follow for each, joined by "or".
		assertEquals("56.443 or 123.557", hint(R.id.editTextAngleB));
		assertEquals("93.557 or 26.443", hint(R.id.editTextAngleC));
		assertEquals("5.988 or 2.672", hint(R.id.editTextC));
		assertTrue(steps(), steps().startsWith(
				"β = arcsin(b * sin(α) / a) or 180° - arcsin(b * sin(α) / a)\n"));
	}

	@Test
	public void stepsShowTheFormulasOrWhatIsWrongWithTheInput() {
		type(R.id.editTextA, "3");
		type(R.id.editTextB, "4");
		assertEquals(activity.getString(R.string.lessThan3Parameters), steps());
		type(R.id.editTextC, "5");
		assertEquals("α = arccos((b² + c² - a²) / (2bc))\n"
				+ "β = arccos((c² + a² - b²) / (2ca))\n"
				+ "γ = arccos((a² + b² - c²) / (2ab))", steps());
		// A fourth typed value overrides the solved triangle with the too-many-values message.
		type(R.id.editTextAngleA, "40");
		assertEquals(activity.getString(R.string.moreThan3Parameters), steps());

		// Recreates the activity so the three angles are typed into empty fields.
		start();
		type(R.id.editTextAngleA, "50");
		type(R.id.editTextAngleB, "60");
		type(R.id.editTextAngleC, "70");
		assertEquals(activity.getString(R.string.moreThan2Angles), steps());
	}

	@Test
	public void uncheckingAGivenValueMakesItUnknown() {
		type(R.id.editTextA, "3");
		type(R.id.editTextB, "4");
		type(R.id.editTextC, "5");
		// Clicking a ticked box makes its value unknown even though its text stays, leaving two
		// givens and no solution.
		box(R.id.checkBoxC).performClick();
		assertFalse(box(R.id.checkBoxC).isChecked());
		assertEquals("α", hint(R.id.editTextAngleA));
		assertEquals(activity.getString(R.string.lessThan3Parameters), steps());

		box(R.id.checkBoxC).performClick();
		assertEquals("36.870", hint(R.id.editTextAngleA));
	}

	@Test
	public void badInputTurnsYellowAndNoTriangleGivesNaNOnRed() {
		// A value with a comma is expected to mark its field yellow and count as no input, so the
		// angle hints keep their names.
		type(R.id.editTextA, "3,5");
		type(R.id.editTextB, "4");
		box(R.id.checkBoxC).performClick();
		assertEquals(0xFFFFFF00, background(R.id.editTextA));
		assertEquals(0xFFFFFF00, background(R.id.editTextC));
		assertEquals(0xFFFFFFFF, background(R.id.editTextB));
		assertEquals("α", hint(R.id.editTextAngleA));

		// 1, 2, 10 break the triangle inequality, so α = arccos((4 + 100 - 1) / 40) takes an
		// argument above 1 and gives NaN.
		type(R.id.editTextA, "1");
		type(R.id.editTextB, "2");
		type(R.id.editTextC, "10");
		for (int field : new int[] { R.id.editTextAngleA, R.id.editTextAngleB, R.id.editTextAngleC }) {
			assertEquals("NaN", hint(field));
			assertEquals(Color.RED, background(field));
		}
	}

	/** Counts the pixels of the view drawn in the given colour. */
	private int countPixels(JeMainView view, int color) {
		// Compares exact ARGB values, so anti-aliased edge pixels in a blended colour are not
		// counted.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		int count = 0;
		for (int x = 0; x < bitmap.getWidth(); x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				count += bitmap.getPixel(x, y) == color ? 1 : 0;
			}
		}
		return count;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void drawsTheTriangleAndTheSecondSolutionInRed() {
		JeMainView view = activity.findViewById(R.id.jeMainView1);
		int yellow = Color.rgb(255, 220, 70);
		int red = Color.rgb(255, 55, 70);
		type(R.id.editTextA, "3");
		type(R.id.editTextB, "5");
		type(R.id.editTextC, "6");
		assertTrue(countPixels(view, yellow) > 100);
		assertEquals(0, countPixels(view, red));

		// With c unknown, a = 3, b = 5 and α = 30 give the two-solution case, and the second
		// triangle is expected in red.
		box(R.id.checkBoxC).performClick();
		type(R.id.editTextAngleA, "30");
		assertTrue(countPixels(view, yellow) > 100);
		assertTrue(countPixels(view, red) > 50);
	}

	@Test
	public void aboutOpensADialogThatOkCloses() {
		// The about dialog is found as the most recently shown dialog; its WebView content is
		// checked through the shadow's last loadDataWithBaseURL call.
		shadowOf(activity).clickMenuItem(R.id.itemAbout);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("About", shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.dialogAboutText),
				shadowOf((android.webkit.WebView) dialog.findViewById(R.id.webViewAbout)).getLastLoadDataWithBaseURL().data);
		dialog.findViewById(R.id.buttonAboutOk).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void exitFinishesTheActivity() {
		shadowOf(activity).clickMenuItem(R.id.itemExit);
		assertTrue(activity.isFinishing());
	}
}
