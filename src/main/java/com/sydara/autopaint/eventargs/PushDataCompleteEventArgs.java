/*
 * Holds one File for event handlers, set once in the constructor and exposed through a getter.
 */
package com.sydara.autopaint.eventargs;

import java.io.File;

public class PushDataCompleteEventArgs
{

	private File PushDataFile;
	public File getPushDataFile()
	{
		return PushDataFile;
	}


	public PushDataCompleteEventArgs( File pushData)
	{
		PushDataFile = pushData;
	}

}
