/*
 * Covers lessons 1 to 4: tapping a grid cell starts a detail or syllable screen, and the about
 * buttons show popups in their own windows or a picture screen. Popups are found by scanning the
 * window manager's views for one holding gettext, closed with that same window's getbutton, and
 * judged open or closed by whether the text view is still attached. DetailActivityTest.assertShows
 * performs the detail-screen checks.
 */
package com.torvivan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.torvivan.tamilkidsapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LettersLessonsTest {
    private static void tap(Activity lesson, int grid, int position) {
        // The click's result is not checked here; a missing item listener shows up later as no
        // started activity.
        shadowOf((GridView) lesson.findViewById(grid)).performItemClick(position);
    }

    /** The texts of the about popups on screen, oldest first. */
    private static List<TextView> popups(Activity lesson) {
        // The window manager lists each popup's root view in the order it was added, which gives
        // oldest first.
        ShadowWindowManagerImpl windows = Shadow.extract(lesson.getWindowManager());
        List<TextView> shown = new ArrayList<TextView>();
        for (View window : windows.getViews()) {
            if (window.findViewById(R.id.gettext) != null) {
                shown.add((TextView) window.findViewById(R.id.gettext));
            }
        }
        return shown;
    }

    /** Presses `button`, finds the popup it shows with `text`, and closes it with its own button. */
    private static void assertPopup(Activity lesson, int button, int text) {
        lesson.findViewById(button).performClick();
        Host.idle();
        List<TextView> popups = popups(lesson);
        // The newest popup is the one this click has just shown.
        TextView shown = popups.get(popups.size() - 1);
        assertEquals(lesson.getString(text), shown.getText().toString());
        assertTrue(shown.isAttachedToWindow());
        // getRootView reaches this popup's own layout, so the button pressed closes this popup and
        // no other.
        shown.getRootView().findViewById(R.id.getbutton).performClick();
        Host.idle();
        assertFalse(shown.isAttachedToWindow());
    }

    @Test
    public void tamilLettersOpenTheirDetailAndAboutPopups() {
        SubTaskActivity lesson = Host.lesson(1);
        tap(lesson, R.id.subgrid1, 3);
        // Grid position 3 is the fourth cell, so its picture and sound are numbered 4; the other
        // grids follow the same one-more numbering.
        DetailActivityTest.assertShows(Host.follow(lesson, Detail_Activity.class), R.drawable.swarimg4, R.raw.swar4);
        tap(lesson, R.id.subgrid2, 4);
        DetailActivityTest.assertShows(Host.follow(lesson, Detail_Activity.class), R.drawable.vyanjanimg5, R.raw.vanj5);
        assertPopup(lesson, R.id.btnpopup, R.string.aboutswar);
        assertPopup(lesson, R.id.btnpopup1, R.string.aboutvyanjan);
    }

    @Test
    public void englishAlphabetOpensItsDetailAndAboutPopup() {
        SubTaskActivity lesson = Host.lesson(2);
        tap(lesson, R.id.Englishgrid, 2);
        DetailActivityTest.assertShows(Host.follow(lesson, Detail_Activity.class), R.drawable.alphaimg3, R.raw.alphc);
        assertPopup(lesson, R.id.btnpopup, R.string.aboutenglish);

        // Pressed twice, the button shows two popups, and each closes with its own button.
        lesson.findViewById(R.id.btnpopup).performClick();
        lesson.findViewById(R.id.btnpopup).performClick();
        Host.idle();
        List<TextView> popups = popups(lesson);
        assertEquals(2, popups.size());
        // Closing the older popup must leave the newer one attached, so each popup is dismissed on
        // its own.
        popups.get(0).getRootView().findViewById(R.id.getbutton).performClick();
        Host.idle();
        assertFalse(popups.get(0).isAttachedToWindow());
        assertTrue(popups.get(1).isAttachedToWindow());
    }

    @Test
    public void uyirmeiConsonantOpensItsSyllablesAndAboutPopup() {
        SubTaskActivity lesson = Host.lesson(3);
        tap(lesson, R.id.subgrid1, 2);
        Intent started = shadowOf(lesson).getNextStartedActivity();
        assertEquals(BarakhadiActivity.class.getName(), started.getComponent().getClassName());
        // The syllable screen gets both the tapped position and the consonant at that position, so
        // position 2 sends vyanjan[2].
        assertEquals(2, started.getIntExtra("index", -1));
        assertEquals(lesson.getResources().getStringArray(R.array.vyanjan)[2], started.getStringExtra("value"));
        assertPopup(lesson, R.id.btnpopup, R.string.aboutbarakhadi);
    }

    @Test
    public void numbersOpenTheirDetailAndThePictureThatCloses() {
        SubTaskActivity lesson = Host.lesson(4);
        tap(lesson, R.id.Englishgrid, 4);
        DetailActivityTest.assertShows(Host.follow(lesson, Detail_Activity.class), R.drawable.numimg5, R.raw.n5);
        lesson.findViewById(R.id.btnpopup).performClick();
        // In the numbers lesson this button starts a separate activity rather than a popup window,
        // and that activity's button finishes it.
        DisplayPictureActivity picture = Host.follow(lesson, DisplayPictureActivity.class);
        picture.findViewById(R.id.getbutton).performClick();
        assertTrue(picture.isFinishing());
    }
}
