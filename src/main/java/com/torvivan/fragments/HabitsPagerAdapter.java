package com.torvivan.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torvivan.tamilkidsapp.R;

/**
 * Fifty PictureFragment pages, grouped by the marked blocks in mediaResId.
 */
class HabitsPagerAdapter extends FragmentStatePagerAdapter {
	String[]descriptions;
	public HabitsPagerAdapter(FragmentManager fm,Context context) {
		super(fm);
		descriptions = context.getResources().getStringArray(R.array.habbits);
	}
	@Override
	public Fragment getItem(int position) {
		Fragment fragment = new PictureFragment();
		Bundle args = new Bundle();
		args.putInt("imagekey", mediaResId(position));
		args.putString("discriptionkey", descriptions[position]);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getCount() {
		// Must equal the 50 switch cases. R.array.habbits needs at least 50 entries in the same
		// order, or descriptions[position] throws.
		return 50;
	}

	/**
	 * Position order, not file number, decides which picture pairs with which description.
	 * Position 4 is tbl6, and positions 30 and 31 are k5 then k4. Any index outside 0..49 returns
	 * 0.
	 */
	private int mediaResId(int imageIndex) {
		int id = 0;
        switch (imageIndex) 
        {
		case 0: id = R.raw.tbl1; break;	/***** Tooth Brush */
		case 1: id = R.raw.tbl2; break;
		case 2: id = R.raw.tbl3; break;
		case 3: id = R.raw.tbl4; break;
		case 4: id = R.raw.tbl6; break;
		case 5: id = R.raw.tbl7; break;
		case 6: id = R.raw.tbl8; break;
		case 7: id = R.raw.h1; break; 	/***** Healthy Habits */
		case 8: id = R.raw.h2; break;
		case 9: id = R.raw.h3; break;
		case 10: id = R.raw.h4; break;
		case 11: id = R.raw.h5; break;
		case 12: id = R.raw.h6; break;
		case 13: id = R.raw.sc1; break; /***** Scrubbing */
		case 14: id = R.raw.sc2; break;
		case 15: id = R.raw.sc3; break;
		case 16: id = R.raw.sc4; break;
		case 17: id = R.raw.sc5; break;
		case 18: id = R.raw.sc6; break;
		case 19: id = R.raw.sc7; break;
		case 20: id = R.raw.p1; break;  /***** Personal Hygiene */
		case 21: id = R.raw.p2; break;
		case 22: id = R.raw.p3; break;
		case 23: id = R.raw.p4; break;
		case 24: id = R.raw.p5; break;
		case 25: id = R.raw.p6; break;
		case 26: id = R.raw.p7; break;
		case 27: id = R.raw.k1; break; 	/***** Kitchen Hygiene */
		case 28: id = R.raw.k2; break;
		case 29: id = R.raw.k3; break;
		case 30: id = R.raw.k5; break;
		case 31: id = R.raw.k4; break;
		case 32: id = R.raw.bn1; break;
		case 33: id = R.raw.bn2; break;
		case 34: id = R.raw.bn3; break;
		case 35: id = R.raw.bn4; break;
		case 36: id = R.raw.bn5; break;
		case 37: id = R.raw.sh1; break;
		case 38: id = R.raw.sh2; break;
		case 39: id = R.raw.sh3; break;
		case 40: id = R.raw.sh4; break;
		case 41: id = R.raw.sh5; break;
		case 42: id = R.raw.sh6; break;
		case 43: id = R.raw.sh7; break;
		case 44: id = R.raw.sh8; break;
		case 45: id = R.raw.sh9; break;
		case 46: id = R.raw.sh10; break;
		case 47: id = R.raw.sh11; break;
		case 48: id = R.raw.sh12; break;
		case 49: id = R.raw.sh13; break;
        }
        return id;
	}
}
