package com.sydara.general.common;

/**
 * Supplies an equality test for T separate from Object.equals.
 */
public abstract class Equaltor<T> {
	
	/// <summary>
	/// 两个实例是否相同
	/// </summary>
	/// <param name="t1">参数1</param>
	/// <param name="t2">参数2</param>
	public abstract boolean Equals(T t1, T t2);
}
