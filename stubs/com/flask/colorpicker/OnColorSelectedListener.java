// Stand-in for the com.flask colour-picker library, which no registry serves: told of each colour
// tapped in the picker dialog.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
