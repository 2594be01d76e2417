/*
 * Checks the home screen's entry points: choosing a lesson, the paint, directions and info
 * buttons, and how the Directions screen plays and releases its sound. Started activities are
 * taken from the home activity's shadow and then built with Host.follow or Robolectric, so each
 * screen gets the intent exactly as the app sent it.
 */
package com.torvivan;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvivan.fragments.FruitFragment;
import com.torvivan.fragments.InfoFragment;
import com.torvivan.tamilkidsapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /** A chosen lesson's number is stored under "index" and SubTaskActivity shows that lesson. */
    @Test
    public void choosingALessonOpensItsScreen() {
        // Host.lesson taps the row whose number is 9; that number must be stored before
        // SubTaskActivity reads it, and lesson 9 is shown by a FruitFragment in BaseFrame.
        SubTaskActivity lesson = Host.lesson(9);
        assertEquals(9, PreferenceManager.getDefaultSharedPreferences(lesson).getInt("index", 0));
        assertTrue(lesson.getSupportFragmentManager().findFragmentById(R.id.BaseFrame) instanceof FruitFragment);
    }

    /** Paint opens an empty canvas, Directions its screen, Info shows the app info. */
    @Test
    public void buttonsOpenPaintDirectionsAndInfo() {
        MainActivity home = Host.home();
        home.findViewById(R.id.paintButton).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each button's intent
        // is read right after its own click.
        Intent paint = shadowOf(home).getNextStartedActivity();
        assertEquals(MyPaint.class.getName(), paint.getComponent().getClassName());
        // 0 is only the default here, so a missing "activity" extra fails the check for 1.
        assertEquals(1, paint.getIntExtra("activity", 0));

        home.findViewById(R.id.directionsButton).performClick();
        assertEquals(Directions.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.infoButton).performClick();
        // The info fragment appears only after its transaction runs on the idled main looper.
        Host.idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.infoFrame) instanceof InfoFragment);
        assertEquals("Tamil for Kids", ((TextView) home.findViewById(R.id.Appinfo)).getText().toString());
        assertTrue(((TextView) home.findViewById(R.id.Appdetail)).getText().length() > 0);
    }

    /** Directions plays its sound on open, and a tap on the picture plays it anew. */
    @Test
    public void directionsPlaysItsSoundOnOpenAndTap() {
        MainActivity home = Host.home();
        home.findViewById(R.id.directionsButton).performClick();
        Directions directions = Host.follow(home, Directions.class);
        // The first player's shadow is kept to show that a tap ends it and makes a new player,
        // rather than restarting the old one.
        ShadowMediaPlayer first = shadowOf(directions.soundPlayer);
        assertEquals(R.raw.disha1, first.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, first.getState());

        ((ImageView) directions.findViewById(R.id.imageView)).performClick();
        ShadowMediaPlayer again = shadowOf(directions.soundPlayer);
        assertNotSame(first, again);
        assertEquals(ShadowMediaPlayer.State.END, first.getState());
        assertEquals(R.raw.disha1, again.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, again.getState());

        // Leaving the screen releases its sound.
        home.findViewById(R.id.directionsButton).performClick();
        // A second Directions screen is built directly so the test drives its lifecycle;
        // destroying it must release its player.
        ActivityController<Directions> left =
                Robolectric.buildActivity(Directions.class, shadowOf(home).getNextStartedActivity()).setup();
        ShadowMediaPlayer sound = shadowOf(left.get().soundPlayer);
        left.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, sound.getState());
    }
}
