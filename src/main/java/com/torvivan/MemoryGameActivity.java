/*
 * Runs a tile-matching memory game on a grid of 20 face-down tiles, with every picture in a set
 * placed twice, and cycles through four picture sets. onCreate sizes the cells from the screen
 * height, sets up a banner ad unless a purchase is recorded, and calls startRound, which picks the
 * next set and builds a FlipperAdapter. onItemClick opens tiles until two are open, then blocks
 * taps and posts mismatchTask, which calls checkMatch, plays a sound, closes mismatched tiles and
 * unblocks taps. When every position is matched, checkMatch posts nextRoundTask to load the next
 * set, and onDestroy cancels both tasks and frees the sound players.
 */
package com.torvivan;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.GooglePlayServicesBanner;
import com.mopub.mobileads.GooglePlayServicesInterstitial;
import com.mopub.mobileads.MoPubView;
import com.torvivan.ui.FlipperAdapter;
import com.torvivan.tamilkidsapp.R;

import java.util.ArrayList;

public class MemoryGameActivity extends Activity implements AdapterView.OnItemClickListener{
    /**
     * Index into imageSets and nameSets of the current set. startRound advances it before use, so
     * starting at 0 makes the first round use set 1.
     */
    int setIndex = 0;
    TextView titleText;
	/**
	 * Four sets of 20 resource ids, with ten pictures each placed twice. Positions here line up
	 * one to one with nameSets, and one whole row becomes the tile pictures given to
	 * FlipperAdapter.
	 */
	int[][] imageSets = { { R.drawable.bear, R.drawable.camel, R.drawable.chitta, R.drawable.genda, R.drawable.zebra,
            R.drawable.cow, R.drawable.bear, R.drawable.dear, R.drawable.cow, R.drawable.elephant, R.drawable.chitta,
            R.drawable.tiger, R.drawable.camel, R.drawable.dear, R.drawable.horse, R.drawable.zebra, R.drawable.genda,
            R.drawable.tiger, R.drawable.horse, R.drawable.elephant },//animals1
            { R.drawable.garud, R.drawable.salunkhi, R.drawable.chimanni, R.drawable.kabootar, R.drawable.khandya,
            R.drawable.kavala, R.drawable.kokilaa, R.drawable.bulbul, R.drawable.ghubad_owl, R.drawable.garud,
            R.drawable.kokilaa, R.drawable.salunkhi, R.drawable.shahamrug, R.drawable.bulbul, R.drawable.kavala,
            R.drawable.chimanni, R.drawable.kabootar, R.drawable.ghubad_owl, R.drawable.khandya, R.drawable.shahamrug },
            {R.raw.circle,R.raw.hexagon,R.raw.triangle,R.raw.parallelogram,R.raw.rhombus,
                    R.raw.hexagon, R.raw.octagon, R.raw.rectangle, R.raw.pentagon, R.raw.square,
                    R.raw.triangle, R.raw.circle, R.raw.rhombus, R.raw.ellipse, R.raw.parallelogram,
                    R.raw.octagon, R.raw.rectangle, R.raw.ellipse, R.raw.square, R.raw.pentagon},
            {R.raw.flower7,R.raw.flower5,R.raw.flower9,R.raw.flower4,R.raw.flower3,
                R.raw.flower8, R.raw.flower2, R.raw.flower1, R.raw.flower10, R.raw.flower6,
                R.raw.flower2, R.raw.flower7, R.raw.flower8, R.raw.flower3, R.raw.flower6,
                R.raw.flower1, R.raw.flower5, R.raw.flower4, R.raw.flower9, R.raw.flower10}
    };

    /**
     * Names parallel to imageSets by index. checkMatch compares these strings, not the resource
     * ids, so a pair needs equal names at both positions and both arrays must keep the same order.
     */
    String[][] nameSets = {{"bear","camel","chitta","genda", "zebra","cow","bear", "dear","cow","elephant","chitta", "tiger","camel","dear","horse","zebra","genda", "tiger","horse","elephant"},
            {"garud","salunkhi","chimanni","kabootar","khandya","kavala","kokilaa","bulbul","ghubad_owl","garud","kokilaa","salunkhi","shahamrug","bulbul","kavala","chimanni","kabootar","ghubad_owl","khandya","shahamrug" },
    {"circle","hexagon","triangle","parallelogram","rhombus","hexagon", "octagon", "rectangle", "pentagon", "square", "triangle", "circle", "rhombus", "ellipse", "parallelogram", "octagon", "rectangle", "ellipse", "square", "pentagon"},
    {"flower7", "flower5", "flower9", "flower4", "flower3", "flower8", "flower2", "flower1", "flower10", "flower6", "flower2", "flower7", "flower8", "flower3", "flower6", "flower1", "flower5", "flower4", "flower9", "flower10"}};


