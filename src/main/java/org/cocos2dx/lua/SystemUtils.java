/*
 * Static bridge that forwards login, logout, exit, role and payment requests from Lua to the SDK
 * through the activity held in ApplicationActivity.activity_. Role and order data arrive as XML
 * fragments whose child elements a1, a2 and so on are mapped onto GameRoleInfo and OrderInfo
 * fields by parseRoleInfo and parseOrderInfo. setGameRoleInfo and pay parse on the calling thread,
 * then hand the built objects to the SDK on the UI thread. Lua callback ids for account switch and
 * logout are kept in ApplicationActivity's static fields for later use.
 */
package org.cocos2dx.lua;

import android.os.Build;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.io.StringReader;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class SystemUtils {
	/**
	 * Returns the device model string, not an OS version.
	 */
	public static String getVersion() {
		return Build.MODEL;
	}
	public static int getChannelType () {
		int channelType = 0;
		try {
			channelType = Extend.getInstance().getChannelType();
		} catch (Exception e) {
			// Any failure from the channel query is reported as channel type 0, the same as the
			// default.
			channelType = 0;
			e.printStackTrace();
		}

		return channelType;
	}

	public static void login() {
		ApplicationActivity.activity_.login();
	}

	public static void logout() {
		ApplicationActivity.activity_.logout();
	}

	public static void setCommonCallback(int loginLuaCallback,
			int logoutLuaCallback) {
		// The login handle is stored in the account-switch field; a later call replaces both
		// handles.
		ApplicationActivity.switchAccountLuaCallback_ = loginLuaCallback;
		ApplicationActivity.LogoutLuaCallback_ = logoutLuaCallback;
	}

	public static String isShowExitDialog() {
		return QuickSDK.getInstance().isShowExitDialog() ? "1" : "0";
	}

	public static void exitWindows() {
		// The SDK exit call is posted to the UI thread, so this method returns before the exit
		// flow runs.
		ApplicationActivity.activity_.runOnUiThread(new Runnable() {
			public void run() {
				Sdk.getInstance().exit(ApplicationActivity.activity_);
			}
		});
	}

	// Parses the XML text without resolving any external entities.
	private static Document parseXml(String text) throws DocumentException {
		SAXReader reader = new SAXReader();
		reader.setEntityResolver(new EntityResolver() {
			@Override
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		InputSource source = new InputSource(new StringReader(text));
		source.setEncoding("UTF-8");
		return reader.read(source);
	}

	// Role fields arrive from Lua as child elements <a1> .. <a17>.
	public static GameRoleInfo parseRoleInfo(String roleInfo) {
		GameRoleInfo gameRoleInfo = null;
		try {
			// The object is created before parsing, so malformed XML yields an unfilled object
			// rather than null, and fields set before a failure stay set.
			gameRoleInfo = new GameRoleInfo();
			String xmlBodyStr = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";
			// roleInfo must hold a single root element; the root's name is never checked, only its
			// children are read.
			String realbody = xmlBodyStr + roleInfo;
			Document doc = parseXml(realbody);
			Element root = doc.getRootElement();
			// Only direct children are visited; unknown names are skipped and a repeated name
			// overwrites the earlier value.
			for (Iterator i = root.elementIterator(); i.hasNext();) {
				Element element = (Element) i.next();
				if (element.getName().equals("a1")) {
					try {
						// Numeric fields are normalised through int, so "007" becomes "7", while
						// non-integers such as "2.5" or "" fall back to "0" here and for a3, and
						// to "1" for a7 and a8.
						gameRoleInfo.setGameBalance(""
								+ Integer.parseInt(element.getText()));
					} catch (Exception e) {
						gameRoleInfo.setGameBalance("0");
						e.printStackTrace();
					}
				} else if (element.getName().equals("a2")) {
					gameRoleInfo.setGameRoleID(element.getText());
				} else if (element.getName().equals("a3")) {
					try {
						gameRoleInfo.setGameUserLevel(""
								+ Integer.parseInt(element.getText()));
					} catch (Exception e) {
						gameRoleInfo.setGameUserLevel("0");
						e.printStackTrace();
					}
				} else if (element.getName().equals("a4")) {
					gameRoleInfo.setGameRoleName(element.getText());
				} else if (element.getName().equals("a5")) {
					gameRoleInfo.setPartyName(element.getText());
				} else if (element.getName().equals("a6")) {
					gameRoleInfo.setServerName(element.getText());
				} else if (element.getName().equals("a7")) {
					try {
						gameRoleInfo.setServerID(""
								+ Integer.parseInt(element.getText()));
					} catch (Exception e) {
						gameRoleInfo.setServerID("1");
						e.printStackTrace();
					}
				} else if (element.getName().equals("a8")) {
					try {
						gameRoleInfo.setVipLevel(""
								+ Integer.parseInt(element.getText()));
					} catch (Exception e) {
						gameRoleInfo.setVipLevel("1");
						e.printStackTrace();
					}
				} else if (element.getName().equals("a9")) {
					gameRoleInfo.setRoleCreateTime(element.getText());
				} else if (element.getName().equals("a10")) {
					gameRoleInfo.setPartyId(element.getText());
				} else if (element.getName().equals("a11")) {
					gameRoleInfo.setGameRoleGender(element.getText());
				} else if (element.getName().equals("a12")) {
					gameRoleInfo.setGameRolePower(element.getText());
				} else if (element.getName().equals("a13")) {
					gameRoleInfo.setPartyRoleId(element.getText());
				} else if (element.getName().equals("a14")) {
					gameRoleInfo.setPartyRoleName(element.getText());
				} else if (element.getName().equals("a15")) {
					gameRoleInfo.setProfessionId(element.getText());
				} else if (element.getName().equals("a16")) {
					gameRoleInfo.setProfession(element.getText());
				} else if (element.getName().equals("a17")) {
					gameRoleInfo.setFriendlist(element.getText());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gameRoleInfo;
	}

	public static OrderInfo parseOrderInfo(String orderInfo) {
		OrderInfo mOrderInfo = null;
		try {
			// As with roles, a parse failure returns the created but unfilled order instead of
			// null.
			mOrderInfo = new OrderInfo();
			String xmlBodyStr = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";
			String realbody = xmlBodyStr + orderInfo;
			Document doc = parseXml(realbody);
			Element root = doc.getRootElement();
			// price and count keep these defaults when a1 or a2 is absent, and then the setter for
			// the missing field is never called.
			double price = 0;
			int count = 1;
			for (Iterator i = root.elementIterator(); i.hasNext();) {
				Element element = (Element) i.next();
				if (element.getName().equals("a1")) {
					try {
						price = Double.parseDouble(element.getText());
					} catch (Exception e) {
						// An unparsable amount becomes 1, not 0, and is still stored as the total
						// amount.
						price = 1;
						e.printStackTrace();
					}
					mOrderInfo.setAmount(price);
				} else if (element.getName().equals("a2")) {
					try {
						count = Integer.parseInt(element.getText());
					} catch (Exception e) {
						count = 1;
						e.printStackTrace();
					}
					mOrderInfo.setCount(count);
				} else if (element.getName().equals("a3")) {
					mOrderInfo.setCpOrderID(element.getText());
				} else if (element.getName().equals("a4")) {
					mOrderInfo.setExtrasParams(element.getText());
				} else if (element.getName().equals("a5")) {
					mOrderInfo.setGoodsID(element.getText());
				} else if (element.getName().equals("a6")) {
					mOrderInfo.setGoodsName(element.getText());
				}
			}
			// Unit price is the total amount divided by count, with 0 treated as 1: a1=30 and a2=3
			// give amount 30, count 3 and price 10, while a2=0 gives price 30.
			mOrderInfo.setPrice(price / ((count == 0) ? 1 : count));
			// The goods description is always the fixed text pay, whatever the order holds.
			mOrderInfo.setGoodsDesc("pay");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mOrderInfo;
	}

	public static void setGameRoleInfo(String roleInfo, boolean isCreateRole) {
		// Parsing runs on the calling thread; only the SDK call is posted to the UI thread,
		// capturing the parsed object and the create flag.
		final GameRoleInfo mRoleInfo = parseRoleInfo(roleInfo);
		ApplicationActivity.activity_.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mRoleInfo != null)
					User.getInstance().setGameRoleInfo(
							ApplicationActivity.activity_, mRoleInfo, isCreateRole);
			}
		});
	}

	public static void pay(String orderInfo, String roleInfo) {
		// Both fragments are parsed before posting, and the payment starts only if both objects
		// exist.
		final OrderInfo mOrderInfo = parseOrderInfo(orderInfo);
		final GameRoleInfo mRoleInfo = parseRoleInfo(roleInfo);
		ApplicationActivity.activity_.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mOrderInfo != null && mRoleInfo != null)
					Payment.getInstance().pay(ApplicationActivity.activity_, mOrderInfo, mRoleInfo);
			}
		});
	}

	public static String getDeviceId() {
		// Reads the device id through the activity, so it depends on activity_ being set.
		return Extend.getInstance().getDeviceID(ApplicationActivity.activity_);
	}

}
