package com.torvivan;

import android.widget.FrameLayout;

import com.torvivan.tamilkidsapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void choosingALessonOpensItsScreen() {
        SubTaskActivity lesson = Host.lesson(9);
        FrameLayout frame = lesson.findViewById(R.id.BaseFrame);
        assertEquals(1, frame.getChildCount());
    }
}