	GridView gridView;
	Handler handler;
	int[] pictures;
    String[] names;
    /**
     * Grid positions already paired this round. Its size reaching pictures.length is the win
     * condition.
     */
    ArrayList<Integer> matchedPositions;
    /**
     * The tiles opened in the current turn, at most two, which are turned face down again on a
     * mismatch.
     */
    ArrayList<ViewFlipper> selectedFlippers;
	/**
	 * Positions of the tiles opened this turn, in tap order. These are the values handed to
	 * checkMatch.
	 */
	ArrayList<Integer> selectedPositions;
    MediaPlayer matchSound,winSound;
    FlipperAdapter adapter;

    /**
     * Number of tiles open in the current turn. Reaching 2 triggers the delayed check, which sets
     * it back to 0.
     */
    int flippedCount = 0;
    boolean matched;

	/**
	 * Set once in onCreate and passed to every new FlipperAdapter.
	 */
	int cellSize;//Current picture size in the flipper

    /**
     * mismatchTask is the delayed two-tile check posted by onItemClick. It is held in a field so
     * onDestroy can remove it from handler.
     */
    Runnable mismatchTask,nextRoundTask;

    private MoPubView adView;
    /**
     * Builds a callback that loads the banner once SDK initialization finishes. onCreate passes a
     * new one to each initializeSdk call.
     */
    private SdkInitializationListener createInitListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                adView.loadAd();
            }
        };
    }
    /**
     * Linear scan of matchedPositions. An empty list gives false.
     */
    private boolean isMatched(int position) {
		for (int i = 0; i < matchedPositions.size(); i++) {
			if (position == (matchedPositions.get(i)))
				return true;
		}
		return false;
	}

    /**
     * Starts a board. It reattaches the click listener and advances setIndex cyclically: with four
     * sets, 3 wraps to 0. It then swaps in that set's pictures and names and replaces the three
     * per-round lists with empty ones. The grid gets a new adapter, so nothing from the previous
     * board carries over.
     */
    public void startRound(){
        gridView.setOnItemClickListener(this);
        if (setIndex < (imageSets.length - 1))
            setIndex = setIndex + 1;
        else
            setIndex = 0;
        pictures = imageSets[setIndex];
        names = nameSets[setIndex];

        matchedPositions = new ArrayList<Integer>();
        selectedFlippers = new ArrayList<ViewFlipper>();
        selectedPositions = new ArrayList<Integer>(); //Store Positions

        adapter = new FlipperAdapter(this, pictures,cellSize);
        adapter.notifyDataSetChanged();
        gridView.setAdapter(adapter);


    }

	/**
	 * Expects toCompare to hold the two positions opened this turn. Equal names add both to
	 * matchedPositions. With 20 pictures, the tenth pair brings the size to 20, which plays the
	 * win sound and schedules the next round 300 ms later. toCompare is emptied in both branches.
	 */
	public boolean checkMatch(ArrayList<Integer> toCompare) {
        if (names[toCompare.get(0)].equals(names[toCompare.get(1)])) {
			matchedPositions.add(toCompare.get(0));//Store Positions of Matched Images
			matchedPositions.add(toCompare.get(1));
            Log.e("Contains list size: ", String.valueOf(matchedPositions.size()));

            if (matchedPositions.size() == (pictures.length)){// Victory Check
                // Frees any earlier win player before creating a new one, so repeated wins do not
                // pile up players.
                if (winSound != null) {
                    winSound.release();
                }
                winSound = MediaPlayer.create(getApplicationContext(), R.raw.right);
                winSound.start();

                // The task is kept in a field so onDestroy can cancel it before it rebuilds
                // the board.
                handler.postDelayed(nextRoundTask = new Runnable(){
                    @Override
                    public void run() {
                        startRound();
                    }

                }, 300);
            }
            toCompare.clear();
			return true;
		}
        toCompare.clear();
		return false;
	}

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Cancels pending tasks so they cannot run startRound or start sounds after the screen is
        // gone, however it was left.
        if (handler != null) {
            handler.removeCallbacks(mismatchTask);
            handler.removeCallbacks(nextRoundTask);
        }
        //Release Sound Resources
        if (matchSound != null) {
            matchSound.release();
        }
        if (winSound != null) {
            winSound.release();
        }
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_memory_game);

        //TEXT
        titleText = (TextView) findViewById(R.id.TitleText);
        titleText.setText(" நினைவு விளையாட்டு");

		// Ad
        adView = (MoPubView) findViewById(R.id.adview);
        adView.setAdUnitId(getString(R.string.banner));
        // A bundle with "npa" set to "1" is given to both the banner and the interstitial
        // mediation settings.
        Bundle npaBundle = new Bundle();
        npaBundle.putString("npa", "1");
        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(getString(R.string.banner))
                .withMediationSettings(new GooglePlayServicesBanner.GooglePlayServicesMediationSettings(npaBundle),
                        new GooglePlayServicesInterstitial.GooglePlayServicesMediationSettings(npaBundle))
                .build();
        try {
            // Ads are set up only when MainActivity.billing.isPurchased returns false for this id. Any
            // exception here is swallowed so the game still starts.
            if (!MainActivity.billing.isPurchased("com.test.tamilkidsapp")) {
                // initializeSdk is called first. If the SDK already reports itself initialized,
                // the banner loads at once. Otherwise initialization is requested again and the
                // listener loads it when done. An exception from that check also falls back to
                // another initialize call.
                MoPub.initializeSdk(this, sdkConfiguration, createInitListener());
                try{
                    if(MoPub.isSdkInitialized()){
                        adView.loadAd();
                    }else{
                        MoPub.initializeSdk(this, sdkConfiguration, createInitListener());
                    }
                }
                catch (Exception e1){
                    MoPub.initializeSdk(this, sdkConfiguration, createInitListener());
                }
            }
        }
        catch (Exception e) {
        }

		DisplayMetrics metrics = new DisplayMetrics();//Screen size
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		cellSize = metrics.heightPixels;
		Log.e("screen height", String.valueOf(cellSize));

		// One seventh of the screen height plus 5 pixels, using integer division. For example, a
		// 1920-pixel-high screen gives 1920 / 7 = 274, then 279.
		cellSize = cellSize / 7 + 5;

		gridView = (GridView) findViewById(R.id.gridView1);
		
		// Created on the UI thread, so the delayed tasks run there and can change the views.
		handler = new Handler();
		
		// Must come after gridView, cellSize and handler are set, because startRound uses the grid
		// and cellSize and later taps post to handler.
		startRound();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        ViewFlipper flipper = ((ViewFlipper) v.findViewById(R.id.flipper1));
        
        // A tap on an already paired position only disables a tile, taking the grid child at index
        // position as that tile.
        if (isMatched(position)){//If Image is already matched make it unclickable
        	GridView grid=(GridView)parent;
        	View tile=grid.getChildAt(position);//Get view(tile) at the given position and make it unclickable
        	tile.setClickable(false);
        }
        else{
            int displayedChild=flipper.getDisplayedChild();//Get Current Flipper
            Log.e("Current flipper:", String.valueOf(displayedChild));
        	// Child 0 is the closed face and child 1 the open one. Tapping an open tile adds
        	// nothing, so one position cannot be recorded twice in a turn.
        	if ((displayedChild == 0) && (flippedCount < 3)) {//If flipper is 'closed', 'open' it and save the opened flipper in a list(max 2 open at a time)
                flipper.setDisplayedChild(1);
                selectedFlippers.add(flipper);
                selectedPositions.add(position);
                flippedCount++;//No of opened flipper
                Log.e("i :", String.valueOf(flippedCount));
            }
            // With two tiles open, the listener is removed so no third tile can open until the
            // check runs 600 ms later.
            if (flippedCount == 2){
                gridView.setOnItemClickListener(null);
                handler.postDelayed(mismatchTask = new Runnable(){
                    @Override
                    public void run() {
                        // checkMatch empties selectedPositions itself; the list is still replaced
                        // below.
                        matched = checkMatch(selectedPositions);
                        if (matched) {
                            if(matchSound!=null){
                                matchSound.release();
                            }
                            matchSound = MediaPlayer.create(getApplicationContext(), R.raw.sound_match);
                            matchSound.start();
                        }
						else{
                            if (matchSound != null) {
                                matchSound.release();
                            }
                            matchSound = MediaPlayer.create(getApplicationContext(), R.raw.sound_notmatch);
                            matchSound.start();
                            // Only a mismatched pair is turned face down; matched tiles stay open.
                            for(ViewFlipper flip:selectedFlippers){  flip.setDisplayedChild(0);  }
                        }
                        // Taps are accepted again and the turn state is reset. On a winning pair,
                        // nextRoundTask, posted by checkMatch, replaces the board 300 ms later.
                        gridView.setOnItemClickListener(MemoryGameActivity.this);
                        selectedFlippers = new ArrayList<ViewFlipper>();//Clear flipper list
                        selectedPositions=new ArrayList<Integer>();
                        flippedCount = 0;
                    }
                }, 600);

            }
        }
    }

}
