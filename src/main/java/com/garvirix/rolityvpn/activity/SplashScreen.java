/*
 * Startup screen that counts app opens, refreshes the stored subscription flag through the billing
 * processor, and decides whether to reload the server catalogue. When the launch flag is unset, no
 * launch date is stored, or at least one whole day has passed since that date, resetData wipes the
 * stored VPN profiles and the group database and getServerList fetches a fresh list. Otherwise the
 * screen only waits about three seconds and opens VpnActivity. A successful fetch saves the ad
 * settings, orders the server groups with free groups first through sortedIterator, and writes
 * every server into both stores through getServers. It then records the launch flag and date
 * before moving on, and mDataSource must be opened by resetData before getServers uses it.
 */
package com.garvirix.rolityvpn.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.gson.JsonObject;
import com.garvirix.rolityvpn.PrefManager;
import com.garvirix.rolityvpn.R;
import com.garvirix.rolityvpn.callApi.ApiClient;
import com.garvirix.rolityvpn.callApi.ApiInterface;
import com.garvirix.rolityvpn.callApi.CountryName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.strongswan.android.data.DBManager;
import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.data.VpnProfileDataSource;
import org.strongswan.android.data.VpnType;
import org.strongswan.android.data.models.KeyTable;
import org.strongswan.android.logic.StrongSwanApplication;
import org.strongswan.android.utils.DialogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreen extends AppCompatActivity {

    /**
     * Opened in resetData and closed in the response handler right after getServers, so the server
     * inserts happen between those two points.
     */
    private VpnProfileDataSource mDataSource;
    private PrefManager prefManager;
    BillingProcessor bp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // count app opens
        prefManager = new PrefManager(SplashScreen.this);
        // SubscriptionActivity compares this open count with banner_app_launch_count to decide
        // whether to show a banner, so it grows by one on every launch, including launches that
        // end in an error dialog.
        int count =prefManager.getOpenTime();

        prefManager.setOpenTime(count+1);

        // Only onBillingInitialized does any work here; the purchase, history and error callbacks
        // are left empty.
        bp = new BillingProcessor(this, "YOUR_LICENSE_KEY", new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) { }
            @Override
            public void onPurchaseHistoryRestored() { }
            @Override
            public void onBillingError(int errorCode, Throwable error) {
            }

            @Override
            public void onBillingInitialized() {
                // The flag is written only when owned purchases load, so if loading fails the
                // previously stored value stays. A null or empty list clears the flag, and a list
                // with any entry sets it.
                if (bp.loadOwnedPurchasesFromGoogle()) {
                    List<String> list = bp.listOwnedSubscriptions();
                    if (list != null) {
                        int size = list.size();
                        if (size == 0) {
                            prefManager.setSubscription(false);
                        } else {
                            prefManager.setSubscription(true);
                        }
                    } else {
                        prefManager.setSubscription(false);
                    }
                }
            }
        });

        // The flag is set true only after a complete catalogue load, so while it is false every
        // launch rebuilds the data.
        if (!prefManager.isFirstTimeLaunch()) {
            resetData();
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            Calendar c = Calendar.getInstance();

            String fromDate = prefManager.getFirstDate();
            String toDate = formatter.format(c.getTime());
            if (fromDate != null) {
                // Whole days since the stored launch date. For example, 23 h 59 min gives
                // 86,340,000 ms, which divides by 86,400,000 to 0, so the cached servers are kept
                // and only the short wait runs.
                long day = findDifference(fromDate, toDate);

                if (day >= 1) {
                    // The reward-ad counter is reset only when a day has passed, and this happens
                    // before the catalogue reload starts.
                    prefManager.putInt("reward_video_count", 0);
                    resetData();
                } else {
                    // timer by thread
                    Thread timerThread = new Thread() {
                        public void run() {
                            try {
                                // Thirty sleeps of 100 ms give a wait of about three seconds. An
                                // interrupt ends the wait early, but the finally block still opens
                                // VpnActivity.
                                for (int i = 0; i < 3000; i += 100) {
                                    sleep(100);
                                }
                            } catch (InterruptedException e) {
                                // stop waiting; the main screen is opened below
                            } finally {
                                Intent intent = new Intent(getApplicationContext(), VpnActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    };
                    timerThread.start();
                }
            } else {
                // A set flag with no stored date also forces a full reload.
                resetData();
            }
        }
    }

    private void resetData() {
        // Clearing both stores first means getServers inserts into empty tables, so no server from
        // an earlier list survives the reload.
        mDataSource = new VpnProfileDataSource(SplashScreen.this);
        mDataSource.open();
        mDataSource.deleteProfiles();
        DBManager.getInstance().deleteDb();
        getServerList();
    }

    public void getServerList() {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The app key is passed through ServerListActivity.replace before it is sent, and the two
        // integer arguments are always 1 and 2.
        Call<CountryName> fetchServerList = apiInterface
                .getServerList(ServerListActivity.replace(StrongSwanApplication.appKey),
                        1,
                        2);

        // The call runs asynchronously. Each failure path below ends in an error dialog and leaves
        // the user on this screen.
        fetchServerList.enqueue(new Callback<CountryName>() {
            @Override
            public void onResponse(Call<CountryName> call, Response<CountryName> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            String msg = response.body().getStatus();
                            String app_ads = response.body().getApp_ads();
                            // app_ads is a JSON string whose android object must hold all ten
                            // integer keys. A missing key throws JSONException, and the catch
                            // below then shows the error dialog before any server is stored.
                            JSONObject jsonObject = new JSONObject(app_ads);
                            JSONObject jObj = jsonObject.getJSONObject("android");

                            int banner_app_launch_count = jObj.getInt("banner_app_launch_count");
                            int interstitial_app_launch_count = jObj.getInt("interstitial_app_launch_count");
                            int banner_payment_cancel_count = jObj.getInt("banner_payment_cancel_count");
                            int interstitial_payment_cancel_count = jObj.getInt("interstitial_payment_cancel_count");
                            int count_at_ad_display = jObj.getInt("count_at_ad_display");

                            int reward_app_launch_count = jObj.getInt("reward_app_launch_count");
                            int reward_payment_cancel_count = jObj.getInt("reward_payment_cancel_count");
                            int is_reward_ads_enable = jObj.getInt("is_reward_ads_enable");
                            int count_at_reward_ad_display = jObj.getInt("count_at_reward_ad_display");
                            int live_connection_status = jObj.getInt("live_connection_status");

                            // The ad settings are stored before the status check, so they are
                            // saved even when the server list itself is refused.
                            prefManager.putInt("banner_app_launch_count", banner_app_launch_count);
                            prefManager.putInt("interstitial_app_launch_count", interstitial_app_launch_count);
                            prefManager.putInt("banner_payment_cancel_count", banner_payment_cancel_count);
                            prefManager.putInt("interstitial_payment_cancel_count", interstitial_payment_cancel_count);
                            prefManager.putInt("count_at_ad_display", count_at_ad_display);
                            prefManager.putInt("reward_app_launch_count", reward_app_launch_count);
                            prefManager.putInt("reward_payment_cancel_count", reward_payment_cancel_count);
                            prefManager.putInt("is_reward_ads_enable", is_reward_ads_enable);
                            prefManager.putInt("count_at_reward_ad_display", count_at_reward_ad_display);
                            prefManager.putInt("live_connection_status", live_connection_status);

                            // Any status other than "1" shows the server's own message under a
                            // Notice title instead of loading servers.
                            if (msg.equals("1")) {

                                JsonObject jsonData = response.body().getServer_list();
                                // The Gson object is converted to org.json through its string
                                // form, so the key iteration and typed getters below can be used.
                                JSONObject jsonObj = new JSONObject(jsonData.toString());
                                Iterator<String> iter = jsonObj.keys();

                                Iterator<String> sortedIterator = sortedIterator(jsonObj, iter);
                                // Null means some group value was not an array of objects, or a
                                // server lacked is_paid_android.
                                if (sortedIterator == null) {
                                    DialogUtils.getInstance().errorDialog(SplashScreen.this);
                                    return;
                                }
                                boolean allowConnection = getServers(jsonObj, sortedIterator);
                                // The data source is closed whether or not every group loaded.
                                mDataSource.close();

                                if (allowConnection) {
                                    // timer by thread
                                    Thread timerThread = new Thread() {
                                        public void run() {
                                            try {
                                                for (int i = 0; i < 3000; i += 100) {
                                                    sleep(100);
                                                }
                                            } catch (InterruptedException e) {
                                                // stop waiting; the main screen is opened below
                                            } finally {
                                                // The flag and date are written only after a
                                                // complete load, which is what lets later launches
                                                // within a day skip the reload.
                                                prefManager.setFirstTimeLaunch(true);
                                                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                                                String strDate = formatter.format(Calendar.getInstance().getTime());
                                                prefManager.setFirstDate(strDate);
                                                Intent intent = new Intent(getApplicationContext(), VpnActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }
                                    };
                                    timerThread.start();
                                } else {
                                    // Groups inserted before the JSON error stay in the stores,
                                    // but the user is not moved on.
                                    DialogUtils.getInstance().errorDialog(SplashScreen.this);
                                }
                            } else {
                                String message = response.body().getMsg();
                                DialogUtils.getInstance().errorDialog(SplashScreen.this, "Notice", message);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            DialogUtils.getInstance().errorDialog(SplashScreen.this);
                        }
                    }
                } else {
                    DialogUtils.getInstance().errorDialog(SplashScreen.this);
                }

            }

            @Override
            public void onFailure(Call<CountryName> call, Throwable t) {
                DialogUtils.getInstance().errorDialog(SplashScreen.this);
            }
        });
    }


    /**
     * Returns group keys with free groups first and paid groups after, each part sorted
     * alphabetically and with no key repeated. Once one server of a key has is_paid_android "0",
     * each later server of that key also counts as free. For example, group B with servers "1"
     * then "0" lands in both lists, and the de-duplication below keeps its free position. Returns
     * null on any JSON error.
     */
    private Iterator<String> sortedIterator(JSONObject jsonObj, Iterator<String> iter) {
        JSONArray jArray;
        List<String> isNullList = new ArrayList<>();
        List<String> isPaidList = new ArrayList<>();
        while (iter.hasNext()) {
            String key = iter.next();
            try {
                jArray = jsonObj.getJSONArray(key);
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jObj = jArray.getJSONObject(i);
                    if (jObj.getString("is_paid_android").equals("0") || isNullList.contains(key)) {
                        isNullList.add(key);
                    } else {
                        isPaidList.add(key);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }




        //sorting keys

        Collections.sort(isNullList);
        Collections.sort(isPaidList);
        isNullList.addAll(isPaidList);

        List<String> list = new ArrayList<>();
        // Keeps only the first occurrence of each key, so a key found in both lists stays in the
        // free part. Each contains check is linear in the list size.
        for (int i = 0; i < isNullList.size(); i++) {
            String e = isNullList.get(i);
            if (!list.contains(e)) {
                list.add(e);
            }
        }

        //return keyIterator of sorted keys
        return list.iterator();
    }

    /**
     * For each key in iterator order, creates one group row and then two records per server. One
     * is a VpnProfile under a fresh random UUID for the profile data source. The other is a table
     * record under the server's sid that also carries the group id, the group name and the same
     * UUID, linking the two stores. The first JSON error returns false, and groups inserted before
     * it are kept.
     */
    private boolean getServers(JSONObject jsonObj, Iterator<String> keyIterator) {
        JSONArray jsonArray;
        KeyTable keyTable;
        VpnProfile vpnProfile, vpnProfileTable;
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            try {
                jsonArray = jsonObj.getJSONArray(key);

                // get local flag icon
                String local_icon_name = jsonArray.getJSONObject(0).getString("local_flag_icon");
                int sizeOfServer = jsonArray.length();

                //create group of servers
                keyTable = DBManager.getInstance().createNoteGroup(key, local_icon_name, sizeOfServer);

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String sid = jsonObject.getString("sid");
                    String uuid = String.valueOf(UUID.randomUUID());
                    String servername = jsonObject.getString("servername");
                    String ip_addr = jsonObject.getString("ip_addr");
                    String username = jsonObject.getString("username");
                    String pass = jsonObject.getString("pass");
                    String countryName = jsonObject.getString("cname");
                    String cityName = jsonObject.getString("city_name");
                    String displayFlag = jsonObject.getString("display_flag");
                    String con_on_demand = jsonObject.getString("con_on_demand");
                    String psk = jsonObject.getString("psk");
                    // Every profile gets the IKEv2 EAP type; the server data carries no type field
                    // that is read here.
                    VpnType vpnType = VpnType.IKEV2_EAP;
                    String isPaidAndroid = jsonObject.getString("is_paid_android");
                    String status = jsonObject.getString("status");
                    String localFlagIcon = jsonObject.getString("local_flag_icon");
                    String useLocalIcon = jsonObject.getString("use_local_icon");
                    int sizeOfServerNodes = jsonArray.length();

                    vpnProfile = new VpnProfile(uuid,
                            key,
                            servername,
                            ip_addr,
                            username,
                            pass,
                            countryName,
                            cityName,
                            displayFlag,
                            con_on_demand,
                            psk,
                            vpnType,
                            isPaidAndroid,
                            status,
                            localFlagIcon,
                            useLocalIcon,
                            sizeOfServerNodes);

                    vpnProfileTable = new VpnProfile(sid,
                            String.valueOf(keyTable.key_id),
                            keyTable.key_name,
                            uuid,
                            key,
                            servername,
                            ip_addr,
                            username,
                            pass,
                            countryName,
                            cityName,
                            displayFlag,
                            con_on_demand,
                            psk,
                            vpnType,
                            isPaidAndroid,
                            status,
                            localFlagIcon,
                            useLocalIcon,
                            sizeOfServerNodes);

                    // insert node
                    DBManager.getInstance().insertNote(keyTable, vpnProfileTable);

                    // Both inserts run for each server, so the group table and the profile source
                    // hold one entry each per server.
                    mDataSource.insertProfile(vpnProfile);

                }
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the whole 24-hour periods between two dd-MM-yyyy HH:mm:ss strings, truncated toward
     * zero, and negative if the end comes first. A parse failure returns 0, which the caller
     * treats as less than a day and so keeps the cached list.
     */
    private long findDifference(String start_date, String end_date) {
        // SimpleDateFormat converts the
        // string format to date object
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

        try {
            // parse method is used to parse
            // the text from a string to
            // produce the date
            Date d1 = sdf.parse(start_date);
            Date d2 = sdf.parse(end_date);

            // Calucalte time difference
            // in milliseconds
            long diff = d2.getTime() - d1.getTime();

            // time difference in days
            long diffDays = diff / (24 * 60 * 60 * 1000);

            // For example, 36 hours is 129,600,000 ms, and integer division by 86,400,000 gives 1.
            return diffDays;

        } catch (
                ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
