/*
 * Holds a list of files for event handlers; the list reference is stored as given, not copied.
 */
package com.sydara.autopaint.eventargs;

import java.io.File;
import java.util.List;

public class SyncAllDataCompleteEventArgs
{

    private List<File> SyncDataFiles;
    public List<File>  getSyncDataFiles()
    {
        return SyncDataFiles;
    }

	public SyncAllDataCompleteEventArgs(List<File> syncDatas)
    {
        SyncDataFiles = syncDatas;
    }

}
