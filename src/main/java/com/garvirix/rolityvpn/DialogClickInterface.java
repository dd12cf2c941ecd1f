package com.garvirix.rolityvpn;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Receives a dialog's confirm click with the two values the dialog collected.
 */
public interface DialogClickInterface {
    /**
     * Both values arrive as strings; what they hold is set by the dialog that calls this.
     */
    void click(MaterialDialog dialog, String which, String position);
}
