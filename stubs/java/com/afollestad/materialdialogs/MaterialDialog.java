// Stands in for material-dialogs' MaterialDialog (not served: it needs the old support library); a Dialog showing a custom view.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ScrollView;

/**
 * Unlike the library's dialog, this shows only the custom view, with no title area or buttons.
 */
public class MaterialDialog extends Dialog {

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (builder.wrapInScroll) {
            ScrollView scrollView = new ScrollView(builder.context);
            LayoutInflater.from(builder.context).inflate(builder.layoutRes, scrollView, true);
            setContentView(scrollView);
        } else {
            setContentView(builder.layoutRes);
        }
        if (builder.hasBackgroundColor)
            getWindow().setBackgroundDrawable(new ColorDrawable(builder.backgroundColor));
        setCancelable(builder.cancelable);
    }

    public static class Builder {
        private final Context context;
        private int layoutRes;
        private boolean wrapInScroll;
        private int backgroundColor;
        private boolean hasBackgroundColor;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder customView(int layoutRes, boolean wrapInScroll) {
            this.layoutRes = layoutRes;
            this.wrapInScroll = wrapInScroll;
            return this;
        }

        // Only the dialog's own content text would take it; the custom view keeps its own colours.
        public Builder contentColor(int color) {
            return this;
        }

        public Builder backgroundColor(int color) {
            this.backgroundColor = color;
            this.hasBackgroundColor = true;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
