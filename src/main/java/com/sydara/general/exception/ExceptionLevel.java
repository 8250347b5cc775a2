package com.sydara.general.exception;

//Summary:
//Description to the exception, include Information, Warning, Error and FatalError. 
public enum ExceptionLevel {
	// Summary:
	// Information
	Information(0),

	// Summary:
	// Warning.
	Warning(1),

	// Summary:
	// Error.
	Error(2),

	// Summary:
	// Fatal Error.
	FatalError(3);

	/**
	 * FatalError is 3 here but 4 in ShowMessageType, so never compare value() across the two
	 * enums.
	 */
	private int _value;

	/**
	 * @param Value
	 *            枚举的值
	 */
	ExceptionLevel(int Value) {
		this._value = Value;
	}

	/**
	 * 获取枚举的值
	 * 
	 * @return 返回枚举的值
	 */
	public int value() {
		return this._value;
	}

}
