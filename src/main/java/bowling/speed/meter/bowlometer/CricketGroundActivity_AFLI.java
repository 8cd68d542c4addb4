package bowling.speed.meter.bowlometer;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the tips layout with an Up arrow in the toolbar and no title.
 */
public class CricketGroundActivity_AFLI extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cricket_pitch_tips_afli);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    // last "duration" value found for the uri, or -1
    public static long getVideoDuration(Context context, Uri uri) {
        // Every row overwrites duration, so the last row wins. A null cursor or zero rows leave -1.
        // The cursor is closed on both the normal and the throwing path, and a missing column
        // makes getLong fail and rethrow after closing.
        long duration = -1;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DURATION}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    }
                }
            } catch (Throwable th) {
                if (!(cursor == null || cursor.isClosed())) {
                    cursor.close();
                }
                throw th;
            }
        }
        if (!(cursor == null || cursor.isClosed())) {
            cursor.close();
        }
        return duration;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
