/*
 * Covers two lessons. In lesson 15 a colour button paints the board, names the colour, moves the
 * pressed highlight and plays its sound. In lesson 16 the season moves by buttons or horizontal
 * swipes and stops at both ends with a toast; its first sound, due a second after opening, must
 * not start once the screen has been left. madeFrom names the resource a drawable came from, and
 * swipe sends a down and an up 100 ms apart at one height.
 */
package com.torvivan;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvivan.tamilkidsapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lesson 15, colours, and lesson 16, seasons. */
@RunWith(RobolectricTestRunner.class)
public class ColoursSeasonsTest {

    @Test
    public void aColourPressPaintsNamesHighlightsAndSpeaks() {
        Played.record();
        SubTaskActivity lesson = Host.lesson(15);
        View board = lesson.findViewById(R.id.main);
        TextView name = lesson.findViewById(R.id.textView1);
        ImageButton red = lesson.findViewById(R.id.button1);
        ImageButton blue = lesson.findViewById(R.id.button3);
        // Before any press the board is red and the red button carries the highlight image.
        assertEquals(lesson.getColor(R.color.red), ((ColorDrawable) board.getBackground()).getColor());
        assertEquals("சிவப்பு", name.getText().toString());
        assertEquals(R.drawable.image_press, madeFrom(red.getDrawable()));

        blue.performClick();
        assertEquals(lesson.getColor(R.color.blue), ((ColorDrawable) board.getBackground()).getColor());
        assertEquals("நீலம்", name.getText().toString());
        assertEquals(R.drawable.image_press, madeFrom(blue.getDrawable()));
        // The highlight moves: blue takes the pressed image and red goes back to the plain paint
        // image.
        assertEquals(R.drawable.paint, madeFrom(red.getDrawable()));
        // The third button plays color3.
        assertEquals(R.raw.color3, Played.playing());
        // Pressing the highlighted colour again keeps its highlight.
        blue.performClick();
        assertEquals(R.drawable.image_press, madeFrom(blue.getDrawable()));
    }

    @Test
    public void seasonsMoveByButtonsAndSwipesAndStopAtTheEnds() {
        Played.record();
        SubTaskActivity lesson = Host.lesson(16);
        ViewGroup screen = (ViewGroup) ((ViewGroup) lesson.findViewById(R.id.BaseFrame)).getChildAt(0);
        TextView season = lesson.findViewById(R.id.monthstext);
        ImageView picture = lesson.findViewById(R.id.Seasonimage);
        View previous = lesson.findViewById(R.id.imageButton1);
        View next = lesson.findViewById(R.id.imageButton2);
        float y = picture.getTop() + picture.getHeight() / 2f;

        assertTrue(season.getText().toString().endsWith("Summer"));
        assertEquals(R.raw.summer, madeFrom(picture.getDrawable()));
        // The first season speaks after a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(R.raw.season1, Played.playing());

        // A swipe from x 300 to x 100 goes to the next season; one from 100 to 300 goes back.
        swipe(screen, 300, 100, y);
        assertTrue(season.getText().toString().endsWith("Rainy"));
        assertEquals(R.raw.season2, Played.playing());
        next.performClick();
        assertTrue(season.getText().toString().endsWith("Winter"));
        assertEquals(R.raw.wintter, madeFrom(picture.getDrawable()));
        assertEquals(R.raw.season3, Played.playing());
        next.performClick();
        // At the last season, next only shows a toast; the season does not wrap round to the
        // first.
        assertEquals("கடந்த", ShadowToast.getTextOfLatestToast());
        assertTrue(season.getText().toString().endsWith("Winter"));

        swipe(screen, 100, 300, y);
        assertTrue(season.getText().toString().endsWith("Rainy"));
        previous.performClick();
        assertTrue(season.getText().toString().endsWith("Summer"));
        previous.performClick();
        assertEquals("முதல்", ShadowToast.getTextOfLatestToast());
        assertTrue(season.getText().toString().endsWith("Summer"));

        // Left within its first second, the screen starts no sound after it.
        ActivityController<SubTaskActivity> again = Robolectric.buildActivity(SubTaskActivity.class, lesson.getIntent()).setup();
        MediaPlayer first = Played.last();
        shadowOf(first).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        again.pause().stop();
        // Moving the clock past the delay after leaving shows the delayed start no longer uses the
        // player, which stays released in END.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    private static int madeFrom(Drawable drawable) {
        // getCreatedFromResId gives the resource id a drawable was loaded from, which is how the
        // test tells images and sounds apart.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static void swipe(View view, float fromX, float toX, float y) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
        // Both events share the down time and the up comes 100 ms later at the same y, so only the
        // change in x sets the direction.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, toX, y, 0));
    }
}
