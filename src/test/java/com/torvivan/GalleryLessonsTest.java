/*
 * Checks eleven lessons that each pair a Gallery strip with a ViewPager, both listing the names
 * from one string array. For each lesson it checks the counts, then moves the strip and the pager
 * in turn. Each time it checks that the other follows, the page shows the right name and the right
 * sound plays. shown finds the page whose left edge equals the pager's scroll, find walks the view
 * tree depth first for the first view of a type, and settle runs two seconds of looper time.
 */
package com.torvivan;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torvivan.tamilkidsapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Lessons with a Gallery strip over a ViewPager, kept in step, each item speaking its name. */
@RunWith(RobolectricTestRunner.class)
public class GalleryLessonsTest {
    /**
     * LESSONS and NAMES are read by the same index: LESSONS[i] lists the names in NAMES[i], so
     * lesson 9 uses fruits and lesson 20 uses School.
     */
    private static final int[] LESSONS = {8, 9, 10, 11, 12, 13, 14, 17, 18, 19, 20};
    private static final int[] NAMES = {R.array.shapes, R.array.fruits, R.array.vegetables, R.array.flowers,
            R.array.vehicles, R.array.birdsname, R.array.animalname, R.array.computers, R.array.jobs,
            R.array.bodyparts, R.array.School};

    @Test
    public void galleryAndPagerMoveTogetherAndSpeakTheItem() {
        for (int i = 0; i < LESSONS.length; i++) {
            String lessonName = "lesson " + LESSONS[i];
            // Recording starts again for each lesson, so the sounds compared below belong to the
            // lesson being checked.
            Played.record();
            SubTaskActivity lesson = Host.lesson(LESSONS[i]);
            ViewGroup root = lesson.findViewById(R.id.BaseFrame);
            Gallery gallery = find(root, Gallery.class);
            ViewPager pager = find(root, ViewPager.class);
            String[] names = lesson.getResources().getStringArray(NAMES[i]);
            assertEquals(lessonName, names.length, pager.getAdapter().getCount());
            assertEquals(lessonName, names.length, gallery.getCount());
            assertEquals(lessonName, names[0], shownName(pager));

            // A tap on the second picture of the strip speaks it and selects it, which turns the
            // pager. (A real touch would leave Gallery's fling running for ever on the frozen
            // clock, so the tap is its click and its selection.)
            shadowOf(gallery).performItemClick(1);
            // The sound the tap started is kept to compare with what the selection and the page's
            // picture play.
            int secondSound = Played.playing();
            gallery.setSelection(1);
            // Two seconds of looper time let the pager's scroll and the selection callbacks run.
            settle();
            assertEquals(lessonName, secondSound, Played.playing());
            assertEquals(lessonName, 1, gallery.getSelectedItemPosition());
            assertEquals(lessonName, 1, pager.getCurrentItem());
            assertEquals(lessonName, names[1], shownName(pager));
            // The page's own picture speaks the same word as the strip and the page change.
            shown(pager).findViewById(R.id.slideImage).performClick();
            assertEquals(lessonName, secondSound, Played.playing());

            // Turning the page moves the strip and speaks the new item.
            pager.setCurrentItem(2);
            settle();
            assertEquals(lessonName, 2, gallery.getSelectedItemPosition());
            assertEquals(lessonName, names[2], shownName(pager));
            // Item 2 plays a sound different from item 1's.
            assertNotEquals(lessonName, secondSound, Played.playing());
        }
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The page at the pager's scroll position, once its scroll (which a screen ends while drawing) is over. */
    private static View shown(ViewPager pager) {
        // Without this step the scroll position could still lie between the old page and the new
        // one.
        pager.computeScroll();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages lie side by side, so the shown page is the one whose left edge sits at the
            // scroll x.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    private static String shownName(ViewPager pager) {
        return ((TextView) shown(pager).findViewById(R.id.slideText)).getText().toString();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // The starting view itself counts, so a match at the top is returned before its children
        // are searched.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // null when nothing in the tree matches; the callers would then fail when they first use
        // the result.
        return null;
    }
}
