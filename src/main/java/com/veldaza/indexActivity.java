/*
 * Builds the launcher list from ConValue's labels, icon resource ids and screen classes; the label
 * and icon arrays need at least as many entries as the classes.
 */
package com.veldaza;

import android.os.Bundle;

import com.veldaza.Constant.ConValue;

/**
 * The home and launcher: one entry per main screen of ConValue.
 */
public class indexActivity extends TabListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showEntries(ConValue.mTextviewArray, ConValue.mImageViewArray, ConValue.mTabClassArray);
	}
}
