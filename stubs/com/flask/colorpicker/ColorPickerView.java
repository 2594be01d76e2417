// Stand-in for the com.flask colour-picker library, which no registry serves: only the wheel
// types that ColorPickerDialogBuilder.wheelType takes.
package com.flask.colorpicker;

public class ColorPickerView {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }
}
