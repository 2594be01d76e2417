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
 * Shows one fragment in BaseFrame. The fragment is chosen only by the int stored under "index" in
 * the default shared preferences, not by the launching intent.
 */
public class SubTaskActivity extends FragmentActivity {

    private FragmentTransaction transaction;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_task);

        preferences= PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // The default is 0 when the key is absent. 0, 23, negative values and anything above 24
        // match no case, so BaseFrame is left empty with no message.
        int value=preferences.getInt("index",0);
        // An exception thrown by any case is caught and dropped without logging. The activity then
        // shows only its layout.
        try {
            // Every case repeats the same three steps, and only the fragment class differs. The
            // case number is the contract with whatever value was stored under "index", so
            // renumbering a case changes which screen that stored value opens. A new screen needs
            // an unused number.
            switch (value) {
                case 1:
                    // transaction is reassigned in each case and each time onCreate runs, so it
                    // only ever holds the one taken here.
                    transaction = getSupportFragmentManager().beginTransaction();
                    VarnmalaFragment fragment1 = new VarnmalaFragment();

                    // Every case passes BaseFrame from activity_sub_task as the container id.
                    transaction.replace(R.id.BaseFrame, fragment1);
                    transaction.commit();
                    break;
                case 2:
                    transaction = getSupportFragmentManager().beginTransaction();
                    EnglishAlphabetFragment fragment2 = new EnglishAlphabetFragment();
                    transaction.replace(R.id.BaseFrame, fragment2);
                    transaction.commit();
                    break;
                case 3:
                    transaction = getSupportFragmentManager().beginTransaction();
                    BarakhadiFragment fragment3 = new BarakhadiFragment();
                    transaction.replace(R.id.BaseFrame, fragment3);
                    transaction.commit();
                    break;
                case 4:
                    transaction = getSupportFragmentManager().beginTransaction();
                    NumberFragment fragment4 = new NumberFragment();
                    transaction.replace(R.id.BaseFrame, fragment4);
                    transaction.commit();
                    break;
                case 5:
                    transaction = getSupportFragmentManager().beginTransaction();
                    TamilMonthsFragment fragment5 = new TamilMonthsFragment();
                    transaction.replace(R.id.BaseFrame, fragment5);
                    transaction.commit();
                    break;
                case 6:
                    transaction = getSupportFragmentManager().beginTransaction();
                    EnglishMonthsFragment fragment6 = new EnglishMonthsFragment();
                    transaction.replace(R.id.BaseFrame, fragment6);
                    transaction.commit();
                    break;
                case 7:
                    transaction = getSupportFragmentManager().beginTransaction();
                    DaysFragment fragment7 = new DaysFragment();
                    transaction.replace(R.id.BaseFrame, fragment7);
                    transaction.commit();
                    break;
                case 8:
                    transaction = getSupportFragmentManager().beginTransaction();
                    SubTaskPage8 fragment8 = new SubTaskPage8();
                    transaction.replace(R.id.BaseFrame, fragment8);
                    transaction.commit();
                    break;
                case 9:
                    transaction = getSupportFragmentManager().beginTransaction();
                    FruitFragment fragment9 = new FruitFragment();
                    transaction.replace(R.id.BaseFrame, fragment9);
                    transaction.commit();
                    break;
                case 10:
                    transaction = getSupportFragmentManager().beginTransaction();
                    VegetablesFragment fragment10 = new VegetablesFragment();
                    transaction.replace(R.id.BaseFrame, fragment10);
                    transaction.commit();
                    break;
                case 11:
                    transaction = getSupportFragmentManager().beginTransaction();
                    FlowerFragment fragment11 = new FlowerFragment();
                    transaction.replace(R.id.BaseFrame, fragment11);
                    transaction.commit();
                    break;
                case 12:
                    transaction = getSupportFragmentManager().beginTransaction();
                    VehiclesFragment fragment12 = new VehiclesFragment();
                    transaction.replace(R.id.BaseFrame, fragment12);
                    transaction.commit();
                    break;
                case 13:
                    transaction = getSupportFragmentManager().beginTransaction();
                    BirdsFragment fragment13 = new BirdsFragment();
                    transaction.replace(R.id.BaseFrame, fragment13);
                    transaction.commit();
                    break;
                case 14:
                    transaction = getSupportFragmentManager().beginTransaction();
                    AnimalsFragment fragment14 = new AnimalsFragment();
                    transaction.replace(R.id.BaseFrame, fragment14);
                    transaction.commit();
                    break;
                case 15:
                    transaction = getSupportFragmentManager().beginTransaction();
                    ColorFragment fragment15 = new ColorFragment();
                    transaction.replace(R.id.BaseFrame, fragment15);
                    transaction.commit();
                    break;
                case 16:
                    transaction = getSupportFragmentManager().beginTransaction();
                    SeasonsFragment fragment16 = new SeasonsFragment();
                    transaction.replace(R.id.BaseFrame, fragment16);
                    transaction.commit();
                    break;
                case 17:
                    transaction = getSupportFragmentManager().beginTransaction();
                    PartsFragment fragment17 = new PartsFragment();
                    transaction.replace(R.id.BaseFrame, fragment17);
                    transaction.commit();
                    break;
                case 18:
                    transaction = getSupportFragmentManager().beginTransaction();
                    JobsFragment fragment18 = new JobsFragment();
                    transaction.replace(R.id.BaseFrame, fragment18);
                    transaction.commit();
                    break;
                case 19:
                    transaction = getSupportFragmentManager().beginTransaction();
                    BodyPartsFragment fragment19 = new BodyPartsFragment();
                    transaction.replace(R.id.BaseFrame, fragment19);
                    transaction.commit();
                    break;
                case 20:
                    transaction = getSupportFragmentManager().beginTransaction();
                    SchoolFragment fragment20 = new SchoolFragment();
                    transaction.replace(R.id.BaseFrame, fragment20);
                    transaction.commit();
                    break;
                case 21:
                    transaction = getSupportFragmentManager().beginTransaction();
                    FamilyFragment fragment21 = new FamilyFragment();
                    transaction.replace(R.id.BaseFrame, fragment21);
                    transaction.commit();
                    break;
                case 22:
                    transaction = getSupportFragmentManager().beginTransaction();
                    GoodHabitsFragment fragment22 = new GoodHabitsFragment();
                    transaction.replace(R.id.BaseFrame, fragment22);
                    transaction.commit();
                    break;
                // The numbering jumps from 22 to 24, so a stored 23 shows nothing.
                case 24:
                    transaction = getSupportFragmentManager().beginTransaction();
                    GameFragment fragment24 = new GameFragment();
                    transaction.replace(R.id.BaseFrame, fragment24);
                    transaction.commit();
                    break;
            }
        }
        catch (Exception e){

        }
    }
}
