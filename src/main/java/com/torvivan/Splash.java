/*
 * Shows a full-screen start screen where a blinking button, or a second view, opens MainActivity
 * and closes this activity. Below them is a four-column grid of entries read from the "/OtherApps"
 * path of a Firebase Realtime Database. The database listener refills the shared otherApps list
 * from each snapshot and hands it to a new OtherAppsAdapter, while a cancelled read is only
 * printed.
 */
package com.torvivan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.torvivan.Model.OtherApps;
import com.torvivan.ui.OtherAppsAdapter;
import com.torvivan.tamilkidsapp.R;

import java.util.ArrayList;
import java.util.List;

public class Splash extends AppCompatActivity {
    DatabaseReference databaseRef;
    RecyclerView recyclerView;
    List<OtherApps> otherApps= new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the layout is inflated into a
        // window that already hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // hide the action bar
        getSupportActionBar().hide();

        Button button= findViewById(R.id.ply);
        View view = findViewById(R.id.newView);
        // This view and the button do the same thing. Calling finish after startActivity removes
        // this screen, so Back from MainActivity does not return here.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Splash.this, MainActivity.class));
                finish();
            }
        });
        // Define the animation
        Animation animation = new AlphaAnimation(1.0f, 0.0f); // Fade out and in
        animation.setDuration(1000); // Duration of the animation in milliseconds
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE); // Repeat indefinitely
        animation.setRepeatMode(Animation.REVERSE); // Reverse the animation on each repeat
        // The alpha runs from 1 to 0 and back, one second each way, so the button blinks for as
        // long as it is shown.
        button.startAnimation(animation);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Splash.this, MainActivity.class));
                finish();
            }
        });

        recyclerView = findViewById(R.id.rv);

        // Four columns, so for example ten entries fill two full rows and leave two items in a
        // third row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        // addValueEventListener stays attached after the first read, so onDataChange runs again on
        // every change under "/OtherApps".
        databaseRef = FirebaseDatabase.getInstance().getReference("/OtherApps");
        databaseRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A new adapter is built and set after every child, so N children create N
                // adapters. With no children, no adapter is set and the grid stays empty.
                // Each delivery holds the whole list, so it replaces the items of an earlier one.
                otherApps.clear();
                for (DataSnapshot shot : dataSnapshot.getChildren()) {
                    // Each child is mapped onto OtherApps by its field names. The result is added
                    // as it is, with no check.
                    OtherApps apps= shot.getValue(OtherApps.class);
                    otherApps.add(apps);
                    OtherAppsAdapter myAdapter = new OtherAppsAdapter(getApplicationContext(), otherApps);
                    recyclerView.setAdapter(myAdapter);
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A failed or cancelled read is only printed, so the list and the grid keep
                // whatever they last showed.
                System.out.println("Failed to load Data."+ databaseError.getMessage());
            }

        });

    }
}
