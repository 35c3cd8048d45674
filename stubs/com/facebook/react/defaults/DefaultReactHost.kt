// Stand-in for React Native's DefaultReactHost (the host program's API): one ReactHost per process.
package com.facebook.react.defaults

import android.content.Context
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost

object DefaultReactHost {
    private var reactHost: ReactHost? = null

    @JvmStatic
    fun getDefaultReactHost(context: Context, reactNativeHost: ReactNativeHost): ReactHost =
        reactHost ?: object : ReactHost {}.also { reactHost = it }
}
