/*
 * Shows one item of a learning sequence at a time, as an image plus its sound, picking the image,
 * label and sound arrays from the "grid" extra and a language value kept in shared preferences.
 * The shared index moves with the next and previous buttons or with horizontal swipes, and each
 * move redraws and replays through showPageAndSound, or through showTextPage in tracing mode.
 * Ticking the play-mode checkbox flips the switcher with a two-stage animation and swaps the image
 * for the current label drawn on a white bitmap under a drawing view. A banner ad is loaded unless
 * the purchase check reports the app as bought.
 */
package com.torvivan;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ViewSwitcher;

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

public class Detail_Activity extends Activity implements ViewSwitcher.ViewFactory, View.OnClickListener,
        View.OnTouchListener, Animation.AnimationListener {
    ImageView backButton, playSoundButton;
    ImageView nextButton;
    ImageView previousButton;
    /**
     * X positions of the last press and release on the switcher; onTouch compares them to pick the
     * swipe direction.
     */
    float touchDownX, touchUpX;
    TypedArray imageArray;
    MediaPlayer mediaPlayer;
    Bundle intentExtras;
    /**
     * index is the current position in imageArray, labels and soundIds; gridType comes from the
     * intent and languageType from preferences, and together they choose those arrays in onCreate.
     */
    int index, gridType, languageType;
    AudioManager audioManager;
    private ImageSwitcher imageSwitcher;
    CheckBox muteCheckBox, playModeCheckBox;
    SharedPreferences preferences;
    String[] labels;
    ImageView colourButton;
    ImageView clearButton;
    /**
     * One raw sound per image. Every array picked in onCreate must hold at least as many entries
     * as imageArray, because index is bounded only by imageArray's length.
     */
    int[] soundIds;
    private MoPubView adView;
    Canvas canvas;
    private Bitmap bitmap;
    /**
     * Tells onAnimationEnd whether the current flip shows the drawing view (true) or the image. It
     * toggles after each fromMiddleAnimation ends, so it starts out matching the first tick of the
     * play-mode checkbox.
     */
    private boolean animatingIn = true;

    /**
     * Loads the banner only once SDK start-up reports it has finished, so no load is requested
     * before initialisation completes.
     */
    private SdkInitializationListener createInitListener() {
        return new SdkInitializationListener() {

            public void onInitializationFinished() {
                adView.loadAd();
            }
        };
    }

    // onclick for common
    public void onClick(View view) {
        // Back pauses any playing sound before opening the sub-task screen; this activity is not
        // finished here.
        if (view == backButton) {
            if (mediaPlayer != null)
                mediaPlayer.pause();
            Intent i = new Intent(this, SubTaskActivity.class);
            startActivity(i);
        } else if (view == nextButton) {
            showNextPage();
        } else if (view == previousButton) {
            showPreviousPage();
        } else if (view == playSoundButton) {
            // Releasing the old player first keeps at most one player alive, and the sound for
            // index restarts from the beginning on every tap.
            if (mediaPlayer != null)
                mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplication(), soundIds[index]);
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_);
        preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // languageType is read under the key "index" in the default preferences, while index below
        // comes from the intent extras under the same key name.
        languageType = preferences.getInt("index", 0);
        imageSwitcher = (ImageSwitcher) findViewById(R.id.imageSwitcher1);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        intentExtras = getIntent().getExtras();
        // The extras must be present: getExtras returns null when the starting intent carries
        // none, and getInt would then throw.
        index = intentExtras.getInt("index");
        gridType = intentExtras.getInt("grid");
 // mopub starts here
         adView = (MoPubView) findViewById(R.id.adview);
        adView.setAdUnitId(getString(R.string.banner));
        // The same bundle is handed to both the banner and the interstitial mediation settings
        // below.
        Bundle npaBundle = new Bundle();
        npaBundle.putString("npa", "1");
      SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(getString(R.string.banner))
           .withMediationSettings(new GooglePlayServicesBanner.GooglePlayServicesMediationSettings(npaBundle),new GooglePlayServicesInterstitial.GooglePlayServicesMediationSettings(npaBundle)) 
         .build();
   try
{
    // Ads are set up only when the purchase check returns false. The outer catch swallows any
    // exception from the check or the SDK calls, leaving the screen without an ad.
    boolean free = MainActivity.billing.isPurchased("com.test.tamilkidsapp");
    if (!free) {

        MoPub.initializeSdk(this, sdkConfiguration, createInitListener());
        try {
            // If the SDK is already initialised, the banner loads at once; otherwise
            // initialisation is requested again and the listener loads the banner when it is done.
            if (MoPub.isSdkInitialized()) {
                adView.loadAd();
            } else {
                MoPub.initializeSdk(this, sdkConfiguration, createInitListener());
            }
        }

        catch (Exception e) {
            MoPub.initializeSdk(this, sdkConfiguration, createInitListener());
        }
    }
}
catch(Exception e){}
     // Mopub ends  here

        clearButton = (ImageView) findViewById(R.id.clear);
        colourButton = (ImageView) findViewById(R.id.colour);
        backButton = (ImageView) findViewById(R.id.btnback);
        nextButton = (ImageView) findViewById(R.id.btnnext);
        previousButton = (ImageView) findViewById(R.id.btnprevious);
        playSoundButton = (ImageView) findViewById(R.id.btnplaysound);

        playModeCheckBox = (CheckBox) findViewById(R.id.checkBox2);
        muteCheckBox = (CheckBox) findViewById(R.id.checkBox1);

        // The to-middle and from-middle animations form one flip. Both report to this activity, so
        // onAnimationEnd can swap the content between the two halves.
        toMiddleAnimation = AnimationUtils.loadAnimation(this, R.anim.to_middle);
        fromMiddleAnimation = AnimationUtils.loadAnimation(this, R.anim.from_middle);
        toMiddleAnimation.setAnimationListener(this);
        fromMiddleAnimation.setAnimationListener(this);


        backButton.setOnClickListener(this);
        playSoundButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);

        Animation slideIn;
        slideIn = AnimationUtils.loadAnimation(getApplication(),
                R.anim.slide_in_left);
        Animation slideOut;
        slideOut = AnimationUtils.loadAnimation(getApplication(),
                R.anim.slide_in_right);
        // Swipes are read from the switcher itself; tracing mode removes this listener so that
        // finger strokes go to the drawing view.
        imageSwitcher.setOnTouchListener(this);
        // Clear and colour only apply in tracing mode, so they stay hidden until the play-mode
        // checkbox is clicked.
        clearButton.setVisibility(View.GONE);
        colourButton.setVisibility(View.GONE);
        colourButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(Detail_Activity.this);
                builder.setTitle("Choose color");
                builder.initialColor(Color.RED);
                builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                builder.density(12);
                builder.setOnColorSelectedListener(new OnColorSelectedListener() {

                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                });
                builder.setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // drawingSurface is first assigned when the play-mode checkbox is ticked,
                        // which is also when this button becomes visible.
                        drawingSurface.paint.setColor(selectedColor);
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.build().show();
            }

        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg) {
                // Clearing rebuilds the whole tracing page with a new drawing view, so earlier
                // strokes are discarded rather than erased.
                Animation Rotate = AnimationUtils.loadAnimation(getApplication(), R.animator.rotate);
                clearButton.startAnimation(Rotate);
                showTextPage();
            }
        });

        // load soundids and image to mediaplayer and imageswitcher
        try {
            // The branches are tested in order, and the language 2 check comes before gridType 4,
            // so grid 4 with language 2 loads the English alphabet. A combination that matches no
            // branch leaves imageArray, labels and soundIds null.
            if (gridType == 1 && languageType == 1) {
                imageArray = getResources().obtainTypedArray(R.array.marathi1);
                labels = getResources().getStringArray(R.array.swar);
                soundIds = new int[]{R.raw.swar1, R.raw.swar2, R.raw.swar3,
                        R.raw.swar4, R.raw.swar5, R.raw.swar6, R.raw.swar7,
                        R.raw.swar8, R.raw.swar9, R.raw.swar10, R.raw.swar11, R.raw.swar12, R.raw.swar13};
            } else if (gridType == 2 && languageType == 1) {
                imageArray = getResources().obtainTypedArray(R.array.marathi2);
                labels = getResources().getStringArray(R.array.vyanjan);
                soundIds = new int[]{R.raw.vanj1, R.raw.vanj2, R.raw.vanj3,
                        R.raw.vanj4, R.raw.vanj5, R.raw.vanj6, R.raw.vanj7,
                        R.raw.vanj8, R.raw.vanj9, R.raw.vanj10, R.raw.vanj11,
                        R.raw.vanj12, R.raw.vanj13, R.raw.vanj14, R.raw.vanj15,
                        R.raw.vanj16, R.raw.vanj17, R.raw.vanj18};
            } else if (languageType == 2) {
                imageArray = getResources().obtainTypedArray(R.array.image1);
                labels = getResources().getStringArray(R.array.enslishalpha);
                soundIds = new int[]{R.raw.alpha, R.raw.alphb, R.raw.alphc,
                        R.raw.alphd, R.raw.alphe, R.raw.alphf, R.raw.alphg,
                        R.raw.alphh, R.raw.alphi, R.raw.alphj, R.raw.alphk,
                        R.raw.alphl, R.raw.alphm, R.raw.alphn, R.raw.alpho,
                        R.raw.alphp, R.raw.alphq, R.raw.alphr, R.raw.alphs,
                        R.raw.alpht, R.raw.alphu, R.raw.alphv, R.raw.alphw,
                        R.raw.alphx, R.raw.alphy, R.raw.alphz};


            } else if (gridType == 4) {
                imageArray = getResources().obtainTypedArray(R.array.Numimage1);
                labels = getResources().getStringArray(R.array.ujalani);
                soundIds = new int[]{R.raw.n1, R.raw.n2, R.raw.n3, R.raw.n4, R.raw.n5, R.raw.n6, R.raw.n7, R.raw.n8,
                        R.raw.n9, R.raw.n10, R.raw.n11, R.raw.n12, R.raw.n13, R.raw.n14, R.raw.n15, R.raw.n16, R.raw.n17,
                        R.raw.n18, R.raw.n19, R.raw.n20};
            }
        } catch (Exception e) {
        }
        // The factory must be set before the first page is shown, since setImageDrawable draws
        // into the views that makeView supplies.
        imageSwitcher.setFactory(this);
        showPageAndSound();
        muteCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Mute acts on the whole music stream through AudioManager, not only on this
                // activity's player; onStop undoes it.
                if (muteCheckBox.isChecked())
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                else
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            }
        });
        playModeCheckBox.setOnClickListener(new View.OnClickListener() {
            Bitmap textBitmap;

            public void onClick(View view) {
                clearButton.setVisibility(View.VISIBLE);
                colourButton.setVisibility(View.VISIBLE);

                // Both ticking and unticking run the flip. The content swap itself happens in
                // onAnimationEnd when toMiddleAnimation finishes.
                imageSwitcher.clearAnimation();

                imageSwitcher.setAnimation(toMiddleAnimation);

                imageSwitcher.startAnimation(toMiddleAnimation);


                if (playModeCheckBox.isChecked()) {
                    Toast.makeText(Detail_Activity.this, "உங்கள் விரலுடன் வார்த்தையைத் தடமறியுங்கள்.", Toast.LENGTH_SHORT).show();

                    // The image views are removed and swiping is turned off, so that touches reach
                    // the drawing view added when the flip reaches its middle.
                    imageSwitcher.removeAllViews();
                    imageSwitcher.setOnTouchListener(null);

                    // The switcher has been laid out by the time it can be clicked, so these sizes
                    // are non-zero; createBitmap rejects a zero width or height.
                    int width = imageSwitcher.getWidth();
                    int height = imageSwitcher.getHeight();
                    surfaceLayout = (LinearLayout) findViewById(R.id.surfaceview);
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.FILL_PARENT);
                    textBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                    canvas = new Canvas(textBitmap);
                    canvas.drawColor(Color.WHITE);

                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setColor(Color.GREEN);
                    paint.setTextAlign(Paint.Align.CENTER);
                    // Text size is two thirds of the width, so a view 600 px wide gives 400 px
                    // text. x is the centre because the paint is centre-aligned.
                    paint.setTextSize(width * 2 / 3);
                    int xPos = (canvas.getWidth() / 2);
                    // ascent is negative, so subtracting half of descent plus ascent centres the
                    // glyphs vertically: height 600, ascent -80 and descent 20 give 300 + 30 =
                    // 330.
                    int yPos = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2));
                    canvas.drawText(labels[index], xPos, yPos, paint);

                    BitmapDrawable bmpdrawable = new BitmapDrawable(textBitmap);
                    surfaceLayout.setBackground(bmpdrawable);
                    // The new view is only stored here; onAnimationEnd adds it to the switcher
                    // once the first half of the flip ends.
                    drawingSurface = new DrawView(Detail_Activity.this, width, height);
                } else {
                    clearButton.setVisibility(View.GONE);
                    colourButton.setVisibility(View.GONE);
                    // setFactory refills the switcher with fresh image views after tracing mode
                    // removed them; the image itself is set by onAnimationEnd.
                    imageSwitcher.removeAllViews();
                    imageSwitcher.setFactory(Detail_Activity.this);

                    imageSwitcher.setOnTouchListener(Detail_Activity.this);
                }

                nextButton.setEnabled(true);
                previousButton.setEnabled(true);

            }

        });
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null)
            mediaPlayer.release();
        // imageArray is the TypedArray obtained in onCreate, and it is returned to the system
        // here.
        imageArray.recycle();
        System.gc();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    @Override
    public View makeView() {
        // The switcher calls this through setFactory to build each child view; images are
        // stretched to fill the view completely.
        ImageView imageView = new ImageView(getApplication());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
        return imageView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the horizontal distance between press and release counts. A press at x=300 released
        // at x=120 goes to the next page, the reverse goes to the previous page, and equal values
        // do nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                touchUpX = event.getX();
                if (touchDownX > touchUpX) {
                    showNextPage();
                } else if (touchDownX < touchUpX) {
                    showPreviousPage();
                }
                break;
        }
        // Returning true consumes ACTION_DOWN, which Android requires for this listener to receive
        // the later ACTION_UP.
        return true;
    }

    private void showNextPage() {
        // index stops at the last image: with 26 images, index 25 shows the toast and stays where
        // it is.
        if (index < imageArray.length() - 1) {
            index++;
            // In tracing mode the new label is drawn for tracing, instead of showing the image and
            // playing its sound.
            if (playModeCheckBox.isChecked()) {
                showTextPage();
            } else {
                showPageAndSound();
            }
        } else {
            Toast.makeText(getApplication(), "\u0c95\u0cca\u0ca8\u0cc6\u0caf\u0ca6\u0cc1", Toast.LENGTH_LONG)
                    .show();
        }
    }

    private void showPreviousPage() {
        // At index 0 a toast is shown and index does not move.
        if (index > 0) {
            index--;
            if (playModeCheckBox.isChecked()) {
                showTextPage();
            } else {
                showPageAndSound();
            }
        } else {
            Toast.makeText(getApplication(), "\u0caa\u0ccd\u0cb0\u0ca5\u0cae", Toast.LENGTH_LONG).show();
        }
    }

    public void showPageAndSound() {
        // getDrawable reads the entry at index from the TypedArray chosen in onCreate, and the
        // sound at the same index plays with it.
        imageSwitcher.setImageDrawable(imageArray.getDrawable(index));

        if (mediaPlayer != null)
            mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(getApplication(), soundIds[index]);
        mediaPlayer.start();
    }

    private Animation toMiddleAnimation, fromMiddleAnimation;
    DrawView drawingSurface;
    LinearLayout surfaceLayout;

    // view for text grid
    public void showTextPage() {
        // Unlike the checkbox path, this adds the drawing view straight away without a flip, and
        // it leaves animatingIn unchanged.
        imageSwitcher.removeAllViews();
        imageSwitcher.setOnTouchListener(null);

        int width = imageSwitcher.getWidth();
        int height = imageSwitcher.getHeight();
        surfaceLayout = (LinearLayout) findViewById(R.id.surfaceview);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        // A new bitmap is made on every page change. The label is drawn onto it once, and it
        // becomes the background of the surface layout, under the drawing view.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GREEN);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(width * 2 / 3);
        int xPos = (canvas.getWidth() / 2);
        int yPos = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2));
        canvas.drawText(labels[index], xPos, yPos, paint);

        BitmapDrawable bmpdrawable = new BitmapDrawable(bitmap);
        surfaceLayout.setBackground(bmpdrawable);
        drawingSurface = new DrawView(this, width, height);
        nextButton.setEnabled(true);
        previousButton.setEnabled(true);
        imageSwitcher.addView(drawingSurface);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mediaPlayer != null)
            mediaPlayer.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mediaPlayer != null)
            mediaPlayer.pause();
        // The checkbox mutes the device's music stream, so whenever the screen stops the mute is
        // cleared here and the box is reset to match.
        muteCheckBox.setChecked(false);
        if (audioManager != null)
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // At the end of the first half of the flip the content is swapped, and then the second
        // half plays.
        if (animation == toMiddleAnimation) {
            if (animatingIn) {
                imageSwitcher.addView(drawingSurface);
            } else {
                imageSwitcher.setImageDrawable(imageArray.getDrawable(index));
            }
            imageSwitcher.clearAnimation();
            imageSwitcher.setAnimation(fromMiddleAnimation);
            imageSwitcher.startAnimation(fromMiddleAnimation);
        } else {
            // animatingIn toggles after each full flip, so the next flip shows the other kind of
            // content; this pairs each checkbox click with the opposite swap.
            animatingIn = !animatingIn;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
