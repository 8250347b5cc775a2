/*
 * Pairs a Code string with an int Image; the no-argument constructor leaves Code null and Image 0.
 */
package com.sydara.autopaint.model;

public class UIShowPower {
	public UIShowPower() {
	}

	public UIShowPower(String code, int image) {
		Code = code;
		Image = image;
	}

	public String Code;
	public int Image;
}
