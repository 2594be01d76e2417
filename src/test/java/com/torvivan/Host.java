/*
 * Gives every test the same way in: a home screen whose sounds report a fixed length, lesson
 * choice by the number shown in the list, and following whatever screen was just started. Tests
 * call home or lesson first and follow after each click that starts a screen; follow idles the
 * main looper so the new screen's posted work has run.
 */
package com.torvivan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.torvivan.tamilkidsapp.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/** What the tests' host gives the app (sound durations), and the way the app opens its screens. */
public final class Host {
    /** Each sound lasts 30 s, long enough for every 2-second syllable slot of a row. */
    public static final int SOUND_MS = 30000;

    private Host() {
    }

    /** The home screen, opened as Splash opens it. */
    public static MainActivity home() {
        // Every data source reports a SOUND_MS duration and no preparation delay; it is set before
        // the screen is built so its players already use it.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Chooses lesson n on the home screen and opens the screen that it starts. */
    public static SubTaskActivity lesson(int n) {
        MainActivity home = home();
        ListView lessons = home.findViewById(R.id.lessonList);
        // Row positions map to lesson numbers through this array, so lesson n is found by value,
        // not by position; if n is absent no row is clicked.
        int[] numbers = home.getResources().getIntArray(R.array.home_lessonnumbers);
        for (int position = 0; position < numbers.length; position++) {
            if (numbers[position] == n) {
                shadowOf(lessons).performItemClick(position);
            }
        }
        return follow(home, SubTaskActivity.class);
    }

    /** Creates and resumes the activity that `from` started last, with its intent. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        // setup takes the new activity through create, start and resume, and makes it visible.
        T next = Robolectric.buildActivity(type, started).setup().get();
        idle();
        return next;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
