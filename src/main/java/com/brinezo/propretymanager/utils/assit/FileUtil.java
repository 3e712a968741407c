/*
 * File helpers: delete a regular file, or copy an input stream into a file, creating missing
 * parent directories.
 */
package com.brinezo.propretymanager.utils.assit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件读写工具
 */
public class FileUtil {

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Directories and missing paths return false without any delete attempt.
        return file.isFile() && file.delete();
    }

    /** 把输入流写入文件（自动建目录），写完关闭流 */
    public static boolean writeFile(File file, InputStream in) {
        OutputStream out = null;
        try {
            File parent = file.getParentFile();
            // The mkdirs result is not checked; if it fails, opening the output stream throws, and
            // writeFile returns false.
            if (parent != null && !parent.exists())
                parent.mkdirs();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1)
                out.write(buffer, 0, len);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                // The input stream is closed here even on success, so callers must not reuse it.
                in.close();
                if (out != null)
                    out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
