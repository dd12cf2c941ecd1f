/*
 * Shows a flat list of VpnTable servers, one row per entry, with a flag from the app's bundled
 * assets and a lock for paid servers when the user has no subscription. Tapping a row stores that
 * server's id through PrefManager, then hands a VpnProfile built from the same row to the
 * ServerClickListener given at construction.
 */
package com.garvirix.rolityvpn.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garvirix.rolityvpn.PrefManager;
import com.garvirix.rolityvpn.R;

import java.util.List;

import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.data.models.VpnTable;

public class NeServerListAdapter extends RecyclerView.Adapter<NeServerListAdapter.MyViewHolder> {
    private Context context;
    private List<VpnTable> vpnTableList;
    private ServerClickListener serverClickListener;
    private PrefManager prefManager;

    public NeServerListAdapter(Context context, List<VpnTable> serverListArrayList, ServerClickListener serverClickListener) {
        this.context = context;
        this.vpnTableList = serverListArrayList;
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
        final VpnTable vpnTable = vpnTableList.get(position);
        // The label joins key name and city, so key_name Germany and city_name Berlin give
        // "Germany : Berlin".
        String countryName = vpnTable.key_name + " : " + vpnTable.city_name;
        holder.country_name.setText(countryName);
        String url = "file:///android_asset/flags/" + vpnTable.local_flag_icon;
        Glide.with(context).load(Uri.parse(url)).into(holder.ic_flag);

        if (prefManager.isSubscribedUser()) {
            holder.ic_lock.setVisibility(View.GONE);
        } else {
            // is_paid counts as paid only when it is the string "1"; any other value leaves the
            // lock view as it is, and a null is_paid throws.
            if (vpnTable.is_paid.equals("1")) {
                holder.ic_lock.setImageResource(R.drawable.ic_lock);
                holder.ic_lock.setRotation(0);
            }
        }

        holder.itemView.setOnClickListener(view -> {
            // The id is stored before the listener is called, so the stored id is already set when
            // onClick runs.
            new PrefManager(context).setVpnId(vpnTable.id);

            VpnProfile vpnProfile = new VpnProfile(vpnTable._uuid, vpnTable.country_name, vpnTable.sid, vpnTable.local_flag_icon, vpnTable.is_paid);
            serverClickListener.onClick(vpnProfile);
        });
    }

    /**
     * Converts dp to whole pixels using the system display density and truncates, so 20 dp at
     * density 2.0 gives 40 px.
     */
    public static int dpToPx(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
    @Override
    public int getItemCount() {
        return vpnTableList.size();
    }
}
