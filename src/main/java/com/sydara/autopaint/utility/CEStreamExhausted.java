/*
 * Declares a checked IOException subtype with no message-taking constructor.
 */
package com.sydara.autopaint.utility;

import java.io.IOException;

public class CEStreamExhausted extends IOException{

	private static final long serialVersionUID = -8127848858969754007L;

}
