/*
 * Pins down how SystemUtils turns tagged strings into role and order objects: numeric fields that
 * do not parse take defaults, a repeated tag keeps its last value, input it cannot read still
 * yields an object, and price is the order amount divided by the item count.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.*;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import org.junit.Test;

public class ParseInfoTest {
	@Test
	public void roleNumbersFallBackToDefaults() {
		// Only plain integer text is kept: "5.0", " 5", "x" and empty text all fall back, balance
		// and level to "0", server ID and VIP level to "1", while "12" passes through.
		GameRoleInfo role = SystemUtils.parseRoleInfo("<r><a1>5.0</a1><a3> 5</a3><a7>x</a7><a8></a8></r>");
		assertEquals("0", role.getGameBalance());
		assertEquals("0", role.getGameUserLevel());
		assertEquals("1", role.getServerID());
		assertEquals("1", role.getVipLevel());
		assertEquals("12", SystemUtils.parseRoleInfo("<r><a1>12</a1></r>").getGameBalance());
	}

	@Test
	public void repeatedRoleNameOverwrites() {
		assertEquals("B", SystemUtils.parseRoleInfo("<r><a4>A</a4><a4>B</a4></r>").getGameRoleName());
	}

	@Test
	public void malformedRoleIsEmptyNotNull() {
		GameRoleInfo role = SystemUtils.parseRoleInfo("<?xml version=\"1.0\"?><r><a4>A</a4></r>");
		// With an XML declaration in front, every field is left unset, yet an object is still
		// returned.
		assertNotNull(role);
		assertNull(role.getGameRoleName());
	}

	@Test
	public void externalEntitiesAreNotRead() {
		// The declared SYSTEM entity expands to empty text, not to the content of the file it
		// names.
		GameRoleInfo role = SystemUtils.parseRoleInfo(
				"<!DOCTYPE r [<!ENTITY x SYSTEM \"file:///etc/passwd\">]><r><a4>&x;</a4></r>");
		assertEquals("", role.getGameRoleName());
	}

	@Test
	public void priceIsPerItemInEitherOrder() {
		// Count comes before amount here, so price is worked out only after all tags are read: 30
		// / 3 = 10.
		OrderInfo order = SystemUtils.parseOrderInfo("<o><a2>3</a2><a1>30</a1></o>");
		assertEquals(30, order.getAmount(), 0);
		assertEquals(10, order.getPrice(), 0);
	}

	@Test
	public void zeroOrBadCountDividesByOne() {
		// A count of 0 or non-numeric text counts as 1, so price equals the amount, 30.
		assertEquals(30, SystemUtils.parseOrderInfo("<o><a1>30</a1><a2>0</a2></o>").getPrice(), 0);
		assertEquals(30, SystemUtils.parseOrderInfo("<o><a1>30</a1><a2>x</a2></o>").getPrice(), 0);
	}

	@Test
	public void nonNumericAmountIsOne() {
		// A non-numeric amount becomes 1, and with no count the price is 1 / 1 = 1.
		OrderInfo order = SystemUtils.parseOrderInfo("<o><a1>abc</a1></o>");
		assertEquals(1, order.getAmount(), 0);
		assertEquals(1, order.getPrice(), 0);
	}
}
