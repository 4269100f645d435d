/*
 * Starts the app under Robolectric the way the system would and saves what its first screen shows.
 * The launcher activity is looked up from the manifest and loaded by name, built through its full
 * start-up lifecycle, then the main looper is driven in 100ms steps for a wall-clock period before
 * the window's root view is drawn into a bitmap and written as a PNG.
 */
package com.cyralor.user;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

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

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: boots the app as Android does (the manifest's application, then its launcher activity), keeps it running
 * for -Dstart.seconds (default 10) and saves a screenshot of the window to target/screenshots/. Run by tools/start.sh;
 * its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String name = launch.getComponent().getClassName();
        Class<? extends Activity> launcher;
        try {
            // Loaded by name so this compiles without referring to the launcher class; asSubclass
            // throws ClassCastException if the class is not an Activity.
            launcher = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("the launcher " + name + " is not in the build yet");
        }
        // setup() runs create, start, post-create, resume and makes the window visible, so the
        // views are laid out before the loop.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Long.getLong reads the system property; the default 10 gives an end 10,000ms ahead.
        long end = System.currentTimeMillis() + 1000L * Long.getLong("start.seconds", 10);
        while (System.currentTimeMillis() < end) {
            // idleFor moves the looper's clock 100ms and runs what falls due; the real sleep keeps
            // the app's time in step with the wall-clock loop.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView().getRootView();
        // The screen qualifiers, 360×640dp at xhdpi (density 2), make a 720×1280px screen; the
        // bitmap takes the root view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + launcher.getSimpleName() + ".png");
        // Creates target/screenshots under the working directory if needed.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
