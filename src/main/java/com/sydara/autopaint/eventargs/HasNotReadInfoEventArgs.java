/*
 * Carries an unread-item count to event handlers; the count is fixed at construction.
 */
package com.sydara.autopaint.eventargs;

public class HasNotReadInfoEventArgs
{
    private int _notreadinfocount;

    public int getNotReadInfoCount()
    {
        return _notreadinfocount;
    }

    public HasNotReadInfoEventArgs(int count)
    {
        _notreadinfocount = count;
    }
}
