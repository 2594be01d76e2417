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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LettersLessonsTest {
    private static void tap(Activity lesson, int grid, int position) {
        shadowOf((GridView) lesson.findViewById(grid)).performItemClick(position);
    }

    /** Presses `button`, finds the popup it shows with `text`, and closes it with its own button. */
    private static void assertPopup(Activity lesson, int button, int text) {
        lesson.findViewById(button).performClick();
        Host.idle();
        ShadowWindowManagerImpl windows = Shadow.extract(lesson.getWindowManager());
        TextView shown = null;
        for (View window : windows.getViews()) {
            if (window.findViewById(R.id.gettext) != null) {
                shown = window.findViewById(R.id.gettext);
            }
        }
        assertEquals(lesson.getString(text), shown.getText().toString());
        assertTrue(shown.isAttachedToWindow());
        shown.getRootView().findViewById(R.id.getbutton).performClick();
        Host.idle();
        assertFalse(shown.isAttachedToWindow());
    }

    @Test
    public void tamilLettersOpenTheirDetailAndAboutPopups() {
        SubTaskActivity lesson = Host.lesson(1);
        tap(lesson, R.id.subgrid1, 3);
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
    }

    @Test
    public void uyirmeiConsonantOpensItsSyllablesAndAboutPopup() {
        SubTaskActivity lesson = Host.lesson(3);
        tap(lesson, R.id.subgrid1, 2);
        Intent started = shadowOf(lesson).getNextStartedActivity();
        assertEquals(BarakhadiActivity.class.getName(), started.getComponent().getClassName());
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
        DisplayPictureActivity picture = Host.follow(lesson, DisplayPictureActivity.class);
        picture.findViewById(R.id.getbutton).performClick();
        assertTrue(picture.isFinishing());
    }
}
