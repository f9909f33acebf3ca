/*
 * Shows a static screen: onCreate only inflates layout_5, without loading data or handling input.
 */
package com.obdetix;

import android.app.Activity;
import android.os.Bundle;

import com.veldaza.R;

public class Tab001Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_5); 
    }
}
