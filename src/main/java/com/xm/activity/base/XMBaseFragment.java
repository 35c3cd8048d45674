/*
 * Base fragment that owns a presenter of type T, reports the fragment's lifecycle to it, and
 * offers shared navigation and loading-dialog helpers. The presenter is taken from getPresenter in
 * the constructor, with an empty fallback if that returns null, so later callbacks use it without
 * null checks. Each helper here that builds an Intent adds the presenter's device id under
 * "devId". The dialog helpers defer to the host when it is an XMBaseActivity.
 */
package com.xm.activity.base;

import res.Colors;
import res.Strings;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.manager.XMFunSDKManager;
import com.manager.base.BaseManager;
import com.utils.StatusBarUtils;
import com.utils.XUtils;
import com.xm.ui.widget.dialog.LoadingDialog;
import com.xm.ui.widget.icseelogoview.animcontroller.ICSeeLogoAnimController;

import pl.droidsonroids.gif.c_2;

/**
 * Description:XM基类Fragment, 主要抽象成员是{@link XMBasePresenter}和{@link XMBaseFragment#getPresenter()}
 */
public abstract class XMBaseFragment<T extends XMBasePresenter> extends Fragment {

    // 屏幕尺寸
    protected int screenWidth;
    protected int screenHeight;

    protected View rootLayout;

    // P层
    protected T presenter;
	private LoadingDialog loadingDialog = null;
    public abstract T getPresenter();



	 /**
	  * With a transitionView, the view's transition name and the animation's shared name are both
	  * set to the target class's simple name, so the matching view in the target should carry the
	  * same name.
	  */
	 public void turnToActivity(Class activity, View transitionView){


		 Intent i = null;
		 i = new Intent(getContext(), activity);
		 if (presenter != null) i.putExtra("devId", presenter.getDevId());
		 if (transitionView != null) {
			 transitionView.setTransitionName(activity.getSimpleName());
			 startActivity(i, ActivityOptions.makeSceneTransitionAnimation(getActivity(),
						 transitionView,
						 activity.getSimpleName()).toBundle());
		 } else {
			 startActivity(i);
		 }



	 }

    
	public void turnToActivity(Class activity) {
		Intent i = new Intent(getContext(), activity);
		if (presenter != null) i.putExtra("devId", presenter.getDevId());
		startActivity(i);
	}

	public void turnToActivity(Class activity, Bundle bundle) {
		Intent i = new Intent(getContext(), activity);
		// devId is put after the bundle's extras, so it replaces any devId the bundle carried.
		i.putExtras(bundle);
		if (presenter != null) i.putExtra("devId", presenter.getDevId());
		startActivity(i);
	}

	public void turnToActivity(Class activity, String key, Bundle bundle) {
		// 宿主是XMBaseActivity时交给它跳转
		if (getActivity() instanceof XMBaseActivity)
			((XMBaseActivity) getActivity()).turnToActivity(activity, key, bundle);
		else {
			Intent i = new Intent(getContext(), activity);
			// The whole bundle is nested under key rather than merged, so the target reads it back
			// with getBundleExtra(key).
			i.putExtra(key, bundle);
			if (presenter != null) i.putExtra("devId", presenter.getDevId());
			startActivity(i);
		}
	}

  public void turnToActivity(Class cls, Object[][] contents) {
		// 跳转到分活动
		Intent i = new Intent(getActivity(), cls);
		if (contents != null) {
			// Each row is a key and a value, and only Integer, String, Boolean, Double and Float
			// values are copied; others are skipped silently, e.g. {{"chn", 2}, {"n", 5L}} puts
			// only chn=2. A row with fewer than two entries throws an
			// ArrayIndexOutOfBoundsException.
			for (int j = 0; j < contents.length; j++) {
				Object[] objArr = contents[j];
				Object contet = objArr[1];
				if (contet instanceof Integer) {
					i.putExtra((String) objArr[0], (int) contet);
				} else if (contet instanceof String) {
					i.putExtra((String) objArr[0], (String) contet);
				} else if (contet instanceof Boolean) {
					i.putExtra((String) objArr[0], (boolean) contet);
				} else if (contet instanceof Double) {
					i.putExtra((String) objArr[0], (double) contet);
				} else if (contet instanceof Float) {
					i.putExtra((String) objArr[0], (float) contet);
				}
			}
		}
		if (presenter != null) i.putExtra("devId", presenter.getDevId());
		startActivity(i);
	}
    
