/*
 * Shows a static screen by inflating one layout in onCreate; it fetches no data and holds no
 * state.
 */
package com.ixvovo;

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
