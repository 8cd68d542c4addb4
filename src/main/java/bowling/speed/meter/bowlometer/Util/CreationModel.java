/*
 * Mutable pair of a thumbnail path and a folder name; both stay null until their setters run.
 */
package bowling.speed.meter.bowlometer.Util;

public class CreationModel {

    String thumbPath, folderName;

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }
}
