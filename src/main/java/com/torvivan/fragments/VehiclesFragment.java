/*
 * Passes GalleryLessonFragment the vehicle layout, gallery, names array, ten pictures and ten
 * sounds. Entry n of each array and of R.array.vehicles is the same vehicle, so their lengths and
 * order must match.
 */
package com.torvivan.fragments;

import com.torvivan.tamilkidsapp.R;

/**
 * Lesson 12, vehicles: a gallery lesson.
 */
public class VehiclesFragment extends GalleryLessonFragment {
	public VehiclesFragment() {
		super(R.layout.vehicle_fragment_layout, R.id.VehicleGallery, R.array.vehicles,
				new int[] {R.drawable.vehicle1, R.drawable.vehicle2, R.drawable.vehicle3, R.drawable.vehicle4, R.drawable.vehicle5, R.drawable.vehicle6, R.drawable.vehicle7, R.drawable.vehicle8, R.drawable.vehicle9, R.drawable.vehicle10},
				new int[] {R.raw.vehiclesound1, R.raw.vehiclesound2, R.raw.vehiclesound3, R.raw.vehiclesound4, R.raw.vehiclesound5, R.raw.vehiclesound6, R.raw.vehiclesound7, R.raw.vehiclesound8, R.raw.vehiclesound9, R.raw.vehiclesound10});
	}
}
