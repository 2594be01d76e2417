/*
 * Creates the app-wide BillingProcessor in onCreate and releases it in onDestroy. The gallery
 * lessons read it through the static field, so it has to exist before any lesson screen builds its
 * view. Lesson rows hand their choice to the next screen only through the default shared
 * preferences, never through Intent extras. The other buttons either start another activity or
 * swap InfoFragment into infoFrame within this activity.
 */
package com.torvivan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.torvivan.fragments.InfoFragment;
import com.torvivan.tamilkidsapp.R;

/**
 * Home screen. Lists the lessons; choosing one stores its number under "index" for
 * SubTaskActivity's switch and opens it. The buttons open Paint, Directions and the app info.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Read by every screen with a banner: ads are set up only while the product is not purchased.
     * No licence key is given, and nothing here buys or marks a purchase.
     */
    public static BillingProcessor billing;
    private ListView lessonList;
    /**
     * Lesson numbers in list order, read in the click listener with the row position.
     */
    private int[] lessonNumbers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Each onCreate replaces the static processor with a new one. The handler callbacks only
        // write to the log, so purchases, restores, errors and initialization change no state
        // here.
        billing = new BillingProcessor(this, null, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                Log.d("Billing", "Purchased " + productId);
            }

            @Override
            public void onPurchaseHistoryRestored() {
                Log.d("Billing", "Purchase history restored");
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                Log.e("Billing", "Billing error " + errorCode);
            }

            @Override
            public void onBillingInitialized() {
                Log.d("Billing", "Billing initialized");
            }
        });

        // Entry i of lessonnumbers is the number of lesson i, the case of SubTaskActivity's
        // switch that shows it; the two arrays must stay in step.
        lessonNumbers = getResources().getIntArray(R.array.home_lessonnumbers);
        lessonList = (ListView) findViewById(R.id.lessonList);
        // The rows come from home_lessons, and the click position indexes home_lessonnumbers.
        // Tapping row 2, for example, stores lessonNumbers[2].
        lessonList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.home_lessons)));
        lessonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                // commit() returns only after the write, so the number is in the preferences
                // before SubTaskActivity starts and reads it.
                preferences.edit().putInt("index", lessonNumbers[position]).commit();
                startActivity(new Intent(MainActivity.this, SubTaskActivity.class));
            }
        });

        Button paintButton = (Button) findViewById(R.id.paintButton);
        paintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MyPaint reads the "activity" extra; 1 opens an empty canvas.
                Intent intent = new Intent(MainActivity.this, MyPaint.class);
                intent.putExtra("activity", 1);
                startActivity(intent);
            }
        });

        Button directionsButton = (Button) findViewById(R.id.directionsButton);
        directionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Directions.class));
            }
        });

        Button infoButton = (Button) findViewById(R.id.infoButton);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info is shown below the list; Back removes it.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.infoFrame, new InfoFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Ends the connection opened in onCreate before the activity itself is torn down.
        billing.release();
        super.onDestroy();
    }
}
