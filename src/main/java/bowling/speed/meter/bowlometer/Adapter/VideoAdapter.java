/*
 * Lists videos in a RecyclerView, one item_video_list_afli card per VideoModel, with its title,
 * its duration text and a thumbnail that Glide loads from the file path. RecyclerView drives
 * creation, binding and sizing through the three overrides. A tap on a card's rlMainView passes
 * the view and the row position to the OnItemClickListener.
 */
package bowling.speed.meter.bowlometer.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bowling.speed.meter.bowlometer.Util.VideoModel;
import bowling.speed.meter.bowlometer.Util.OnItemClickListener;
import bowling.speed.meter.bowlometer.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.AlbumViewHolder> {
    private List<VideoModel> list;
    /**
     * Used by Glide.with in onBindViewHolder, so image loads are tied to this context's lifecycle.
     */
    private Context context;
    OnItemClickListener onItemClickListener;

    public VideoAdapter(Context context, List<VideoModel> list, OnItemClickListener onItemClickListener) {
        this.list = list;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTitle, tvDuration;
        ImageView ivThumb;
        RelativeLayout rlMainView;

        AlbumViewHolder(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tvTitle);
            tvDuration = v.findViewById(R.id.tvDuration);
            ivThumb = v.findViewById(R.id.ivThumb);
            rlMainView = v.findViewById(R.id.rlMainView);

            rlMainView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onItemClickListener.OnClick(v, getLayoutPosition());

        }
    }

    @Override
    public VideoAdapter.AlbumViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View v = (LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_list_afli, null, false));
        return new VideoAdapter.AlbumViewHolder(v);
    }

    @Override
    public void onBindViewHolder(VideoAdapter.AlbumViewHolder holder, final int position) {
        holder.tvTitle.setText(list.get(position).getTitle());
        holder.tvDuration.setText(list.get(position).getDuration());
        // Glide loads asynchronously and cancels any earlier request on the same ImageView. A
        // late-finishing load for the row a recycled card showed before therefore cannot overwrite
        // the new row's thumbnail.
        Glide.with(context)
                .load(list.get(position).getFilePath())
                .into(holder.ivThumb);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
