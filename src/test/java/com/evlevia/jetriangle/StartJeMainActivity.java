package com.evlevia.jetriangle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts JeMainActivity with Robolectric standing in for the phone, types the values of
 * -Dinput (such as "a=3 b=4 c=5") into their fields, prints what the fields and the steps show,
 * and writes the window to target/JeMainActivity.png. Run it as README.md says; the plain test
 * run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class StartJeMainActivity {
	private static final String[] NAMES = { "a", "b", "c", "alpha", "beta", "gamma" };
	static final int[] FIELDS = { R.id.editTextA, R.id.editTextB, R.id.editTextC,
			R.id.editTextAngleA, R.id.editTextAngleB, R.id.editTextAngleC };
	static final int[] BOXES = { R.id.checkBoxA, R.id.checkBoxB, R.id.checkBoxC,
			R.id.checkBoxAngleA, R.id.checkBoxAngleB, R.id.checkBoxAngleC };

	@Test
	public void start() throws Exception {
		JeMainActivity activity = Robolectric.setupActivity(JeMainActivity.class);
		for (String pair : System.getProperty("input", "").trim().split("\\s+")) {
			if (pair.isEmpty()) {
				continue;
			}
			String[] nameValue = pair.split("=", 2);
			int i = java.util.Arrays.asList(NAMES).indexOf(nameValue[0]);
			if (i < 0 || nameValue.length < 2) {
				throw new IllegalArgumentException("not name=value with a name of a b c alpha beta gamma: " + pair);
			}
			EditText field = (EditText) activity.findViewById(FIELDS[i]);
			field.requestFocus();
			field.setText(nameValue[1]);
		}
		shadowOf(activity.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		for (int i = 0; i < NAMES.length; i++) {
			EditText field = (EditText) activity.findViewById(FIELDS[i]);
			String shown = field.getText().length() > 0 ? field.getText().toString() : field.getHint().toString();
			boolean given = ((CheckBox) activity.findViewById(BOXES[i])).isChecked();
			System.out.println(NAMES[i] + " = " + shown + (given ? "  [x] given" : "  [ ]"));
		}
		System.out.println("steps:\n" + ((TextView) activity.findViewById(R.id.textViewSteps)).getText());

		View window = activity.getWindow().getDecorView();
		// Checked boxes are drawn as they end, not at the first frame of their animation.
		window.jumpDrawablesToCurrentState();
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		File png = new File("target", "JeMainActivity.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("window: " + png.getAbsolutePath());
	}
}
