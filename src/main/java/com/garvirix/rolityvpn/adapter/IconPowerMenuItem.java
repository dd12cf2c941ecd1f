package com.garvirix.rolityvpn.adapter;

import android.graphics.drawable.Drawable;

/**
 * One row of an icon power menu: an icon and its title.
 */
public class IconPowerMenuItem {

    /**
     * Both fields are fixed at construction; a changed row needs a new item.
     */
    private final Drawable icon;
    private final String title;

    public IconPowerMenuItem(Drawable icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
