package com.torvivan;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.k;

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
public class SubTaskActivity extends androidx.fragment.app.c_2 {

    private k transaction;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.torvivan.tamilkidsapp.R.layout.activity_sub_task);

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
                    transaction = n().a();
                    VarnmalaFragment fragment1 = new VarnmalaFragment();

                    // Every case passes BaseFrame from activity_sub_task as the container id.
                    transaction.b(com.torvivan.tamilkidsapp.R.id.BaseFrame, fragment1);
                    transaction.a();
                    break;
                case 2:
                    transaction = n().a();
                    EnglishAlphabetFragment fragment2 = new EnglishAlphabetFragment();
                    transaction.b(com.torvivan.tamilkidsapp.R.id.BaseFrame, fragment2);
                    transaction.a();
                    break;
                case 3:
                    transaction = n().a();
                    BarakhadiFragment fragment3 = new BarakhadiFragment();
                    transaction.b(com.torvivan.tamilkidsapp.R.id.BaseFrame, fragment3);
                    transaction.a();
                    break;
                case 4:
                    transaction = n().a();
                    NumberFragment fragment4 = new NumberFragment();
                    transaction.b(com.torvivan.tamilkidsapp.R.id.BaseFrame, fragment4);
                    transaction.a();
                    break;
                case 5:
                    transaction = n().a();
                    TamilMonthsFragment fragment5 = new TamilMonthsFragment();
                    transaction.b(com.torvivan.tamilkidsapp.R.id.BaseFrame, fragment5);
                    transaction.a();
                    break;
                case 6:
                    transaction = n().a();
                    EnglishMonthsFragment fragment6 = new EnglishMonthsFragment();
                    transaction.b(com.torvivan.tamilkidsapp.R.id.BaseFrame, fragment6);
                    transaction.a();
                    break;
                case 7:
                    transaction = n().a();
                    DaysFragment fragment7 = new DaysFragment();
                    transaction.b(com.torvivan.tamilkidsapp.R.id.BaseFrame, fragment7);
                    transaction.a();
                    break;
                case 8:
                    transaction = n().a();
                    SubTaskPage8 fragment8 = new SubTaskPage8();
                    // This case uses the imported R, which is the same com.torvivan.tamilkidsapp.R as
                    // the fully qualified one, so it targets the same BaseFrame.
                    transaction.b(R.id.BaseFrame, fragment8);
                    transaction.a();
                    break;
                case 9:
                    transaction = n().a();
                    FruitFragment fragment9 = new FruitFragment();
                    transaction.b(com.torvivan.tamilkidsapp.R.id.BaseFrame, fragment9);
                    transaction.a();
                    break;
                case 10:
                    transaction = n().a();
                    VegetablesFragment fragment10 = new VegetablesFragment();
                    transaction.b(com.torvivan.tamilkidsapp.R.id.BaseFrame, fragment10);
                    transaction.a();
                    break;
                case 11:
                    transaction = n().a();
                    FlowerFragment fragment11 = new FlowerFragment();
                    transaction.b(com.torvivan.tamilkidsapp.R.id.BaseFrame, fragment11);
                    transaction.a();
                    break;
                case 12:
                    transaction = n().a();
                    VehiclesFragment fragment12 = new VehiclesFragment();
                    transaction.b(com.torvivan.tamilkidsapp.R.id.BaseFrame, fragment12);
                    transaction.a();
                    break;
                case 13:
                    transaction = n().a();
                    BirdsFragment fragment13 = new BirdsFragment();
                    transaction.b(com.torvivan.tamilkidsapp.R.id.BaseFrame, fragment13);
                    transaction.a();
                    break;
                case 14:
                    transaction = n().a();
                    AnimalsFragment fragment14 = new AnimalsFragment();
                    transaction.b(com.torvivan.tamilkidsapp.R.id.BaseFrame, fragment14);
                    transaction.a();
                    break;
                case 15:
                    transaction = n().a();
                    ColorFragment fragment15 = new ColorFragment();
                    transaction.b(com.torvivan.tamilkidsapp.R.id.BaseFrame, fragment15);
                    transaction.a();
                    break;
                case 16:
                    transaction = n().a();
                    SeasonsFragment fragment16 = new SeasonsFragment();
                    transaction.b(com.torvivan.tamilkidsapp.R.id.BaseFrame, fragment16);
                    transaction.a();
                    break;
                case 17:
                    transaction = n().a();
                    PartsFragment fragment17 = new PartsFragment();
                    transaction.b(com.torvivan.tamilkidsapp.R.id.BaseFrame, fragment17);
                    transaction.a();
                    break;
                case 18:
                    transaction = n().a();
                    JobsFragment fragment18 = new JobsFragment();
                    transaction.b(com.torvivan.tamilkidsapp.R.id.BaseFrame, fragment18);
                    transaction.a();
                    break;
                case 19:
                    transaction = n().a();
                    BodyPartsFragment fragment19 = new BodyPartsFragment();
                    transaction.b(com.torvivan.tamilkidsapp.R.id.BaseFrame, fragment19);
                    transaction.a();
                    break;
                case 20:
                    transaction = n().a();
                    SchoolFragment fragment20 = new SchoolFragment();
                    transaction.b(com.torvivan.tamilkidsapp.R.id.BaseFrame, fragment20);
                    transaction.a();
                    break;
                case 21:
                    transaction = n().a();
                    FamilyFragment fragment21 = new FamilyFragment();
                    transaction.b(com.torvivan.tamilkidsapp.R.id.BaseFrame, fragment21);
                    transaction.a();
                    break;
                case 22:
                    transaction = n().a();
                    GoodHabitsFragment fragment22 = new GoodHabitsFragment();
                    transaction.b(com.torvivan.tamilkidsapp.R.id.BaseFrame, fragment22);
                    transaction.a();
                    break;
                // The numbering jumps from 22 to 24, so a stored 23 shows nothing.
                case 24:
                    transaction = n().a();
                    GameFragment fragment24 = new GameFragment();
                    transaction.b(com.torvivan.tamilkidsapp.R.id.BaseFrame, fragment24);
                    transaction.a();
                    break;
            }
        }
        catch (Exception e){

        }
    }
}
