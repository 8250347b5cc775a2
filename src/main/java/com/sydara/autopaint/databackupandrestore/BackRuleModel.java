package com.sydara.autopaint.databackupandrestore;

import java.util.List;

/**
 * What to restore from a backup of a given version, as VersionRule reads it from RestoreConfig.xml.
 */
class BackRuleModel {
    public RestoreMode RestoreMode;
    public List<String> RestoreDataPaths;
    public boolean DatabaseRestore;
    public String CompatibilityVersion;
}
