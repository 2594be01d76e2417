/*
 * Robolectric tests of the Splash activity: each builds a new Splash, idles Host, then checks the
 * intents its clicks start or the other-apps grid read from the stub database. The database file
 * is named by the system property firebase.database.file. A test sets it before building Splash,
 * and the @After method clears it so no later test inherits that file.
 */
package com.torvivan;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvivan.tamilkidsapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private static final String DATABASE = "firebase.database.file";

    @After
    public void clearDatabase() {
        System.clearProperty(DATABASE);
    }

    private Splash splash() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Host.idle();
        return splash;
    }

    /** The play button and the area around it both open the home screen and close Splash. */
    @Test
    public void playButtonOrScreenOpensHome() {
        // Each id is clicked on its own Splash, since the first click finishes the activity it was
        // made on.
        int[] targets = {R.id.ply, R.id.newView};
        for (int target : targets) {
            Splash splash = splash();
            splash.findViewById(target).performClick();
            // getNextStartedActivity removes the intent it returns and gives null if none was
            // started, which would fail at getComponent below.
            Intent started = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            assertTrue(splash.isFinishing());
        }
    }

    /** The other apps of the database fill a 4-column grid; a cell opens its store link. */
    @Test
    public void otherAppsFillTheGridAndOpenTheirLinks() {
        // The relative path resolves against the working directory, which must hold the stubs
        // folder. The count, name and link asserted below must match that file's contents.
        System.setProperty(DATABASE, new File("stubs/database.json").getAbsolutePath());
        RecyclerView grid = splash().findViewById(R.id.rv);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        View cell = grid.getChildAt(0);
        assertEquals("Sample Counting Fun", ((TextView) cell.findViewById(R.id.appName)).getText().toString());
        cell.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=com.example.countingfun", opened.getDataString());
    }

    /** The other apps' error path: an unreadable database prints the failure with its reason; the grid stays empty. */
    @Test
    public void missingDatabasePrintsTheFailure() {
        // The file never exists, so the stub's read throws an IOException and reports a
        // DatabaseError whose message holds the path. That is why the file name is looked for in
        // the printed text.
        File missing = new File("stubs/no-such-database.json");
        System.setProperty(DATABASE, missing.getAbsolutePath());
        // System.out is swapped to capture what Splash prints. It is restored in finally so that a
        // failing setup leaves no later output going into this buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        // Declared before try so it can be read afterwards. Java treats it as definitely assigned
        // there, because a throw inside the try leaves the method.
        RecyclerView grid;
        try {
            grid = splash().findViewById(R.id.rv);
        } finally {
            System.setOut(out);
        }
        // The printed text doubles as the assertion message, so a failure shows what was actually
        // printed.
        assertTrue(printed.toString(), printed.toString().contains("Failed to load Data."));
        assertTrue(printed.toString(), printed.toString().contains(missing.getName()));
        assertNull(grid.getAdapter());
    }
}
