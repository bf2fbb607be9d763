// Stand-in for the channel SDK's order holder: the SDK is not served by any registry.
package com.quicksdk.entity;

public class OrderInfo {
	private double amount, price;
	private int count;
	private String cpOrderID, extrasParams, goodsID, goodsName, goodsDesc;

	public void setAmount(double v) { amount = v; }
	public void setPrice(double v) { price = v; }
	public void setCount(int v) { count = v; }
	public void setCpOrderID(String v) { cpOrderID = v; }
	public void setExtrasParams(String v) { extrasParams = v; }
	public void setGoodsID(String v) { goodsID = v; }
	public void setGoodsName(String v) { goodsName = v; }
	public void setGoodsDesc(String v) { goodsDesc = v; }

	public double getAmount() { return amount; }
	public double getPrice() { return price; }
	public String getCpOrderID() { return cpOrderID; }
}
