/*
 * Mutable holder for a pitcher profile. DBHelper writes and reads only name, age, batted and
 * threw; isPitchSoft and pitcherLength are not stored there, so they are false and 0 on models
 * built from a database read.
 */
package bowling.speed.meter.bowlometer.Util;

public class PitcherModel {

    /**
     * All four strings stay null until they are set.
     */
    String name, age, batted, threw;

    boolean isPitchSoft;
    long pitcherLength;

    public long getPitcherLength() {
        return pitcherLength;
    }

    public void setPitcherLength(long pitcherLength) {
        this.pitcherLength = pitcherLength;
    }

    public boolean isPitchSoft() {
        return isPitchSoft;
    }

    public void setPitchSoft(boolean pitchSoft) {
        isPitchSoft = pitchSoft;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBatted() {
        return batted;
    }

    public void setBatted(String batted) {
        this.batted = batted;
    }

    public String getThrew() {
        return threw;
    }

    public void setThrew(String threw) {
        this.threw = threw;
    }
}
