package com.manager.account.countrycode.contract;

import com.lib.sdk.bean.CountryFlagBean;

import java.util.List;

/**
 * The phone area codes the account server supports, and who shows them.
 */
public interface CountryCodeContract {

    interface ICountryCodeView {
        /** The list and its default entry; both null when the server could not be asked. */
        void onSupportAeraCodeList(List<CountryFlagBean> countryFlags, CountryFlagBean defaultCountry);
    }

    interface ICountryCodePresenter {
        void getSupportAeraCodeList(ICountryCodeView view);

        boolean isSupport();

        void remove();
    }
}
