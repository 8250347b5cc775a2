/*
 * Holds a file's path, hash, version, directory and name as strings. The fields are public and
 * also have getters and setters over the same storage, so setFileHash(x) and a direct write to
 * FileHash have the same effect.
 */
package com.sydara.autopaint.model.server;

public class TempFileHash {
    public String FilePath;
    public String FileHash;
    public String Version;
    public String DirPath;
    public String FileName;


    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getFileHash() {
        return FileHash;
    }

    public void setFileHash(String fileHash) {
        FileHash = fileHash;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getDirPath() {
        return DirPath;
    }

    public void setDirPath(String dirPath) {
        DirPath = dirPath;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }
}
