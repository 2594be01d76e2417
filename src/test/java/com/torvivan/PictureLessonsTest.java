/*
 * Checks lessons 21 and 22, ViewPager screens whose pages each show a picture and description and
 * play a sound, with a checkbox that mutes the music stream. checkPage reads the current page's
 * fragment through the adapter. Played records players so a test can read the sound playing now
 * and the last player made.
 */
package com.torvivan;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torvivan.tamilkidsapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lessons 21 and 22: pagers of pictures with a description, a sound a page, and a mute box. */
@RunWith(RobolectricTestRunner.class)
public class PictureLessonsTest {

    @Test
    public void familyPagesShowPictureAndTextSpeakAndMute() {
        // Recording starts before the lesson opens, so the first page's sound is captured.
        Played.record();
        SubTaskActivity lesson = Host.lesson(21);
        ViewPager pager = lesson.findViewById(R.id.pager);
        String[] family = lesson.getResources().getStringArray(R.array.family);
        assertEquals(10, pager.getAdapter().getCount());
        // Resource numbers are offset from the page index: page 0 shows fam2 and plays famsound1,
        // page 3 shows fam5 and plays famsound4.
        checkPage(pager, family[0], R.raw.fam2);
        assertEquals(R.raw.famsound1, Played.playing());

        pager.setCurrentItem(3);
        // Changing page plays its sound through posted work, so the looper is idled before
        // checking.
        Host.idle();
        checkPage(pager, family[3], R.raw.fam5);
        assertEquals(R.raw.famsound4, Played.playing());

        checkMute(lesson);

        // Leaving the screen releases the page's sound.
        ActivityController<SubTaskActivity> again = Robolectric.buildActivity(SubTaskActivity.class, lesson.getIntent()).setup();
        MediaPlayer sound = Played.last();
        again.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
    }

    @Test
    public void goodHabitsPagesSpeakMuteAndThePictureOpensTheVideo() {
        Played.record();
        SubTaskActivity lesson = Host.lesson(22);
        ViewPager pager = lesson.findViewById(R.id.pager);
        String[] habits = lesson.getResources().getStringArray(R.array.habbits);
        assertEquals(50, pager.getAdapter().getCount());
        checkPage(pager, habits[0], R.raw.tbl1);
        assertEquals(R.raw.tble1, Played.playing());

        pager.setCurrentItem(49);
        Host.idle();
        // The last page, index 49, shows sh13 and plays hlthy13, so these resources do not follow
        // the page index directly.
        checkPage(pager, habits[49], R.raw.sh13);
        assertEquals(R.raw.hlthy13, Played.playing());

        checkMute(lesson);

        lesson.findViewById(R.id.imageView).performClick();
        Intent video = shadowOf(lesson).getNextStartedActivity();
        // Tapping the picture opens a view intent whose link uses https.
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https", video.getData().getScheme());
    }

    /** The page the pager shows holds `text` and the picture `picture`. */
    private static void checkPage(ViewPager pager, String text, int picture) {
        // instantiateItem for the current position yields the page's fragment, and the text and
        // picture are read from its view.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        assertEquals(text, ((TextView) page.getView().findViewById(R.id.pictureText)).getText().toString());
        ImageView image = page.getView().findViewById(R.id.pictureImage);
        assertEquals(picture, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    /** The box mutes and unmutes the music stream. */
    private static void checkMute(SubTaskActivity lesson) {
        // The music stream must be muted after the first click and unmuted after the second.
        AudioManager audio = (AudioManager) lesson.getSystemService(Context.AUDIO_SERVICE);
        lesson.findViewById(R.id.checkBox1).performClick();
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        lesson.findViewById(R.id.checkBox1).performClick();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
    }
}
