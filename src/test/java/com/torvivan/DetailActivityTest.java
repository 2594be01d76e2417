/*
 * Tests the item screen opened from the English alphabet lesson. It checks the picture in the
 * image switcher and the sound playing, next and previous, replay, mute, the toasts at both ends
 * and swipes. It also checks a play mode that puts a drawing surface in front of the picture for
 * tracing. letter taps a grid position and follows to the Detail_Activity that tap starts.
 * assertShows reads the current switcher child's drawable resource and the player's source, and
 * flip ticks the mode check box and runs a second of looper time. RealViewAnimator is registered
 * for the whole class, so the switcher uses its real child bookkeeping.
 */
package com.torvivan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import com.torvivan.tamilkidsapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DetailActivityTest.RealViewAnimator.class)
public class DetailActivityTest {
    /**
     * Robolectric's own ViewAnimator shadow keeps the shown child apart from the field that
     * ViewSwitcher.getNextView reads, so ImageSwitcher would draw each new picture into the hidden
     * child. This shadow leaves ViewAnimator's real code in place.
     */
    @Implements(ViewAnimator.class)
    public static class RealViewAnimator extends ShadowViewGroup {
    }

    /** Taps letter `position` in the English alphabet lesson and opens the Detail_Activity it starts. */
    static Detail_Activity letter(int position) {
        SubTaskActivity lesson = Host.lesson(2);
        shadowOf((GridView) lesson.findViewById(R.id.Englishgrid)).performItemClick(position);
        return Host.follow(lesson, Detail_Activity.class);
    }

    /** The screen shows `picture` and plays `sound`. */
    static void assertShows(Detail_Activity detail, int picture, int sound) {
        ImageSwitcher switcher = detail.findViewById(R.id.imageSwitcher1);
        ImageView shown = (ImageView) switcher.getCurrentView();
        // Grid position n shows alphaimg(n + 1): letter(1) shows alphaimg2 and plays alphb.
        assertEquals(picture, shadowOf(shown.getDrawable()).getCreatedFromResId());
        assertEquals(sound, shadowOf(detail.mediaPlayer).getSourceResId());
        assertTrue(detail.mediaPlayer.isPlaying());
    }

    private static void swipe(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 100, 0));
        Host.idle();
    }

    private static void flip(Detail_Activity detail) {
        detail.findViewById(R.id.checkBox2).performClick();
        // A second of looper time lets any work the check box posted, even with a delay up to
        // then, run before the test looks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void showsTheItemPagesReplaysAndMutes() {
        Detail_Activity detail = letter(1);
        assertShows(detail, R.drawable.alphaimg2, R.raw.alphb);

        detail.findViewById(R.id.btnnext).performClick();
        assertShows(detail, R.drawable.alphaimg3, R.raw.alphc);
        detail.findViewById(R.id.btnprevious).performClick();
        assertShows(detail, R.drawable.alphaimg2, R.raw.alphb);

        MediaPlayer first = detail.mediaPlayer;
        detail.findViewById(R.id.btnplaysound).performClick();
        // Replay releases the old player to END and makes a new one for the same sound rather than
        // restarting the old one.
        assertNotSame(first, detail.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertShows(detail, R.drawable.alphaimg2, R.raw.alphb);

        AudioManager audio = (AudioManager) detail.getSystemService(Context.AUDIO_SERVICE);
        detail.findViewById(R.id.checkBox1).performClick();
        // checkBox1 toggles the mute on the music stream: the first click mutes it and the second
        // unmutes it.
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        detail.findViewById(R.id.checkBox1).performClick();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void theEndsToastAndKeepTheItem() {
        Detail_Activity first = letter(0);
        first.findViewById(R.id.btnprevious).performClick();
        assertEquals("\u0caa\u0ccd\u0cb0\u0ca5\u0cae", ShadowToast.getTextOfLatestToast());
        // At the first item, previous only shows a toast and keeps index 0.
        assertEquals(0, first.index);
        assertShows(first, R.drawable.alphaimg1, R.raw.alpha);

        // Position 25 is the last of 26 letters, shown as alphaimg26 with sound alphz; next only
        // toasts there.
        Detail_Activity last = letter(25);
        last.findViewById(R.id.btnnext).performClick();
        assertEquals("\u0c95\u0cca\u0ca8\u0cc6\u0caf\u0ca6\u0cc1", ShadowToast.getTextOfLatestToast());
        assertEquals(25, last.index);
        assertShows(last, R.drawable.alphaimg26, R.raw.alphz);
    }

    @Test
    public void swipingLeftGoesOnAndRightGoesBack() {
        Detail_Activity detail = letter(5);
        View switcher = detail.findViewById(R.id.imageSwitcher1);
        // A drag from x 300 to x 50 goes on one item, from index 5 to 6, which shows alphaimg7.
        swipe(switcher, 300, 50);
        assertShows(detail, R.drawable.alphaimg7, R.raw.alphg);
        swipe(switcher, 50, 300);
        swipe(switcher, 50, 300);
        // Two drags back take the index from 6 to 4, which shows alphaimg5.
        assertShows(detail, R.drawable.alphaimg5, R.raw.alphe);
        // A drag with no change in x moves nowhere, so the index stays 4.
        swipe(switcher, 100, 100);
        assertEquals(4, detail.index);
    }

    @Test
    public void playModeShowsTheLabelToTraceAndBack() {
        Detail_Activity detail = letter(2);
        ImageSwitcher switcher = detail.findViewById(R.id.imageSwitcher1);
        // The switcher must be laid out, since the label bitmap below is made at the switcher's
        // width.
        assertTrue(switcher.getWidth() > 0 && switcher.getHeight() > 0);

        flip(detail);
        DrawView surface = detail.drawingSurface;
        // In play mode the drawing surface is the switcher's first child.
        assertSame(surface, switcher.getChildAt(0));
        BitmapDrawable label = (BitmapDrawable) detail.findViewById(R.id.surfaceview).getBackground();
        assertEquals(switcher.getWidth(), label.getBitmap().getWidth());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.clear).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.colour).getVisibility());
        // Swipes do nothing in play mode, so the index stays 2.
        swipe(switcher, 300, 50);
        assertEquals(2, detail.index);

        detail.findViewById(R.id.colour).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The custom frame holds a container whose fourth child is a swatch, and the swatch's tag
        // holds its colour.
        View swatch = ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0)).getChildAt(3);
        swatch.performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertEquals(((Integer) swatch.getTag()).intValue(), surface.paint.getColor());

        detail.findViewById(R.id.clear).performClick();
        // Clear puts a new surface in place of the old one rather than wiping it, and the new one
        // also sits at child 0.
        assertNotSame(surface, detail.drawingSurface);
        assertSame(detail.drawingSurface, switcher.getChildAt(0));

        detail.findViewById(R.id.btnnext).performClick();
        assertEquals(3, detail.index);
        // Moving on while in play mode keeps a drawing surface in the switcher.
        assertTrue(switcher.getChildAt(0) instanceof DrawView);

        flip(detail);
        assertEquals(View.GONE, detail.findViewById(R.id.clear).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.colour).getVisibility());
        ImageView shown = (ImageView) switcher.getCurrentView();
        // Out of play mode, the picture shown is the one for index 3, alphaimg4, not the one play
        // mode began on.
        assertEquals(R.drawable.alphaimg4, shadowOf(shown.getDrawable()).getCreatedFromResId());
        swipe(switcher, 300, 50);
        // Swipes work again and move the index from 3 to 4.
        assertShows(detail, R.drawable.alphaimg5, R.raw.alphe);
    }
}
