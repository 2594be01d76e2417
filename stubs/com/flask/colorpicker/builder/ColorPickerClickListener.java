// Stand-in for the com.flask colour-picker library, which no registry serves: the positive
// button's listener, handed the selected colour and all colours shown.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
