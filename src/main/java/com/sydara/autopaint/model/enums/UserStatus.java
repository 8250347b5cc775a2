/*
 * User visibility states with codes 0 to 2; value() gives the code and there is no reverse lookup.
 */
package com.sydara.autopaint.model.enums;

/**
 * 用户状态
 * 
 */
public enum UserStatus {
  /**
   * 不可视
   */
  NotVisible(0),
  /**
   * 可见
   */
  Visible(1),
  /**
   *  用户添加
   */
  UserAdd(2);

  private int _value;

  private UserStatus(int value) {
      _value = value;
  }

  public int value() {
      return _value;
  }
}
