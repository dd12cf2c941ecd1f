package com.garvirix.rolityvpn;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Receives a button click on the reward dialog, with the dialog to dismiss.
 */
public interface RewardClickListener {
    /**
     * No button is passed, so one listener set on two buttons cannot tell which was pressed.
     */
    void onClick(MaterialDialog dialog);
}
