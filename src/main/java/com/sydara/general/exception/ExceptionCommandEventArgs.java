/*
 * Event argument that carries one CommonException, which handlers read through getException().
 */
package com.sydara.general.exception;

public class ExceptionCommandEventArgs {
	private CommonException _exception;

	public CommonException getException() {
		return _exception;
	}

	public ExceptionCommandEventArgs(CommonException ex) {
		this._exception = ex;
	}
}
