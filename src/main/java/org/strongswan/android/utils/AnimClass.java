/*
 * Static helpers that replace the enter and exit animations of an activity's next transition, with
 * one animation pair for each direction.
 */
package org.strongswan.android.utils;

import android.app.Activity;

import com.garvirix.rolityvpn.R;

public class AnimClass {

    public static void upToBottom(Activity context){
        context.overridePendingTransition(R.anim.up_to_bottom2,R.anim.bottom_to_up2);
    }

    public static void BottomToUp(Activity context){
        context.overridePendingTransition(R.anim.bottom_to_up,R.anim.up_to_bottom);
    }
}
