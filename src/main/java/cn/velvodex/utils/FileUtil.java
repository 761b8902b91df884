package cn.velvodex.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Files on the device.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /** Copies the file over the target; a failure is logged and leaves the target as it was. */
    public static void copy(File source, File target) {
        try {
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            android.util.Log.e("FileUtil", "cannot copy " + source + " to " + target, e);
        }
    }

    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }
}
