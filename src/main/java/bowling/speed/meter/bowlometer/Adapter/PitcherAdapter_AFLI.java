/*
 * Feeds a RecyclerView with one row per PitcherModel, showing its name, age, its getBatted and
 * getThrew values, and a "Pitcher N" label that counts from one. RecyclerView inflates a row and
 * caches its views in AlbumViewHolder, then onBindViewHolder copies the model at each position
 * into them. Rows have no click handling. The two private static helpers report memory in
 * megabytes and use no adapter state.
 */
package bowling.speed.meter.bowlometer.Adapter;

import android.app.ActivityManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bowling.speed.meter.bowlometer.R;
import bowling.speed.meter.bowlometer.Util.PitcherModel;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PitcherAdapter_AFLI extends RecyclerView.Adapter<PitcherAdapter_AFLI.AlbumViewHolder> {
    private List<PitcherModel> list;
    private Context context;

    /**
     * Keeps the caller's list itself rather than a copy, and an empty list gives an empty view.
     */
    public PitcherAdapter_AFLI(Context context, List<PitcherModel> list) {

        this.list = list;
        this.context = context;

    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_pitcher_list_afli, null, false);

        return new AlbumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AlbumViewHolder holder, final int position) {

        holder.tvBName.setText(list.get(position).getName());
        holder.tvAge.setText(list.get(position).getAge());
        // The row uses the bowler view ids: getBatted fills tvBowlerType and getThrew fills
        // tvBowlerStyle.
        holder.tvBowlerType.setText(list.get(position).getBatted());
        holder.tvBowlerStyle.setText(list.get(position).getThrew());
        // Position 0 shows Pitcher 1.
        holder.tvCount.setText("Pitcher "+(position+1));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        TextView tvBName;
        TextView tvAge;
        TextView tvBowlerType;
        TextView tvBowlerStyle;
        TextView tvCount;

        AlbumViewHolder(View view) {
            super(view);
            tvBName = view.findViewById(R.id.tvBName);
            tvAge = view.findViewById(R.id.tvAge);
            tvBowlerType = view.findViewById(R.id.tvBowlerType);
            tvBowlerStyle = view.findViewById(R.id.tvBowlerStyle);
            tvCount = view.findViewById(R.id.tvCount);
        }
    }

    /**
     * Reads only the first line of /proc/meminfo, which on Linux is total memory in kB. It takes
     * the first run of digits and divides by 1024 to get megabytes, so 3,906,250 kB gives 3814. An
     * IOException, or a line with no digits, gives 0.
     */
    private static long totalMemoryMb() {
        try {
            RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
            String load = reader.readLine();
            reader.close();

            Matcher matcher = Pattern.compile("\\d+").matcher(load);

            if (matcher.find())
                return Long.parseLong(matcher.group()) / 1024;

        } catch (IOException ex) {
        }
        return 0;
    }

    private static long availableMemoryMb(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();

        am.getMemoryInfo(mi);
        // availMem is in bytes, and dividing by 1048576 (1024 × 1024) truncates to whole
        // megabytes, so 524,288,000 bytes gives 500.
        return mi.availMem / 1048576;
    }
}
