/*
 * Shows one speed summary per entry in a RecyclerView, one item_report_afli row per ReportModel,
 * with its name and its minimum, average and maximum speed text. RecyclerView creates rows through
 * onCreateViewHolder, fills them in onBindViewHolder and sizes the list from getItemCount. These
 * rows have no click handling.
 */
package bowling.speed.meter.bowlometer.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bowling.speed.meter.bowlometer.Util.ReportModel;
import bowling.speed.meter.bowlometer.R;

import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.AlbumViewHolder> {
    private List<ReportModel> list;
    private Context context;

    public ReportAdapter(Context context, List<ReportModel> list) {
        this.list = list;
        this.context = context;
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvMinSpeed, tvAvgSpeed, tvMaxSpeed;

        AlbumViewHolder(View v) {
            super(v);
            tvName = v.findViewById(R.id.tvName);
            tvMinSpeed = v.findViewById(R.id.tvMinSpeed);
            tvAvgSpeed = v.findViewById(R.id.tvAvgSpeed);
            tvMaxSpeed = v.findViewById(R.id.tvMaxSpeed);
        }
    }

    @Override
    public ReportAdapter.AlbumViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View v = (LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_afli, null, false));
        return new ReportAdapter.AlbumViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ReportAdapter.AlbumViewHolder holder, final int position) {
        holder.tvName.setText(list.get(position).getName());
        holder.tvMinSpeed.setText(list.get(position).getMinSpeed());
        holder.tvAvgSpeed.setText(list.get(position).getAvgSpeed());
        holder.tvMaxSpeed.setText(list.get(position).getMaxSpeed());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
