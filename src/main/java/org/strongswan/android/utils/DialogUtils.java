/*
 * Builds and shows MaterialDialog popups from custom layouts on transparent backgrounds, then
 * looks up their views to fill in text and wire buttons. Some buttons run fixed actions, such as
 * dismissing, finishing the activity or opening a store page. Others hand the dialog to a caller
 * callback (DialogClickInterface or RewardClickListener), which then decides when to dismiss it.
 * Most dialogs are built non-cancelable, so back presses and outside taps do nothing and only the
 * wired buttons close them. The class keeps no state, and one shared instance is reached through
 * getInstance.
 */
package org.strongswan.android.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garvirix.rolityvpn.DialogClickInterface;
import com.garvirix.rolityvpn.PrefManager;
import com.garvirix.rolityvpn.R;
import com.garvirix.rolityvpn.RewardClickListener;

public class DialogUtils {

    /**
     * Private, so the holder's instance is the only one.
     */
    private DialogUtils() {
    }

    /**
     * INSTANCE is created when getInstance first touches this holder class, and the JVM runs that
     * class initialization only once, even across threads.
     */
    private static class SingletonHolder {
        private static final DialogUtils INSTANCE = new DialogUtils();
    }

    public static DialogUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Shows the layout's own error text; OK dismisses and also finishes the calling activity, and
     * non-cancelable means back cannot skip that finish.
     */
    public void errorDialog(Activity activity){

        final MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.error_dialog,false)
                .contentColor(Color.TRANSPARENT)
                .backgroundColor(Color.TRANSPARENT)
                .cancelable(false)
                .build();

        dialog.show();

        TextView btn_ok = dialog.findViewById(R.id.btn_ok);

