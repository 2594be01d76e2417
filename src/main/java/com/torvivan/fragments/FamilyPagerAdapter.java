package com.torvivan.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torvivan.tamilkidsapp.R;

/**
 * Ten PictureFragment pages. Position n shows R.raw.fam(n+2): position 0 is fam2 and position 9 is
 * fam11.
 */
class FamilyPagerAdapter extends FragmentStatePagerAdapter {
	
	String[]descriptions;

	public FamilyPagerAdapter(FragmentManager fm,Context context) {
		super(fm);
		descriptions = context.getResources().getStringArray(R.array.family);
	}
	@Override
	public Fragment getItem(int position) {
		Fragment fragment = new PictureFragment();
		Bundle args = new Bundle();
		args.putInt("imagekey", imageResId(position));
		args.putString("discriptionkey", descriptions[position]);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getCount() {
		// Must match the ten switch cases. R.array.family needs at least ten entries, or
		// descriptions[position] throws.
		return 10;
	}
	
	private int imageResId(int imageIndex) {
		int id = 0;
        switch (imageIndex) 
        {
        case 0: id = R.raw.fam2; break;
        case 1: id = R.raw.fam3; break;
        case 2: id = R.raw.fam4; break;
        case 3: id = R.raw.fam5; break;
        case 4: id = R.raw.fam6; break;
        case 5: id = R.raw.fam7; break;
        case 6: id = R.raw.fam8; break;
        case 7: id = R.raw.fam9; break;
        case 8: id = R.raw.fam10; break;
        case 9: id = R.raw.fam11; break;
        }
        // Any index outside 0..9 returns 0.
        return id;
	}
}
