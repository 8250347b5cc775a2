/*
 * Picture-selection constants: int codes for camera, album and cancel, plus the working folder
 * DIR_ROOT, built once at class load from FileUtils.getRootPath() and "PictureSelector/".
 */
package com.sydara.autopaint.phone.utils.picselector;

import java.io.File;

/**
 * 常量类
 */
public class Constant {

    public static final int CAMERA = 1; //拍照
    public static final int ALBUM = 2; //相册
    public static final int CANCEL = 0; //取消

    public static final String APP_NAME = "PictureSelector"; //App名
    public static final String BASE_DIR = APP_NAME + File.separator; //文件夹
    public static final String DIR_ROOT = FileUtils.getRootPath() + File.separator + BASE_DIR; //文件夹根目录
}
