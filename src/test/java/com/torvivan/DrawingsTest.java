/*
 * Tests the saved-drawings gallery and the single-drawing screen against files on a mounted
 * external card. Before each test the card is reported as mounted and the two folders are named.
 * jpeg writes a blank 40 by 30 JPEG into a folder, creating the folder if needed. gallery reaches
 * Demo as a user does, through the paint screen's gallery button. Each test writes its files
 * before opening the gallery, because the checks show the folders are read when it opens.
 */
package com.torvivan;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import com.torvivan.tamilkidsapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The saved drawings (Demo) and one drawing (ViewHgImage). */
@RunWith(RobolectricTestRunner.class)
public class DrawingsTest {
    /**
     * The card folder whose JPEGs the gallery lists.
     */
    private File drawings;
    /**
     * The card folder that opening the gallery empties and the share action writes into.
     */
    private File shares;

    @Before
    public void mountCard() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        drawings = new File(Environment.getExternalStorageDirectory(), "DrawingImages1");
        shares = new File(Environment.getExternalStorageDirectory(), "ShareImages1");
    }

    private static File jpeg(File dir, String name) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        OutputStream out = new FileOutputStream(file);
        // Later checks read this size back: width 40 from the shown image and height 30 from the
        // paint background.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return file;
    }

    /** Opens the saved drawings as a user does: Paint, then its gallery button. */
    private static Demo gallery() {
        MainActivity home = Host.home();
        home.findViewById(R.id.paintButton).performClick();
        MyPaint paint = Host.follow(home, MyPaint.class);
        paint.findViewById(R.id.gallery).performClick();
        return Host.follow(paint, Demo.class);
    }

    @Test
    public void galleryShowsTheDrawingsOpensOneAndEmptiesShareImages() throws IOException {
        jpeg(drawings, "a.jpeg");
        jpeg(drawings, "b.jpeg");
        File oldShare = jpeg(shares, "Imgshare-1.jpeg");
        Demo demo = gallery();
        GridView grid = demo.findViewById(R.id.gv2);
        // Two JPEGs in the drawings folder give two grid cells.
        assertEquals(2, grid.getAdapter().getCount());
        assertNotNull(((ImageView) grid.getChildAt(1)).getDrawable());
        // Opening the gallery deleted the file left in the share folder.
        assertFalse(oldShare.exists());

        shadowOf(grid).performItemClick(1);
        Intent open = shadowOf(demo).getNextStartedActivity();
        assertEquals(ViewHgImage.class.getName(), open.getComponent().getClassName());
        String[] paths = open.getStringArrayExtra("filepath");
        // The order of the paths is not fixed, so the names are sorted before they are compared.
        String[] names = {new File(paths[0]).getName(), new File(paths[1]).getName()};
        Arrays.sort(names);
        assertArrayEquals(new String[] {"a.jpeg", "b.jpeg"}, names);
        // Besides every path, the intent carries the tapped position, 1, as pos.
        assertEquals(1, open.getIntExtra("pos", -1));
    }

    @Test
    public void longPressOffersShareAndDeleteAndDeleteRemovesTheDrawing() throws IOException {
        File drawing = jpeg(drawings, "a.jpeg");
        Demo demo = gallery();
        GridView grid = demo.findViewById(R.id.gv2);

        // The long press calls the listener directly, with cell 0 at position 0.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Share", menu.getListView().getAdapter().getItem(0).toString());
        // Item 0 shares: it starts a send intent whose stream is the drawing's own file uri.
        shadowOf(menu).clickOnItem(0);
        Intent share = shadowOf(demo).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(drawing), share.getParcelableExtra(Intent.EXTRA_STREAM));

        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete", menu.getListView().getAdapter().getItem(1).toString());
        // Item 1 deletes the drawing's file from the card.
        shadowOf(menu).clickOnItem(1);
        assertFalse(drawing.exists());
    }

    @Test
    public void drawingOpensForEditingAndSharesThroughTheChooser() throws IOException {
        File drawing = jpeg(drawings, "a.jpeg");
        Demo demo = gallery();
        shadowOf((GridView) demo.findViewById(R.id.gv2)).performItemClick(0);
        ViewHgImage view = Host.follow(demo, ViewHgImage.class);
        ImageView image = view.findViewById(R.id.imageView1);
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        image.performClick();
        // peek leaves the intent queued, so the paint screen can still be followed from it below;
        // the intent carries activity 2 and the drawing's absolute path.
        Intent edit = shadowOf(view).peekNextStartedActivity();
        assertEquals(2, edit.getIntExtra("activity", 0));
        assertEquals(drawing.getAbsolutePath(), edit.getStringExtra("path"));
        MyPaint paint = Host.follow(view, MyPaint.class);
        BitmapDrawable background = (BitmapDrawable) paint.findViewById(R.id.drawing).getBackground();
        // The paint screen's background is the loaded drawing, 30 pixels high as it was written.
        assertEquals(30, background.getBitmap().getHeight());
        assertEquals(drawing.getAbsolutePath(), ShadowToast.getTextOfLatestToast());

        // RoboMenu lets the options menu be built and its Share item clicked without an action
        // bar.
        RoboMenu menu = new RoboMenu(view);
        assertTrue(view.onCreateOptionsMenu(menu));
        menu.findMenuItem("Share").click();
        // Share writes one copy into the share folder, which reads back 40 wide, and sends that
        // copy, not the drawing itself, inside a chooser.
        File[] written = shares.listFiles();
        assertEquals(1, written.length);
        assertEquals(40, BitmapFactory.decodeFile(written[0].getPath()).getWidth());
        Intent chooser = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(written[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
