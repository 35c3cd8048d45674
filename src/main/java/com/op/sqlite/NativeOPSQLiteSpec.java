/*
 * Base class for the OPSQLite React Native module, which works both as a classic bridge module and
 * as a TurboModule. It names the module and declares two synchronous methods that JavaScript can
 * call and subclasses implement. Constants come from getTypedExportedConstants. In debug or
 * internal builds getConstants checks that the keys match the five declared path constants exactly
 * and throws IllegalStateException on any extra or missing key; release builds return the map
 * without checks.
 */
package com.op.sqlite;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.common.build.ReactBuildConfig;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class NativeOPSQLiteSpec extends ReactContextBaseJavaModule implements TurboModule {
  /**
   * The name under which JavaScript looks up this module.
   */
  public static final String NAME = "OPSQLite";
  public NativeOPSQLiteSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
public String getName() {
    return NAME;
  }


  /**
   * Runs synchronously and returns its value straight to JavaScript, blocking the JS thread until
   * done.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  @DoNotStrip
public abstract boolean install();

  /**
   * Also synchronous, so the calling JS thread waits until the move finishes.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  @DoNotStrip
public abstract boolean moveAssetsDatabase(String name, String location);


  @Override
  @DoNotStrip
  public final Map<String, Object> getConstants() {
    final Map<String, Object> constants = getTypedExportedConstants();
    if (ReactBuildConfig.DEBUG || ReactBuildConfig.IS_INTERNAL_BUILD) {
      final Set<String> obligatoryFlowConstants = new HashSet<>(Arrays.asList(
        "ANDROID_EXTERNAL_FILES_PATH",
        "IOS_LIBRARY_PATH",
        "ANDROID_FILES_PATH",
        "ANDROID_DATABASE_PATH",
        "IOS_DOCUMENT_PATH"
      ));
      // Empty here, so every key in the map must be one of the five obligatory names.
      final Set<String> optionalFlowConstants = new HashSet<>();
      final Set<String> undeclaredConstants = new HashSet<>(constants.keySet());
      // Remove optional and obligatory declared constants
      undeclaredConstants.removeAll(obligatoryFlowConstants);
      undeclaredConstants.removeAll(optionalFlowConstants);
      // A map holding an extra key "FOO" throws "Native Module Flow doesn't declare constants:
      // [FOO]".
      if (!undeclaredConstants.isEmpty()) {
        throw new IllegalStateException(String.format(
            "Native Module Flow doesn't declare constants: %s",
            undeclaredConstants));
      }
      // A map lacking "IOS_LIBRARY_PATH" throws here, even on Android, because all five keys are
      // required.
      final Set<String> missingConstants = new HashSet<>(obligatoryFlowConstants);
      // Remove now all constants that are declared
      missingConstants.removeAll(constants.keySet());
      if (!missingConstants.isEmpty()) {
        throw new IllegalStateException(String.format(
            "Native Module doesn't fill in constants: %s",
            missingConstants));
      }
    }
    return constants;
  }

  /**
   * Must return all five path keys and no others, or debug builds throw.
   */
  protected abstract Map<String, Object> getTypedExportedConstants();
}
