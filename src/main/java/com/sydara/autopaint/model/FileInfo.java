package com.sydara.autopaint.model;

import java.util.Date;

/**
 * A user data file as FileInfoReading describes it: name, path, times, the root's Version and
 * Update attributes, and the MD5 of its content.
 */
public class FileInfo {
    public String FileName;
    public String FilePath;
    public Date CreateTime;
    public Date ModifyTime;
    public String FileVersion;
    public int UpdateTimes;
    public String FileHash;
}
