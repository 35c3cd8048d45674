// Stand-in for androidx.fragment's FragmentManager (Google's Maven only): runs an activity's
// fragment transactions.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentManager {

    final Activity mActivity;

    public FragmentManager(Activity activity) {
        mActivity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }
}
