/*
 * Runs a listen-and-pick quiz. onCreate reads the game type from shared preferences and loads a
 * table of four-choice rows with a matching sound table. It then calls nextQuestion, which picks a
 * row and a hidden answer and rebuilds the grid through refreshGrid. Pressing the question button
 * plays the answer's sound and only then lets the grid accept taps; onItemClick advances on a
 * match and shuffles on a miss. A single MediaPlayer field serves every sound and is released
 * before each reuse and when leaving.
 */
package com.torvivan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.GooglePlayServicesBanner;
import com.mopub.mobileads.GooglePlayServicesInterstitial;
import com.mopub.mobileads.MoPubView;
import com.torvivan.tamilkidsapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Game_Activity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Each row holds four choice strings, and soundIds has the same shape, so options[r][c] and
	 * soundIds[r][c] describe the same item.
	 */
	private String[][] options;
	private int[][] soundIds;
	MediaPlayer player;
	Button questionButton;
	GridView gridView;
	TextView titleText;

	private ArrayAdapter<String> textAdapter;

	SharedPreferences prefs;
	int gameType;
	int screenHeight;

	List<String> choices;
	String answer;
	/**
	 * Position of the answer in the unshuffled row; it still indexes soundIds correctly after the
	 * grid has been shuffled.
	 */
	int answerIndex;
	/**
	 * Grid adapter for game type 3 that shows each choice as a drawable found by name, stretched
	 * to fill a tile one third of the height passed in; getView reads the activity's choices list
	 * for the name.
	 */
	public class ImageGridAdapter extends BaseAdapter {

		Context context;
		List<String> items;
		int tileHeight;

		public ImageGridAdapter(Context context, List<String> imgList,int tileHeight) {
			this.context = context;
			this.items = imgList;
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.tileHeight = tileHeight;
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int i) {
			return null;
		}

		public long getItemId(int i) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView view;
			if (convertView == null) {
				view = new ImageView(context);
				view.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, tileHeight/3));
				view.setScaleType(ImageView.ScaleType.FIT_XY);
			} else {
				view = (ImageView) convertView;
			}

			String imgName = "drawable/" + choices.get(position);
			Resources resources = getApplication().getResources();
		    // getIdentifier turns a name such as drawable/animal1 into its resource id in this
		    // package, and returns 0 when no such drawable exists.
		    int resourceId = resources.getIdentifier(imgName, null, getPackageName());
			view.setImageResource(resourceId);
			return view;
		}

	}
	 /**
	  * Starts at 0, so the first nextQuestion call moves to row 1, and row 0 is only reached after
	  * wrapping.
	  */
	 int questionIndex=0;
	public void nextQuestion(){

		choices = new ArrayList<String>();
		Random rand = new Random();
		try{
			// Advances one row and wraps: with 8 rows, index 7 goes back to 0.
			if(questionIndex < this.options.length-1){
				questionIndex++;
			}else{
				questionIndex = 0;
			}
			for(int i = 0;i<4;i++){
				choices.add(options[questionIndex][i]);
			}
		} catch (Exception e){

		}
		//pick correct answer
		do{
			// Draws a position from 0 to 3 and redraws whenever it equals a second independent
			// draw, so the loop ends once the two draws differ.
			answerIndex = rand.nextInt(4);
		} while (answerIndex == rand.nextInt(4));

		answer =choices.get(answerIndex);
		refreshGrid();

	}
	/**
	 * Builds a fresh adapter over the current choices each time, so a shuffle or a new question
	 * appears by replacing the adapter. Types 1 and 2 get text tiles, type 3 gets image tiles, and
	 * any other type leaves the grid as it was.
	 */
	public void refreshGrid(){

		if( gameType == 1||gameType == 2){
			this.textAdapter = new ArrayAdapter<String>(this, R.layout.center_text1, this.choices) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent){

					View v = super.getView(position, convertView, parent);
				    TextView tv = (TextView) v.findViewById(R.id.text);
					// Text size follows screen height with integer division: 1920 px gives 1920/14
					// = 137, while 800 px gives 800/9 = 88, in the default scaled-pixel unit.
					if( screenHeight>1000){
						tv.setTextSize(screenHeight / 14);

					}else{
						tv.setTextSize(screenHeight / 9);
					}
				    tv.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, screenHeight /3));
				    tv.setGravity(Gravity.CENTER);
					// Colours follow grid position, not the choice, so after a shuffle a choice
					// can change colour.
					if(position ==0){
						tv.setTextColor(Color.RED);
					}else if(position ==1){
						tv.setTextColor(Color.BLUE);
					}else if(position ==2){
						tv.setTextColor(Color.MAGENTA);
					}else if(position ==3){
						tv.setTextColor(Color.GREEN);
					}
				    return v;
				}
			};
			gridView.setBackgroundColor(Color.parseColor("#8D5924"));
			gridView.setVerticalScrollBarEnabled(false);
			gridView.setAdapter(this.textAdapter);
		}else if( gameType == 3){

			ImageGridAdapter adapter2 = new ImageGridAdapter(this, this.choices,screenHeight);
			gridView.setAdapter(adapter2);
			gridView.setVerticalScrollBarEnabled(false);
			gridView.setBackgroundColor(Color.GRAY);
		}
	}


	@Override
	public void onBackPressed() {
		// Releasing first stops any sound that is still playing; super then finishes this activity
		// after the sub-task screen is started.
		if(player!=null)player.release();
		startActivity(new Intent(getApplication(),SubTaskActivity.class));
		super.onBackPressed();
	}
	@Override
	public void onClick(View view) {
	    if (view == this.questionButton){
			if(player!=null)player.release();
			// Plays the sound for the answer's original position in the current row, and taps on
			// the grid are accepted only after this, so the player must hear the question first.
			player = MediaPlayer.create(getApplication(),soundIds[questionIndex][answerIndex]);
		   player.start();
		   this.gridView.setOnItemClickListener(this);
		}

	}

	MoPubView adView;
	/**
	 * The banner is loaded only once the SDK reports that initialization has finished.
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_);
		adView = (MoPubView) findViewById(R.id.adview);
		adView.setAdUnitId(this.getString(R.string.banner));

		// The same bundle goes into both the banner and the interstitial mediation settings.
		final Bundle bundle = new Bundle();
		bundle.putString("npa", "1");
		SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(getString(R.string.banner))
				.withMediationSettings(
						new GooglePlayServicesBanner.GooglePlayServicesMediationSettings(bundle),
						new GooglePlayServicesInterstitial.GooglePlayServicesMediationSettings(bundle))
				.build();

		try {
			// Ad setup runs only when the purchase check returns false; an exception from the
			// check or from the SDK calls silently skips the rest of the ad setup.
			if(!MainActivity.billing.isPurchased("com.test.tamilkidsapp")) {

				MoPub.initializeSdk(this, sdkConfiguration, createInitListener());

				try {
					// If initialization has already completed, the banner loads right away;
					// otherwise initialization is requested again and the listener loads the
					// banner when it finishes.
					if (MoPub.isSdkInitialized()) {
						this.adView.loadAd();
					} else {
						MoPub.initializeSdk(this, sdkConfiguration, createInitListener());
					}
				} catch (Exception e) {
					MoPub.initializeSdk(this, sdkConfiguration, createInitListener());
				}

			}
		} catch (Exception e) {
		}

	    titleText = (TextView) findViewById(R.id.TitleText);
		gridView = (GridView) findViewById(R.id.gridView1);
		questionButton = (Button) findViewById(R.id.Gridquestion);
		prefs = getApplicationContext().getSharedPreferences("Gameoption", MODE_PRIVATE);
		// Defaults to 0 when unset; only 1, 2 and 3 load a question table.
		gameType = prefs.getInt("id", 0);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// Read before nextQuestion, because refreshGrid sizes tiles and text from this height.
		screenHeight = displaymetrics.heightPixels;

		try{
			if(gameType == 1){
				titleText.setText(getResources().getString(R.string.letter));
				options = (new String[][]{{"B","G","Z","K"},{"M","X","J","Y"},{"H","N","O","I"},{"V","S","F","D"},{"இ","ஞ் ","ஐ","ய்"},{"வ் ","க்","எ","ண்"},{"ழ்","ச்","ஒ","உ"},{"ட்","ற்","த்","ம்"}});
				// Row r holds the sounds for the four choices of options row r, in the same order.
				soundIds = new int[][]{{R.raw.e2,R.raw.e7,R.raw.e26,R.raw.e11},{R.raw.e13,R.raw.e24,R.raw.e10,R.raw.e25},{R.raw.e8,R.raw.e14,R.raw.e15,R.raw.e9},{R.raw.e22,R.raw.e19,R.raw.e6,R.raw.e4},{R.raw.l3,R.raw.l17,R.raw.l9,R.raw.l24},{R.raw.l27,R.raw.l14,R.raw.l7,R.raw.l19},{R.raw.l28,R.raw.l16,R.raw.l10,R.raw.l5},{R.raw.l18,R.raw.l30,R.raw.l20,R.raw.l23}};
			}else if(gameType == 2){
				titleText.setText(getResources().getString(R.string.number));
				options = (new String[][]{{"2","5","1","4"},{"3","9","19","10"},{"11","18","6","13"},{"13","1","9","7"},{"20","14","4","8"},{"17","1","3","12"},{"19","11","16","9"},{"3","15","7","16"}});
				soundIds = new int[][]{{R.raw.n2,R.raw.n5,R.raw.n1,R.raw.n4},{R.raw.n3,R.raw.n9,R.raw.n19,R.raw.n10},{R.raw.n11,R.raw.n18,R.raw.n6,R.raw.n13},{R.raw.n13,R.raw.n1,R.raw.n9,R.raw.n7},{R.raw.n20,R.raw.n14,R.raw.n4,R.raw.n8},{R.raw.n17,R.raw.n1,R.raw.n3,R.raw.n12},{R.raw.n19,R.raw.n11,R.raw.n16,R.raw.n9},{R.raw.n3,R.raw.n15,R.raw.n7,R.raw.n16}};
			}else if(gameType == 3){
				titleText.setText(getResources().getString(R.string.animals));
				options = (new String[][]{{"animal1","animal2","animal5","animal8"},{"animal10","animal37","animal47","animal24"},{"animal35","animal42","animal19","animal29"},{"ianml10","ianml6","animal15","animal34"},{"animal4","animal12","animal15","animal39"},{"animal45","animal20","animal26","animal31"},{"animal5","animal12","animal6","animal11"}});
				soundIds = new int[][]{{R.raw.eanimalsound1,R.raw.eanimalsound2,R.raw.eanimalsound5,R.raw.eanimalsound8},{R.raw.eanimalsound10,R.raw.eanimalsound20,R.raw.eanimalsound30,R.raw.eanimalsound40},{R.raw.eanimalsound18,R.raw.eanimalsound25,R.raw.eanimalsound35,R.raw.eanimalsound45},{R.raw.eanimalsound64,R.raw.eanimalsound60,R.raw.eanimalsound15,R.raw.eanimalsound17},{R.raw.eanimalsound4,R.raw.eanimalsound12,R.raw.eanimalsound15,R.raw.eanimalsound22},{R.raw.eanimalsound28,R.raw.eanimalsound36,R.raw.eanimalsound42,R.raw.eanimalsound47},{R.raw.eanimalsound5,R.raw.eanimalsound12,R.raw.eanimalsound6,R.raw.eanimalsound11}};
			}
		}catch(Exception e){

		}

		this.questionButton.setOnClickListener(this);
		nextQuestion();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // Compares by text, so the check still holds after a shuffle. On a match the next
               // question is built and taps are turned off until the question button is pressed
               // again. On a miss the same choices are shuffled and redrawn, leaving answer and
               // answerIndex unchanged.
               if(this.choices.get(position).equals(answer)){
                   if(player!=null)player.release();
              player = MediaPlayer.create(getApplication(),R.raw.right);
              player.start();
			   nextQuestion();
			   this.gridView.setOnItemClickListener(null);
               }else {
				   if(player!=null)player.release();
				   player = MediaPlayer.create(getApplication(),R.raw.wrong);
				   player.start();
				   Collections.shuffle(this.choices);
				   refreshGrid();
			   }

	}
	@Override
	public void onStop(){
		// Releasing here stops playback and frees the player whenever the screen stops being
		// visible.
		if(player!=null)player.release();
		super.onStop();
	}
}
