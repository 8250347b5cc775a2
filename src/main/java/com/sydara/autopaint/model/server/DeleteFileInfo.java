/*
 * Describes one file to delete by name, relative path and integer type code; unlike its neighbors
 * in this package it is not Serializable.
 */
package com.sydara.autopaint.model.server;

public class DeleteFileInfo {

    /**
     * 文件名
     */
    private String FileName;

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String value) {
        FileName = value;
    }

    /**
     * 文件相对路径
     */
    private String fileRelativePath;

    /**
     * Callers must use getfileRelativePath and setfileRelativePath with the lowercase letter after
     * get and set, exactly as spelled.
     */
    public String getfileRelativePath() {
        return fileRelativePath;
    }

    public void setfileRelativePath(String value) {
        fileRelativePath = value;
    }

    /**
     * 文件类型
     */
    private int FileType;

    public int getFileType() {
        return FileType;
    }

    public void setFileType(int value) {
        FileType = value;
    }

}
