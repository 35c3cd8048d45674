// Stand-in for the CodePush React Native library: no update is ever installed, so the bundled asset is used.
package com.microsoft.codepush.react;

public class CodePush {
    public static String getJSBundleFile() {
        return "assets://index.android.bundle";
    }
}
