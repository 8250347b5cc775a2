/*
 * Exception carrying a list of validation code strings, given either as a list or as varargs.
 */
package com.sydara.autopaint.common;

import java.util.Arrays;
import java.util.List;

/**
 * 校验异常信息
 */
public class ValidationException extends Exception {

	private static final long serialVersionUID = 8551268758292861374L;
	
	/**
	 * 校验码集合
	 */
	private List<String> validationCodes = null;
	
	/**
	 * 构造方法
	 */
	public ValidationException(List<String> codes) {
		this.validationCodes = codes;
	}

	/**
	 * 构造方法
	 */
	public ValidationException(String...codes) {
		// Arrays.asList gives a fixed-size list backed by the array, so adding or removing codes
		// throws UnsupportedOperationException.
		this.validationCodes = Arrays.asList(codes);
	}

	/**
	 * 返回校验结果代码
	 */
	public List<String> getValidationCodes() {
		return validationCodes;
	}
}
