/*
 * Drives the syllable screen reached from lesson 3. It checks which consonant heads the screen,
 * what the syllable grid holds and in which font, how taps seek and pause the row's one sound, and
 * how the sound is released across leaving and coming back. It also checks how the drawing board
 * takes a colour and a finger's stroke. open taps a consonant in the lesson grid and follows to
 * the BarakhadiActivity it starts; touch and drawn feed the board events and capture what it draws
 * on a fresh canvas.
 */
package com.torvivan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.torvivan.tamilkidsapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadow.api.Shadow.extract;

@RunWith(RobolectricTestRunner.class)
public class BarakhadiActivityTest {

    /** Opens lesson 3 and taps consonant `row` of its grid, as a user does. */
    private static BarakhadiActivity open(int row) {
        SubTaskActivity lesson = Host.lesson(3);
        GridView consonants = lesson.findViewById(R.id.subgrid1);
        // performItemClick calls the grid's item listener for that position, as a tap would,
        // without sending touch events.
        shadowOf(consonants).performItemClick(row);
        return Host.follow(lesson, BarakhadiActivity.class);
    }

    @Test
    public void aConsonantShowsItsSyllablesAndATapPlaysItsSlot() throws Exception {
        BarakhadiActivity screen = open(2);
        TextView shown = screen.findViewById(R.id.Maintext);
        assertEquals("ச்", shown.getText().toString());

        GridView grid = screen.findViewById(R.id.gridView1);
        // The twelve cells expected for consonant row 2, split on single spaces, in grid order.
        String[] row = "ச சா சி சீ சு சூ செ சே சை சொ சோ சௌ".split(" ");
        assertEquals(row.length, grid.getAdapter().getCount());
        for (int i = 0; i < row.length; i++) {
            TextView cell = grid.getAdapter().getView(i, null, grid).findViewById(R.id.text1);
            assertEquals(row[i], cell.getText().toString());
            // Each cell's typeface must come from the bamini.ttf font, read from the shadow's font
            // description.
            assertEquals("bamini.ttf", shadowOf(cell.getTypeface()).getFontDescription().getFamilyName());
        }

        // Each syllable has a 2 s slot in the row's sound; a tap on n seeks to n * 2000 + 1000.
        // The second tap comes while the first still plays.
        ShadowMediaPlayer sound = shadowOf(screen.player);
        // Row 2 of the consonant grid plays raw sound b3, one above the row; the second test has
        // row 1 playing b2.
        assertEquals(R.raw.b3, sound.getSourceResId());
        shadowOf(grid).performItemClick(0);
        Host.idle();
        assertEquals(1000, screen.player.getCurrentPosition());
        shadowOf(grid).performItemClick(3);
        Host.idle();
        assertEquals("சீ", shown.getText().toString());
        // The tap on cell 0 sought to 0 * 2000 + 1000 = 1000; the tap on cell 3 seeks to 3 * 2000
        // + 1000 = 7000, and the heading follows to the fourth syllable.
        assertEquals(7000, screen.player.getCurrentPosition());
        assertTrue(screen.player.isPlaying());

        // The pause comes from the screen's own Timer 1.5 s after the tap; a task queued on that
        // Timer just after it tells when it has run.
        final CountDownLatch paused = new CountDownLatch(1);
        // A java.util.Timer runs its tasks on one thread in time order, so this task at 1600 ms
        // runs only after the screen's pause at 1500 ms.
        screen.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                paused.countDown();
            }
        }, 1600);
        // This waits in real time, since the Timer thread is not driven by Robolectric's looper;
        // the 20 s limit only bounds a hung run.
        assertTrue(paused.await(20, TimeUnit.SECONDS));
        assertEquals(ShadowMediaPlayer.State.PAUSED, sound.getState());
        assertEquals(7000, screen.player.getCurrentPosition());
    }

    @Test
    public void leavingReleasesTheSoundAndComingBackPlaysAgain() {
        // Recording starts before the lesson opens, so Played.playing() and Played.last() below
        // concern this test's sounds only.
        Played.record();
        SubTaskActivity lesson = Host.lesson(3);
        shadowOf((GridView) lesson.findViewById(R.id.subgrid1)).performItemClick(1);
        ActivityController<BarakhadiActivity> screen =
                Robolectric.buildActivity(BarakhadiActivity.class, shadowOf(lesson).getNextStartedActivity()).setup();
        MediaPlayer untapped = screen.get().player;
        // EMULATE makes a call in a wrong state send the player into its error state, as a device
        // would, instead of being accepted silently.
        shadowOf(untapped).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        screen.pause().stop();
        // Even when left without a tap, the screen must release its player, which ends in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(untapped).getState());

        // Tapped, left and come back to, the screen plays the next syllable tapped.
        screen.restart().resume();
        GridView grid = screen.get().findViewById(R.id.gridView1);
        shadowOf(grid).performItemClick(0);
        // A second round trip, made after a tap, must still leave the screen able to play on
        // return.
        screen.pause().stop().restart().resume();
        shadowOf(screen.get().player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        shadowOf(grid).performItemClick(2);
        Host.idle();
        assertEquals(R.raw.b2, Played.playing());
        // Row 1 plays b2, and the tap on cell 2 seeks to 2 * 2000 + 1000 = 5000.
        assertEquals(5000, Played.last().getCurrentPosition());
    }

    @Test
    public void fingerTracesInThePickedColourAndClearRuns() {
        BarakhadiActivity screen = open(0);
        CustomView board = screen.findViewById(R.id.view1);
        // The board has a size only after layout, and drawn() needs a positive size for its
        // bitmap.
        assertTrue(board.getWidth() > 0);

        screen.findViewById(R.id.colour1).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker's custom view is the row of swatches, and each swatch keeps its colour int in
        // its tag.
        ViewGroup swatches = (ViewGroup) shadowOf(picker).getView();
        swatches.getChildAt(4).performClick();
        int picked = (Integer) swatches.getChildAt(4).getTag();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();

        // A down then a move build a stroke that is not yet committed, so the board draws it live
        // with the current paint.
        touch(board, MotionEvent.ACTION_DOWN, 20, 30);
        touch(board, MotionEvent.ACTION_MOVE, 120, 90);
        ShadowLegacyCanvas live = drawn(board);
        // The shadow canvas records each drawPath with its paint; exactly one recorded path means
        // the live stroke is drawn once, in the picked colour.
        assertEquals(1, live.getPathPaintHistoryCount());
        assertEquals(picked, live.getDrawnPathPaint(0).getColor());

        // On lift the stroke goes into the view's bitmap, which the view draws after.
        touch(board, MotionEvent.ACTION_UP, 120, 90);
        assertTrue(drawn(board).getDescription().contains("Path"));

        screen.findViewById(R.id.imageView1).performClick();
        // The test only checks that tapping the clear image sets an animation on it.
        assertNotNull(screen.findViewById(R.id.imageView1).getAnimation());
    }

    private static void touch(CustomView board, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static ShadowLegacyCanvas drawn(CustomView board) {
        // Each call draws onto a new canvas, so its history holds this one draw alone.
        Canvas canvas = new Canvas(Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888));
        board.draw(canvas);
        // extract returns the shadow behind the canvas, whose recorded draws the test reads.
        return extract(canvas);
    }
}
