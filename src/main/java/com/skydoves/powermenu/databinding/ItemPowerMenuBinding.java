/*
 * Binds the item_power_menu layout to typed fields. inflate inflates the layout without attaching
 * it, optionally adds it to the parent, then passes the root to bind. bind finds the icon, the
 * inner layout and the title by ID and wraps them, with the root, in a new instance, so callers
 * use the fields or getRoot instead of repeated findViewById calls. A missing child makes bind
 * throw a NullPointerException naming that view. The root is cast to LinearLayout, so any other
 * root type fails with a ClassCastException.
 */
package com.skydoves.powermenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.skydoves.powermenu.R;

public final class ItemPowerMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView itemPowerMenuIcon;

  @NonNull
  public final LinearLayout itemPowerMenuLayout;

  @NonNull
  public final AppCompatTextView itemPowerMenuTitle;

  private ItemPowerMenuBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView itemPowerMenuIcon, @NonNull LinearLayout itemPowerMenuLayout,
      @NonNull AppCompatTextView itemPowerMenuTitle) {
    this.rootView = rootView;
    this.itemPowerMenuIcon = itemPowerMenuIcon;
    this.itemPowerMenuLayout = itemPowerMenuLayout;
    this.itemPowerMenuTitle = itemPowerMenuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPowerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPowerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root while leaving
    // attachment to the flag below; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_power_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPowerMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    String missingId;
    missingView: {
      missingId = "itemPowerMenuIcon";
      AppCompatImageView itemPowerMenuIcon =
          (AppCompatImageView) rootView.findViewById(R.id.item_power_menu_icon);
      if (itemPowerMenuIcon == null) {
        break missingView;
      }

      missingId = "itemPowerMenuLayout";
      LinearLayout itemPowerMenuLayout =
          (LinearLayout) rootView.findViewById(R.id.item_power_menu_layout);
      if (itemPowerMenuLayout == null) {
        break missingView;
      }

      missingId = "itemPowerMenuTitle";
      AppCompatTextView itemPowerMenuTitle =
          (AppCompatTextView) rootView.findViewById(R.id.item_power_menu_title);
      if (itemPowerMenuTitle == null) {
        break missingView;
      }

      // Reached only when all three lookups found a view.
      return new ItemPowerMenuBinding((LinearLayout) rootView, itemPowerMenuIcon,
          itemPowerMenuLayout, itemPowerMenuTitle);
    }
    // Reached only through a break, so missingId names the first lookup that returned null, e.g.
    // "Missing required view with ID: itemPowerMenuTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
