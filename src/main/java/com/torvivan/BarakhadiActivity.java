/*
 * Shows one syllable group chosen by the index extra: its strings come from BarakhadiDatabase into
 * a grid, the value extra becomes the heading, and tapping a cell plays that syllable's slice of
 * the group's sound file. A drawing view lets the child trace, with one button clearing it and
 * another recolouring its stroke. The MediaPlayer and the Timer that pauses it are shared fields:
 * each tap cancels the pending pause, seeks and starts, then schedules a new pause, while onStop
 * releases the player and onRestart builds another. A banner ad loads only when billing reports
 * the item as not purchased.
 */
package com.torvivan;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.GooglePlayServicesBanner;
import com.mopub.mobileads.GooglePlayServicesInterstitial;
import com.mopub.mobileads.MoPubView;
import com.torvivan.tamilkidsapp.R;
import com.torvivan.ui.BarakhadiDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BarakhadiActivity extends Activity {
	
	ImageView rotateButton, colourButton;

	CustomView drawingView;
	TextView mainText;
	GridView gridView;
	List<String> syllables ;
	BarakhadiDatabase syllableLoader;
	Bundle intentExtras;
	MediaPlayer player;
	Timer timer ;
	/**
	 * Chosen group, read once from the intent; it picks both the database category and the entry
	 * of syllableSounds, so a value past 17 would throw when the player is created.
	 */
	int index;
	DisplayMetrics metrics;
	int screenHeight;
	/**
	 * One raw sound per group; the position in this array is the same index used as the database
	 * category.
	 */
	private int[] syllableSounds = {
			R.raw.b1,R.raw.b2,R.raw.b3,R.raw.b4,
			R.raw.b5,R.raw.b6,R.raw.b7,R.raw.b8,
			R.raw.b9,R.raw.b10,R.raw.b11,R.raw.b12,
			R.raw.b13,R.raw.b14,R.raw.b15,R.raw.b16,
			R.raw.b17,R.raw.b18
	};
	private MoPubView adView;
	/**
	 * Each call builds a new listener that loads the banner when SDK initialization finishes.
	 */
	private SdkInitializationListener createInitListener() {
		return new SdkInitializationListener() {
			@Override
			public void onInitializationFinished() {
				adView.loadAd();
			}
		};
	}
	@Override
	public void onBackPressed() {
		// The player is released here only after a grid tap has created the timer; before that it
		// is left for onStop.
		if(player != null  && timer !=null){
			timer.cancel();
			player.release();
		}
		// SubTaskActivity is started explicitly, then the default handling finishes this screen.
		Intent intent = new Intent(BarakhadiActivity.this, SubTaskActivity.class);
		startActivity(intent);
		super.onBackPressed();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_barakhadi);
		adView = (MoPubView) findViewById(R.id.adview);
		adView.setAdUnitId(getString(R.string.banner));
		// One bundle with the npa flag feeds both the banner and the interstitial mediation
		// settings.
		final Bundle nonPa = new Bundle();
		nonPa.putString("npa", "1");

		final SdkConfiguration.Builder builder = new SdkConfiguration.Builder(getString(R.string.banner));
		final SdkConfiguration configuration = builder.withMediationSettings(
				new GooglePlayServicesBanner.GooglePlayServicesMediationSettings(nonPa),
				new GooglePlayServicesInterstitial.GooglePlayServicesMediationSettings(nonPa)

		).build();
		// Any exception from the billing check or the SDK calls is caught and ignored, so the rest
		// of the screen still builds, only without the banner.
		try {
			if (!MainActivity.billing.isPurchased("com.test.tamilkidsapp")) {

				//Show ad
				MoPub.initializeSdk(this, configuration, createInitListener());
				// When the SDK reports itself ready the banner loads at once; otherwise
				// initialization is requested again and the listener loads it on completion.
				try {
					if (MoPub.isSdkInitialized())
						adView.loadAd();
					else {
						MoPub.initializeSdk(this, configuration, createInitListener());
					}
				} catch (Exception e) {
					MoPub.initializeSdk(this, configuration, createInitListener());
				}

			}
		} catch (Exception e) {

		}

		drawingView = (CustomView) findViewById(R.id.view1);
		rotateButton = (ImageView) findViewById(R.id.imageView1);
		colourButton = (ImageView) findViewById(R.id.colour1);
		gridView = (GridView)findViewById(R.id.gridView1);
		mainText = (TextView)findViewById(R.id.Maintext);
		syllables =  new ArrayList<String>();
		metrics = new  DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		intentExtras = getIntent().getExtras();
		// getExtras must not be null here; an absent index reads as 0, which selects the first
		// group.
		index = intentExtras.getInt("index");
		String value = intentExtras.getString("value");
		player = MediaPlayer.create(getApplication(), syllableSounds[index]);
		syllableLoader = new  BarakhadiDatabase(BarakhadiActivity.this);
		syllables = syllableLoader.getNamesByCategory(index);
		// The screen height in pixels is passed as the adapter's size, which sets text size and
		// row height.
		TextGridAdapter adapter = new TextGridAdapter(BarakhadiActivity.this, syllables, screenHeight);
		mainText.setText(value);
		gridView.setAdapter(adapter);
		rotateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button spins once as feedback while the drawing is wiped.
				Animation rotate= AnimationUtils.loadAnimation(getApplication(),R.animator.rotate);
				rotateButton.startAnimation(rotate);
				drawingView.clearCanvas();

			}
		});

		colourButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(BarakhadiActivity.this);
				// Only the OK button applies a colour; picks on the wheel alone do nothing. The
				// new colour goes to strokePaint, so it affects the stroke in progress and later
				// ones, while strokes already kept in the view's bitmap keep theirs.
				builder.setTitle("Choose color")
						.initialColor(Color.BLUE)
						.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
						.density(12)
						.setOnColorSelectedListener(new OnColorSelectedListener() {
							@Override
							public void onColorSelected(int selectedColor) {
							}
						})
						.setPositiveButton("ok", new ColorPickerClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int selectedColor, Integer[] allSelectedColors) {
								drawingView.strokePaint.setColor(selectedColor);
							}
						})
						.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						})
						.build().show();

			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// syllables and the grid share order, so position picks both the heading text and
				// the sound slot.
				mainText.setText(syllables.get(position));
				// Before the first tap timer is null and nothing is paused; later taps drop the
				// pending pause and stop the running clip before seeking.
				if(player != null  && timer !=null){
					timer.cancel();
					player.pause();
				}
				// each syllable occupies a two-second slot in the sound file
				player.seekTo((position*2000)+1000);
				// Example: position 3 seeks to 3*2000+1000 = 7000 ms, and the pause scheduled
				// below stops it about 1500 ms later, near 8500 ms.
				player.start();
				timer = new Timer();
				// The task runs on the Timer's own thread; it cancels itself and pauses the player
				// shared with the tap handler.
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						cancel();player.pause();
					}
				}, 1500);


			}
		});

	}
	@Override
	public void onStop() {
		// timer stays null until the first grid tap, but the player is released either way.
		if(timer !=null)
			timer.cancel();
		if(player != null)
			player.release();
		super.onStop();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// The player was released in onStop, so a returning user gets a new one. Like the first,
		// it has no Timer yet, so the next tap starts it without pausing it first.
		timer = null;
		player = MediaPlayer.create(getApplication(), syllableSounds[index]);
	}
	/**
	 * Shows each syllable string in the bamini.ttf asset font, with text size and row height
	 * derived from size, the screen height in pixels.
	 */
	class TextGridAdapter extends BaseAdapter{
		
		List<String> items;
		LayoutInflater inflater;
		int size;
		public TextGridAdapter(Context context,List<String> items,int size){
			this.items = items;
			this.size = size;
		
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				// Recycled cells are reused; only a missing view is inflated.
				convertView = inflater.inflate(R.layout.singlie_textview, null);
			}
			TextView text = (TextView)convertView.findViewById(R.id.text1);
			text.setText(items.get(position));
			Typeface customfont = Typeface.createFromAsset(getAssets(), "bamini.ttf");
			text.setTypeface(customfont);
				// Example: size 1280 gives text size 1280/56 = 22 and row height 1280/12 = 106 px
				// by integer division; size 800 gives 17 and 66. Heights below 400, or of 1300 and
				// above, keep the layout's own sizes.
				if (size >= 1000 && size < 1300) {
					text.setTextSize(size / 56);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, size / 12);
					text.setLayoutParams(lp);
				} else if (size >= 700 && size < 1000) {
					text.setTextSize(size / 45);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, size / 12);
					text.setLayoutParams(lp);
				} else if (size >= 400 && size < 700) {
					text.setTextSize(size / 23);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, size / 12);
					text.setLayoutParams(lp);
				}

			return convertView;
		}
		
	}

}
