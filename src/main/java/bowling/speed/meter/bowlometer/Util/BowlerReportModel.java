/*
 * Plain mutable holder that pairs a color hex string with a selected-state hex string, plus a
 * selection flag and a long size value.
 */
package bowling.speed.meter.bowlometer.Util;

public class BowlerReportModel {

    String colorHex;
    String selectedHex;

    boolean isColorSelected;

    public boolean isColorSelected() {
        return isColorSelected;
    }

    public void setColorSelected(boolean colorSelected) {
        isColorSelected = colorSelected;
    }

    public long getColorSize() {
        return colorSize;
    }

    public void setColorSize(long colorSize) {
        this.colorSize = colorSize;
    }

    long colorSize;

    /**
     * Leaves both hex strings null, the flag false and colorSize 0 until the setters are called.
     */
    public BowlerReportModel() {
    }

    /**
     * Sets only the two hex strings; the flag and the size keep their defaults.
     */
    public BowlerReportModel(String colorHex, String selectedHex) {
        this.colorHex = colorHex;
        this.selectedHex = selectedHex;
    }

    public String getColorHex() {
        return colorHex;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    public String getSelectedHex() {
        return selectedHex;
    }

    public void setSelectedHex(String selectedHex) {
        this.selectedHex = selectedHex;
    }
}
