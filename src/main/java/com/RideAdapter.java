/*
 * Binds the feed's RideItem list into grid cells. Each cell is inflated from item_ride and gets
 * the item's name, an icon fetched by URL through Universal Image Loader, and a click that opens
 * the item's link in a view intent. The list is held by reference, so changes to it appear only
 * after the adapter is notified.
 */
package com;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldevo.lovemeter.lovecalculator.R;

import java.util.List;

/**
 * The "more apps" grid: icon and name of each feed item; a tap opens its link.
 */
public class RideAdapter extends RecyclerView.Adapter<RideAdapter.Holder> {
    private final List<RideItem> rides;

    public RideAdapter(List<RideItem> rides) {
        this.rides = rides;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ride, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final RideItem ride = rides.get(position);
        holder.name.setText(ride.getName());
        // ImageLoader must have been initialised with a configuration before this runs. The image
        // arrives asynchronously into the recycled view.
        ImageLoader.getInstance().displayImage(ride.getIcon(), holder.icon);
        // The listener is replaced on every bind, so a recycled holder always opens the link of
        // its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ride.getLinks())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return rides.size();
    }

    /**
     * Caches the two child views so that binding skips repeated lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.dRideIcon);
            name = (TextView) view.findViewById(R.id.dRideName);
        }
    }
}
