/*
 * Copies one regular file to a destination path, creating missing parent directories, and reports
 * success as a boolean.
 */
package com.evlenor.framework.commonutils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件操作
 */
public class FileUtils {

    /**
     * 复制文件，目标目录不存在时先创建
     *
     * @return 复制成功返回 true
     */
    public static boolean copyFile(String srcPath, String destPath) {
        File src = new File(srcPath);
        // A missing path or a directory is rejected before the destination is touched.
        if (!src.isFile()) {
            return false;
        }
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // An existing destination file is overwritten; try-with-resources closes both streams even
        // when a read or write fails.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
