/*
 * A RecyclerView adapter over a list of OtherApps, read by position. Each bind sets the name, has
 * Picasso load the icon address into the ImageView, and attaches a listener that opens the link
 * with ACTION_VIEW. The adapter keeps the caller's list object itself, and getItemCount reads its
 * current size.
 */
package com.torvivan.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.torvivan.Model.OtherApps;
import com.torvivan.tamilkidsapp.R;

import java.util.List;

/**
 * Cells of Splash's other-apps grid: the icon loaded from its address and the name. A tap opens
 * the app's store link.
 */
public class OtherAppsAdapter extends RecyclerView.Adapter<OtherAppsAdapter.AppViewHolder> {
    private Context context;
    private List<OtherApps> apps;

    public OtherAppsAdapter(Context context, List<OtherApps> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.other_apps_item, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        final OtherApps app = apps.get(position);
        holder.nameText.setText(app.getName());
        // Picasso cancels an earlier request on the same ImageView when a recycled holder is bound
        // again, so a late icon does not land in the wrong cell.
        Picasso.with(context).load(app.getIcon()).into(holder.iconImage);
        // The listener is replaced on every bind, so a recycled holder always opens the link of
        // the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getLink()));
                // The context is the application context, which has no task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImage;
        TextView nameText;

        AppViewHolder(View itemView) {
            // The views are looked up once per holder and reused on every bind.
            super(itemView);
            iconImage = (ImageView) itemView.findViewById(R.id.appIcon);
            nameText = (TextView) itemView.findViewById(R.id.appName);
        }
    }
}
