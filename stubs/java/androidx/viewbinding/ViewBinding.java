// Stands in for androidx viewbinding's ViewBinding interface (not served).
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
