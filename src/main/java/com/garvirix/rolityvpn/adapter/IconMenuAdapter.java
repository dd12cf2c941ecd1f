/*
 * Binds power-menu rows so that each row shows the icon and title of its IconPowerMenuItem,
 * inflating item_icon_menu only when no recycled row is offered.
 */
package com.garvirix.rolityvpn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.skydoves.powermenu.MenuBaseAdapter;
import com.garvirix.rolityvpn.R;

public class IconMenuAdapter extends MenuBaseAdapter<IconPowerMenuItem> {


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        // A null view means no recycled row is available, so a new one is inflated; attachToRoot
        // false leaves attaching it to the list to the caller.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_icon_menu, viewGroup, false);
        }

        IconPowerMenuItem item = (IconPowerMenuItem) getItem(i);
        ImageView iconView = view.findViewById(R.id.item_icon);
        iconView.setImageDrawable(item.getIcon());

        TextView titleView = view.findViewById(R.id.item_title);
        titleView.setText(item.getTitle());

        // The filled row is handed to the base class's getView, and the view it returns is what
        // the menu shows.
        return super.getView(i, view, viewGroup);
    }
}
