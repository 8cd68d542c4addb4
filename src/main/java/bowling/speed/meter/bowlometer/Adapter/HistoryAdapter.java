/*
 * Fills a RecyclerView with saved speed records, one item_history_afli card per HistoryModel. Each
 * card shows the name, the km/h and mph readings, the record type, the date-time and the game
 * type. RecyclerView calls onCreateViewHolder to inflate a card and cache its six text views,
 * onBindViewHolder to copy the entry's getters into them, and getItemCount to size the list. A tap
 * on a card's rlMainView is forwarded with the card's position to the OnItemClickListener given at
 * construction.
 */
package bowling.speed.meter.bowlometer.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bowling.speed.meter.bowlometer.Util.HistoryModel;
import bowling.speed.meter.bowlometer.Util.OnItemClickListener;
import bowling.speed.meter.bowlometer.R;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.AlbumViewHolder> {
    private List<HistoryModel> list;
    private Context context;
    OnItemClickListener onItemClickListener;

    public HistoryAdapter(Context context, List<HistoryModel> list, OnItemClickListener onItemClickListener) {
        this.list = list;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvBName, tvKMH, tvMph, tvType, tvDateTime,tvGameType;
        LinearLayout rlMainView;

        /**
         * Looks up each view once per inflated card, so recycled cards are rebound without more
         * findViewById calls.
         */
        AlbumViewHolder(View v) {
            super(v);
            tvBName = v.findViewById(R.id.tvBName);
            tvKMH= v.findViewById(R.id.tvKMH);
            tvMph = v.findViewById(R.id.tvMph);
            tvType = v.findViewById(R.id.tvType);
            tvDateTime = v.findViewById(R.id.tvDateTime);
            tvGameType = v.findViewById(R.id.tvGameType);
            rlMainView = v.findViewById(R.id.rlMainView);

            rlMainView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onItemClickListener.OnClick(v, getLayoutPosition());

        }
    }

    @Override
    public HistoryAdapter.AlbumViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View v = (LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_afli, null, false));
        return new HistoryAdapter.AlbumViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HistoryAdapter.AlbumViewHolder holder, final int position) {
        holder.tvBName.setText(list.get(position).getName());
        holder.tvKMH.setText(list.get(position).getKmh());
        holder.tvMph.setText(list.get(position).getMph());
        holder.tvType.setText(list.get(position).getRecord_type());
        holder.tvDateTime.setText(list.get(position).getDate_time());
        holder.tvGameType.setText(list.get(position).getGame_type());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
