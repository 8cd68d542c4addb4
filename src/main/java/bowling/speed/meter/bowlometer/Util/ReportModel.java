/*
 * Holds a name with three speed figures, all as strings, so they display as given and any
 * comparison needs parsing first.
 */
package bowling.speed.meter.bowlometer.Util;

public class ReportModel {

    String name;
    /**
     * The three figures are set independently; nothing here keeps min ≤ avg ≤ max.
     */
    String minSpeed;
    String avgSpeed;
    String maxSpeed;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMinSpeed() {
        return minSpeed;
    }

    public void setMinSpeed(String minSpeed) {
        this.minSpeed = minSpeed;
    }

    public String getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(String avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public String getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(String maxSpeed) {
        this.maxSpeed = maxSpeed;
    }
}
