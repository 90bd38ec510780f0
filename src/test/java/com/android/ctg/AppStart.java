package com.android.ctg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: the host's part and no more. It starts the stub server, opens the manifest's launcher
 * activity, runs the main looper for a few seconds, prints the texts on the screen and writes the
 * screen to target/app-start.png. Run it with mvn -B test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		// Started first so requests made during launch find it.
		Host.startServer();
		// Robolectric's native graphics set themselves up on the first picture they decode; doing that
		// once here, before the app's loader threads decode pictures side by side, keeps that setup
		// on one thread.
		BitmapFactory.decodeFile("stubs/data/files/images/news_red.png");
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launcher is read from the manifest, so the test names no activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup takes the activity through create, start and resume.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Gives the app's threads three seconds to post their results before the screen is read.
		Host.settle(3000);

		View screen = activity.getWindow().getDecorView();
		System.out.println("---- " + launcher.getSimpleName() + " ----");
		for (String text : Host.texts(screen)) {
			System.out.println(text);
		}
		// The latest alert dialog, if one is showing, such as the update question.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("---- dialog ----");
			System.out.println(shadowOf(dialog).getTitle());
			System.out.println(shadowOf(dialog).getMessage());
		}
		// Sized to the laid-out screen. A width or height of zero makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target folder must already exist, or this throws.
		FileOutputStream out = new FileOutputStream("target/app-start.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen written to target/app-start.png");
	}
}
