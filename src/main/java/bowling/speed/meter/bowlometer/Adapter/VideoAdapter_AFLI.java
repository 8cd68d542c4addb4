/*
 * Lists videos as rows of title, duration and a Glide-loaded thumbnail, and reports taps on a row
 * to the OnItemClickListener given at construction, together with the row's position. The click
 * handler is attached once, when a holder is created, so binding only refreshes the texts and the
 * image. Two static helpers strip whitespace from one end of a string.
 */
package bowling.speed.meter.bowlometer.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bowling.speed.meter.bowlometer.R;
import bowling.speed.meter.bowlometer.Util.OnItemClickListener;
import bowling.speed.meter.bowlometer.Util.VideoModel;

import com.bumptech.glide.Glide;

import java.util.List;

public class VideoAdapter_AFLI extends RecyclerView.Adapter<VideoAdapter_AFLI.AlbumViewHolder> {

    private List<VideoModel> list;
    private Context context;
    OnItemClickListener onItemClickListener;

    /**
     * The listener must not be null, because every tap calls it without a check.
     */
    public VideoAdapter_AFLI(Context context, List<VideoModel> list, OnItemClickListener onItemClickListener) {
        this.list = list;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_video_list_afli, null, false);
        return new AlbumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, final int position) {
        holder.tvTitle.setText(list.get(position).getTitle());
        holder.tvDuration.setText(list.get(position).getDuration());
        // Glide is tied to the adapter's context and targets the view, so binding a recycled
        // holder replaces any image request still pending for that view.
        Glide.with(context).load(list.get(position).getFilePath()).into(holder.ivThumb);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Deletes characters from the front while Character.isWhitespace holds, so tabs and newlines
     * are removed too; for "  ab " it returns "ab ", and an all-blank string becomes empty.
     */
    public static String trimLeading(String title) {
        StringBuilder value = new StringBuilder(title);
        // Remove all whitespace from the beginning of the string
        while (value.length() > 0 && Character.isWhitespace(value.charAt(0))) {
            value.deleteCharAt(0);
        }
        return value.toString();
    }

    /**
     * Works like trimLeading but from the end, so "  ab " becomes "  ab".
     */
    public static String trimTrailing(String title) {
        StringBuilder value = new StringBuilder(title);
        // Remove all whitespace from the ending of the string
        while (value.length() > 0 && Character.isWhitespace(value.charAt(value.length() - 1))) {
            value.deleteCharAt(value.length() - 1);
        }
        return value.toString();
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvTitle, tvDuration;
        ImageView ivThumb;
        RelativeLayout rlMainView;

        AlbumViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvDuration = view.findViewById(R.id.tvDuration);
            ivThumb = view.findViewById(R.id.ivThumb);

            rlMainView = view.findViewById(R.id.rlMainView);
            rlMainView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition gives the row's position as last drawn, which matches what the
            // user tapped even if the data changed after that layout.
            onItemClickListener.OnClick(v, getLayoutPosition());
        }
    }
}
