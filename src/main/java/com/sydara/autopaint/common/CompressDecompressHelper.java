package com.sydara.autopaint.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zip archives of the user data (.crs files). Entry names are paths relative to the folder that
 * held the packed items, such as "UserData/config/Application.xml".
 */
public class CompressDecompressHelper {

    /** Packs the files and folders (with all they hold) into a new zip file. */
    public static void CompressZipFile(File zipFile, File[] items) throws IOException {
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
        try {
            for (File item : items) {
                addEntry(out, item, item.getName());
            }
        } finally {
            out.close();
        }
    }

    /** Unpacks every entry under the folder. */
    public static void DeCompressZipFile(File zipFile, String folder) throws IOException {
        DeCompressZipFile(zipFile, folder, null);
    }

    /**
     * Unpacks under the folder only the entry of that name, or the entries below it when it names a
     * folder (e.g. "data/"); null unpacks them all.
     */
    public static void DeCompressZipFile(File zipFile, String folder, String entryName) throws IOException {
        String prefix = entryName == null || entryName.endsWith("/") ? entryName : entryName + "/";
        ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile));
        try {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                String name = entry.getName();
                if (entryName != null && !name.equals(entryName) && !name.startsWith(prefix)) {
                    continue;
                }
                File target = new File(folder, name);
                String base = new File(folder).getCanonicalPath() + File.separator;
                if (!target.getCanonicalPath().startsWith(base)) {
                    throw new IOException("Entry outside target folder: " + name);
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    target.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(target);
                    try {
                        copy(in, out);
                    } finally {
                        out.close();
                    }
                }
            }
        } finally {
            in.close();
        }
    }

    private static void addEntry(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            for (File child : file.listFiles()) {
                addEntry(out, child, name + "/" + child.getName());
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        InputStream in = new FileInputStream(file);
        try {
            copy(in, out);
        } finally {
            in.close();
        }
        out.closeEntry();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
    }
}
