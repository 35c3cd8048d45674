package com.lib.sdk.struct;

/**
 * Base of the fish-eye frame structures the device describes its lenses with.
 */
public class SDK_FishEyeFrame {
}
