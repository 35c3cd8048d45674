package com.cyrizo.funsdkdemo;

import android.app.Activity;

/**
 * Base of the camera screens and of the views that receive their presenters' results.
 */
public class ActivityDemo extends Activity {
}
