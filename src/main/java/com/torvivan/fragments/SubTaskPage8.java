/*
 * Passes the shapes layout, gallery and names array to GalleryLessonFragment. The ten picture ids
 * are raw resources rather than drawables. Index n of the picture array, the sound array and
 * R.array.shapes is the same shape.
 */
package com.torvivan.fragments;

import com.torvivan.tamilkidsapp.R;

/**
 * Lesson 8, shapes: the ten shape pictures of the memory game, a sound and a name each.
 */
public class SubTaskPage8 extends GalleryLessonFragment {
	public SubTaskPage8() {
		super(R.layout.shapes_fragment_layout, R.id.ShapesGallery, R.array.shapes,
				new int[] {R.raw.circle, R.raw.ellipse, R.raw.hexagon, R.raw.octagon, R.raw.parallelogram, R.raw.pentagon, R.raw.rectangle, R.raw.rhombus, R.raw.square, R.raw.triangle},
				new int[] {R.raw.shapesound1, R.raw.shapesound2, R.raw.shapesound3, R.raw.shapesound4, R.raw.shapesound5, R.raw.shapesound6, R.raw.shapesound7, R.raw.shapesound8, R.raw.shapesound9, R.raw.shapesound10});
	}
}
