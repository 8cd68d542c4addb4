/*
 * Shows a display-only list of PitcherModel entries in a RecyclerView, one item_pitcher_list_afli
 * card each. It uses the same create, bind and count cycle as the other list adapters, but it
 * takes no click listener and registers no click handlers, so its rows only display data.
 */
package bowling.speed.meter.bowlometer.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bowling.speed.meter.bowlometer.Util.PitcherModel;
import bowling.speed.meter.bowlometer.R;

import java.util.List;

public class PitcherAdapter extends RecyclerView.Adapter<PitcherAdapter.AlbumViewHolder> {
    private List<PitcherModel> list;
    private Context context;

    public PitcherAdapter(Context context, List<PitcherModel> list) {
        this.list = list;
        this.context = context;
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        TextView tvBName, tvAge, tvBowlerType, tvBowlerStyle,tvCount;

        AlbumViewHolder(View v) {
            super(v);
            tvBName = v.findViewById(R.id.tvBName);
            tvAge= v.findViewById(R.id.tvAge);
            tvBowlerType = v.findViewById(R.id.tvBowlerType);
            tvBowlerStyle = v.findViewById(R.id.tvBowlerStyle);
            tvCount=v.findViewById(R.id.tvCount);

        }
    }

    @Override
    public PitcherAdapter.AlbumViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View v = (LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pitcher_list_afli, null, false));
        return new PitcherAdapter.AlbumViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PitcherAdapter.AlbumViewHolder holder, final int position) {
        holder.tvBName.setText(list.get(position).getName());
        holder.tvAge.setText(list.get(position).getAge());
        // The views with bowler-type and bowler-style ids carry the pitcher's getBatted and
        // getThrew values; only the ids are named for bowlers.
        holder.tvBowlerType.setText(list.get(position).getBatted());
        holder.tvBowlerStyle.setText(list.get(position).getThrew());
        // The label is one-based: the first row, at position 0, reads "Pitcher 1".
        holder.tvCount.setText("Pitcher "+(position+1));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
