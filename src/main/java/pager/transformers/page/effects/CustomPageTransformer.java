/*
 * Changes only the page's alpha, from its offset to the centre. A page at 0.25 or -0.25, for
 * example, gets alpha 0.75.
 */
package pager.transformers.page.effects;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Fades a page as it moves away from the centre: fully shown at position 0, gone at -1 and 1.
 */
public class CustomPageTransformer implements ViewPager.PageTransformer {
	@Override
	public void transformPage(View page, float position) {
		if (position <= -1 || position >= 1) {
			page.setAlpha(0);
		} else {
			page.setAlpha(1 - Math.abs(position));
		}
	}
}
