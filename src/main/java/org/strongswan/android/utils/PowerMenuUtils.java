/*
 * Builds, without showing, a PowerMenu with four fixed icon entries: an email-address entry, About
 * Us, Share and Rate Us. Taps go to the caller's listener, and the lifecycle owner ties the menu
 * to that owner's lifecycle.
 */
package org.strongswan.android.utils;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;
import com.garvirix.rolityvpn.R;

public class PowerMenuUtils {

    /**
     * Positions reported to the listener follow the order items are added: 0 is the email entry
     * and 3 is Rate Us.
     */
    public static PowerMenu getIconPowerMenu(Context context, LifecycleOwner lifecycleOwner, OnMenuItemClickListener<PowerMenuItem> listener) {
        return new PowerMenu.Builder(context)
                .addItem(new PowerMenuItem("someone@mail.example", R.drawable.ic_sign_in))
                .addItem(new PowerMenuItem("About Us", R.drawable.ic_about_us))
                .addItem(new PowerMenuItem("Share",  R.drawable.ic_share))
                .addItem(new PowerMenuItem("Rate Us",  R.drawable.ic_rate_us))
                .setLifecycleOwner(lifecycleOwner)
                .setOnMenuItemClickListener(listener)
                .setAnimation(MenuAnimation.FADE)
                .setTextSize(18)
                .setWidth(0)
                .setMenuRadius(10f)
                .setMenuShadow(10f)
                .build();
    }

}
