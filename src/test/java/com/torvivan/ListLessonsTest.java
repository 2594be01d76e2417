/*
 * Checks lessons 5, 6 and 7, list screens whose rows show a name and a picture and whose tapped
 * row plays a sound. The Pictures and Played helpers are started before each test, and Pictures is
 * reset after it; checkRow calls Pictures.deliver before reading a row's image, and Played.playing
 * gives the sound playing after a tap.
 */
package com.torvivan;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvivan.tamilkidsapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Lessons 5, 6, 7: lists whose tapped row plays its sound. */
@RunWith(RobolectricTestRunner.class)
public class ListLessonsTest {

    @Before
    public void setUp() throws Exception {
        // Both helpers start before the lesson opens, so the loading and playback that opening
        // triggers are captured.
        Pictures.start();
        Played.record();
    }

    @After
    public void tearDown() throws Exception {
        // Being in an @After method, the reset also runs when a test fails.
        Pictures.reset();
    }

    @Test
    public void tamilMonthsShowNameAndIconAndPlayTheTappedMonth() throws Exception {
        SubTaskActivity lesson = Host.lesson(5);
        ListView months = lesson.findViewById(R.id.ListDays);
        assertEquals(12, months.getCount());
        checkRow(months, 1, lesson.getResources().getStringArray(R.array.tamilmonths)[1], R.raw.vaisakha);
        // Positions count from 0 while sound names count from 1: tapping row 3 plays tamilmonth4.
        shadowOf(months).performItemClick(3);
        assertEquals(R.raw.tamilmonth4, Played.playing());
    }

    @Test
    public void englishMonthsShowBothNamesAndPlayTheTappedMonth() {
        SubTaskActivity lesson = Host.lesson(6);
        ListView months = lesson.findViewById(R.id.listView1);
        assertEquals(12, months.getCount());
        // getChildAt counts visible child views, which match adapter positions only while the list
        // is scrolled to the top.
        View row = months.getChildAt(2);
        assertEquals(lesson.getResources().getStringArray(R.array.englishmonths)[2],
                ((TextView) row.findViewById(R.id.englishtext)).getText().toString());
        assertEquals(lesson.getResources().getStringArray(R.array.englistomarathihmonths)[2],
                ((TextView) row.findViewById(R.id.tamiltext)).getText().toString());
        // Position 11 is the twelfth month, so tmonth12 plays.
        shadowOf(months).performItemClick(11);
        assertEquals(R.raw.tmonth12, Played.playing());
    }

    @Test
    public void daysShowNameAndPictureAndPlayTheTappedDay() throws Exception {
        SubTaskActivity lesson = Host.lesson(7);
        ListView days = lesson.findViewById(R.id.DaysList);
        assertEquals(7, days.getCount());
        checkRow(days, 1, lesson.getResources().getStringArray(R.array.days)[1], R.raw.monday);
        shadowOf(days).performItemClick(6);
        assertEquals(R.raw.day7, Played.playing());
    }

    /** Row `position` shows `name` and, once Picasso has delivered it, the picture `picture`. */
    private static void checkRow(ListView list, int position, String name, int picture) throws Exception {
        // The image is read only after Pictures.deliver, and it is cast to BitmapDrawable, so by
        // then the row must hold a loaded bitmap.
        Pictures.deliver();
        View row = list.getChildAt(position);
        assertEquals(name, ((TextView) row.findViewById(R.id.Imagetext)).getText().toString());
        BitmapDrawable icon = (BitmapDrawable) ((ImageView) row.findViewById(R.id.imageView1)).getDrawable();
        // The bitmap's source resource id tells which picture was loaded.
        assertEquals(picture, shadowOf(icon.getBitmap()).getCreatedFromResId());
    }
}
