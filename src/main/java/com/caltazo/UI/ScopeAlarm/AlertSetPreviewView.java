/*
 * Hosts a React Native editor for an alarm region: a polygon drawing surface above a row of shape
 * buttons. setDevSn finds the device and asks a vigilance presenter to load the human-detection
 * settings. The presenter answers through updateHumanDetectResult, which reads the first rule's
 * region, sets the masks and the highlighted shape, and maps the stored points onto the drawing
 * surface's pixel size. save maps the drawn points back, writes them into that same first rule and
 * asks the presenter to save; the outcome returns through saveHumanDetectResult to the callback.
 * Revoke-state changes from the drawing surface are forwarded to the callback too.
 */
package com.caltazo.UI.ScopeAlarm;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.react.uimanager.ThemedReactContext;
import com.cyrizo.funsdkdemo.devices.settings.intelligentvigilance.alert.model.FunctionViewItemElement;
import com.cyrizo.funsdkdemo.devices.settings.intelligentvigilance.alert.presenter.AlertSetFunctionPresenter;
import com.cyrizo.funsdkdemo.devices.settings.intelligentvigilance.alert.presenter.AlertSetPreviewPresenter;
import com.cyrizo.funsdkdemo.devices.settings.intelligentvigilance.alert.view.AlertSetFunctionInterface;
import com.cyrizo.funsdkdemo.devices.settings.intelligentvigilance.constract.IntelligentVigilanceConstract;
import com.cyrizo.funsdkdemo.devices.settings.intelligentvigilance.presenter.IntelligentVigilancePresenter;
import com.iot.cyrizo.R;
import com.lib.sdk.bean.ChannelHumanRuleLimitBean;
import com.evneBex.funsdk.support.FunSupport;
import com.evneBex.funsdk.support.models.FunDevice;
import com.evneBex.sdk.bean.HumanDetectionBeanXm2018;
import com.evneBex.sdk.bean.smartanalyzeXm2018.PointsXm2018;
import com.xm.ui.widget.drawgeometry.listener.RevokeStateListener;
import com.xm.ui.widget.drawgeometry.view.DrawGeometry;

import java.util.ArrayList;
import java.util.List;

public class AlertSetPreviewView extends LinearLayout implements RevokeStateListener, IntelligentVigilanceConstract.IHumanDetectView,AlertSetFunctionInterface, FunctionViewAlarmScopeInterface {
    private static final String TAG = "DEBUG123";
    private DrawGeometry mDrawGeometry;
    private View mLayout;
    private AlertSetFunctionPresenter mFunctionPresenter;
    AlertSetPreviewViewCallBack alertSetPreviewViewCallBack;
    private int mDirection;
    private RelativeLayout mContainer;
    private String devId = "";
    private IntelligentVigilancePresenter presenter;
    private ChannelHumanRuleLimitBean channelHumanRuleLimitBean;
    private ArrayList<HumanDetectionBeanXm2018.PedRule> mPedRule;
    /**
     * Shape-button index derived from the region's edge count; it stays -1 until a region is
     * loaded or a line type is set.
     */
    private int itemPos = -1; // vị trí trong danh sách
    List<FunctionViewItemElement> functionList;
    private int edgeCount = 0;
    /**
     * Last revoke state forwarded to the callback; onRevokeEnable compares against it so that only
     * changes are reported.
     */
    private boolean isRevokeEnable = false;

    /**
     * update rule list and set map edge by this rule
     */
    @Override
    public void updateHumanDetectResult(boolean bEnable) {
        // Runs after the presenter has loaded the settings. Only the first pedestrian rule is
        // read, so at least one rule is assumed; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        channelHumanRuleLimitBean = presenter.getChannelHumanRuleLimitBean();
        mPedRule = presenter.getHumanDetection().getPedRules();
        HumanDetectionBeanXm2018.PedRule.RuleRegion itemRegion = mPedRule.get(0).getRuleRegion();
        int edgeCount = itemRegion.getPtsNum(); // so canh cua da giac
        List<PointsXm2018> pointList = itemRegion.getPointsList();
        // The masks go to the function presenter first, and setAreaMask also rebuilds the function
        // list.
        this.setAreaMask(channelHumanRuleLimitBean.getDwAreaLine());
        this.setDirectionMask(channelHumanRuleLimitBean.getDwAreaDirect());

        // Picks the highlighted shape button from the edge count, then hands only the first
        // edgeCount points to the drawing surface.
        this.initAlertAreaEdgeCount(edgeCount);
        setConvertPoint(pointList, edgeCount);
    }

