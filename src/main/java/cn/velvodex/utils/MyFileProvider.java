package cn.velvodex.utils;

import androidx.core.content.FileProvider;

/**
 * The app's FileProvider (authority com.velvodex.activity.fileprovider): hands a downloaded update
 * to the installer.
 */
public class MyFileProvider extends FileProvider {
}
