package com.garvirix.rolityvpn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirix.rolityvpn.R;
import com.garvirix.rolityvpn.adapter.ServerClickListener;
import com.garvirix.rolityvpn.adapter.ServerListAdapter;

import java.util.ArrayList;

import org.strongswan.android.data.DBManager;
import org.strongswan.android.data.VpnProfile;

/**
 * Lists the stored countries; the chosen server goes back to the main screen as "vpnProfiles".
 */
public class ServerListActivity extends AppCompatActivity implements ServerClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_list);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The rows are the country groups that DBManager holds.
        recyclerView.setAdapter(new ServerListAdapter(this, DBManager.getInstance().getAllNoteGroups(), this));
    }

    @Override
    public void onClick(VpnProfile vpnProfile) {
        returnServer(this, vpnProfile);
    }

    /**
     * Hands the chosen server back to the main screen as "vpnProfiles".
     */
    static void returnServer(Activity activity, VpnProfile vpnProfile) {
        // The main screen reads "vpnProfiles" as a list, so even one server goes into a list.
        ArrayList<VpnProfile> vpnProfiles = new ArrayList<>();
        vpnProfiles.add(vpnProfile);
        // setResult must come before finish, or the caller gets RESULT_CANCELED.
        activity.setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("vpnProfiles", vpnProfiles));
        activity.finish();
    }

    /**
     * A server chosen in a country's own list is handed on to the main screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4112 must match the request code that starts a country's server list; other results, and
        // a cancelled pick, leave this list open.
        if (requestCode == 4112 && resultCode == RESULT_OK) {
            // The data goes on unchanged and still holds "vpnProfiles".
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Applied to the keys that the app keeps; they are used as they are kept.
     */
    public static String replace(String value) {
        // Returns the input unchanged, null included.
        return value;
    }
}
