/*
 * Tests the paint screen opened from home: colour swatches, magic and shape modes, confirming new
 * and save, brush and eraser sizes, opacity, and saving to external storage. brush() renders the
 * DrawingView into an offscreen canvas and takes the Paint of the last path drawn, which is how
 * every test reads the stroke's colour, width, alpha and mask filter. MyPaint.drawMode is static,
 * so openPaint sets it to 0 before each test so no mode carries over from the previous test.
 */
package com.torvivan;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torvivan.tamilkidsapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paint (MyPaint around DrawingView), opened from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class PaintTest {
    /**
     * The success toast text is compared exactly, including its trailing space.
     */
    private static final String SAVED = "படம் எஸ்டி கார்டில் வெற்றிகரமாக சேவ் செய்யப்பட்டுள்ளது ";
    private MyPaint paint;
    private DrawingView canvas;
    private LinearLayout swatches;

    @Before
    public void openPaint() {
        MyPaint.drawMode = 0;
        MainActivity home = Host.home();
        home.findViewById(R.id.paintButton).performClick();
        paint = Host.follow(home, MyPaint.class);
        canvas = paint.findViewById(R.id.drawing);
        swatches = paint.findViewById(R.id.paint_colors);
    }

    /** The paint that the canvas shows its live stroke with. */
    private Paint brush() {
        // The bitmap matches the view's size, so the view must be laid out with a nonzero size or
        // createBitmap throws.
        Canvas screen = new Canvas(Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888));
        canvas.draw(screen);
        ShadowCanvas shown = Shadow.extract(screen);
        // Recorded path paints are indexed from 0, so count - 1 is the last path drawn.
        return shown.getDrawnPathPaint(shown.getPathPaintHistoryCount() - 1);
    }

    /**
     * Sizes are stored in dp as integer resources; this converts them to pixels with the screen
     * density so they compare with stroke widths.
     */
    private float px(int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paint.getResources().getInteger(size),
                paint.getResources().getDisplayMetrics());
    }

    private void touch(int action, float x) {
        // Every event uses down time and event time 0 and y = 10, so only the action and x change
        // between touches.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
    }

    private int swatch(int index) {
        // A swatch's drawable shows its state: paint_selected when chosen, paint otherwise.
        return shadowOf(((ImageButton) swatches.getChildAt(index)).getDrawable()).getCreatedFromResId();
    }

    private void choose(int tool, int size) {
        paint.findViewById(tool).performClick();
        // The size dialog is the latest one shown, and picking a size must also dismiss it.
        Dialog sizes = ShadowDialog.getLatestDialog();
        sizes.findViewById(size).performClick();
        assertFalse(sizes.isShowing());
    }

    private void confirm(int tool) {
        paint.findViewById(tool).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
    }

    @Test
    public void paletteMagicShapeAndNewChangeTheCanvas() {
        // The canvas starts in swatch 0's colour, with swatch 0 marked as chosen.
        assertEquals(0xFF660000, brush().getColor());
        assertEquals(R.drawable.paint_selected, swatch(0));
        swatches.getChildAt(1).performClick();
        assertEquals(0xFFFF0000, brush().getColor());
        assertEquals(R.drawable.paint_selected, swatch(1));
        assertEquals(R.drawable.paint, swatch(0));

        paint.findViewById(R.id.magic).performClick();
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_MOVE, 20);
        // In magic mode the colour changes with each move: the first move gives rgb(0, 255, 0) and
        // the next rgb(2, 255, 0).
        assertEquals(Color.rgb(0, 255, 0), brush().getColor());
        touch(MotionEvent.ACTION_MOVE, 30);
        assertEquals(Color.rgb(2, 255, 0), brush().getColor());
        touch(MotionEvent.ACTION_UP, 30);

        paint.findViewById(R.id.shape).performClick();
        // Shape mode turns the background black and gives the brush a mask filter.
        assertEquals(Color.BLACK, ((ColorDrawable) canvas.getBackground()).getColor());
        assertNotNull(brush().getMaskFilter());

        confirm(R.id.new_btn);
        assertEquals(Color.WHITE, ((ColorDrawable) canvas.getBackground()).getColor());
        // New makes the background white again, sets the large stroke width, and ends magic mode,
        // so moves keep the chosen red.
        assertEquals(px(R.integer.large_size), brush().getStrokeWidth(), 0);
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_MOVE, 20);
        assertEquals("no rainbow after new", 0xFFFF0000, brush().getColor());
    }

    @Test
    public void brushSizeIsKeptWhileTheEraserHasItsOwn() {
        assertEquals(px(R.integer.medium_size), brush().getStrokeWidth(), 0);
        choose(R.id.draw_btn, R.id.large_brush);
        assertEquals(px(R.integer.large_size), brush().getStrokeWidth(), 0);

        // The eraser draws white at its own size; choosing a swatch afterwards returns to the
        // earlier large brush size, not the eraser's small one.
        choose(R.id.erase_btn, R.id.small_brush);
        assertEquals(px(R.integer.small_size), brush().getStrokeWidth(), 0);
        assertEquals(Color.WHITE, brush().getColor());

        swatches.getChildAt(0).performClick();
        assertEquals(px(R.integer.large_size), brush().getStrokeWidth(), 0);
        assertEquals(0xFF660000, brush().getColor());
    }

    @Test
    public void opacityShowsPercentAndSetsAlphaOutOf255() {
        paint.findViewById(R.id.opacity_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView percent = dialog.findViewById(R.id.opq_txt);
        SeekBar bar = dialog.findViewById(R.id.opacity_seek);
        // The dialog opens at 100% on a seek bar whose maximum is 100.
        assertEquals("100%", percent.getText().toString());
        assertEquals(100, bar.getMax());
        bar.setProgress(50);
        assertEquals("50%", percent.getText().toString());
        dialog.findViewById(R.id.opq_ok).performClick();
        assertFalse(dialog.isShowing());
        // 50% must give alpha 128: 50 × 255 / 100 = 127.5, which has to round up rather than
        // truncate to 127.
        assertEquals(128, brush().getAlpha());

        paint.findViewById(R.id.opacity_btn).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Reopening the dialog shows the last chosen percentage.
        assertEquals("50%", ((TextView) dialog.findViewById(R.id.opq_txt)).getText().toString());
        assertEquals(50, ((SeekBar) dialog.findViewById(R.id.opacity_seek)).getProgress());
    }

    @Test
    public void strokesGoIntoThePictureTheCanvasIsGiven() {
        Bitmap picture = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        // A finished stroke must be drawn into the bitmap the canvas was given, which the shadow
        // bitmap records as a Path draw in its description.
        canvas.setImageBitmap(picture);
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_MOVE, 20);
        touch(MotionEvent.ACTION_UP, 20);
        assertTrue(shadowOf(picture).getDescription().contains("Path"));
    }

    @Test
    public void aSaveThatCannotBeWrittenIsNotReportedAsSaved() throws IOException {
        // A plain file named DrawingImages1 stands where the save folder goes, so the save must
        // fail and show the not-saved toast, not the success text.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DrawingImages1").createNewFile());
        confirm(R.id.save_btn);
        assertFalse(ShadowToast.showedToast(SAVED));
        assertEquals("படம் சேவ் செய்யப்படவில்லை", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesTheCanvasAsAJpegIntoDrawingImages1() throws Exception {
        confirm(R.id.save_btn);
        assertTrue(ShadowToast.showedToast(SAVED));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DrawingImages1").listFiles();
        assertEquals(1, saved.length);
        // Names are Savedimg11-, digits, then .jpeg, and JPEG data always starts with the bytes FF
        // D8.
        assertTrue(saved[0].getName().matches("Savedimg11-\\d+\\.jpeg"));
        FileInputStream in = new FileInputStream(saved[0]);
        assertEquals(0xFF, in.read());
        assertEquals(0xD8, in.read());
        in.close();
        Bitmap back = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved picture decodes to the canvas's own size.
        assertEquals(canvas.getWidth(), back.getWidth());
        assertEquals(canvas.getHeight(), back.getHeight());

        // Each save keeps the drawings saved before it.
        for (int i = 1; i < 51; i++) {
            // Saves are spaced 2 ms apart, and 50 more saves must give 51 separate files, with
            // none overwritten.
            Thread.sleep(2);
            confirm(R.id.save_btn);
        }
        assertEquals(51, saved[0].getParentFile().listFiles().length);
    }
}
