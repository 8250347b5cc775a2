package com.zhihu.matisse.engine.impl;

/**
 * Stand-in for the Matisse library's Glide image engine (no registry serves it). It loaded the
 * thumbnails of Matisse's own gallery; the system picker that the Matisse stand-in opens draws its
 * own, so there is nothing for it to do.
 */
public class GlideEngine {
}
