/*
 * Launches the app in Robolectric as a device would, lets its main looper run for two seconds,
 * then draws the home window into a bitmap and saves it as a PNG.
 */
package com.free.vpn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The start: `mvn test -Dtest=Screenshot` launches the app as Android would (the manifest's
 * Application, then its launcher activity) and writes the home screen to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Screenshot {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Null when the manifest has no launcher activity, and then the next line throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> home = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, resume and visible, so the decor view is attached and laid
        // out before drawing.
        Activity activity = Robolectric.buildActivity(home, launch).setup().get();
        // Runs the main-looper tasks that were posted during startup with delays of up to two
        // seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        View window = activity.getWindow().getDecorView();
        // The xhdpi qualifier gives 2 px per dp, so the 360x640 dp screen becomes 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG ignores the quality value of 100, and the output path fails unless target exists
            // under the working directory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
