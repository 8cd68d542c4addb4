/*
 * Feeds a RecyclerView with one row per HistoryModel, showing its name, its getKmh and getMph
 * values, record type, date-time and game type text. RecyclerView inflates a row and caches its
 * views in AlbumViewHolder, then onBindViewHolder copies the model at each position into them.
 * Tapping a row's rlMainView reports the view and its layout position to the OnItemClickListener
 * given to the constructor. Two static helpers, one turning a drawable into PNG bytes and one
 * measuring free external storage, share no state with the adapter.
 */
package bowling.speed.meter.bowlometer.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bowling.speed.meter.bowlometer.R;
import bowling.speed.meter.bowlometer.Util.HistoryModel;
import bowling.speed.meter.bowlometer.Util.OnItemClickListener;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class HistoryAdapter_AFLI extends RecyclerView.Adapter<HistoryAdapter_AFLI.AlbumViewHolder> {
    private List<HistoryModel> list;
    private Context context;
    OnItemClickListener onItemClickListener;

    /**
     * Stores the caller's list reference, not a copy, so rows show that list's content at the
     * moment they are bound.
     */
    public HistoryAdapter_AFLI(Context context, List<HistoryModel> list, OnItemClickListener onItemClickListener) {
        this.list = list;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View convertView = inflater.inflate(R.layout.item_history_afli, null, false);

        return new AlbumViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final AlbumViewHolder holder, final int position) {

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

    /**
     * A null drawable gives null. Any other drawable is cast to BitmapDrawable, so a different
     * Drawable subclass throws ClassCastException. PNG is lossless, so the quality of 100 does not
     * change the bytes. The whole compressed image is held in memory and returned.
     */
    public static byte[] toPngBytes(Context context, Drawable drawable) {
        if (drawable == null) {
            return null;
        } else {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            return stream.toByteArray();
        }
    }

    /**
     * Multiplies the free block count by the block size of the external storage volume. Both
     * values are held as long, so the product does not wrap at int range: 1,000,000 blocks of 4096
     * bytes gives 4,096,000,000. Any RuntimeException from StatFs yields 0, so a result of 0 means
     * either a full volume or a failed query.
     */
    public static long getAvailableExternalBytes() {
        long blockSize;
        long availableBlocks;
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().toString());
            availableBlocks = stat.getAvailableBlocks();
            blockSize = stat.getBlockSize();
        } catch (RuntimeException e) {
            return 0;
        }
        return availableBlocks * blockSize;
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvBName;
        TextView tvKMH;
        TextView tvMph;
        TextView tvType;
        TextView tvDateTime;
        TextView tvGameType;
        LinearLayout rlMainView;

        AlbumViewHolder(View itemView) {
            super(itemView);
            tvBName = itemView.findViewById(R.id.tvBName);
            tvKMH = itemView.findViewById(R.id.tvKMH);
            tvMph = itemView.findViewById(R.id.tvMph);
            tvType = itemView.findViewById(R.id.tvType);
            tvDateTime = itemView.findViewById(R.id.tvDateTime);
            tvGameType = itemView.findViewById(R.id.tvGameType);
            rlMainView = itemView.findViewById(R.id.rlMainView);
            rlMainView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passing the layout position makes the reported index match the row as drawn at the
            // moment of the tap.
            onItemClickListener.OnClick(v, getLayoutPosition());
        }
    }
}
