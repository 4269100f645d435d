/*
 * Lists Handler message kinds with integer codes 1 to 4. value() returns the code and valueOf(int)
 * maps a code back.
 */
package com.cyralor.user.utils;

/**
 * HandlerMsg类
 * Handler 事件枚举
 */
public enum HandlerMsg {

    ShowToast(1), ShowProgressDialog(2), DismissProgressDialog(3), ShowAlertDialog(
            4);

	private int _value = 0;

	private HandlerMsg(int value) {
		_value = value;
	}

	/**
	 * Overloads the built-in valueOf(String). Codes outside 1 to 4 return null instead of
	 * throwing.
	 */
	public static HandlerMsg valueOf(int value) {
		HandlerMsg e = null;
		switch (value) {
		case 1:
			e = ShowToast;
			break;
		case 2:
			e = ShowProgressDialog;
			break;
		case 3:
			e = DismissProgressDialog;
			break;
		case 4:
			e = ShowAlertDialog;
			break;
		}
		return e;
	}

	public int value() {
		return _value;
	}
}
