/*
 * Shows a screen with a toolbar whose up arrow is enabled and whose title is hidden. It also
 * offers a static helper that reads a video duration from the media content provider. The helper
 * does not depend on the activity and needs only a Context and a content Uri.
 */
package bowling.speed.meter.bowlometer;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class BaseballGroundActivity_AFLI extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baseball_pitch_tips_afli);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Gets the duration stored for the given content uri.
     *
     * @param context the context
     * @param uri     the uri
     * @return the last duration value found, or -1 if none
     */

    public static long getVideoDuration(Context context, Uri uri) {
        // Stays -1 when the query returns a null cursor or a cursor with no rows.
        long duration = -1;
        Cursor cursor = null;

        cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DURATION}, null, null, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                // Each row overwrites duration, so if the Uri matches several rows the value from
                // the last row is returned. The finally block closes the cursor even if reading a
                // row throws. MediaStore reports this column in milliseconds.
                while (cursor.moveToNext()) {
                    duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                }
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return duration;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
