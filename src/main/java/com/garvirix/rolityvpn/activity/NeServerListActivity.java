/*
 * Shows one country's servers in a vertical list. They arrive as a Parcels-wrapped list of
 * VpnTable under VpnTable's simple class name. A tapped row reaches onClick, which hands the
 * server to ServerListActivity.returnServer; that sets this activity's result and finishes it, so
 * the choice flows back to the screen that opened this one.
 */
package com.garvirix.rolityvpn.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirix.rolityvpn.R;
import com.garvirix.rolityvpn.adapter.NeServerListAdapter;
import com.garvirix.rolityvpn.adapter.ServerClickListener;

import java.util.List;

import org.parceler.Parcels;
import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.data.models.VpnTable;

/**
 * Lists the servers of one country; the chosen one goes back as "vpnProfiles".
 */
public class NeServerListActivity extends AppCompatActivity implements ServerClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ne_server_list);

        List<VpnTable> vpnTables = Parcels.unwrap(getIntent().getParcelableExtra(VpnTable.class.getSimpleName()));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new NeServerListAdapter(this, vpnTables, this));
    }

    @Override
    public void onClick(VpnProfile vpnProfile) {
        ServerListActivity.returnServer(this, vpnProfile);
    }
}
