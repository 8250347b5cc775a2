/*
 * Lists the kinds of message that can be shown, each with a fixed integer code from 0 to 6 that
 * value() returns.
 */
package com.sydara.general.common.utility;

public enum ShowMessageType
{
	Information (0),
	Message (1),
	Question (2),
	Warning (3),
	FatalError (4),
    Error(5),
    Progress(6);

	private int _value;
	
	ShowMessageType(int Value)
	{
		this._value = Value;
	}
	
	public int value() 
    {
        return _value;
    }
}
