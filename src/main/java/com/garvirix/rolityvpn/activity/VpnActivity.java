/*
 * Main screen that shows the chosen VPN server, starts or stops the tunnel, and gates premium
 * servers and screen changes behind subscription checks, rewarded videos and interstitial ads.
 * findById, run from onCreate, binds VpnStateService, and the activity listens for state changes
 * only while visible; each change goes through updateView, which repaints the status and reports
 * connects to the server through updateStatus. Navigation sets activityIndex, then calls
 * openActivity, which may show an interstitial first; startIntent opens the screen, either
 * directly or from the ad's close callback. Sign-in runs through SignInDialog, an OTP dialog and
 * saveRequest, stores the login in PrefManager and rebuilds the popup menu, while counters kept in
 * PrefManager decide when ads appear.
 */
package com.garvirix.rolityvpn.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.gson.JsonObject;
import com.garvirix.rolityvpn.AdUtils;
import com.garvirix.rolityvpn.PrefManager;
import com.garvirix.rolityvpn.R;
import com.garvirix.rolityvpn.callApi.ApiClient;
import com.garvirix.rolityvpn.callApi.ApiInterface;

import es.dmoral.toasty.Toasty;

import java.security.SecureRandom;
import java.util.ArrayList;

import org.json.JSONObject;
import org.strongswan.android.data.DBManager;
import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.data.VpnProfileDataSource;
import org.strongswan.android.logic.StrongSwanApplication;
import org.strongswan.android.logic.VpnStateService;
import org.strongswan.android.ui.VpnProfileControlActivity;
import org.strongswan.android.utils.AnimClass;
import org.strongswan.android.utils.DialogUtils;
import org.strongswan.android.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VpnActivity extends AppCompatActivity
        implements VpnStateService.VpnStateListener, RewardedVideoAdListener {

    /**
     * View references filled in by findById; they are null until onCreate has called it.
     */
    private LinearLayout connect_ly;
    private ImageView ic_flag, ic_more, ic_settings;
    private TextView country_name;
    private TextView vpn_progress;
    private ProgressBar mProgress;
    private TextView mStateView;

    /**
     * Chooses the screen startIntent opens: 1 server list, 2 settings, 3 subscription. It is set
     * just before openActivity and read again when an interstitial closes, so it must keep its
     * value while an ad is on screen.
     */
    private int activityIndex = 0;

    PrefManager prefManager;
    private RewardedVideoAd mRewardedVideoAd;
    private ProgressDialog progressDialog;
    /**
     * Set by onRewarded and onRewardedVideoCompleted; the connect click consumes it to let a
     * non-subscriber start one premium connection, then clears it.
     */
    private boolean isRewarded = false;

    /**
     * Status text colours; the base colour is read from the layout's own text colour in findById,
     * so the DISABLED and CONNECTING states restore whatever the layout defined.
     */
    private int mColorStateBase;
    private int mColorStateSuccess;
    private int mColorStateError;

    private InterstitialAd interstitialAd;

    private PopupWindow popupWindow;

    private AdView adView;

    private VpnProfile vpnProfile;

    /**
     * True from onCreate until startConnection runs; while it is true, a CONNECTED state seen in
     * updateView is not reported, so a tunnel already up when the screen opens is not sent to the
     * server as a new connection.
     */
    private boolean onCreate = false;

    private String sid, userId;

    /**
     * True after startConnection until a disconnect click; lets a second click during an attempt
     * that has not yet reached CONNECTED act as a cancel instead of a new start.
     */
    boolean connectionStarted = false;

    /**
     * Null until the binding completes and again after onServiceDisconnected, which is why every
     * caller outside updateView checks it first.
     */
    private VpnStateService mService;
    private VpnProfileDataSource mDataSource;
    /**
     * True between onStart and onStop; the binding can complete before or after onStart, so
     * onServiceConnected uses this to decide whether to register the listener itself.
     */
    private boolean mVisible;

    /**
     * Receives the VpnStateService binder requested in findById and keeps the service in mService.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = ((VpnStateService.LocalBinder) service).getService();
            if (mVisible) {
                mService.registerListener(VpnActivity.this);
                updateView();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findById must run before any prefManager use, because it creates prefManager and also
        // starts the service binding.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vpn);
        findById();
        onCreate = true;

        // Subscribers never see the banner; others see it only once either counter is strictly
        // above its threshold, so with a launch threshold of 2, the third launch shows it and the
        // second does not.
        if (prefManager.isSubscribedUser())
            adView.setVisibility(View.GONE);
        else{
            int paymentCancelledCount = prefManager.getPaymentCancelTime();
            int appOpenCount = prefManager.getOpenTime();
            if(paymentCancelledCount > prefManager.get_banner_payment_cancel_count() || appOpenCount > prefManager.get_banner_app_launch_count()){
                AdUtils.getInstance().setBannerId(this, adView);
            }else
                adView.setVisibility(View.GONE);
        }

        // Restores the last selected server by its stored id; when no row matches, the profile is
        // null and the flag and country name keep their layout defaults.
        int id = prefManager.getVpnId();
        vpnProfile = DBManager.getInstance().getVpnTable(id);
        if (vpnProfile != null) {
            // Flags are bundled assets, loaded by the file name held on the profile.
            String url = "file:///android_asset/flags/" + vpnProfile.getLocal_flag_icon();
            Glide.with(VpnActivity.this)
                    .load(Uri.parse(url))
                    .into(ic_flag);
            country_name.setText(vpnProfile.getCountry_name());
        }

        // Built before the listeners below, which reach into popupWindow.
        setPopUpWindow();

        ic_more.setOnClickListener(v -> {
            if (popupWindow.isShowing())
                popupWindow.dismiss();
            else
                popupWindow.showAsDropDown(v, 4, 10);
        });

        popupWindow.getContentView().setOnClickListener(v -> popupWindow.dismiss());

        // Auto-connect starts free servers at once; a premium server for a non-subscriber opens
        // the subscription screen instead.
        if (prefManager.getAutoConnect() && vpnProfile != null) {
            if (prefManager.isSubscribedUser())
                startConnection();
            else {
                // A paid value of "1" marks a premium server; any other value counts as free.
                if (vpnProfile.getIs_paid().equals("1")) {
                    activityIndex = 3;
                    openActivity();
                } else
                    startConnection();
            }
        }

        // Three cases: a connected tunnel is disconnected and reported; if no attempt is running,
        // a connection is started after the premium checks; otherwise the running attempt is
        // cancelled.
        connect_ly.setOnClickListener(v -> {
            if (mService != null && mService.getState() == VpnStateService.State.CONNECTED) {
                mService.disconnect();

                if (vpnProfile != null) {
                    sid = vpnProfile.getSid();
                    userId = vpnProfile.getUUID();
                }

                // Reporting to the server happens only when the stored live_connection_status is
                // 1.
                if (prefManager.getInt("live_connection_status") == 1)
                    updateStatus(VpnActivity.this, "0", sid, userId);
                connectionStarted = false;
            } else if (!connectionStarted) {
                if (prefManager.isSubscribedUser()) {
                    startConnection();
                } else {
                    if (vpnProfile.getIs_paid().equals("1")) {
                        // A reward earned from the last video allows exactly one start; clearing
                        // the flag means the next premium connect needs another video.
                        if (isRewarded) {
                            startConnection();
                            isRewarded = false;
                        } else if (prefManager.getInt("is_reward_ads_enable") == 1) {
                            int paymentCancelledCount = prefManager.getPaymentCancelTime();
                            int appOpenCount = prefManager.getOpenTime();
                            // Same strict greater-than thresholds as the banner, read from the
                            // reward-specific keys.
                            if(paymentCancelledCount > prefManager.getInt("reward_payment_cancel_count") || appOpenCount > prefManager.getInt("reward_app_launch_count")){
                                DialogUtils.getInstance().rewardDialog(VpnActivity.this, getResources().
                                        getString(R.string.app_name), "Do you want to use this premium VPN server?", dialog -> {
                                    if (dialog != null && dialog.isShowing())
                                        dialog.dismiss();
                                    // Only exact equality is tested: with a cap of 3, the third
                                    // loaded video raises the count to 3, and the next confirm
                                    // shows the purchase dialog instead of loading a video.
                                    if (prefManager.getInt("reward_video_count") == prefManager.getInt("count_at_reward_ad_display")) {
                                        DialogUtils.getInstance().PurchaseDialog(VpnActivity.this, getResources().
                                                getString(R.string.app_name), "You are reached to limit maximum ads watch limit.", (dialog1, which1, which2) -> {
                                            if (dialog1 != null && dialog1.isShowing())
                                                dialog1.dismiss();
                                            activityIndex = 3;
                                            openActivity();
                                        });
                                    } else {
                                        // The loader stays up until a load callback dismisses it;
                                        // onRewardedVideoAdLoaded shows the video, and closing it
                                        // after a reward clicks connect again, which then reaches
                                        // the isRewarded branch.
                                        startLoader();
                                        loadRewardedVideoAd();
                                    }
                                }, dialog -> {
                                    if (dialog != null && dialog.isShowing())
                                        dialog.dismiss();
                                    activityIndex = 3;
                                    openActivity();
                                });
                            }else{
                                activityIndex = 3;
                                openActivity();
                            }
                        } else {
                            activityIndex = 3;
                            openActivity();
                        }
                    } else
                        startConnection();
                }
            } else {
                // An attempt that is still connecting is cancelled through the same disconnect
                // call and reported as status "0".
                if (mService != null) {
                    mService.disconnect();
                    if (prefManager.getInt("live_connection_status") == 1)
                        updateStatus(VpnActivity.this, "0", sid, userId);
                    connectionStarted = false;
                }
            }
        });

        // Each navigation entry sets activityIndex first, because openActivity and a later
        // interstitial close both rely on it.
        findViewById(R.id.select_server).setOnClickListener(v -> {
            activityIndex = 1;
            openActivity();
        });

        ic_settings.setOnClickListener(v -> {
            activityIndex = 2;
            openActivity();
        });

        findViewById(R.id.loutPurchase).setOnClickListener(v -> {
            activityIndex = 3;
            openActivity();
        });

        // The interstitial is preloaded only for non-subscribers; openActivity shows it only once
        // isLoaded reports true.
        if (!prefManager.isSubscribedUser())
            loadInterstitialAdMob();
    }

    /**
     * Destroys any previous instance before taking a new one; the outcome arrives in this
     * activity's onRewardedVideo callbacks.
     */
    private void loadRewardedVideoAd() {
        if (mRewardedVideoAd != null)
            mRewardedVideoAd.destroy(this);

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        mRewardedVideoAd.loadAd(getResources().getString(R.string.reward_ad_unit_id),
                new AdRequest.Builder().build());
    }

    /**
     * Called again after sign-in and sign-out so the menu label matches the login state; the popup
     * is created focusable, and onBackPressed also closes it.
     */
    @SuppressLint("InflateParams")
    final void setPopUpWindow() {
        popupWindow = null;
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.popup_layout, null);
        popupWindow = new PopupWindow(
                customView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
        );

        TextView tv_username = customView.findViewById(R.id.tv_username);
        // Shows the stored email when logged in, and falls back to "Sign In" when logged out or
        // when no email is stored.
        if (prefManager.getLogin()) {
            String email = prefManager.getUserEmail();
            if (email != null)
                tv_username.setText(email);
            else
                tv_username.setText("Sign In");
        } else
            tv_username.setText("Sign In");

        // The same item signs out when logged in and opens the sign-in dialog otherwise.
        customView.findViewById(R.id.sign_in).setOnClickListener(v -> {
            popupWindow.dismiss();
            if (prefManager.getLogin())
                signOutDialog();
            else
                userSignIn();
        });

        customView.findViewById(R.id.about_us).setOnClickListener(v -> {
            popupWindow.dismiss();
            startActivity(new Intent(VpnActivity.this, WebViewActivity.class));
        });

        customView.findViewById(R.id.share).setOnClickListener(v -> {
            popupWindow.dismiss();
            // The share text is the link string resource followed by the package name.
            String shareLink = getResources().getString(R.string.menu_share_link) + "com.garvirix.rolityvpn";
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareLink);
            startActivity(Intent.createChooser(shareIntent, "Share link using"));
        });

        customView.findViewById(R.id.rate_us).setOnClickListener(v -> {
            popupWindow.dismiss();
            // Tries the market: scheme first; when no app handles it, ActivityNotFoundException
            // falls back to the same web link used for sharing.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.garvirix.rolityvpn")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.menu_share_link) + "com.garvirix.rolityvpn")));
            }
        });
    }

    /**
     * Confirming clears the stored email and login flag, then rebuilds the popup so its label
     * reverts to "Sign In".
     */
    private void signOutDialog() {
        DialogUtils.getInstance().signOutDialog(VpnActivity.this, (dialog, which, position) -> {
            prefManager.setUserEmail(null);
            prefManager.setLogin(false);
            dialog.dismiss();
            setPopUpWindow();
        });
    }

    /**
     * The first login call sends the locally made code with a fourth argument of "0". A status of
     * "2" leads to the OTP dialog and then saveRequest, "1" logs in directly, and any other status
     * shows a credentials error. An unsuccessful HTTP response shows nothing.
     */
    private void userSignIn() {
        DialogUtils.getInstance().SignInDialog(this, (dialog, email, password) -> {
            // four-digit code, checked locally against what the user types in
            String otp = "" + (new SecureRandom().nextInt(9000) + 1000);
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            retrofit2.Call<JsonObject> call = apiInterface.getLoginData(email, password, otp, "0", "android", "1");
            call.enqueue(new retrofit2.Callback<JsonObject>() {
                @Override
                public void onResponse(retrofit2.Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        try {
                            JsonObject loginResponse = response.body().getAsJsonObject();
                            // The body is converted through its string form into org.json, so a
                            // missing "status" key throws and ends in the generic error dialog.
                            JSONObject jsonObject = new JSONObject(loginResponse.toString());
                            String status = jsonObject.getString("status");
                            if (status.equals("2")) {
                                dialog.dismiss();
                                DialogUtils.getInstance().OtpDialog(VpnActivity.this, (dialog, otp2, which) -> {
                                    // Compares the code typed by the user with the one generated
                                    // above and captured by this lambda; only a match moves on to
                                    // saveRequest.
                                    if (otp.equals(otp2)) {
                                        dialog.dismiss();
                                        saveRequest(email, password, otp2);
                                    } else
                                        Toast.makeText(VpnActivity.this, "Given otp is incorrect!!",
                                                Toast.LENGTH_SHORT).show();
                                });
                            } else if (status.equals("1")) {
                                dialog.dismiss();
                                DialogUtils.getInstance().successDialog(VpnActivity.this, email, prefManager, (dialog, which, position) -> {
                                    prefManager.setUserEmail(which);
                                    prefManager.setLogin(true);
                                    dialog.dismiss();
                                    setPopUpWindow();
                                });
                            } else
                                DialogUtils.getInstance().errorDialog2(VpnActivity.this, "Email and password are incorrect.");

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            DialogUtils.getInstance().errorDialog2(VpnActivity.this,
                                    getResources().getString(R.string.something_went_wrong));
                        }
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                    // A network failure shows only the exception message as a toast, with no
                    // dialog.
                    Toast.makeText(VpnActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    /**
     * Without a network only a toast appears and nothing opens. For non-subscribers past the
     * thresholds, each navigation raises a stored click counter until it exceeds
     * count_at_ad_display. With a limit of 2, counters 0, 1 and 2 become 1, 2 and 3 and open
     * directly, and the next click shows the ad. If no ad is loaded the screen opens anyway and
     * the counter stays put, so the following click tries again.
     */
    private void openActivity() {
        if (Utils.isNetworkAvailable(this)) {
            if (prefManager.isSubscribedUser())
                startIntent();
            else {
                int paymentCancelledCount = prefManager.getPaymentCancelTime();
                int appOpenCount = prefManager.getOpenTime();
                if(paymentCancelledCount > prefManager.get_interstitial_payment_cancel_count() || appOpenCount > prefManager.get_interstitial_app_launch_count()){
                    int mCurrentClickCount = prefManager.getClickCount();
                    if (mCurrentClickCount > prefManager.get_count_at_ad_display()) {
                        if (interstitialAd != null && interstitialAd.isLoaded())
                            interstitialAd.show();
                        else
                            startIntent();
                    } else {
                        mCurrentClickCount++;
                        prefManager.setClickCount(mCurrentClickCount);
                        startIntent();
                    }
                }else
                    startIntent();
            }
        } else
            Toasty.normal(this, "Make sure you are connected to internet!!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Indexes 1 and 3 use request codes that onActivityResult matches; settings returns nothing.
     * The transition animation runs even when the index matches none of the three.
     */
    private void startIntent() {
        if (activityIndex == 1)
            startActivityForResult(new Intent(this, ServerListActivity.class), 8224);
        if (activityIndex == 2)
            startActivity(new Intent(this, SettingActivity.class));
        if (activityIndex == 3)
            startActivityForResult(new Intent(this, SubscriptionActivity.class), 4353);

        AnimClass.BottomToUp(this);
    }

    /**
     * Hands the profile UUID to the strongSwan control activity, which starts that profile. It
     * needs a non-null vpnProfile, and clearing onCreate lets the next CONNECTED state be
     * reported.
     */
    private void startConnection() {
        Intent startIntent = new Intent(VpnActivity.this, VpnProfileControlActivity.class);
        startIntent.setAction(VpnProfileControlActivity.START_PROFILE);
        startIntent.putExtra(VpnProfileControlActivity.EXTRA_VPN_PROFILE_ID, vpnProfile.getUUID());
        startActivity(startIntent);
        connectionStarted = true;
        onCreate = false;
    }

    /**
     * A static call that sends one status update ("1" on connect, "0" on disconnect). Both
     * callbacks are empty, so the result and any failure are ignored.
     */
    public static void updateStatus(Context context, String status, String serverId, String connectionId) {
        // The device key is passed through ServerListActivity.replace before it is sent.
        String deviceId = ServerListActivity.replace(StrongSwanApplication.deviceKey);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Object> call = apiInterface.updateStatus(status,
                "RolityVPN_android", serverId, "2", "1", connectionId, deviceId);

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
            }
        });

    }

    /**
     * Requests a new interstitial with AdUtils' test device registered. Closing the ad resets the
     * click counter, preloads the next ad and opens the screen chosen by activityIndex, finishing
     * the navigation openActivity deferred.
     */
    private void loadInterstitialAdMob() {
        interstitialAd = new InterstitialAd(VpnActivity.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdUtils.deviceId(this))
                .build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                prefManager.setClickCount(0);
                loadInterstitialAdMob();
                startIntent();
            }
        });
    }

    /**
     * Besides binding views, it creates prefManager, binds VpnStateService with auto-create, sets
     * the initial button label and opens the profile data source that onDestroy closes.
     */
    private void findById() {
        connect_ly = findViewById(R.id.connect_ly);
        ic_more = findViewById(R.id.ic_more);
        ic_settings = findViewById(R.id.ic_settings);
        ic_flag = findViewById(R.id.ic_flag);
        country_name = findViewById(R.id.country_name);
        vpn_progress = findViewById(R.id.vpn_progress);
        mProgress = findViewById(R.id.progress);
        mStateView = findViewById(R.id.vpn_status);
        adView = findViewById(R.id.ad_view);

        mColorStateBase = mStateView.getCurrentTextColor();
        mColorStateError = ContextCompat.getColor(this, R.color.error_text);
        mColorStateSuccess = ContextCompat.getColor(this, R.color.success_text);

        prefManager = new PrefManager(this);
        bindService(new Intent(this, VpnStateService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
        enableActionButton(getString(R.string.connect));
        mDataSource = new VpnProfileDataSource(this).open();
    }

    /**
     * An active error takes over the display and skips the state switch. Indeterminate mode is
     * reset on each call because reportError may have switched the bar to a determinate countdown.
     */
    public void updateView() {
        VpnStateService.State state = mService.getState();
        VpnStateService.ErrorState error = mService.getErrorState();

        if (reportError(error)) return;

        mProgress.setIndeterminate(true);
        switch (state) {
            case DISABLED:
                mProgress.setVisibility(View.INVISIBLE);
                enableActionButton(getString(R.string.connect));
                mStateView.setText(R.string.is_connected);
                mStateView.setTextColor(mColorStateBase);
                break;

            case CONNECTING:
                mProgress.setVisibility(View.VISIBLE);
                enableActionButton(getString(android.R.string.cancel));
                mStateView.setText(R.string.state_connecting);
                mStateView.setTextColor(mColorStateBase);
                break;

            case CONNECTED:
                mProgress.setVisibility(View.INVISIBLE);
                enableActionButton(getString(R.string.disconnect));
                mStateView.setText(R.string.state_connected);
                mStateView.setTextColor(mColorStateSuccess);
                // A connect is reported only after startConnection has run on this screen, using
                // the current profile's sid and UUID.
                if (!onCreate) {
                    sid = vpnProfile.getSid();
                    userId = vpnProfile.getUUID();
                    if (prefManager.getInt("live_connection_status") == 1)
                        updateStatus(VpnActivity.this, "1", sid, userId);
                }
                break;

            case DISCONNECTING:
                mProgress.setVisibility(View.VISIBLE);
                enableActionButton(getString(R.string.connect));
                mStateView.setText(R.string.state_disconnecting);
                mStateView.setTextColor(mColorStateBase);
                break;
        }
    }

    /**
     * Returns true when an error was shown, so updateView stops. During a pending retry the bar
     * counts down: a timeout of 10 with 4 seconds left shows 4 of 10 and the plural text for 4.
     * With no retry configured the bar is hidden, and with 0 seconds left but a positive timeout
     * it is left as it was.
     */
    private boolean reportError(VpnStateService.ErrorState error) {
        if (error == VpnStateService.ErrorState.NO_ERROR)
            return false;

        mStateView.setText(R.string.state_error);
        mStateView.setTextColor(mColorStateError);
        enableActionButton(getString(android.R.string.cancel));

        int remainingSec = mService.getRetryIn();
        if (remainingSec > 0) {
            mProgress.setIndeterminate(false);
            mProgress.setMax(mService.getRetryTimeout());
            mProgress.setProgress(remainingSec);
            mProgress.setVisibility(View.VISIBLE);
            mStateView.setText(getResources().getQuantityString(R.plurals.retry_in,
                    remainingSec, remainingSec));
        } else if (mService.getRetryTimeout() <= 0) {
            mProgress.setVisibility(View.INVISIBLE);
        }
        return true;
    }

    /**
     * Changes only the label text under the connect control; its clickability is never changed.
     */
    private void enableActionButton(String text) {
        vpn_progress.setText(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The server list returns profiles under "vpnProfiles"; the first one becomes current, and
        // a missing or empty list keeps the previous server.
        if (resultCode == Activity.RESULT_OK && requestCode == 8224) {
            ArrayList<VpnProfile> arrayVpnProfile = data.getParcelableArrayListExtra("vpnProfiles");
            if (arrayVpnProfile != null && arrayVpnProfile.size() != 0) {
                vpnProfile = arrayVpnProfile.get(0);
                String url = "file:///android_asset/flags/" + vpnProfile.getLocal_flag_icon();
                Glide.with(VpnActivity.this)
                        .load(Uri.parse(url))
                        .into(ic_flag);
                country_name.setText(vpnProfile.getCountry_name());
            }
        }

        // After the subscription screen, the banner is hidden if the user is now subscribed.
        if (resultCode == Activity.RESULT_OK && requestCode == 4353) {
            if (prefManager.isSubscribedUser())
                adView.setVisibility(View.GONE);
        }
    }


    /**
     * Called by VpnStateService on each state change while the listener is registered.
     */
    @Override
    public void stateChanged() {
        updateView();
    }


    @Override
    public void onStart() {
        super.onStart();
        mVisible = true;
        // If the binding is already done, registers here; otherwise onServiceConnected registers
        // once it is, because mVisible is now true.
        if (mService != null) {
            mService.registerListener(this);
            updateView();
        }
    }


    /**
     * Pauses the banner and rewarded ad together with the activity; onResume resumes them.
     */
    @Override
    public void onPause() {
        if (adView != null) adView.pause();
        if (mRewardedVideoAd != null) mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
        if (mRewardedVideoAd != null) mRewardedVideoAd.resume(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        mVisible = false;
        // Unregisters so hidden screens get no state callbacks; onStart registers again.
        if (mService != null) {
            mService.unregisterListener(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the binding, the profile data source and both ads in one place.
        unbindService(mServiceConnection);
        mDataSource.close();
        if (adView != null) adView.destroy();
        if (mRewardedVideoAd != null) mRewardedVideoAd.destroy(this);
    }

    /**
     * Second login call with a fourth argument of "1" and the verified code. A status of "1"
     * stores the email returned by the success dialog, "3" means wrong credentials, and any other
     * status, parse error or network failure shows the generic error.
     */
    final void saveRequest(String email, String password, String otp) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiInterface.getLoginData(email, password, otp, "1", "android", "1");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        JsonObject loginResponse = response.body().getAsJsonObject();
                        JSONObject jsonObject = new JSONObject(loginResponse.toString());
                        String status = jsonObject.getString("status");

                        if (status.equals("1")) {
                            DialogUtils.getInstance().successDialog(VpnActivity.this, email, prefManager, (dialog, which, position) -> {
                                prefManager.setUserEmail(which);
                                prefManager.setLogin(true);
                                dialog.dismiss();
                                setPopUpWindow();
                            });
                        } else if (status.equals("3")) {
                            DialogUtils.getInstance().errorDialog2(VpnActivity.this, "Email and password are incorrect.");
                        } else {
                            DialogUtils.getInstance().errorDialog2(VpnActivity.this,
                                    getResources().getString(R.string.something_went_wrong));
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        DialogUtils.getInstance().errorDialog2(VpnActivity.this,
                                getResources().getString(R.string.something_went_wrong));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                DialogUtils.getInstance().errorDialog2(VpnActivity.this, getResources().getString(R.string.something_went_wrong));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes the popup menu first, and leaves the screen only when no menu is showing.
        if (popupWindow.isShowing())
            popupWindow.dismiss();
        else
            super.onBackPressed();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    /**
     * The video is shown as soon as it loads, and reward_video_count counts each such showing; the
     * connect click compares this count with its cap.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        DismissLoader();
        mRewardedVideoAd.show();
        int count = prefManager.getInt("reward_video_count");
        prefManager.putInt("reward_video_count", ++count);
    }

    @Override
    public void onRewardedVideoStarted() {
        DismissLoader();
    }

    /**
     * Closing after a reward clicks connect again so the isRewarded branch starts the connection;
     * closing early does nothing.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        if (isRewarded) connect_ly.performClick();
    }

    @Override
    public void onRewarded(@NonNull RewardItem rewardItem) {
        isRewarded = true;
    }

    /**
     * A failed load clears any reward, hides the loader and shows a toast, so the user has to tap
     * connect again.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        isRewarded = false;
        DismissLoader();
        Toasty.normal(this, "Something went wrong!!!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoCompleted() {
        isRewarded = true;
    }

    /**
     * Not cancelable by the user; only DismissLoader closes it, from the load, start and failure
     * callbacks.
     */
    private void startLoader() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
    }

    private void DismissLoader() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
