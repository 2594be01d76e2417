package com.torvivan.res;

/**
 * Attribute arrays read with obtainStyledAttributes.
 */
public class Styleables {
    /** Index 0: the theme's gallery item background. */
    public static final int[] Mygallery = { android.R.attr.galleryItemBackground };
}
