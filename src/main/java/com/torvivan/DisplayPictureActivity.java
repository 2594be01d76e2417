/*
 * Shows a picture screen that ends when either the close button or the back key finishes the
 * activity.
 */
package com.torvivan;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.torvivan.tamilkidsapp.R;

public class DisplayPictureActivity extends Activity {
  ImageButton closeButton;
	public void onBackPressed() {
        finish();
       super.onBackPressed();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_display_picture);
		// The close button finishes the activity directly, which returns to the previous screen in
		// the back stack.
		closeButton=(ImageButton)findViewById(R.id.getbutton);
		closeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
				
			}
		});
		
	}
}
