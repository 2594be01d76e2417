/*
 * Reads an integer stored under "index" in the default shared preferences and shows the matching
 * fragment in R.id.BaseFrame. For example, 1 gives VarnmalaFragment, 9 gives FruitFragment and 24
 * gives GameFragment. Each case begins its own transaction, replaces whatever the frame holds, and
 * commits it. The value 0 (the default when nothing is stored), the value 23 and anything outside
 * 1 to 24 match no case, so no fragment is added. Any exception thrown inside the switch is caught
 * and dropped.
 */
package com.torvivan;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.torvivan.fragments.BarakhadiFragment;
import com.torvivan.fragments.AnimalsFragment;
import com.torvivan.fragments.TamilMonthsFragment;
import com.torvivan.fragments.VarnmalaFragment;
import com.torvivan.fragments.VegetablesFragment;
import com.torvivan.fragments.VehiclesFragment;
import com.torvivan.fragments.ColorFragment;
import com.torvivan.fragments.PartsFragment;
import com.torvivan.fragments.DaysFragment;
import com.torvivan.fragments.EnglishMonthsFragment;
import com.torvivan.fragments.EnglishAlphabetFragment;
import com.torvivan.fragments.FlowerFragment;
import com.torvivan.fragments.FruitFragment;
import com.torvivan.fragments.GameFragment;
import com.torvivan.fragments.GoodHabitsFragment;
import com.torvivan.fragments.JobsFragment;
import com.torvivan.fragments.NumberFragment;
import com.torvivan.fragments.SchoolFragment;
import com.torvivan.fragments.SeasonsFragment;
import com.torvivan.fragments.SubTaskPage8;
import com.torvivan.fragments.BirdsFragment;
import com.torvivan.fragments.BodyPartsFragment;
import com.torvivan.fragments.FamilyFragment;
import com.torvivan.tamilkidsapp.R;

/**
 * It extends FragmentActivity, which provides the getSupportFragmentManager that every case calls.
 */
public class SubTaskActivity extends FragmentActivity {

    /**
     * Holds only the latest transaction. Each case assigns it fresh before use, so nothing carries
     * over between cases or runs.
     */
    private FragmentTransaction transaction;
    /**
     * The only read of these preferences happens in onCreate.
     */
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_task);

        // Uses the app's default shared preferences file, so the choice must have been stored
        // there under the exact key "index".
        preferences= PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // When no value is stored this returns 0, which no case handles.
        int value=preferences.getInt("index",0);
        // Everything in the switch is wrapped, so an exception from a fragment constructor or from
        // commit is silently swallowed and that screen simply stays empty.
        try {
            // There is no default branch, so unmatched values leave the frame as the layout
            // defines it.
            switch (value) {
                case 1:
                    transaction = getSupportFragmentManager().beginTransaction();
                    // replace removes any fragment already in BaseFrame before adding the new one.
                    // When the activity is recreated, onCreate runs again and the restored
                    // fragment is swapped for a fresh instance.
                    transaction.replace(R.id.BaseFrame, new VarnmalaFragment());
                    // commit only schedules the transaction, so the fragment is attached after
                    // onCreate returns, not on this line.
                    transaction.commit();
                    break;
                case 2:
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.BaseFrame, new EnglishAlphabetFragment());
                    transaction.commit();
                    break;
                case 3:
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.BaseFrame, new BarakhadiFragment());
                    transaction.commit();
                    break;
                case 4:
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.BaseFrame, new NumberFragment());
                    transaction.commit();
                    break;
                case 5:
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.BaseFrame, new TamilMonthsFragment());
                    transaction.commit();
                    break;
                case 6:
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.BaseFrame, new EnglishMonthsFragment());
                    transaction.commit();
                    break;
                case 7:
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.BaseFrame, new DaysFragment());
                    transaction.commit();
                    break;
                case 8:
                    transaction = getSupportFragmentManager().beginTransaction();
                    // Case 8 uses SubTaskPage8 where the other cases use their own fragment
                    // classes.
                    transaction.replace(R.id.BaseFrame, new SubTaskPage8());
                    transaction.commit();
                    break;
                case 9:
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.BaseFrame, new FruitFragment());
                    transaction.commit();
                    break;
                case 10:
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.BaseFrame, new VegetablesFragment());
                    transaction.commit();
                    break;
                case 11:
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.BaseFrame, new FlowerFragment());
                    transaction.commit();
                    break;
                case 12:
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.BaseFrame, new VehiclesFragment());
                    transaction.commit();
                    break;
                case 13:
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.BaseFrame, new BirdsFragment());
                    transaction.commit();
                    break;
                case 14:
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.BaseFrame, new AnimalsFragment());
                    transaction.commit();
                    break;
                case 15:
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.BaseFrame, new ColorFragment());
                    transaction.commit();
                    break;
                case 16:
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.BaseFrame, new SeasonsFragment());
                    transaction.commit();
                    break;
                case 17:
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.BaseFrame, new PartsFragment());
                    transaction.commit();
                    break;
                case 18:
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.BaseFrame, new JobsFragment());
                    transaction.commit();
                    break;
                case 19:
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.BaseFrame, new BodyPartsFragment());
                    transaction.commit();
                    break;
                case 20:
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.BaseFrame, new SchoolFragment());
                    transaction.commit();
                    break;
                case 21:
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.BaseFrame, new FamilyFragment());
                    transaction.commit();
                    break;
                case 22:
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.BaseFrame, new GoodHabitsFragment());
                    transaction.commit();
                    break;
                // The cases jump from 22 to 24, so a stored 23 passes through the switch and shows
                // nothing.
                case 24:
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.BaseFrame, new GameFragment());
                    transaction.commit();
                    break;
            }
        }
        catch (Exception e){

        }
    }
}