    @Override
    public void saveHumanDetectResult(boolean bEnable) {
        // Forwards the device's save outcome to the React Native manager.
        alertSetPreviewViewCallBack.onSaveHumanDetectResult(bEnable);
    }

    @Override
    public void onClickItem(int index) {
        Log.d(TAG, "onItemClick:index  " + index);
        // The tapped button's index goes straight to the function presenter, which shows that
        // shape on the canvas.
        mFunctionPresenter.showShapeOnCanvas(index, 1);
    }

    @Override
    public void setShapeType(int shapType) {
        Log.d(TAG, "setShapeType: " + shapType);
        mDrawGeometry.setGeometryType(shapType);
    }

    @Override
    public void setAlertLineType(int itemPos) {

    }

    @Override
    public void initAlertLineType(int itemPos) {
        Log.d(TAG, "initAlertLineType: " + itemPos);
        this.itemPos = itemPos;
        if (mFunctionView != null) {
            mFunctionView.selectIndex(itemPos);
        }

    }

    @Override
    public void initAlertAreaEdgeCount(int edgeCount) {
        this.edgeCount = edgeCount;
        // Maps edge counts to button indexes: 3 to 0, 4 to 1, 5 to 2, 6 to 3, 8 to 4, and anything
        // else (such as 7 or 10) to 5. Counts below 3 give negative indexes, and any index outside
        // 0 to 4 leaves every button unhighlighted in selectIndex.
        if (edgeCount <= 6) {
            itemPos = edgeCount - 3;
        } else if (edgeCount == 8) {
            itemPos = 4;
        } else {
            itemPos = 5;
        }
        if (mFunctionView != null) {
            mFunctionView.selectIndex(itemPos);
        }
    }

    @Override
    public void setDirectionMask(String directionMask) {
        mFunctionPresenter.setDirectionMask(directionMask);

    }

    @Override
    public void setAreaMask(String areaMask) {
        mFunctionPresenter.setAreaMask(areaMask);
        // Rebuilding the list here keeps it in step with the new area mask.
        initFunctionView();

    }

