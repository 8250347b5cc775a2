/*
 * Maps three running states to fixed int codes and back: value() gives a constant's code and
 * valueof(int) returns the matching constant.
 */
package com.sydara.autopaint.model.server;

public enum RuningState {
    Init(0),Normal(1),Error(2);
    private int _value;
    private RuningState(int n) {
        _value = n;
    }
    public int value() {
        return _value;
    }
    public static RuningState valueof(int n) {
        // Any code outside 0 to 2, such as 5, leaves this null, and null is what valueof returns.
        RuningState state = null;
        switch (n) {
            case 0:
                state = RuningState.Init;
                break;
            case 1:
                state = RuningState.Normal;
                break;
            case 2:
                state = RuningState.Error;
                break;
        }
        return state;
    }
}
