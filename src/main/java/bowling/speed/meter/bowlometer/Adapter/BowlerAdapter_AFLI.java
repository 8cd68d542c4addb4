/*
 * Feeds a RecyclerView with one row per BowlerModel, showing its name, age, type, style and a
 * "Bowler N" label that counts from one. RecyclerView calls onCreateViewHolder to inflate a row
 * and look up its views once, then onBindViewHolder to fill them for a position. A tap on a row's
 * rlMainView goes to the OnItemClickListener given to the constructor, with that row's position.
 * The two static helpers only strip whitespace from strings and touch no adapter state.
 */
package bowling.speed.meter.bowlometer.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bowling.speed.meter.bowlometer.R;
import bowling.speed.meter.bowlometer.Util.BowlerModel;
import bowling.speed.meter.bowlometer.Util.OnItemClickListener;

import java.util.List;

public class BowlerAdapter_AFLI extends RecyclerView.Adapter<BowlerAdapter_AFLI.AlbumViewHolder> {
    private List<BowlerModel> list;
    private Context context;
    OnItemClickListener onItemClickListener;

    /**
     * Keeps the caller's list object itself, not a copy, so counting and binding read whatever
     * that list holds at the time. The listener must be set before any row is tapped, because
     * onClick calls it without a null check.
     */
    public BowlerAdapter_AFLI(Context context, List<BowlerModel> list, OnItemClickListener onItemClickListener) {

        this.list = list;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View convertView = inflater.inflate(R.layout.item_bowler_data_afli, null, false);

        return new AlbumViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final AlbumViewHolder holder, final int position) {
        holder.tvBName.setText(list.get(position).getName());
        holder.tvAge.setText(list.get(position).getAge());
        holder.tvBowlerType.setText(list.get(position).getBowlerType());
        holder.tvBowlerStyle.setText(list.get(position).getBowlerStyle());
        // Position 0 shows Bowler 1 and position 4 shows Bowler 5.
        holder.tvCount.setText("Bowler " + (position + 1));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Deletes whitespace characters from the front, then from the back, and keeps any spaces
     * inside: "  Ann Lee\t" gives "Ann Lee", and an all-whitespace string gives an empty one. A
     * null argument throws from the StringBuilder constructor.
     */
    public static String trimBowlerName(String aValue) {
        StringBuilder sb = new StringBuilder(aValue);
        while (sb.length() > 0 && Character.isWhitespace(sb.charAt(0))) {
            sb.deleteCharAt(0);
        }
        while (sb.length() > 0 && Character.isWhitespace(sb.charAt(sb.length() - 1))) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Removes every whitespace character, not only those at the ends. The index moves forward only
     * past kept characters, because after a deletion the next character has shifted into slot i.
     * For example, " a  b\n" becomes "ab".
     */
    public static String removeWhitespace(String str) {
        StringBuilder sb = new StringBuilder(str);
        int i = 0;
        while (sb.length() > i) {
            if (!Character.isWhitespace(sb.charAt(i))) {
                i++;
            } else {
                sb.deleteCharAt(i);
            }
        }
        return sb.toString();
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvBName;
        TextView tvCount;
        TextView tvAge;
        TextView tvBowlerType;
        TextView tvBowlerStyle;
        LinearLayout rlMainView;

        AlbumViewHolder(View itemView) {
            super(itemView);
            tvBName = itemView.findViewById(R.id.tvBName);
            tvCount = itemView.findViewById(R.id.tvCount);
            tvAge = itemView.findViewById(R.id.tvAge);
            tvBowlerType = itemView.findViewById(R.id.tvBowlerType);
            tvBowlerStyle = itemView.findViewById(R.id.tvBowlerStyle);
            rlMainView = itemView.findViewById(R.id.rlMainView);
            rlMainView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The layout position is the row's index as currently drawn, and the listener receives
            // it.
            onItemClickListener.OnClick(v, getLayoutPosition());
        }
    }
}