    public void setCallBack(AlertSetPreviewViewCallBack callBack) {
        this.alertSetPreviewViewCallBack = callBack;

    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    ThemedReactContext reactContext;

    /**
     * context and reactContext must be set before init(), which inflates the layout with one and
     * builds the function presenter with the other.
     */
    public AlertSetPreviewView(ThemedReactContext context) {
        super(context);
        this.context = context;
        reactContext = context;
        init();
    }

    private Context context;
    private FunctionViewAlarmScope mFunctionView;

    @Override
    public void onRevokeEnable(boolean canRevoke) {
        // Forwards only transitions, so repeated reports of the same state from the drawing
        // surface send no event.
        if (this.isRevokeEnable != canRevoke) {
            alertSetPreviewViewCallBack.onRevokeEnable(canRevoke);
            this.isRevokeEnable = canRevoke;
        }
    }

    public void setDrawGeometryType(int shapeType) {
        if (mDrawGeometry != null) {
            mDrawGeometry.setGeometryType(shapeType);
        }
    }

    public void setRevokeEnable(boolean isRevokeEnable) {
        this.isRevokeEnable = isRevokeEnable;
    }

    public void revert() {
        if (mDrawGeometry != null) {
            mDrawGeometry.revertToDefaultPoints();
        }

    }

    public void save() {
        // Clears the cached flag so that the next true report from the drawing surface counts as a
        // change again.
        isRevokeEnable = false;
        // Converts the drawn shape from view pixels to device points, and the point count becomes
        // the new edge count. setDevSn must have loaded a rule first, because mPedRule and
        // presenter stay null until then.
        List<PointsXm2018> points = getConvertPoint();
        int edgeCount = points.size();
        HumanDetectionBeanXm2018.PedRule.RuleRegion itemRegion = mPedRule.get(0).getRuleRegion();
        itemRegion.setPtsNum(edgeCount);
        itemRegion.setPtsByPoints(points);
        // Writes the modified settings object back before saving; the result arrives later through
        // saveHumanDetectResult.
        presenter.setHumanDetection(presenter.getHumanDetection());
        presenter.saveHumanDetect();
    }

    public void resetScope() {
        // Reloads the stored region from the device, which redraws it through
        // updateHumanDetectResult. The cached flag is inverted, which changes which value of the
        // next onRevokeEnable counts as a transition.
        presenter.updateHumanDetect();
        isRevokeEnable = !isRevokeEnable;
    }

    public void retreatStep() {
        if (mDrawGeometry != null) {
            mDrawGeometry.retreatToPreviousOperationPoints();
        }
    }

    private AlertSetPreviewPresenter mPresenter;

    public List<PointsXm2018> getConvertPoint() {
        // Scaling uses the drawing surface's current width and height, so the result depends on
        // the surface having been laid out.
        return mPresenter.getConvertPoint(mDrawGeometry.getWidth(), mDrawGeometry.getHeight());
    }

    public void initAlertDirection(int mDirection) {
        this.mDirection = mDirection;
        mDrawGeometry.initDirection(mDirection);
    }

    public void setAlertDirection(int direction) {
        this.mDirection = direction;
        mDrawGeometry.setDirection(direction);
    }

    public void setConvertPoint(List<PointsXm2018> points, int count) {
        // A count of zero or less draws nothing; otherwise only the first count points are used,
        // so a 10-point list with count 4 sends points 0 to 3.
        if (count > 0) {
            List<PointsXm2018> points2 = points.subList(0, count);
            mPresenter.setConvertPoint(points2, mDrawGeometry.getWidth(), mDrawGeometry.getHeight());
        }

    }

    public void init() {
        mLayout = LayoutInflater.from(context).inflate(R.layout.activity_rnalert_set_preview, this);

        mDrawGeometry = mLayout.findViewById(R.id.shape_view);
        mContainer = mLayout.findViewById(R.id.layoutRoot);
        // The listener, the presenter and the default direction 2 are all attached to the drawing
        // surface before anything is drawn.
        mDrawGeometry.setOnRevokeStateListener(this);
        mPresenter = new AlertSetPreviewPresenter(mDrawGeometry);
        mDrawGeometry.initDirection(2);
        mDrawGeometry.setLineColor(Color.parseColor("#0DBE79"));
        mFunctionPresenter = new AlertSetFunctionPresenter(reactContext, this);
        mFunctionView = findViewById(R.id.FunctionViewAlarmScope);
        mFunctionView.setCallback(this);
        initFunctionView();

    }

    /**
     * khởi tạo danh sách hiển thị functionView
     */
    private void initFunctionView() {
        // Builds the shape list from the function presenter with argument 1; a null result leaves
        // functionList null.
        functionList = mFunctionPresenter.initFunctionViewData(1);
        if (functionList == null) {
            return;
        }

    }


    /**
     * set up devSn
     *
     * @param devSn
     */

    public void setDevSn(String devSn) {
        this.devId = devSn;
        // Looks up the device by serial and creates the vigilance presenter with this view as its
        // target. updateHumanDetect then starts the load that ends in updateHumanDetectResult, and
        // every other method that uses presenter needs this call first.
        FunDevice funDevice = FunSupport.getInstance().findDeviceBySn(this.devId);
        presenter = new IntelligentVigilancePresenter(funDevice.devSn, this);
        presenter.updateHumanDetect();
    }

}
