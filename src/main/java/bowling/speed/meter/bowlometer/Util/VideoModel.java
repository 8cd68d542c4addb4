/*
 * Describes one video entry: title, duration text, a file path and a content Uri. Path and Uri are
 * separate fields, and nothing here keeps them in step.
 */
package bowling.speed.meter.bowlometer.Util;

import android.net.Uri;

public class VideoModel {

    String title;
    String duration;
    String filePath;
    Uri uri;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
