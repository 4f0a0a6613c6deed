/*
 * The flow follows a real launch: the launcher activity is found by asking the package manager,
 * not by naming it, then driven through setup with both the looper clock and real time moving, and
 * the server is stopped even if a step fails.
 */
package com.nordemex.training;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start, run as `mvn -q test -Dtest=StartApp`: starts the replacement server, then
 * launches the manifest's launcher activity in Robolectric as a launcher would, lets it settle, prints the
 * texts the first screen shows and saves a picture of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		BackendServer server = BackendServer.start();
		try {
			// Limiting the intent to this app's package makes resolveActivity pick this app's
			// launcher and no other.
			Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
			// The intent names the resolved component explicitly, just as a launcher's intent
			// would.
			launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
			@SuppressWarnings("unchecked")
			Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
			Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
			// Thirty rounds move the main looper's clock 3 s in total, and the short real sleeps
			// give server replies on other threads time to arrive and be posted.
			for (int i = 0; i < 30; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(20);
			}
			View root = activity.getWindow().getDecorView();
			System.out.println("Screen: " + info.activityInfo.name);
			printTexts(root);
			// The decor view has already been laid out by setup, so its width and height are
			// non-zero; drawing real pixels relies on NATIVE graphics mode.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File png = new File("target/start.png");
			try (OutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Picture: " + png.getPath());
		} finally {
			server.stop();
		}
	}

	/**
	 * Walks the view tree depth-first and skips any subtree that is not shown; a TextView prints
	 * its text or, when that is empty, its hint in brackets.
	 */
	private static void printTexts(View view) {
		if (!view.isShown()) return;
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			if (text.getText().length() > 0) System.out.println("  " + text.getText());
			else if (text.getHint() != null) System.out.println("  [" + text.getHint() + "]");
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
		}
	}
}