    public XMBaseFragment() {
        // This runs before subclass field initializers and constructor bodies, so getPresenter
        // must not depend on subclass fields. onAttach calls ensurePresenter again, which does
        // nothing once presenter is set.
        ensurePresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensurePresenter();
    }

    private void ensurePresenter() {
        if (presenter == null) {
            presenter = getPresenter();
            if (presenter == null) {
                // A fallback with no manager, so a subclass whose getPresenter returns null still
                // gets a presenter that records lifecycle and devId.
                presenter = (T) new XMBasePresenter() {
                    @Override
                    protected BaseManager getManager() {
                        return null;
                    }
                };
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenWidth = XUtils.getScreenWidth(getActivity());
        screenHeight = XUtils.getScreenHeight(getActivity());
        presenter.setLifeCycle(XMBasePresenter.LIFE_CYCLE.CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (XMFunSDKManager.getInstance().isXMStatusBar()) {
            setupStatusBar();
        }
        // Returns rootLayout unchanged, so the view shown is whatever a subclass assigned; if it
        // is still null, the fragment has no view.
        return rootLayout;
    }

    private void setupStatusBar() {
        // Errors from the status bar helpers are only printed, so view creation still goes on.
        try {
            StatusBarUtils.setLightStatusBar(getActivity(), true);
            StatusBarUtils.transparentStatusBar(getActivity());
            StatusBarUtils.setRootView(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    

    @Override
    public void onResume() {
        super.onResume();
        presenter.setLifeCycle(XMBasePresenter.LIFE_CYCLE.START);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing already reports STOP, so isNotListener becomes true as soon as the fragment
        // leaves the foreground; onStop reports STOP again.
        presenter.setLifeCycle(XMBasePresenter.LIFE_CYCLE.STOP);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.setLifeCycle(XMBasePresenter.LIFE_CYCLE.DESTROY);
    }

	public void showLoadingDlg() {
		if(getActivity() instanceof XMBaseActivity) {
			((XMBaseActivity)getActivity()).showWaitDialog();
		} else {

			 // NoClassDefFoundError is caught, so if a class used here cannot be loaded at run
			 // time, only a stack trace is printed and no dialog appears.
			 try {
						// 设置加载动画
						new ICSeeLogoAnimController().createAnim(new c_2(getContext()));
						loadingDialog = (LoadingDialog) LoadingDialog.getInstance(getContext());
						loadingDialog.setPromptTextColor(getResources().getColor(Colors.promptText));
						loadingDialog.setCancelable(true);
						loadingDialog.show(getActivity().getString(Strings.waiting));
					} catch (NoClassDefFoundError e) {
						e.printStackTrace();
					}
		}

	}
	
	/**
	 * @Description 隐藏loading提示框
	 */
	public void hideLoadingDlg() {
		if(getActivity() instanceof XMBaseActivity) {
			((XMBaseActivity)getActivity()).hideWaitDialog();
		} else {
			if (loadingDialog != null) loadingDialog.dismiss(); 
		}
	}
	

    @Override
    public void onStop() {
        super.onStop();
        presenter.setLifeCycle(XMBasePresenter.LIFE_CYCLE.STOP);
		// Closes any loading dialog when the fragment stops, whether the host or this fragment
		// showed it.
		hideLoadingDlg();
    }



  
}
