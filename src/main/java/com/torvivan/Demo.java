/*
 * Shows saved drawings from the DrawingImages1 folder on external storage as a grid of thumbnails.
 * Tapping a thumbnail opens ViewHgImage with the tapped position and the full path array. A long
 * press stores the position in selectedPosition and opens a context menu whose Share item sends
 * that file and whose Delete item removes it and recreates the screen. Each time the screen is
 * created, the ShareImages1 folder is also listed and then emptied. drawingPaths and
 * selectedPosition are the state shared by the grid, the menu and deleteSelected.
 */
package com.torvivan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.Html;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.torvivan.tamilkidsapp.R;

import java.io.File;

public class Demo extends AppCompatActivity {
    		GridView grid;
    		File folder;
    		private String[] drawingPaths;
    		private String[] sharePaths;
    		private File[] drawingFiles;
    		private File[] shareFiles;
    		ImageGridAdapter adapter;
    		Bitmap currentBitmap;
    		int selectedPosition;

    		/**
    		 * Deletes only the direct entries of dir; a non-directory or unreadable dir is left
    		 * alone, and a subfolder that is not empty stays, since File.delete removes only empty
    		 * directories.
    		 */
    		public static void deleteFilesIn(File dir) {
    			if (dir.isDirectory()) {
    			  File[] files = dir.listFiles();
    			  if (files != null)
    			  for (File file: files)
    			     file.delete();
    			}
    			}

    		@Override
    		public boolean onContextItemSelected(MenuItem item) {
    			// Menu items are matched by title, so the titles in the context_menu resource must
    			// read exactly Share and Delete.
    			if (item.getTitle().equals("Share")) {
    				
    				Intent share = new Intent();
    				// Paths are rebuilt from drawingFiles as listed in onCreate, so
    				// selectedPosition indexes the same order the grid shows.
    				for (int i = 0; i < drawingFiles.length; i++) {
    					drawingPaths[i] = drawingFiles[i].getAbsolutePath();
    				}
    				File imageFileToShare = new File(drawingPaths[selectedPosition]);
    				Uri uri = Uri.fromFile(imageFileToShare);
    				share.setAction(Intent.ACTION_SEND);
    				share.setType("image/*");
    				share.putExtra(Intent.EXTRA_TEXT,
    						"https://play.google.com/store/apps/details?id=com.example.gujaratikidsapp");
    				share.putExtra(Intent.EXTRA_STREAM, uri);

    				startActivity(share);
    				return true;
    			} else if (item.getTitle().equals("Delete")) {

    				deleteSelected();
    			} else {
    				return false;
    			}
    			return true;

    		}

