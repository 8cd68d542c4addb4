/*
 * Wraps one private SharedPreferences file that holds the selected game type and two distance
 * settings in meters, reusing a single Editor for every write.
 */
package bowling.speed.meter.bowlometer.Util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {

    SharedPreferences sharedpreferences;
    SharedPreferences.Editor myEdit;

    public PreferencesUtil(Context context) {
        sharedpreferences = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        myEdit = sharedpreferences.edit();
    }

    public void setGameType(String gameType) {
        myEdit.putString("gameType", gameType);
        // commit writes synchronously before it returns; its success result is ignored.
        myEdit.commit();
    }

    public String getGameType() {
        // An unset game type comes back as an empty string, which DBHelper.getUserList treats as
        // not "Cricket".
        return sharedpreferences.getString("gameType", "");
    }

    public void setCricketMeter(float meter) {
        myEdit.putFloat("cricketMeter", meter);
        myEdit.commit();
    }

    public float getCricketMeter() {
        // Falls back to 20.12 until a cricket distance has been stored.
        return sharedpreferences.getFloat("cricketMeter", 20.12f);
    }

    public void setBaseballMeter(float meter) {
        myEdit.putFloat("baseballMeter", meter);
        myEdit.commit();
    }

    public float getBaseballMeter() {
        // 18.44 m (60 ft 6 in) from the pitching rubber to home plate.
        return sharedpreferences.getFloat("baseballMeter", 18.44f);
    }
}
