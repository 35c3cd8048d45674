// Stand-in for androidx.fragment's FragmentTransaction (Google's Maven only): the adds, shows and
// hides are done together on the main looper after commit, as androidx does; a fragment added
// gets its view made and put in the container, a hidden one's view is gone. Views coming in play
// the enter animation, views going out the exit one.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {

    private final FragmentManager mManager;
    private final List<Runnable> mOps = new ArrayList<>();
    private int mEnter;
    private int mExit;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        mEnter = enter;
        mExit = exit;
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        int enter = mEnter;
        mOps.add(() -> {
            fragment.mActivity = mManager.mActivity;
            ViewGroup container = mManager.mActivity.findViewById(containerViewId);
            fragment.mView = fragment.onCreateView(LayoutInflater.from(fragment.mActivity), container, null);
            if (fragment.mView != null) {
                container.addView(fragment.mView);
                animate(fragment.mView, enter);
            }
        });
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        int enter = mEnter;
        mOps.add(() -> setVisibility(fragment, View.VISIBLE, enter));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        int exit = mExit;
        mOps.add(() -> setVisibility(fragment, View.GONE, exit));
        return this;
    }

    public int commit() {
        List<Runnable> ops = new ArrayList<>(mOps);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Runnable op : ops) {
                op.run();
            }
        });
        // not on the back stack
        return -1;
    }

    private void setVisibility(Fragment fragment, int visibility, int anim) {
        if (fragment.mView != null && fragment.mView.getVisibility() != visibility) {
            animate(fragment.mView, anim);
            fragment.mView.setVisibility(visibility);
        }
    }

    private void animate(View view, int anim) {
        if (anim != 0) {
            view.startAnimation(AnimationUtils.loadAnimation(mManager.mActivity, anim));
        }
    }
}
