/*
 * Carries one bowler between the form and DBHelper: an int id and four strings, with age kept as
 * typed text. Plain getters and setters; nothing is checked.
 */
package bowling.speed.meter.bowlometer.Util;

public class BowlerModel {

    /**
     * The insert form never sets this, so a new model carries 0.
     */
    int id;
    String name;
    /**
     * Text, not a number, so nothing here rejects a value such as an empty string.
     */
    String age;
    String bowlerType;
    String bowlerStyle;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getBowlerType() {
        return bowlerType;
    }

    public void setBowlerType(String bowlerType) {
        this.bowlerType = bowlerType;
    }

    public String getBowlerStyle() {
        return bowlerStyle;
    }

    public void setBowlerStyle(String bowlerStyle) {
        this.bowlerStyle = bowlerStyle;
    }
}
