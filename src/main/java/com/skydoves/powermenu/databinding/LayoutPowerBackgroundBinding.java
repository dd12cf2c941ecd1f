/*
 * Binds the layout_power_background layout to a typed holder. inflate inflates it without
 * attaching, optionally adds the root to the parent, then calls bind. bind finds the
 * power_background child and wraps it together with the root, throwing a NullPointerException when
 * that child is absent.
 */
package com.skydoves.powermenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.skydoves.powermenu.R;

public final class LayoutPowerBackgroundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout powerBackground;

  private LayoutPowerBackgroundBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout powerBackground) {
    this.rootView = rootView;
    this.powerBackground = powerBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPowerBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPowerBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.layout_power_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPowerBackgroundBinding bind(@NonNull View rootView) {
    RelativeLayout powerBackground = (RelativeLayout) rootView.findViewById(R.id.power_background);
    if (powerBackground == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("powerBackground"));
    }

    // The root is cast to RelativeLayout, so a root of another type fails here with a
    // ClassCastException.
    return new LayoutPowerBackgroundBinding((RelativeLayout) rootView, powerBackground);
  }
}
