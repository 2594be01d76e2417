/*
 * Runs the app's launcher screen under Robolectric with native graphics and writes what its window
 * shows to a PNG. The one test first gives every media player a fixed sound length and points the
 * database property at stubs/database.json. It then asks the package manager for the launch
 * intent, builds and sets up that activity, and drains the main looper so posted work has run.
 * Last, it stops animations down the view tree and draws the decor view into a bitmap.
 */
package com.torvivan;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (an example, not a test): does the host's part as a device would. It takes the launcher
 * activity from the manifest, creates and resumes it, and saves a picture of its window to
 * target/start.png. Run: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // Every data source is given a duration of 30000 ms and a preparation delay of 0, so
        // players the screen makes can prepare and play without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        System.setProperty("firebase.database.file", new File("stubs/database.json").getAbsolutePath());

        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest has no launcher activity, and
        // the next line would then throw.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible in that order, so the window
        // is attached and laid out and has a size before it is drawn.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View window = activity.getWindow().getDecorView();
        stopAnimations(window);
        // The bitmap takes the decor view's laid-out size; a width or height of 0 would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        File out = new File("target/start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Started " + launcher.getName() + "; its window is in " + out.getAbsolutePath());
    }

    /** A still picture: a blinking view (Splash's play button) is drawn as it stands at rest. */
    private static void stopAnimations(View view) {
        // clearAnimation only removes the animation on this one view; the recursion is what
        // reaches views deeper in the tree.
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                stopAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
