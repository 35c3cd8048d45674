// Stand-in for the autolinking-generated PackageList: the stand-in packages of the npm libraries
// the app links (TTLock, send-SMS, op-sqlite).
package com.facebook.react;

import com.op.sqlite.OPSQLitePackage;
import com.reactnativettlock.TtlockPackage;
import com.tkporter.sendsms.SendSMSPackage;

import java.util.ArrayList;
import java.util.Arrays;

public class PackageList {
    public PackageList(ReactNativeHost reactNativeHost) {
    }

    public ArrayList<ReactPackage> getPackages() {
        return new ArrayList<>(Arrays.asList(new TtlockPackage(), SendSMSPackage.getInstance(), new OPSQLitePackage()));
    }
}
