// Stands in for the ad service's RewardItem (ad service stand-in).
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
