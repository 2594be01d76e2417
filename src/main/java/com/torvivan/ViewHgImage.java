/*
 * Shows one image file picked by index from a passed path array, and opens MyPaint with that
 * file's path when the image is tapped. A Share menu item writes the displayed bitmap as a JPEG
 * into ShareImages1 on external storage and sends it through a chooser. The share listener is
 * built in an instance initializer, so it exists before the menu is created. onDestroy asks the
 * runtime to collect garbage.
 */
package com.torvivan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.torvivan.tamilkidsapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Random;

public class ViewHgImage extends Activity {
    ImageView imageView;
    Bitmap bitmap;
    File storageDir, shareDir, shareFile;
    String fileName;
    MenuItem.OnMenuItemClickListener mShareListener;

    private void releaseMemory() {
        System.gc();
        Runtime.getRuntime().gc();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.gridadapter1);

        Intent intent = getIntent();
        // "pos" defaults to 0. If "filepath" is missing, paths is null and the decode line throws;
        // an index outside paths throws ArrayIndexOutOfBoundsException.
        final int position = intent.getIntExtra("pos", 0);
        final String paths[] = intent.getStringArrayExtra("filepath");

        imageView = (ImageView) findViewById(R.id.imageView1);

        // decodeFile returns null when the file cannot be decoded. The image view then shows
        // nothing, and a later share fails inside its catch.
        bitmap = BitmapFactory.decodeFile(paths[position]);
        Toast.makeText(ViewHgImage.this,
                "want to edit then click on image", Toast.LENGTH_LONG)
                .show();
        imageView.setImageBitmap(bitmap);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // paths and position are final so the listener can capture them. MyPaint gets the file
                // path, not the bitmap decoded here.
                Intent in = new Intent(ViewHgImage.this, MyPaint.class);
                in.putExtra("activity", 2);
                in.putExtra("path", paths[position]);
                startActivity(in);

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is titled "Share" and uses the listener built in the initializer below.
        menu.add("Share").setOnMenuItemClickListener(mShareListener);
        return true;
    }

    @Override
    public void onDestroy() {
        releaseMemory();
        super.onDestroy();
    }

    {
        // Instance initializers run during construction, before onCreate and onCreateOptionsMenu,
        // so mShareListener is never null when the menu is built.
        mShareListener = new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {

                storageDir = Environment.getExternalStorageDirectory();
                shareDir = new File(storageDir.getAbsolutePath() + "/ShareImages1/");
                shareDir.mkdirs();
                Random rand = new Random();
                // nextInt(20) gives 0 to 19, so at most 20 names exist. For example, 7 gives
                // "Imgshare-7.jpeg", and drawing the same number again overwrites that file.
                int rand_num = rand.nextInt(20);
                fileName = "Imgshare-" + rand_num + ".jpeg";
                shareFile = new File(shareDir, fileName);
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    OutputStream fOut = new FileOutputStream(shareFile);
                    // Quality 100 is the highest JPEG setting. If bitmap is null this throws, and
                    // the catch drops it, so no chooser appears.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
                    startActivity(Intent.createChooser(share, "Share Image1"));
                } catch (Exception e) {
                }
                // Returns true whether or not sharing worked, so the click is always treated as
                // handled.
                return true;
            }
        };
    }
}
