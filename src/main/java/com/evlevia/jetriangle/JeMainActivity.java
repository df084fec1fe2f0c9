/*
 * Lets the user tick any of six fields, sides a, b, c and angles α, β, γ, as given values, then
 * fills the rest from a triangle solution, a step text and a drawing. Each EditText is paired with
 * a CheckBox: typing ticks the box, and typing, ticking or a focus change each call recalculate.
 * recalculate reads ticked fields as numbers and unticked ones as NaN, and solves them with
 * Triangle, a second time when there is another solution. It passes the angles to JeMainView and
 * the tick states to TriangleText, then writes the results into the unticked fields as hints. The
 * flag calculatedSetText keeps those writes from code from counting as user input.
 */
package com.evlevia.jetriangle;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Locale;

public class JeMainActivity extends Activity {
	/**
	 * Id shared by showDialog and onCreateDialog for the about dialog.
	 */
	private static final int DIALOG_ABOUT_ID = 1;

	/**
	 * listener um neuberechnen zu starten
	 */
	public class TextChangedListener implements TextWatcher {

		/**
		 * Stays null with the no-argument constructor, so afterTextChanged then only recalculates.
		 */
		private CheckBox uiCheck;

		/**
		 * erstellt den listener
		 * 
		 * @param uiEdit
		 *            der edittext
		 * @param uiCheck
		 *            der zugehörige checkbox
		 */
		public TextChangedListener(EditText uiEdit, CheckBox uiCheck) {
			this.uiCheck = uiCheck;

		}

		public TextChangedListener() {

		}

