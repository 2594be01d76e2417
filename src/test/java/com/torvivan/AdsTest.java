/*
 * Checks that the fruits lesson's banner gets its ad unit only when billing reports nothing
 * bought. fruitsBanner can swap MainActivity's shared static billing object for one whose
 * isPurchased always answers true. It then opens the lesson from the home list and reads the
 * banner's content description. The finally block restores the saved object, so later tests see
 * the original whether or not the lookup threw.
 */
package com.torvivan;

import android.widget.ListView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.torvivan.tamilkidsapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A screen's banner is set up only while billing answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** Opens the fruits lesson (9) from the home screen and returns its banner's ad unit, or null. */
    private CharSequence fruitsBanner(boolean paid) {
        MainActivity home = Host.home();
        BillingProcessor unpaid = MainActivity.billing;
        if (paid) {
            MainActivity.billing = new BillingProcessor(home, null, null) {
                @Override
                public boolean isPurchased(String productId) {
                    return true;
                }
            };
        }
        try {
            // Position 8 of the home list is lesson 9.
            shadowOf((ListView) home.findViewById(R.id.lessonList)).performItemClick(8);
            // The ad unit is read through the content description, which stays null when no banner
            // was set up.
            return Host.follow(home, SubTaskActivity.class).findViewById(R.id.adview).getContentDescription();
        } finally {
            MainActivity.billing = unpaid;
        }
    }

    @Test
    public void bannerIsSetUpOnlyWhileUnpaid() {
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.banner), fruitsBanner(false));
        assertNull(fruitsBanner(true));
    }
}
