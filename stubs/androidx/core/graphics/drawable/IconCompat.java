// Stand-in for androidx.core's IconCompat (Google's Maven only): an icon from a drawable resource
// over the platform Icon; prints as the drawable's name.
package androidx.core.graphics.drawable;

import android.content.Context;
import android.graphics.drawable.Icon;

public class IconCompat {
    private final Context mContext;
    private final int mResId;

    private IconCompat(Context context, int resId) {
        mContext = context;
        mResId = resId;
    }

    public static IconCompat createWithResource(Context context, int resId) {
        return new IconCompat(context, resId);
    }

    public Icon toIcon() {
        return Icon.createWithResource(mContext, mResId);
    }

    @Override
    public String toString() {
        return mContext.getResources().getResourceEntryName(mResId);
    }
}
