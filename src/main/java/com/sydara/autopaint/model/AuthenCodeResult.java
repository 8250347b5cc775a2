/*
 * Result holder with a success flag, a message and the returned authentication code.
 */
package com.sydara.autopaint.model;

import java.io.Serializable;

public class AuthenCodeResult implements Serializable {
	public String Message;
	public String AuthenCode;
	public boolean Success;
}
