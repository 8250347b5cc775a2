/*
 * Connection states online, half online and offline with codes 0, 1 and 2, converted by value()
 * and valueof().
 */
package com.sydara.autopaint.model.enums;

/**
 * 网络连接状态
 * 
 */

public enum NetworkingMode {
	/**
	 * 在线
	 */
	Online(0),
	/**
	 * 半在线
	 */
	HalfOnline(1),

	/**
	 * 离线
	 */
	Offline(2);

	private int _value;

	private NetworkingMode(int value) {
		_value = value;
	}

	public int value() {
		return _value;
	}

	/**
	 * Returns null for any code other than 0, 1 or 2.
	 */
	public static NetworkingMode valueof(int value) {
		NetworkingMode fm = null;
		switch (value) {
		case 0:
			fm = NetworkingMode.Online;
			break;
		case 1:
			fm = NetworkingMode.HalfOnline;
			break;
		case 2:
			fm = NetworkingMode.Offline;
			break;
		}
		return fm;
	}
}
