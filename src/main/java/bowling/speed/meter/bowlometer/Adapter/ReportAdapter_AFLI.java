/*
 * Feeds a RecyclerView with one row per ReportModel, showing its name and its min, average and max
 * speed text. RecyclerView inflates a row and caches its four views in AlbumViewHolder, then
 * onBindViewHolder fills them from the model at each position. Rows take no clicks. The two
 * private static helpers report memory in megabytes and use no adapter state.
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
import bowling.speed.meter.bowlometer.Util.ReportModel;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReportAdapter_AFLI extends RecyclerView.Adapter<ReportAdapter_AFLI.AlbumViewHolder> {
    private List<ReportModel> list;
    private Context context;


    /**
     * Keeps the caller's list itself, not a copy, so an empty list gives an empty view.
     */
    public ReportAdapter_AFLI(Context context, List<ReportModel> list) {

        this.list = list;
        this.context = context;
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_report_afli, null, false);

        return new AlbumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AlbumViewHolder holder, final int position) {

        holder.tvName.setText(list.get(position).getName());
        // Each speed is set exactly as the model returns it, and no formatting or units are added
        // here.
        holder.tvMinSpeed.setText(list.get(position).getMinSpeed());
        holder.tvAvgSpeed.setText(list.get(position).getAvgSpeed());
        holder.tvMaxSpeed.setText(list.get(position).getMaxSpeed());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvMinSpeed;
        TextView tvAvgSpeed;
        TextView tvMaxSpeed;

        AlbumViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvMinSpeed = view.findViewById(R.id.tvMinSpeed);
            tvAvgSpeed = view.findViewById(R.id.tvAvgSpeed);
            tvMaxSpeed = view.findViewById(R.id.tvMaxSpeed);
        }
    }


    /**
     * Parses the first line of /proc/meminfo, which is total memory in kB on Linux. It takes the
     * first run of digits and divides by 1024, so 2,048,000 kB gives 2000. An IOException, or a
     * line with no digits, gives 0.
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
        // Converts availMem from bytes to whole megabytes using 1024 × 1024, so 1,073,741,824
        // bytes gives 1024.
        return mi.availMem / 1048576;
    }
}
