// Stand-in for React Native's merged-library mapping (the host program's API): no native library loads here.
package com.facebook.react.soloader

object OpenSourceMergedSoMapping
