/*
 * Reuses the bowler form for a pitcher by swapping the drop-down choices, the layout and the
 * insert step. Checks and the finish stay in the parent.
 */
package bowling.speed.meter.bowlometer;

import android.os.Bundle;

import bowling.speed.meter.bowlometer.Util.PitcherModel;

/**
 * The bowler form for a pitcher: name, age, batted and threw, stored through DBHelper.
 */
public class InsertPitcherDetailsActivity_AFLI extends InsertBowlerDetailsActivity_AFLI {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, because the parent builds the drop-down adapters from
        // these arrays there.
        bowlingTypes = new String[]{"Right", "Left", "Switch"};
        bowlingStyles = new String[]{"Right", "Left"};
        super.onCreate(savedInstanceState);
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_insert_pitcher_details_afli;
    }

    @Override
    void insert(String name, String age, String batted, String threw) {
        PitcherModel pitcherModel = new PitcherModel();
        pitcherModel.setName(name);
        pitcherModel.setAge(age);
        pitcherModel.setBatted(batted);
        pitcherModel.setThrew(threw);
        dbHelper.insertPitcherData(pitcherModel);
    }
}
