// Stand-in for androidx.core's IconCompat (Google's Maven only): an icon from a drawable resource;
// prints as the drawable's name.
package androidx.core.graphics.drawable;

import android.content.Context;

public class IconCompat {
    private final String mName;

    private IconCompat(String name) {
        mName = name;
    }

    public static IconCompat createWithResource(Context context, int resId) {
        return new IconCompat(context.getResources().getResourceEntryName(resId));
    }

    @Override
    public String toString() {
        return mName;
    }
}
