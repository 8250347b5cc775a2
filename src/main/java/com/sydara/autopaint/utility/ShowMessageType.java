/*
 * Enumerates seven message kinds, each holding an int code from 0 to 6 in declaration order, which
 * value() returns.
 */
package com.sydara.autopaint.utility;

public enum ShowMessageType {
	/**
	 * Information
	 */
	Information(0), 
	/**
	 * Message
	 */
	Message(1), 
	/**
	 * Question
	 */
	Question(2), 
	/**
	 * Warning
	 */
	Warning(3), 
	/**
	 * FatalError
	 */
	FatalError(4), 
	/**
	 * Error
	 */
	Error(5), 
	/**
	 * Progress
	 */
	Progress(6);

	private int _value;

	private ShowMessageType(int value) {
		this._value = value;
	}

	public int value() {
		return this._value;
	}

}
