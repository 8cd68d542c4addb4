/*
 * Shows a list of BowlerModel entries in a RecyclerView, one item_bowler_data_afli card per bowler
 * with name, age, type, style and a numbered label. RecyclerView calls onCreateViewHolder to
 * inflate a card and cache its views, onBindViewHolder to fill it from the list entry at that
 * position, and getItemCount to size the list. A tap on a card's rlMainView goes back to the
 * caller through the OnItemClickListener, along with the row's position.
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

import bowling.speed.meter.bowlometer.Util.BowlerModel;
import bowling.speed.meter.bowlometer.Util.OnItemClickListener;
import bowling.speed.meter.bowlometer.R;

import java.util.List;

public class BowlerAdapter extends RecyclerView.Adapter<BowlerAdapter.AlbumViewHolder> {
    private List<BowlerModel> list;
    private Context context;
    OnItemClickListener onItemClickListener;

    public BowlerAdapter(Context context, List<BowlerModel> list, OnItemClickListener onItemClickListener) {
        this.list = list;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvBName, tvAge, tvBowlerType, tvBowlerStyle,tvCount;
        LinearLayout rlMainView;

        AlbumViewHolder(View v) {
            super(v);
            tvBName = v.findViewById(R.id.tvBName);
            tvCount = v.findViewById(R.id.tvCount);
            tvAge= v.findViewById(R.id.tvAge);
            tvBowlerType = v.findViewById(R.id.tvBowlerType);
            tvBowlerStyle = v.findViewById(R.id.tvBowlerStyle);
            rlMainView = v.findViewById(R.id.rlMainView);

            rlMainView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the position from the last layout pass, which the caller uses to index its
            // own list. The listener is called without a null check, so it must be set before the
            // first tap.
            onItemClickListener.OnClick(v, getLayoutPosition());

        }
    }

    @Override
    public BowlerAdapter.AlbumViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated with no parent, so the card root's layout_ attributes are not resolved against
        // the RecyclerView; the annotation silences the lint warning about the null root.
        @SuppressLint("InflateParams") View v = (LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bowler_data_afli, null, false));
        return new BowlerAdapter.AlbumViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BowlerAdapter.AlbumViewHolder holder, final int position) {
        holder.tvBName.setText(list.get(position).getName());
        holder.tvAge.setText(list.get(position).getAge());
        holder.tvBowlerType.setText(list.get(position).getBowlerType());
        holder.tvBowlerStyle.setText(list.get(position).getBowlerStyle());
        // The label is one-based: position 0 shows "Bowler 1" and position 4 shows "Bowler 5".
        holder.tvCount.setText("Bowler "+(position+1));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