		public void afterTextChanged(Editable s) {

			// False except inside setCalculatedText, so clearing a field from code neither ticks
			// its box nor starts a nested recalculate.
			if (!calculatedSetText) {
				if (uiCheck != null) {
					uiCheck.setChecked(true);
				}
				recalculate();
			}

		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		jeMainView1 = findViewById(R.id.jeMainView1);
		uiCheckboxA = this.findViewById(R.id.checkBoxA);
		uiCheckboxB = this.findViewById(R.id.checkBoxB);
		uiCheckboxC = this.findViewById(R.id.checkBoxC);
		uiCheckboxAngleA = this.findViewById(R.id.checkBoxAngleA);
		uiCheckboxAngleB = this.findViewById(R.id.checkBoxAngleB);
		uiCheckboxAngleC = this.findViewById(R.id.checkBoxAngleC);
		uiAngleA = this.findViewById(R.id.editTextAngleA);
		uiAngleB = this.findViewById(R.id.editTextAngleB);
		uiAngleC = this.findViewById(R.id.editTextAngleC);
		uiA = this.findViewById(R.id.editTextA);
		uiB = this.findViewById(R.id.editTextB);
		uiC = this.findViewById(R.id.editTextC);
		textViewSteps = this.findViewById(R.id.textViewSteps);
		prepareEditText(uiA, uiCheckboxA);
		prepareEditText(uiB, uiCheckboxB);
		prepareEditText(uiC, uiCheckboxC);
		prepareEditText(uiAngleA, uiCheckboxAngleA);
		prepareEditText(uiAngleB, uiCheckboxAngleB);
		prepareEditText(uiAngleC, uiCheckboxAngleC);
		recalculate();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue = true;
		switch (item.getItemId()) {
		case R.id.itemAbout:
			// showDialog calls onCreateDialog only the first time for this id and reuses that
			// dialog afterwards.
			showDialog(DIALOG_ABOUT_ID);
			break;
		case R.id.itemExit:
			finish();
			break;
		default:
			retValue = super.onOptionsItemSelected(item);
		}
		return retValue;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_ABOUT_ID:
			dialog = new Dialog(this);
			dialog.setContentView(R.layout.dialog_about);
			dialog.setTitle(getString(R.string.labelAbout));
			Button button = dialog.findViewById(R.id.buttonAboutOk);
			final Dialog dialog1 = dialog;
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog1.cancel();
				}
			});

			WebView wv = dialog.findViewById(R.id.webViewAbout);
			wv.loadDataWithBaseURL("http://triangle.example",
					getString(R.string.dialogAboutText), "text/html", "utf-8", null);
			break;
		default:
			dialog = null;
		}

		return dialog;
	}

	private void prepareEditText(final EditText uiEditText,
			final CheckBox uiCheckbox) {
		// Entering or leaving a field also recalculates, through the focus listener below.
		uiEditText.addTextChangedListener(new TextChangedListener(uiEditText,
				uiCheckbox));
		uiCheckbox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						recalculate();
					}
				});
		uiEditText
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View view, boolean hasFocus) {
						recalculate();
					}
				});

	}

	private void recalculate() {
		// These arrays and params share the order a, b, c, α, β, γ, so index i ties one field to
		// its box, hint letter and value.
		EditText[] uis = new EditText[] { uiA, uiB, uiC, uiAngleA, uiAngleB,
				uiAngleC };
		CheckBox[] cbs = new CheckBox[] { uiCheckboxA, uiCheckboxB,
				uiCheckboxC, uiCheckboxAngleA, uiCheckboxAngleB,
				uiCheckboxAngleC };
		String[] hints = new String[] { "a", "b", "c", "α", "β", "γ" };
		// An unticked field yields NaN whatever its text, so the solver only sees ticked values.
		double[] params = new double[] { getDoubleAndSetBG(uiA, uiCheckboxA),
				getDoubleAndSetBG(uiB, uiCheckboxB),
				getDoubleAndSetBG(uiC, uiCheckboxC),
				getDoubleAndSetBG(uiAngleA, uiCheckboxAngleA),
				getDoubleAndSetBG(uiAngleB, uiCheckboxAngleB),
				getDoubleAndSetBG(uiAngleC, uiCheckboxAngleC), };
		Triangle tri = new Triangle();
		tri.solve(params[0], params[1], params[2], params[3], params[4],
				params[5], false);

		double[] solution = new double[] { tri.a, tri.b, tri.c,
				tri.α, tri.β, tri.γ };
		// Must come before setAltAngles, because setAngles clears the view's alternative flag.
		jeMainView1.setAngles(tri.α, tri.β, tri.γ);
		TriangleText triText = new TriangleText(getApplicationContext());
		triText.solve(uiCheckboxA.isChecked(), uiCheckboxB.isChecked(),
				uiCheckboxC.isChecked(), uiCheckboxAngleA.isChecked(),
				uiCheckboxAngleB.isChecked(), uiCheckboxAngleC.isChecked(),
				tri.hasAlternative || !tri.isCalculated);
		textViewSteps.setText(triText.getStepsString());
		// solution already holds the first result; solving again with true overwrites tri with the
		// other one.
		if (tri.hasAlternative) {
			tri.solve(params[0], params[1], params[2], params[3], params[4],
					params[5], true);
			jeMainView1.setAltAngles(tri.α, tri.β,
					tri.γ);
		}
		// Without an alternative tri is unchanged, so solution2 equals solution and setDouble
		// shows a single value.
		double[] solution2 = new double[] { tri.a, tri.b, tri.c,
				tri.α, tri.β, tri.γ };

		for (int i = 0; i < 6; i++) {
			if (!cbs[i].isChecked()) {
				// Ticked fields keep the user's text. An unticked field gets its computed value as
				// a hint, shown as NaN in red when isCalculated is set but this value is NaN;
				// otherwise it gets its letter.
				if (!Double.isNaN(solution[i]) || tri.isCalculated) {
					setDouble(uis[i], solution[i], solution2[i]);
				} else {
					uis[i].setHint(hints[i]);
				}
			} else {
				uis[i].setHint(hints[i]);
			}
		}

	}

	/**
	 * Set only inside setCalculatedText, telling TextChangedListener that a change came from code.
	 */
	private boolean calculatedSetText = false;

	private void setDouble(EditText ui, double value, double alternative) {

		if (!Double.isNaN(value)) {
			// Example: 3.14159 with alternative NaN shows 3.142, while 30 and 150 show 30.000, the
			// conjunctionOr string and 150.000; Locale.US keeps the decimal point a dot.
			if (Double.isNaN(alternative) || value == alternative) {
				setCalculatedText(ui, String.format(Locale.US, "%.3f", value));
			} else {
				setCalculatedText(
						ui,
						String.format(
								Locale.US,
								"%.3f %s %.3f",
								value,
								getApplicationContext().getString(
										R.string.conjunctionOr), alternative));
			}
			ui.setBackgroundColor(Color.WHITE);
		} else {
			setCalculatedText(ui, value + "");
			ui.setBackgroundColor(Color.RED);
		}
	}

	private void setCalculatedText(EditText uiEditText, String value) {
		try {
			// setText runs the TextWatcher before it returns, so the flag must be set first;
			// finally clears it even if a call throws.
			calculatedSetText = true;
			uiEditText.setText("");
			uiEditText.setHint(value);
		} finally {
			calculatedSetText = false;
		}
	}

	private double getDoubleAndSetBG(EditText ui, CheckBox uiCheckbox) {
		double d = Double.NaN;

		if (!uiCheckbox.isChecked()) {
			ui.setBackgroundColor(Color.YELLOW);

		} else {
			try {
				ui.setBackgroundColor(Color.WHITE);
				d = getDouble(ui);

			} catch (NumberFormatException parseE) {
				// Empty or unparsable text such as 1,5 leaves the field yellow and the value NaN.
				ui.setBackgroundColor(Color.YELLOW);
			}
		}
		return d;

	}

	private double getDouble(EditText ui) {
		return Double.parseDouble(ui.getText().toString());
	}

	/**
	 * Set in onCreate; recalculate uses every one of them.
	 */
	private CheckBox uiCheckboxA;
	private CheckBox uiCheckboxB;
	private CheckBox uiCheckboxC;
	private CheckBox uiCheckboxAngleA;
	private CheckBox uiCheckboxAngleB;
	private CheckBox uiCheckboxAngleC;
	private EditText uiAngleA;
	private EditText uiAngleB;
	private EditText uiAngleC;
	private EditText uiA;
	private EditText uiB;
	private EditText uiC;
	private TextView textViewSteps;
	private JeMainView jeMainView1;

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}
}
