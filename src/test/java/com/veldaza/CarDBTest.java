/*
 * Checks CarDB through the string forms its getters return, with the Robolectric application as
 * Context, and checks that ToDBC behaves the same on both grid screens.
 */
package com.veldaza;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CarDBTest {

	private final Context ctx = RuntimeEnvironment.getApplication();
	private final CarDB cart = new CarDB();

	@Test
	public void idsAndCountsAreAddedChangedAndDeletedInStep() {
		// The asserts show ids and counts kept as two '|'-joined lists behind a leading 0, filled
		// by separate calls in the same order, so index i of each belongs together.
		cart.add_goods("12", ctx);
		cart.add_goods("34", ctx);
		cart.add_goods_count("2", ctx);
		cart.add_goods_count("1", ctx);
		assertEquals("0|12|34", cart.getGoodsIdList(ctx));
		assertEquals("0|2|1", cart.getGoodsIdCountList(ctx));
		// getAmounts is the sum of the counts: 2 + 1 = 3.
		assertEquals("3", cart.getAmounts(ctx));

		// Index 1 here names the first real count, after the leading 0: 2 becomes 3.
		// change_goods_count2 counts real entries from 0, so (1, 4) sets the second count, and the
		// sum is 3 + 4 = 7.
		cart.change_goods_count(1, ctx);
		assertEquals("0|3|1", cart.getGoodsIdCountList(ctx));
		cart.change_goods_count2(1, 4, ctx);
		assertEquals("0|3|4", cart.getGoodsIdCountList(ctx));
		assertEquals("7", cart.getAmounts(ctx));

		// Both deletes are needed to keep the lists aligned; index 0 removes id 12 and its count
		// 3.
		cart.delete_id(0, ctx);
		cart.delete_count(0, ctx);
		assertEquals("0|34", cart.getGoodsIdList(ctx));
		assertEquals("0|4", cart.getGoodsIdCountList(ctx));

		// Setting a count to 0 removes that entry, leaving only the leading 0.
		cart.change_goods_count2(0, 0, ctx);
		assertEquals("0", cart.getGoodsIdCountList(ctx));
	}

	@Test
	public void amountCounterAndClear() {
		// getAmount is its own counter, 1 + 1 − 1 = 1, untouched by add_goods and add_goods_count.
		cart.add_amount(ctx);
		cart.add_amount(ctx);
		cart.sub_amount(ctx);
		cart.add_goods("12", ctx);
		cart.add_goods_count("3", ctx);
		assertEquals("1", cart.getAmount(ctx));

		// Clear resets the counter, the id list and the sum together.
		cart.Clear(ctx);
		assertEquals("0", cart.getAmount(ctx));
		assertEquals("0", cart.getGoodsIdList(ctx));
		assertEquals("0", cart.getAmounts(ctx));
	}

	@Test
	public void toDBCTurnsFullWidthIntoAscii() {
		String fullWidth = "ＡＢｃ１２３　！～";
		// U+FF00 and U+FF5F sit just outside the converted range; they and ordinary text must come
		// back unchanged.
		String other = "维生素C片\uFF00\uFF5F";
		// Each full-width character from U+FF01 to U+FF5E maps to the one 0xFEE0 lower, and U+3000
		// to a plain space.
		assertEquals("ABc123 !~", opengoodsActivity.ToDBC(fullWidth));
		assertEquals("ABc123 !~", goodlistActivity.ToDBC(fullWidth));
		assertEquals(other, opengoodsActivity.ToDBC(other));
		assertEquals(other, goodlistActivity.ToDBC(other));
	}
}
