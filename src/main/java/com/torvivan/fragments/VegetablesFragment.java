/*
 * Passes GalleryLessonFragment the vegetable layout, gallery, names array, ten pictures and ten
 * sounds. Position n in both arrays and in R.array.vegetables is one vegetable, so the three must
 * stay equal in length and order.
 */
package com.torvivan.fragments;

import com.torvivan.tamilkidsapp.R;

/**
 * Lesson 10, vegetables: a gallery lesson.
 */
public class VegetablesFragment extends GalleryLessonFragment {
	public VegetablesFragment() {
		super(R.layout.vegetable_fragment_layout, R.id.VegetableGallery, R.array.vegetables,
				new int[] {R.drawable.vegetable1, R.drawable.vegetable2, R.drawable.vegetable3, R.drawable.vegetable4, R.drawable.vegetable5, R.drawable.vegetable6, R.drawable.vegetable7, R.drawable.vegetable8, R.drawable.vegetable9, R.drawable.vegetable10},
				new int[] {R.raw.vegetablesound1, R.raw.vegetablesound2, R.raw.vegetablesound3, R.raw.vegetablesound4, R.raw.vegetablesound5, R.raw.vegetablesound6, R.raw.vegetablesound7, R.raw.vegetablesound8, R.raw.vegetablesound9, R.raw.vegetablesound10});
	}
}
