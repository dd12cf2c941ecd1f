/*
 * Screen offering monthly and yearly subscriptions. onCreate decides on the banner, shows a
 * blocking progress dialog and creates the billing processor. When billing initializes,
 * onBillingInitialized remembers the first owned subscription, fills in the titles and prices of
 * both products and dismisses the dialog. Tapping a plan calls subscribe, which starts a new
 * purchase, switches an existing subscription or reports that the plan is already owned. A
 * completed purchase marks the user subscribed and returns RESULT_OK, and each billing error adds
 * to the payment-cancel count that the banner check reads.
 */
package com.garvirix.rolityvpn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdView;
import com.garvirix.rolityvpn.AdUtils;
import com.garvirix.rolityvpn.PrefManager;
import com.garvirix.rolityvpn.R;

import java.util.Objects;

import org.strongswan.android.utils.AnimClass;
import org.strongswan.android.utils.DialogUtils;

public class SubscriptionActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    private TextView tv_month_price, tv_month_desc, tv_year_price, tv_year_desc;
    private LinearLayout month_ll, year_ll;
    private AdView adView;
    private BillingProcessor bp;
    private MaterialDialog materialDialog;
    private PrefManager prefManager;
    /**
     * Set by subscribe just before a purchase flow, so that onProductPurchased can tell an update
     * from a new subscription.
     */
    private boolean updated = false;

    /**
     * First owned subscription ID, filled in by onBillingInitialized. While it is null, taps start
     * a fresh subscription.
     */
    private String old_subscription = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);

        // findByID also creates prefManager, so it must run before the subscription check below.
        findByID();

        // if user is subscribed make ad gone

         if (prefManager.isSubscribedUser()) {
            adView.setVisibility(View.GONE);
        } else {
            int countPaymentCancel = prefManager.getPaymentCancelTime();
            int countAppOpen = prefManager.getOpenTime();
            int banner_payment_cancel_count = prefManager.get_banner_payment_cancel_count();
            int banner_app_launch_count = prefManager.get_banner_app_launch_count();
            // The banner shows once either count exceeds its server-provided threshold. With a
            // threshold of 3, an open count of 4 shows the banner and 3 does not.
            if (countPaymentCancel > banner_payment_cancel_count || countAppOpen > banner_app_launch_count) {
                AdUtils.getInstance().setBannerId(SubscriptionActivity.this, adView);
            } else {
                adView.setVisibility(View.GONE);
            }
        }

        findViewById(R.id.ic_close).setOnClickListener(v -> onBackPressed());

        // The dialog cannot be cancelled and is dismissed only in onBillingInitialized or
        // onBillingError, so the screen stays blocked until billing answers.
        startMaterialDialog();
        bp = new BillingProcessor(this, "YOUR_LICENSE_KEY", SubscriptionActivity.this);

        month_ll.setOnClickListener(v -> {
            subscribe(old_subscription, "monthly_subs");
        });

        year_ll.setOnClickListener(v -> {
            subscribe(old_subscription,"yearly_subs");
        });

    }

    private void subscribe(String old_subscription, String type) {
        // Choosing the plan already owned shows a dialog, and choosing the other plan switches the
        // owned subscription to it.
        if (old_subscription != null) {
            // means user already purchased subscription
            if(old_subscription.equals(type)){
                updated = false;
                DialogUtils.getInstance().alreadyPermissionDialog(this);
            } else{
                updated = true;
                bp.updateSubscription(SubscriptionActivity.this, old_subscription, type);
            }
        } else {
            updated = false;
            // if user is not subscribed
            bp.subscribe(SubscriptionActivity.this, type);
        }
    }

    private void findByID() {
        adView = findViewById(R.id.ad_view);
        tv_month_price = findViewById(R.id.tv_month_price);
        tv_month_desc = findViewById(R.id.tv_month_desc);
        tv_year_price = findViewById(R.id.tv_year_price);
        tv_year_desc = findViewById(R.id.tv_year_desc);

        month_ll = findViewById(R.id.month_ll);
        year_ll = findViewById(R.id.year_ll);
        prefManager = new PrefManager(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnimClass.upToBottom(this);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor handles purchase-flow results first, and only results it does not
        // handle reach the superclass.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    private void startMaterialDialog() {
        materialDialog = DialogUtils.getInstance().createAnimationDialog(this);
        Objects.requireNonNull(materialDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        materialDialog.setCancelable(false);
        materialDialog.show();
    }

    private void dismissMaterialDialog() {
        if (materialDialog != null && materialDialog.isShowing())
            materialDialog.dismiss();
    }

    @Override
    public void onProductPurchased(String productID, TransactionDetails details) {
        String msg;
        if(updated){
            msg = "Your subscription has been updated";
        }  else{
            msg =  "Your subscription has been started";
        }
        prefManager.setSubscription(true);
        DialogUtils.getInstance().PurchaseDialog(SubscriptionActivity.this, "Success", msg, (dialog, which, text) -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // every billing error counts as a cancelled payment
        int countPaymentCancel = prefManager.getPaymentCancelTime();
        // Each billing error counts as a cancelled payment, which raises the count compared with
        // banner_payment_cancel_count.
        prefManager.setPaymentCancelTime(countPaymentCancel + 1);
        dismissMaterialDialog();
    }

    @Override
    public void onBillingInitialized() {

        // Only the first owned subscription is kept as the one to replace.
        if (bp.loadOwnedPurchasesFromGoogle() && bp.listOwnedSubscriptions().size() >= 1) {
            old_subscription = bp.listOwnedSubscriptions().get(0);
        }

            String[] mReading_sid = new String[]{
                    "monthly_subs",
                    "yearly_subs"
            };

            SkuDetails monthlySku = bp.getSubscriptionListingDetails(mReading_sid[0]);
            String monthPrice = monthlySku.priceText;
            String title = monthlySku.title;
            // Keeps the text before the first "(" of the store title; for example, "Monthly (App)"
            // becomes "Monthly ".
            tv_month_desc.setText(title.substring(0, title.indexOf("(")));
            tv_month_price.setText(monthPrice);

            SkuDetails yearlySku = bp.getSubscriptionListingDetails(mReading_sid[1]);
            String yearPrice = yearlySku.priceText;
            String title2 = yearlySku.title;
            tv_year_desc.setText(title2.substring(0, title2.indexOf("(")));
            tv_year_price.setText(yearPrice);

        dismissMaterialDialog();
    }

}
