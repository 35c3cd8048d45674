/*
 * Header for a pull-to-refresh view that shows a logo whose background follows the pull progress
 * and animates while refreshing. The caller drives it through setState(state, progress). The
 * progress is applied on every call, but the animation starts or stops only when the state value
 * changes. initViewState stops the animation and returns to the pulled-down state.
 * setLoadingViewSize stores a size and applies it as both the width and the height of the logo.
 */
package com.xm.ui.widget.pullrefresh;

import resources.LayoutIds;
import resources.ViewIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.xm.ui.widget.icseelogoview.ICSeeLogoView;

public class PullRefreshHeader extends LinearLayout {

    public static final int STATE_ARROWS_TO_TOP = 2;// 箭头朝上，即释放刷新
    public static final int STATE_ARROWS_TO_DOWN = 3;// 箭头朝下，即下拉
    public static final int STATE_FRESHING = 4;// 刷新中
    public static final int ACTION_FINISH = 1; ///< 结束动画

    private LinearLayout container;
    private ICSeeLogoView logoView;
    /**
     * Same starting value that initViewState restores.
     */
    private int state = STATE_ARROWS_TO_DOWN; ///< 当前状态
    private boolean refreshing = false; ///< 是否正在刷新
    private int loadingViewSize; ///< 动画图片的大小

    public PullRefreshHeader(Context context) {
        super(context);
        initViews(context);
    }

    public PullRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflate = LayoutInflater.from(context);
        // With a non-null root, inflate attaches the layout to this header and returns the root,
        // so container is this view.
        container = (LinearLayout) inflate.inflate(LayoutIds.pullRefreshHeader, this);
        logoView = (ICSeeLogoView) container.findViewById(ViewIds.logoView);
    }

    public int getState() {
        return state;
    }

    public void initViewState() {
        logoView.stopAnimation();
        refreshing = false;
        state = STATE_ARROWS_TO_DOWN;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The stored size is 0 by default, so nothing is resized unless a size was set earlier.
        if (loadingViewSize > 0) {
            int size = loadingViewSize;
            setLoadingViewSize(size);
        }
    }

    public void setLoadingViewSize(int size) {
        loadingViewSize = size;
        if (logoView != null) {
            ViewGroup.LayoutParams params = logoView.getLayoutParams();
            // If the logo has no layout params yet, only the size is stored and the logo keeps its
            // layout size.
            if (params != null) {
                params.width = loadingViewSize;
                params.height = loadingViewSize;
            }
            logoView.requestLayout();
        }
    }

    public void setState(int state, float pullProgress) {
        System.out.println("pullProgress:" + pullProgress);
        // 设置动画控件背景图片进度
        logoView.setBackgroundStep(pullProgress);

        // Calling repeatedly with the same state, such as STATE_FRESHING during a long refresh,
        // does not restart the animation, while the background progress above still updates.
        if (this.state == state) { // 状态没有改变，不做处理
            return;
        }
        // 以下代码处理只会在状态改变的时候执行
        switch (state) {
            // ACTION_FINISH is stored as the state too, so a later STATE_FRESHING counts as a
            // change and starts the animation again.
            case ACTION_FINISH: // 关闭刷新动画
                refreshing = false;
                logoView.stopAnimation();
                break;

            case STATE_FRESHING: // 开启刷新动画
                refreshing = true;
                logoView.startAnimation();
                break;

            // The two arrow states only change the stored state and leave the animation as it is.
            default:
                break;
        }
        this.state = state;
    }
}
