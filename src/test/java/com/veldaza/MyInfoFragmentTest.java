/*
 * Checks the MyInfoFragment screen with a signed-in user: a name is put into the userinfo
 * preferences before each build. click taps a view and returns the intent it started, so each link
 * is checked by the class name of its target screen. No shop server is started for these tests.
 */
package com.veldaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyInfoFragmentTest {

	private MyInfoFragment me;

	@Before
	public void signIn() {
		// Written before buildActivity, since the test expects the name to show right after setup.
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
				.putString("name", "张三").commit();
		me = Robolectric.buildActivity(MyInfoFragment.class).setup().get();
	}

	private Intent click(int id) {
		return ShopTestCase.startedBy(me, id);
	}

	@Test
	public void showsTheStoredNameAndLogoutForgetsIt() {
		assertEquals("张三", ((TextView) me.findViewById(R.id.names)).getText().toString());
		// Logout starts indexActivity and finishes this screen.
		assertEquals(indexActivity.class.getName(), ShopTestCase.screenOf(click(R.id.logout)));
		assertTrue(me.isFinishing());
		// A second screen built after logout shows an empty name, so logout removed the stored
		// name rather than only clearing the view.
		assertEquals("", Robolectric.buildActivity(MyInfoFragment.class).setup().get()
				.<TextView>findViewById(R.id.names).getText().toString());
	}

	@Test
	public void linksStartTheirScreensAndCallDialsTheHotline() {
		assertEquals(loginActivity.class.getName(), ShopTestCase.screenOf(click(R.id.login_user)));
		assertEquals(yijianActivity.class.getName(), ShopTestCase.screenOf(click(R.id.yijian_list)));
		assertEquals(helpActivity.class.getName(), ShopTestCase.screenOf(click(R.id.about_list)));
		assertEquals(indexActivity.class.getName(), ShopTestCase.screenOf(click(R.id.home_tag_id)));
		assertEquals(paihangActivity.class.getName(), ShopTestCase.screenOf(click(R.id.message_tag_id)));
		Intent call = click(R.id.about_call);
		// ACTION_CALL places the call directly, without stopping at the dialer.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:010-55501234", call.getDataString());
		// Back does more than finish the screen: it starts indexActivity, which is read here from
		// the shadow's queue of started intents.
		me.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(indexActivity.class.getName(), ShopTestCase.screenOf(shadowOf((Activity) me).getNextStartedActivity()));
	}
}
