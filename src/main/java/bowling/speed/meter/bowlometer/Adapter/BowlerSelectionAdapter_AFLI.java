/*
 * Lists plain strings in a RecyclerView, one item_bowler_list_afli row each, with the string as
 * the row's name text. RecyclerView drives it through onCreateViewHolder, onBindViewHolder and
 * getItemCount, and getItemCount reads the list's current size on each call. A tap on a row is
 * passed with its position to the caller's OnItemClickListener.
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

import bowling.speed.meter.bowlometer.Util.OnItemClickListener;
import bowling.speed.meter.bowlometer.R;

import java.util.List;

public class BowlerSelectionAdapter_AFLI extends RecyclerView.Adapter<BowlerSelectionAdapter_AFLI.AlbumViewHolder> {
    /**
     * Stored by reference rather than copied, so once the adapter is notified it binds whatever
     * the caller has since put in this list.
     */
    private List<String> list;
    private Context context;
    OnItemClickListener onItemClickListener;

    public BowlerSelectionAdapter_AFLI(Context context, List<String> list, OnItemClickListener onItemClickListener) {
        this.list = list;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvBName;
        LinearLayout rlMainView;

        AlbumViewHolder(View v) {
            super(v);
            tvBName = v.findViewById(R.id.tvBName);
            rlMainView = v.findViewById(R.id.rlMainView);

            rlMainView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position comes from the last layout pass. The listener is called without a
            // check, so it must be non-null before the first tap.
            onItemClickListener.OnClick(v, getLayoutPosition());

        }
    }

    @Override
    public BowlerSelectionAdapter_AFLI.AlbumViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View v = (LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bowler_list_afli, null, false));
        return new BowlerSelectionAdapter_AFLI.AlbumViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BowlerSelectionAdapter_AFLI.AlbumViewHolder holder, final int position) {
        holder.tvBName.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
