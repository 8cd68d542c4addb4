/*
 * Shows one row per ReportModel, putting its name and its min, average and max speed strings into
 * four text views of the item_report_afli layout. RecyclerView calls onCreateViewHolder to inflate
 * a row and look up its views once, then onBindViewHolder to fill that row for a position, and
 * sizes the list from getItemCount.
 */
package bowling.speed.meter.bowlometer.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bowling.speed.meter.bowlometer.R;
import bowling.speed.meter.bowlometer.Util.ReportModel;

import java.util.List;

public class ReportBowlerAdapter extends RecyclerView.Adapter<ReportBowlerAdapter.AlbumViewHolder> {

    private List<ReportModel> list;
    private Context context;

    /**
     * The list is kept by reference, not copied, so later edits to it show up only after the
     * caller notifies the adapter.
     */
    public ReportBowlerAdapter(Context context, List<ReportModel> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // With a null root, the row's own layout_* attributes are not resolved against the list,
        // and RecyclerView assigns default layout params when it attaches the view.
        View view = layoutInflater.inflate(R.layout.item_report_afli, null, false);
        return new AlbumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, final int position) {
        holder.tvName.setText(list.get(position).getName());
        holder.tvMinSpeed.setText(list.get(position).getMinSpeed());
        holder.tvAvgSpeed.setText(list.get(position).getAvgSpeed());
        holder.tvMaxSpeed.setText(list.get(position).getMaxSpeed());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvMinSpeed, tvAvgSpeed, tvMaxSpeed;

        AlbumViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvMinSpeed = view.findViewById(R.id.tvMinSpeed);
            tvAvgSpeed = view.findViewById(R.id.tvAvgSpeed);
            tvMaxSpeed = view.findViewById(R.id.tvMaxSpeed);
        }
    }
}
