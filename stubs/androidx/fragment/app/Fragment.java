// Stand-in for androidx.fragment's Fragment (Google's Maven only): a part of an activity's screen
// whose view its FragmentManager puts in a container.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    Activity mActivity;
    View mView;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public final Activity getActivity() {
        return mActivity;
    }

    public Context getContext() {
        return mActivity;
    }

    public View getView() {
        return mView;
    }

    public void startActivity(Intent intent) {
        mActivity.startActivity(intent);
    }
}
