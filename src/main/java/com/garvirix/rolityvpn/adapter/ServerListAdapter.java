/*
 * Shows one row per KeyTable, a group of VpnTable servers under one key name and flag. Rows whose
 * size exceeds one get a rotated drop-down arrow and open NeServerListActivity with the grouped
 * servers, so the user picks one there. Single-server rows act as a direct pick: they show a lock
 * for paid servers to unsubscribed users and, on tap, store the server id and pass a VpnProfile to
 * the ServerClickListener.
 */
package com.garvirix.rolityvpn.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garvirix.rolityvpn.PrefManager;
import com.garvirix.rolityvpn.R;
import com.garvirix.rolityvpn.activity.NeServerListActivity;

import java.util.List;

import org.parceler.Parcels;
import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.data.models.KeyTable;
import org.strongswan.android.data.models.VpnTable;

public class ServerListAdapter extends RecyclerView.Adapter<ServerListAdapter.MyViewHolder> {
    /**
     * Kept as an Activity rather than a plain Context because the click handler needs
     * startActivityForResult.
     */
    private Activity context;
    private List<KeyTable> serverListArrayList;
    private ServerClickListener serverClickListener;
    private PrefManager prefManager;

    public ServerListAdapter(Activity context, List<KeyTable> serverListArrayList, ServerClickListener serverClickListener) {
        this.context = context;
        this.serverListArrayList = serverListArrayList;
        this.serverClickListener = serverClickListener;
        prefManager = new PrefManager(context);
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView ic_flag, ic_lock;
        public TextView country_name;

        public MyViewHolder(View view) {
            super(view);
            ic_flag = view.findViewById(R.id.ic_flag);
            ic_lock = view.findViewById(R.id.ic_lock);
            country_name = view.findViewById(R.id.country_name);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.server_rv, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final KeyTable keyTable = serverListArrayList.get(position);
        final List<VpnTable> vpnTables = keyTable.vpnTables;
        String countryName = keyTable.key_name;

        // The size field, not vpnTables.size(), decides between the grouped and the single-server
        // layout and click path.
        final int size = keyTable.size;

        holder.country_name.setText(countryName);
        String url = "file:///android_asset/flags/" + keyTable.key_thumb;
        Glide.with(context).load(Uri.parse(url)).into(holder.ic_flag);

        // Grouped rows reuse ic_lock as an arrow: the drop-down drawable rotated 270 degrees,
        // centred vertically at the end edge with a 20 dp right margin.
        if (size > 1) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.rightMargin = dpToPx(20);
            holder.ic_lock.setLayoutParams(layoutParams);
            holder.ic_lock.setImageResource(R.drawable.ic_drop_down);
            holder.ic_lock.setRotation(270);
        } else {
            if (prefManager.isSubscribedUser()) {
                holder.ic_lock.setVisibility(View.GONE);
            } else {
                // With size at most one, the first server stands for the whole row, so vpnTables
                // must hold at least one entry; is_paid counts as paid only when it is the string
                // "1".
                if (vpnTables.get(0).is_paid.equals("1")) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    // Unlike the grouped case, no right margin is set here, so the margin stays at
                    // its default of zero.
                    holder.ic_lock.setLayoutParams(layoutParams);

                    holder.ic_lock.setImageResource(R.drawable.ic_lock);
                    holder.ic_lock.setRotation(0);
                }
            }
        }

        holder.itemView.setOnClickListener(view -> {
            if (size > 1) {
                // Several servers under this key: let the user pick one in a sub-list
                Intent intent = new Intent(context, NeServerListActivity.class);
                // The servers travel wrapped by Parceler under the key "VpnTable", the class's
                // simple name, and the receiving activity must read them under that same key.
                intent.putExtra(VpnTable.class.getSimpleName(), Parcels.wrap(vpnTables));
                // Request code 4112 marks this launch when the Activity's onActivityResult is
                // called.
                context.startActivityForResult(intent, 4112);
            } else {
                VpnTable vpnTable = vpnTables.get(0);
                new PrefManager(context).setVpnId(vpnTable.id);

                VpnProfile vpnProfile = new VpnProfile(vpnTable._uuid, vpnTable.country_name, vpnTable.sid, vpnTable.local_flag_icon, vpnTable.is_paid);
                serverClickListener.onClick(vpnProfile);
            }
        });
    }

    public static int dpToPx(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
    @Override
    public int getItemCount() {
        return serverListArrayList.size();
    }
}
