/*
 * Passes GalleryLessonFragment the body-parts layout, gallery, names array, ten pictures and ten
 * sounds. Index n of each array and of R.array.bodyparts is one body part, so all three need the
 * same length for taps and page changes to find a sound.
 */
package com.torvivan.fragments;

import com.torvivan.tamilkidsapp.R;

/**
 * Lesson 19, body parts: a gallery lesson.
 */
public class BodyPartsFragment extends GalleryLessonFragment {
	public BodyPartsFragment() {
		super(R.layout.bodyparts_fragment_layout, R.id.BodyPartsGallery, R.array.bodyparts,
				new int[] {R.drawable.bodypart1, R.drawable.bodypart2, R.drawable.bodypart3, R.drawable.bodypart4, R.drawable.bodypart5, R.drawable.bodypart6, R.drawable.bodypart7, R.drawable.bodypart8, R.drawable.bodypart9, R.drawable.bodypart10},
				new int[] {R.raw.bodypartsound1, R.raw.bodypartsound2, R.raw.bodypartsound3, R.raw.bodypartsound4, R.raw.bodypartsound5, R.raw.bodypartsound6, R.raw.bodypartsound7, R.raw.bodypartsound8, R.raw.bodypartsound9, R.raw.bodypartsound10});
	}
}
