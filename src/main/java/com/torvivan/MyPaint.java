/*
 * Hosts a drawing screen built around a DrawingView. It offers colour buttons, brush and eraser
 * size dialogs, an opacity dialog, a new-drawing confirmation, saving to external storage, and
 * buttons that switch drawMode or open the Demo screen. onCreate can place an image file behind
 * the drawing, marks the first colour button as selected, loads three brush widths from integer
 * resources and wires the buttons to onClick. onClick dispatches on the view id, while
 * paintClicked handles colour taps. Brush size, erase mode, colour and alpha are held in
 * DrawingView and set here through its setters.
 */
package com.torvivan;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.torvivan.tamilkidsapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class MyPaint extends AppCompatActivity implements View.OnClickListener{

	private DrawingView drawingView;
	/**
	 * Brush widths read from integer resources in onCreate. The eraser dialog reuses the same
	 * three values.
	 */
	private float smallBrushSize;
	private float mediumBrushSize;
	private float largeBrushSize;
	/**
	 * The colour button showing the selected image. paintClicked moves that image when another
	 * colour is chosen.
	 */
	private ImageButton currentColorButton;
	private ImageButton drawButton;
	private ImageButton eraseButton;
	private ImageButton newButton;
	private ImageButton saveButton;
	private ImageButton gallery;
	private ImageButton shape;
	private ImageButton magicButton;
	 ImageButton opacityButton;
	 /**
	  * Static, so one value is shared by every instance and readable by other classes. This class
	  * sets it to 0 for a new drawing and for shape, and to 1 for magic.
	  */
	 public static int drawMode = 0;

	 /**
	  * Passed to applyBlurEffect by the shape button. The save handler declares its own local c,
	  * which does not assign this field.
	  */
	 Canvas c;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paint);
			
			drawingView = (DrawingView)findViewById(R.id.drawing);

        // The launching intent is expected to carry extras: an int under "activity" and a string
        // under "path".
        Bundle extras=getIntent().getExtras();

            sourceActivity=extras.getInt("activity");
			imagePath=extras.getString("path");
			// Only source 2 uses the path. That file is decoded into a bitmap, which becomes the
			// drawing view's background, and the path is shown in a toast.
			if(sourceActivity==2){
					Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
					drawingView.setBackground(background);
					Toast.makeText(getApplicationContext(),imagePath,Toast.LENGTH_SHORT).show();
			}

			Display display = getWindowManager().getDefaultDisplay();
			int width = display.getWidth();
			int height = display.getHeight();

		LinearLayout paintLayout = (LinearLayout)findViewById(R.id.paint_colors);
		LinearLayout actLayout = (LinearLayout)findViewById(R.id.main_layout);
		
		
		// The first child of the colour layout starts as the selected colour button.
		currentColorButton = (ImageButton)paintLayout.getChildAt(0);
		currentColorButton.setImageDrawable(getResources().getDrawable(R.drawable.paint_selected));

		smallBrushSize = getResources().getInteger(R.integer.small_size);
		mediumBrushSize = getResources().getInteger(R.integer.medium_size);
		largeBrushSize = getResources().getInteger(R.integer.large_size);

		drawButton = (ImageButton)findViewById(R.id.draw_btn);
		opacityButton = (ImageButton)findViewById(R.id.opacity_btn);
		opacityButton.setOnClickListener(this);
		drawButton.setOnClickListener(this);
			// Drawing starts at the medium width.
			drawingView.setBrushSize(mediumBrushSize);
		newButton = (ImageButton)findViewById(R.id.new_btn);
		newButton.setOnClickListener(this);
		saveButton = (ImageButton)findViewById(R.id.save_btn);
		saveButton.setOnClickListener(this);

		magicButton = (ImageButton)findViewById(R.id.magic);
		magicButton.setOnClickListener(this);
		shape = (ImageButton)findViewById(R.id.shape);
		shape.setOnClickListener(this);

		eraseButton = (ImageButton)findViewById(R.id.erase_btn);
		eraseButton.setOnClickListener(this);
			//gallery button click event
		gallery = (ImageButton)findViewById(R.id.gallery);
		gallery.setOnClickListener(this);

		}
		/**
		 * Source code read from the extras in onCreate; 2 means imagePath names an image to draw
		 * over.
		 */
		int sourceActivity = 0;
	String imagePath;

	/**
	 * Called with a colour button. It leaves erase mode and restores the last drawing width,
	 * because the eraser dialog changes the brush size without updating the last size. A different
	 * button has its colour read from its tag string, passes it to setColor and takes the selected
	 * image. Tapping the current button only does the reset.
	 */
	public void paintClicked(View view){
		drawingView.setErase(false);
		drawingView.setBrushSize(drawingView.getLastBrushSize());
		if(view!=currentColorButton){
			ImageButton imgView = (ImageButton)view;
			String color = view.getTag().toString();
			drawingView.setColor(color);
			imgView.setImageDrawable(getResources().getDrawable(R.drawable.paint_selected));
			currentColorButton.setImageDrawable(getResources().getDrawable(R.drawable.paint));
			currentColorButton = imgView;
		}
	}
	
	@Override
	public void onClick(View view) {

		// Each size in the draw dialog sets both the current and the last brush size and turns
		// erase off, so later colour taps keep that width.
		if(view.getId()==R.id.draw_btn){
			//draw button clicked
			
			final Dialog brushDialog = new Dialog(this);
			brushDialog.setTitle("பிரஷ் அகலம்:");
			brushDialog.setContentView(R.layout.brush_chooser);
			ImageButton smallBtn = (ImageButton)brushDialog.findViewById(R.id.small_brush);
			smallBtn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					drawingView.setBrushSize(smallBrushSize);
					drawingView.setLastBrushSize(smallBrushSize);
					drawingView.setErase(false);
					brushDialog.dismiss();
				}
			});
			ImageButton mediumBtn = (ImageButton)brushDialog.findViewById(R.id.medium_brush);
			mediumBtn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					drawingView.setBrushSize(mediumBrushSize);
					drawingView.setLastBrushSize(mediumBrushSize);
					drawingView.setErase(false);
					brushDialog.dismiss();
				}
			});
			ImageButton largeBtn = (ImageButton)brushDialog.findViewById(R.id.large_brush);
			largeBtn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					drawingView.setBrushSize(largeBrushSize);
					drawingView.setLastBrushSize(largeBrushSize);
					drawingView.setErase(false);
					brushDialog.dismiss();
				}
			});

			brushDialog.show();

		}
		else if(view.getId()==R.id.erase_btn){
			//switch to erase - choose size
			final Dialog eraserDialog = new Dialog(this);
			eraserDialog.setTitle("அழிப்பான் அகலம் :");
			eraserDialog.setContentView(R.layout.brush_chooser);
			ImageButton smallBtn = (ImageButton)eraserDialog.findViewById(R.id.small_brush);
			smallBtn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Eraser sizes set only the current brush size, which leaves the last size as
					// the drawing width to return to.
					drawingView.setErase(true);
					drawingView.setBrushSize(smallBrushSize);
					eraserDialog.dismiss();
				}
			});
			ImageButton mediumBtn = (ImageButton)eraserDialog.findViewById(R.id.medium_brush);
			mediumBtn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					drawingView.setErase(true);
					drawingView.setBrushSize(mediumBrushSize);
					eraserDialog.dismiss();
				}
			});
			ImageButton largeBtn = (ImageButton)eraserDialog.findViewById(R.id.large_brush);
			largeBtn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					drawingView.setErase(true);
					drawingView.setBrushSize(largeBrushSize);
					eraserDialog.dismiss();
				} 
			});

			eraserDialog.show();

		}
		else if(view.getId()==R.id.new_btn){
			//new button
			drawMode=0;

			// drawMode is already set to 0 at this point, before the dialog and whether or not the
			// user confirms.
			AlertDialog.Builder newDialog = new AlertDialog.Builder(this);
			newDialog.setTitle("புதிய வரைதல் ");
			newDialog.setMessage("\u0ab6 புதிதாக வரைய வேண்டுமா?");
			newDialog.setPositiveButton("ஆம் ", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					drawingView.clearCanvas();
					drawingView.setBackgroundColor(Color.parseColor("#ffffffff"));
                    drawingView.initPaint();
					// Only the current size is set, so a later colour tap returns to the last
					// drawing width rather than large.
					drawingView.setBrushSize(largeBrushSize);
					 dialog.dismiss();
				}
			});
			newDialog.setNegativeButton("கேன்சல் ", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			
			newDialog.show();
		}
		else if(view.getId()==R.id.save_btn){
			//save drawing
			AlertDialog.Builder saveDialog = new AlertDialog.Builder(this);
			saveDialog.setTitle("கேலரியில் சேவ் செய்யவும் ");
			saveDialog.setMessage("படத்தை டிவைஸ் கேலரியில் சேவ் செய்யவேண்டுமா?");
			saveDialog.setPositiveButton("ஆம் ", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					//save drawing
					drawingView.setDrawingCacheEnabled(true);
					//attempt to save
					
					File sdCard = Environment.getExternalStorageDirectory();//Get external storage using builtin Android fn

					// Saved images go in a DrawingImages1 folder under external storage; mkdirs
					// creates it when it is missing.
					File dir = new File (sdCard.getAbsolutePath() + "/DrawingImages1/");
					dir.mkdirs();

					//create a new bitmap to set the drawing on
					Bitmap bitmap=Bitmap.createBitmap(drawingView.getWidth(),drawingView.getHeight(), Bitmap.Config.ARGB_8888);

					// This local canvas draws into a bitmap the size of the view, and draw renders
					// the view into it, background included.
					Canvas c=new Canvas(bitmap);

					drawingView.layout(drawingView.getLeft(),drawingView.getTop(),drawingView.getRight(),drawingView.getBottom());
					drawingView.draw(c);
					// The save time names the file, for example Savedimg11-1797371897671.jpeg, so
					// each save keeps the drawings saved before it.
					String fileName = "Savedimg11-"+System.currentTimeMillis()+".jpeg";
					File file = new File(dir, fileName);

					try{
						//attempt to save
						OutputStream fOut = new FileOutputStream(file);
						//compress to JPEG at full quality into the out stream
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
						fOut.flush();
						fOut.close();
						Toast.makeText(getApplication(),"படம் எஸ்டி கார்டில் வெற்றிகரமாக சேவ் செய்யப்பட்டுள்ளது ",Toast.LENGTH_LONG).show();
					}
					catch(Exception e){
						Toast.makeText(getApplication(),"படம் சேவ் செய்யப்படவில்லை",Toast.LENGTH_LONG).show();
					}
					// The drawing cache is released whether the write succeeded or failed.
					drawingView.destroyDrawingCache();

				}
			});

			saveDialog.setNegativeButton("கேன்சல் ", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			
			saveDialog.show();
		}
		else if(view.getId()==R.id.opacity_btn){
			//show opacity dialog

			final Dialog opcDialog = new Dialog(this);
			opcDialog.setTitle("ஒப்பேசிடி அளவு :");
			opcDialog.setContentView(R.layout.opacity_chooser);


			final TextView opctxt = (TextView)opcDialog.findViewById(R.id.opq_txt);
			final SeekBar opcbar = (SeekBar)opcDialog.findViewById(R.id.opacity_seek);
			// Progress runs from 0 to 100 and starts at getPaintAlpha, so that value is treated
			// here as a percentage. The label follows the bar live, but the alpha changes only
			// when OK is pressed.
			opcbar.setMax(100);
			int currProg = drawingView.getPaintAlpha();
			opctxt.setText(currProg+"%");
			opcbar.setProgress(currProg);
			opcbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}
				@Override
				public void onProgressChanged(SeekBar seekBar, int prog, boolean fromUser) {
					opctxt.setText(Integer.toString(prog) + "%");
				}
			});

			Button opcBtn = (Button)opcDialog.findViewById(R.id.opq_ok);
			opcBtn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					drawingView.setPaintAlpha(opcbar.getProgress());
					opcDialog.dismiss();
				}
			});

			opcDialog.show();
			// Widened to full screen width once the dialog is showing.
			opcDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}

		else if(view.getId()==R.id.shape){
					drawMode=0;
					// Shape sets drawMode to 0, paints the background opaque black and blurs
					// through the field canvas c.
					drawingView.setBackgroundColor(Color.parseColor("#FF000000"));
					drawingView.applyBlurEffect(c);
			}

			else if(view.getId()==R.id.gallery){
                startActivity(new Intent(MyPaint.this,Demo.class));
			}

			else if(view.getId()==R.id.magic){
				drawingView.setErase(false);

                // Magic keeps the current colour and brush size, only turning erase off and
                // setting drawMode to 1.
                drawMode=1;
			}
		}
	}
