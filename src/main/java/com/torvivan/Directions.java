/*
 * Plays a direction sound when the screen opens, and again from the start each time the picture is
 * tapped, with a new player replacing the old one on every tap.
 */
package com.torvivan;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.torvivan.tamilkidsapp.R;

public class Directions extends Activity {
	ImageView pictureView;
 MediaPlayer soundPlayer;
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The player is stopped and released here only while it is still playing.
		if (soundPlayer != null) 
			if (soundPlayer.isPlaying()) {
				soundPlayer.stop();
				soundPlayer.release();
				super.onBackPressed();
			}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_directions);
		soundPlayer=MediaPlayer.create(this, R.raw.disha1);
		soundPlayer.start();
		pictureView=(ImageView)findViewById(R.id.imageView);
		pictureView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg) {
				// Releasing first means only one player is alive before the new one is created.
				if(soundPlayer!=null)
				soundPlayer.release();
				soundPlayer=MediaPlayer.create(Directions.this,R.raw.disha1);
				soundPlayer.start();
			}
		});

	}
	@Override
	protected void onDestroy() {
		// The player is released however the screen is left, whether or not it still plays.
		if (soundPlayer != null)
			soundPlayer.release();
		super.onDestroy();
	}

	
}
