package com.veldaza;

import android.app.Activity;

/**
 * Started by other screens with their extras; its own screen is not part of this code.
 */
public class mainlistActivity extends Activity {
}
