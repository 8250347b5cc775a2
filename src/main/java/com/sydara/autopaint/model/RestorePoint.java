package com.sydara.autopaint.model;

import java.util.Date;

/**
 * One entry of restorepointconfig.xml: the archive's file name, the app version that made it.
 */
public class RestorePoint {
    public String RestorePointName;
    public String Version;
    public String Description;
    public Date CreateDateTime;
}
