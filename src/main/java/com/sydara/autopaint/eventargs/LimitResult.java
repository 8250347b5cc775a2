package com.sydara.autopaint.eventargs;

public enum LimitResult 
{
    First,
    OK,
    RegOver,
    /// <summary>
    /// 注册码错误
    /// </summary>
    RegFailed,
   
    /// <summary>
    /// 注册码时间已超过
    /// </summary>
    RegDateError,
    /// <summary>
    /// 无需尝试获取版权
    /// </summary>
    NoTry,
}
