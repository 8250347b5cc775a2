package com.zhihu.matisse.internal.entity;

/**
 * Stand-in for the Matisse library's CaptureStrategy (no registry serves it): where a photo taken
 * from the picker would be stored, in public storage or not, and the FileProvider authority that
 * shares it. The Matisse stand-in leaves taking photos to the system picker.
 */
public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
