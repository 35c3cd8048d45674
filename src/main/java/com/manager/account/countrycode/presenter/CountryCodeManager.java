/*
 * Loads the phone area-code list through FunSDK once and caches it, with its default entry, for
 * one attached view. getSupportAeraCodeList stores the view and either sends the SDK request or
 * answers from the cache; the SDK reply reaches OnFunSDKResult, which parses it and notifies the
 * view. The static instance keeps both the cache and the SDK handle, and remove only detaches the
 * view.
 */
package com.manager.account.countrycode.presenter;

import com.alibaba.fastjson.JSON;

import android.os.Message;

import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.sdk.bean.CountryFlagBean;
import com.manager.account.countrycode.contract.CountryCodeContract;

import java.util.List;

/**
 * 国家区号管理器
 */
public class CountryCodeManager implements IFunSDKResult
		, CountryCodeContract.ICountryCodePresenter {
	private static CountryCodeManager instance;

	/**
	 * 国家区号信息对象列表
	 */
	private List<CountryFlagBean> countryFlags;

	/**
	 * 默认国家区号信息对象
	 */
	private CountryFlagBean defaultCountry;
	private CountryCodeContract.ICountryCodeView view;


	/***************************** private method *****************************/
	/**
	 * 注册SDK处理句柄
	 */
	private void registerSdkHandle() {
		// Keeps the id that FunSDK.GetId returns for this listener; getSupportAeraCodeList passes
		// that id as the request handle.
		sdkHandle = FunSDK.GetId(sdkHandle, this);
	}

	/**
	 * 解析国家区号列表, 给默认国家赋值
	 *
	 * @param json 服务器返回的json数据
	 */
	@SuppressWarnings("unchecked")
	private void parseCountryList(String json) {
		countryFlags = JSON.parseArray(json, CountryFlagBean.class);
		for (CountryFlagBean countryFlag : countryFlags) {
			// If several entries are flagged, the last one wins; if none is flagged,
			// defaultCountry keeps its previous value, which is null on the first load.
			if (countryFlag.isDefalutCountry()) {
				defaultCountry = countryFlag;
			}
		}

		if (view != null) {
			view.onSupportAeraCodeList(countryFlags, defaultCountry);
		}
	}











	/**
	 * <code>CountryCodeManager</code>的构造函数<br>
	 */
	private CountryCodeManager() {
		registerSdkHandle();
	}












	/***************************** public method *****************************/

	/**
	 * 获取国家区号管理器实例
	 *
	 * @return 返回一个国家区号管理器实例
	 */
	public static CountryCodeContract.ICountryCodePresenter getInstance() {
		if (null == instance) {
			instance = new CountryCodeManager();
		}
		return instance;
	}
	@Override
	public int OnFunSDKResult(Message msg, MsgContent msgContent) {
		switch (msg.what) {
			//手机区号列表
			case 5081:{
				// A negative arg1 means failure: the view gets nulls and countryFlags stays null,
				// so the next getSupportAeraCodeList sends the request again.
				if (msg.arg1 < 0) {
					if (view != null) {
						view.onSupportAeraCodeList(null, null);
					}
					return 0;
				}
				String json = msgContent.str;
				parseCountryList(json);
				break;
			}
		}
		return 0;
	}

	@Override
	public void getSupportAeraCodeList(CountryCodeContract.ICountryCodeView view) {
		this.view = view;
		// Null means the list is not loaded yet or the load failed, which also makes isSupport
		// return false; once a list is parsed, callers are answered at once without an SDK call.
		if (countryFlags == null) {
			FunSDK.SysGetPhoneSupportAreaCode(sdkHandle, 0);
		} else {
			if (view != null) {
				view.onSupportAeraCodeList(countryFlags, defaultCountry);
			}
		}
	}

	@Override
	public boolean isSupport() {
		return countryFlags != null;
	}

	@Override
	public void remove() {
		view = null;
	}
	/**
	 * SDK处理句柄
	 */
	private int sdkHandle;
}