        btn_ok.setOnClickListener(v -> {
            dialog.dismiss();
            activity.finish();
        });
    }

    /**
     * Same layout as the one-argument version, but with caller text and an OK that sends the user
     * to the app's store listing before finishing the activity.
     */
    @SuppressLint("SetTextI18n")
    public void errorDialog(Activity activity, String title, String descriptions){

        final MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.error_dialog,false)
                .contentColor(Color.TRANSPARENT)
                .backgroundColor(Color.TRANSPARENT)
                .cancelable(false)
                .build();

        dialog.show();

        // The layout must hold this title id, or this lookup returns null and setText throws.
        TextView txtTitle = dialog.findViewById(R.id.title);
        // Like the title lookup above, this needs the description id in error_dialog.
        TextView txtDescriptions = dialog.findViewById(R.id.description);
        txtTitle.setText(title);
        txtDescriptions.setText(descriptions);

        TextView btn_ok = dialog.findViewById(R.id.btn_ok);

        btn_ok.setOnClickListener(v -> {
            dialog.dismiss();
            try {
                // Tries a market: URI first, which needs an installed app that handles that
                // scheme.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.garvirix.rolityvpn")));
            } catch (ActivityNotFoundException anfe) {
                // With no handler for market:, this falls back to a web address built from the
                // menu_share_link string followed by the package id.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.menu_share_link)+"com.garvirix.rolityvpn")));
            }
            // Runs after either branch, so the screen behind the dialog closes once the store page
            // opens.
            activity.finish();
        });
    }

    /**
     * Only the description is replaced here; OK just dismisses, so unlike errorDialog the activity
     * keeps running.
     */
    public void errorDialog2(Activity activity,String descriptions){

        final MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.error_dialog,false)
                .contentColor(Color.TRANSPARENT)
                .backgroundColor(Color.TRANSPARENT)
                .cancelable(false)
                .build();

        dialog.show();

        TextView txtDescriptions = dialog.findViewById(R.id.description);
        txtDescriptions.setText(descriptions);

        TextView btn_ok = dialog.findViewById(R.id.btn_ok);

        btn_ok.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Built but not shown; the caller decides when to show and dismiss it. Cancelable is not set,
     * so the library default applies.
     */
    public MaterialDialog createAnimationDialog(Context context){
        return new MaterialDialog.Builder(context)
                .customView(R.layout.lottie_anim_dialog,false)
                .contentColor(Color.TRANSPARENT)
                .backgroundColor(Color.TRANSPARENT)
                .build();
    }

    /**
     * signin_dialog is shared with OtpDialog; this mode hides the OTP field and shows the email
     * and password fields and the description.
     */
    public void SignInDialog(Activity activity, DialogClickInterface dci){

        final MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.signin_dialog,false)
                .contentColor(Color.TRANSPARENT)
                .backgroundColor(Color.TRANSPARENT)
                .cancelable(false)
                .build();

        // Clears the window's own background as well, not just the content background that the
        // builder sets.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        EditText et_email = dialog.findViewById(R.id.et_email);
        EditText et_pass = dialog.findViewById(R.id.et_pass);

        (dialog.findViewById(R.id.et_otp)).setVisibility(View.GONE);
        (dialog.findViewById(R.id.description)).setVisibility(View.VISIBLE);

        // Checks run in order: both empty, email empty, password empty, then email format, and the
        // first failing check shows its toast. Only input that passes all of them reaches dci, and
        // the dialog stays open so the callback can dismiss it.
        dialog.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            String user = et_email.getText().toString();
            String pass = et_pass.getText().toString();
            if (user.equals("") && pass.equals("")){
                Toast.makeText(activity, "Both Field Required!!", Toast.LENGTH_SHORT).show();
            }else if (user.equals("")){
                Toast.makeText(activity, "Please enter email address", Toast.LENGTH_SHORT).show();
            }else if(pass.equals("")){
                Toast.makeText(activity, "Please enter password", Toast.LENGTH_SHORT).show();
            }else if (!(user.trim().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+"))){
                Toast.makeText(activity, "Invalid email address", Toast.LENGTH_SHORT).show();
            }else{
                dci.click(dialog, user, pass);
            }
        });

        // Cancel closes the dialog without calling dci.
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Reuses signin_dialog in OTP mode: the email and password fields are hidden and a fixed
     * description is shown.
     */
    public void OtpDialog(Activity activity, DialogClickInterface dci){

        final MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.signin_dialog,false)
                .contentColor(Color.TRANSPARENT)
                .backgroundColor(Color.TRANSPARENT)
                .cancelable(false)
                .build();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        EditText et_otp = dialog.findViewById(R.id.et_otp);
        et_otp.setVisibility(View.VISIBLE);

        (dialog.findViewById(R.id.et_email)).setVisibility(View.GONE);
        (dialog.findViewById(R.id.et_pass)).setVisibility(View.GONE);

        TextView txtDescriptions = dialog.findViewById(R.id.description);
        txtDescriptions.setText("OTP has been sent to your Email ID");

        // No validation here: any OTP text, even empty, goes to dci as the first argument, with ""
        // as the second.
        dialog.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            String otp = et_otp.getText().toString();
            dci.click(dialog, otp, "");
        });

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Reports the signed-in email. Only OK is wired and the dialog is non-cancelable, so it stays
     * open until dci, which gets the email back, dismisses it.
     */
    @SuppressLint("SetTextI18n")
    public void successDialog(Activity activity, String email, PrefManager prefManager, DialogClickInterface dci){
        final MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.success_dialog,false)
                .contentColor(Color.TRANSPARENT)
                .backgroundColor(Color.TRANSPARENT)
                .cancelable(false)
                .build();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        TextView descriptions = dialog.findViewById(R.id.description);
        descriptions.setText("You are Sign In as "+email);
        dialog.findViewById(R.id.btn_ok).setOnClickListener(v -> dci.click(dialog,email,""));
    }

    /**
     * OK hands the dialog to dci with empty strings for the actual sign-out; Cancel only
     * dismisses.
     */
    public void signOutDialog(Activity activity, DialogClickInterface dci){
        final MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.signout_dialog,false)
                .contentColor(Color.TRANSPARENT)
                .backgroundColor(Color.TRANSPARENT)
                .cancelable(false)
                .build();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.findViewById(R.id.btn_ok).setOnClickListener(v -> dci.click(dialog,"",""));
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Only OK is wired and the dialog is non-cancelable, so dci must dismiss it. Unlike the
     * sign-in dialogs, the window background is left as is.
     */
    public void PurchaseDialog(Context context,String title,String description, DialogClickInterface dci){
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.purchase_dialog,false)
                .contentColor(Color.TRANSPARENT)
                .backgroundColor(Color.TRANSPARENT)
                .cancelable(false)
                .build();
        dialog.show();

        TextView txtTitle = dialog.findViewById(R.id.title);
        TextView txtDescriptions = dialog.findViewById(R.id.description);
        TextView btn_ok = dialog.findViewById(R.id.btn_ok);
        txtTitle.setText(title);
        txtDescriptions.setText(description);
        btn_ok.setOnClickListener(v -> dci.click(dialog,"",""));

    }

    /**
     * Shows fixed layout text; cancelable is not set, and OK simply dismisses.
     */
    public void alreadyPermissionDialog(Context context){
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.already_purchase_dialog,false)
                .contentColor(Color.TRANSPARENT)
                .backgroundColor(Color.TRANSPARENT)
                .build();
        dialog.show();
        dialog.findViewById(R.id.btn_ok).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Explicitly cancelable, so back or an outside tap closes it without calling either listener.
     * OK calls rClick and Cancel calls wClick, and each gets the dialog to dismiss as it needs.
     */
    public void rewardDialog(Context context, String title, String description, RewardClickListener rClick,RewardClickListener wClick){
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.reward_dialog,false)
                .contentColor(Color.TRANSPARENT)
                .backgroundColor(Color.TRANSPARENT)
                .cancelable(true)
                .build();
        dialog.show();

        TextView txtTitle = dialog.findViewById(R.id.title);
        TextView txtDescriptions = dialog.findViewById(R.id.description);
        TextView btn_no = dialog.findViewById(R.id.btn_cancel);
        TextView btn_ok = dialog.findViewById(R.id.btn_ok);
        txtTitle.setText(title);
        txtDescriptions.setText(description);


        btn_no.setOnClickListener(v -> wClick.onClick(dialog));

        btn_ok.setOnClickListener(v -> rClick.onClick(dialog));

    }
}
