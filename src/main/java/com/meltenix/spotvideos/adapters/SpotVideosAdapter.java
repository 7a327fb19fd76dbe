/*
 * Binds SpotVideos entries to RecyclerView cells that show a title and a thumbnail, which Glide
 * loads from the entry's thumbnail address. Tapping a cell's details layout starts
 * SpotVideoPlayActivity with the entry's video address in the "Content" extra. The list is held by
 * reference, so whoever changes it must notify the adapter.
 */
package com.meltenix.spotvideos.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenix.spotvideos.R;
import com.meltenix.spotvideos.activities.SpotVideoPlayActivity;
import com.meltenix.spotvideos.models.SpotVideos;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;

import java.util.ArrayList;

public class SpotVideosAdapter extends RecyclerView.Adapter<SpotVideosAdapter.ViewHolder> {

    private ArrayList<SpotVideos> spotVideosArrayList;
    private Context mContext;

    public SpotVideosAdapter(ArrayList<SpotVideos> spotVideosArrayList, Context mContext) {
        this.spotVideosArrayList = spotVideosArrayList;
        this.mContext = mContext;
    }


    @NonNull
    @Override
    public SpotVideosAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent but not attached, so the parent's layout parameters apply
        // and RecyclerView adds the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_spot_videos, viewGroup, false);
        return new SpotVideosAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SpotVideosAdapter.ViewHolder spotVideosViewHolder, final int position) {

        try {
            // The title is set before the thumbnail request. If building that request throws, the
            // catch only logs it and the title is still shown.
            spotVideosViewHolder.txtSpotVideosTitle.setText(spotVideosArrayList.get(position).getSpotVideoTitle());
            Glide.with(mContext).asBitmap().load(new GlideUrl(spotVideosArrayList.get(position).getSpotVideoThumb()))
                    .into(spotVideosViewHolder.imgSpotVideosThumb);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new listener is set on every bind and replaces the one a recycled cell had. It looks
        // up the entry with the position captured at bind time when the cell is clicked.
        spotVideosViewHolder.layoutSpotVideosDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent spotVideoPlay = new Intent(mContext, SpotVideoPlayActivity.class);
                // The address travels under the extra key "Content", the same name as the JSON
                // field it was parsed from.
                spotVideoPlay.putExtra("Content",spotVideosArrayList.get(position).getSpotVideoUrl());
                mContext.startActivity(spotVideoPlay);
            }
        });
    }

    @Override
    public int getItemCount() {
        return spotVideosArrayList.size();
    }


    /**
     * Looks up the cell's child views once, when the holder is created, so each bind reuses them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgSpotVideosThumb, imgSpotVideosPlay;
        private TextView txtSpotVideosTitle;
        private RelativeLayout layoutSpotVideosDetails;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgSpotVideosThumb = itemView.findViewById(R.id.imgSpotVideosThumb);
            layoutSpotVideosDetails = itemView.findViewById(R.id.layoutSpotVideosDetails);
            txtSpotVideosTitle = itemView.findViewById(R.id.txtSpotVideosTitle);
            imgSpotVideosPlay = itemView.findViewById(R.id.imgSpotVideosPlay);
        }
    }
}
