package com.sydara.general.exception;

/**
 * Callback holders: SydaraAction1 and SydaraAction may throw CommonException, SydaraActionNoExp
 * cannot.
 */
public final class Actions {
    public static abstract class SydaraAction1<R>
    {
        public abstract void apply(R obj)throws CommonException;
    }
    public static abstract class SydaraAction
    {
        public abstract void apply() throws CommonException;
    }
    public static abstract class SydaraActionNoExp
    {
        public abstract void apply();
    }
}
