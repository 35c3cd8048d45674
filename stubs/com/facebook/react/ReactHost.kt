// Stand-in for React Native's ReactHost (the host program's API): a marker here.
package com.facebook.react

interface ReactHost