    		@Override
    		public void onCreate(Bundle savedInstanceState) {
    			super.onCreate(savedInstanceState);
    			setContentView(R.layout.layoutdemo);
    			// Installing a VM policy built with no options turns off StrictMode's VM checks,
    			// including the one on file Uris passed in intents, which the Share action sends.
    			StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
    			StrictMode.setVmPolicy(builder.build());
    			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setTitle(Html.fromHtml("<font color='#250054'>\u0b9a\u0bc7\u0bb5\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0ba4 \u0bb5\u0bb0\u0bc8\u0baa\u0b9f\u0bae\u0bcd</font>"));

    			RelativeLayout layout = (RelativeLayout) findViewById(R.id.myfirstrel1);

    			// Without mounted storage folder stays null, both listings are skipped, and
    			// drawingPaths stays null.
    			if (!Environment.getExternalStorageState().equals(
    					Environment.MEDIA_MOUNTED)) {
    				Toast toast = Toast.makeText(this, "Error! No SDCARD Found!",
    						Toast.LENGTH_LONG);
    				toast.show();
    			} else {
    				// Creating a name for directory where images will be stored
    				File direct = Environment.getExternalStorageDirectory();
    				folder = new File(direct + File.separator
    						+ "DrawingImages1");
    				folder.mkdirs();
    			}

    			if (folder != null && folder.isDirectory()) {

    				drawingFiles = folder.listFiles();
    				// An unreadable folder lists as null and shows as an empty gallery.
    				if (drawingFiles == null)
    					drawingFiles = new File[0];
    				drawingPaths = new String[drawingFiles.length];
    				for (int i = 0; i < drawingFiles.length; i++) {
    					drawingPaths[i] = drawingFiles[i].getAbsolutePath();
    				}
    			}
    			if (!Environment.getExternalStorageState().equals(
    					Environment.MEDIA_MOUNTED)) {
    				Toast toast = Toast.makeText(this, "Error! No SDCARD Found!",
    						Toast.LENGTH_LONG);
    				toast.show();
    			} else {
    				// Creating a name for directory where images will be stored
    				File direct = Environment.getExternalStorageDirectory();
    				// folder is reassigned here, so from this point it names ShareImages1 and no
    				// longer the drawings folder.
    				folder = new File(direct + File.separator
    						+ "ShareImages1");
    				folder.mkdirs();
    			}

    			if (folder != null && folder.isDirectory()) {
    				shareFiles = folder.listFiles();
    				if (shareFiles == null)
    					shareFiles = new File[0];
    				sharePaths = new String[shareFiles.length];
    				for (int j = 0; j < shareFiles.length; j++) {
    					sharePaths[j] = shareFiles[j].getAbsolutePath();

    				}
    				// Every file in ShareImages1 is deleted each time this screen is created,
    				// after its paths were collected.
    				if (folder.exists()) {
    					deleteFilesIn(folder);
    				} else {
    					Toast.makeText(getApplication(),
    							"file is not exist", Toast.LENGTH_SHORT).show();
    				}
    			}

    			grid = (GridView) findViewById(R.id.gv2);
    			// Set custom adapter to gridview
    			adapter = new ImageGridAdapter(this, drawingPaths);
    			grid.setAdapter(adapter);
    			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

    				public void onItemClick(AdapterView<?> parent, final View view,
    						int position, long id) {

    					Intent intent = new Intent(Demo.this, ViewHgImage.class);
    					intent.putExtra("pos",position);
    					intent.putExtra("filepath", drawingPaths);
    					startActivity(intent);
    				}
    			});
    			grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
    				@Override
    				public boolean onItemLongClick(AdapterView<?> parent,
    						View view, int position, long id) {
    					selectedPosition = position;
    					// The menu is registered for the grid on the long press itself and opened
    					// at once; returning true consumes the long press, so the short-click
    					// handler does not also fire.
    					registerForContextMenu(grid);
    					openContextMenu(grid);
    					return true;
    				}
    			});





    		}

    		@Override
    		public void onCreateContextMenu(ContextMenu menu, View v,
    				ContextMenu.ContextMenuInfo menuInfo) {
    			super.onCreateContextMenu(menu, v, menuInfo);
    			MenuInflater inflater = getMenuInflater();
    			inflater.inflate(R.menu.context_menu, menu);
    			menu.setHeaderTitle("Select Actions");
    		}

    		public class ImageGridAdapter extends BaseAdapter {

    			Activity activity;
    			private String[] paths;

    			public ImageGridAdapter(Activity act, String[] paths) {
    				this.activity = act;
    				this.paths = paths;
    			}

    			public int getCount() {
    				if (paths == null || paths.length <= 0) {
    					return 0;
    				}
    				return paths.length;
    			}

    			public Object getItem(int index) {
    				return index;
    			}

    			public long getItemId(int index) {
    				return index;
    			}

    			/**
    			 * Recycled views are reused as the ImageView itself. Each call decodes the full
    			 * file at paths[index], scales it with FIT_XY into a 200 by 200 cell, and leaves
    			 * the last decoded bitmap in currentBitmap.
    			 */
    			public View getView(int index, View view, ViewGroup parent) {

    				ThumbnailHolder holder = new ThumbnailHolder();
    				if (view == null) {
    					holder.image = new ImageView(activity);
    					holder.image.setLayoutParams(new AbsListView.LayoutParams(200, 200));
    					holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
    					holder.image.setPadding(10, 1, 1, 5);

    				} else {
    					holder.image = (ImageView) view;
    				}
    				// decodeFile returns null for a file it cannot decode, which leaves that cell
    				// blank.
    				currentBitmap = BitmapFactory.decodeFile(paths[index]);
    				holder.image.setImageBitmap(currentBitmap);
    				return holder.image;
    			}

    		}

    		private class ThumbnailHolder {
    			protected ImageView image;
    		}

    		@Override
    		public void onDestroy() {
    			Log.d("Sdcard Activity ", "Destroy SDcard Activity");
    			super.onDestroy();
    		}

    		/**
    		 * Uses the path at selectedPosition, set by the last long press, so the file removed
    		 * matches the cell that opened the menu.
    		 */
    		public void deleteSelected() {
    			
    			
    			
    			
    			String path = drawingPaths[selectedPosition];
    			File file = new File(path);

    			if (file.exists()) {
    				file.delete();
    			} else {
    				Toast.makeText(getApplicationContext(), "File is not exist",
    						Toast.LENGTH_SHORT).show();
    			}
    			grid.invalidateViews();// update the grid view to reflect changes
    			// Reads DrawingImages1 again, so the deleted drawing leaves the grid and the paths.
    			recreate();
    			Log.e("Filename", String.valueOf(file));

    		}

}
