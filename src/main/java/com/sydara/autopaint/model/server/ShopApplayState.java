/*
 * Ties four application states to the int codes 0 to 3: value() reads a constant's code and
 * valueof(int) maps a code back, e.g. valueof(2) gives NotThroug.
 */
package com.sydara.autopaint.model.server;

public enum ShopApplayState {
    NoRecord(0), Approval(1), NotThroug(2), Success(3);
    private int _value;

    private ShopApplayState(int n) {
        _value = n;
    }

    public int value() {
        return _value;
    }

    public static ShopApplayState valueof(int n) {
        // Null is returned for any other code, such as -1 or 4.
        ShopApplayState state = null;
        switch (n) {
            case 0:
                state = ShopApplayState.NoRecord;
                break;
            case 1:
                state = ShopApplayState.Approval;
                break;
            case 2:
                state = ShopApplayState.NotThroug;
                break;
            case 3:
                state = ShopApplayState.Success;
                break;
        }
        return state;
    }
}
