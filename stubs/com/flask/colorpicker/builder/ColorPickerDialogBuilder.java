// Stand-in for the com.flask colour-picker library, which no registry serves: a dialog showing
// `density` colours spaced round the hue wheel in a grid (whatever the wheel type); a tap selects
// a colour, marks it and reports it, and the positive button hands the selection to its listener.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private final Context context;
    private String title;
    private int selectedColor;
    private int density;
    private OnColorSelectedListener onColorSelectedListener;
    private CharSequence positiveText;
    private ColorPickerClickListener positiveListener;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        this.selectedColor = initialColor;
        return this;
    }

    /**
     * The wheel type is ignored here. The real library builder uses it to pick how the colour
     * wheel is drawn.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.onColorSelectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public AlertDialog build() {
        final Integer[] colors = new Integer[density];
        final GradientDrawable[] swatches = new GradientDrawable[density];
        final int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(6);
        grid.setUseDefaultMargins(true);
        for (int i = 0; i < density; i++) {
            colors[i] = Color.HSVToColor(new float[] {i * 360f / density, 1f, 1f});
            swatches[i] = new GradientDrawable();
            swatches[i].setColor(colors[i]);
            View swatch = new View(context);
            swatch.setBackground(swatches[i]);
            swatch.setTag(colors[i]);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = (Integer) v.getTag();
                    mark(colors, swatches, size / 10);
                    onColorSelectedListener.onColorSelected(selectedColor);
                }
            });
            grid.addView(swatch, size, size);
        }
        mark(colors, swatches, size / 10);
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(grid)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        positiveListener.onClick(dialog, selectedColor, colors);
                    }
                })
                .setNegativeButton(negativeText, negativeListener)
                .create();
    }

    // A black frame marks the selected colour.
    private void mark(Integer[] colors, GradientDrawable[] swatches, int frame) {
        for (int i = 0; i < colors.length; i++) {
            swatches[i].setStroke(colors[i] == selectedColor ? frame : 0, Color.BLACK);
        }
    }
}
