// Stand-in for androidx.core's ViewCompat (Google's Maven only): the platform View call it wraps.
package androidx.core.view;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewCompat {
    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }
}
