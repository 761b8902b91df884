/*
 * Empty AppGlideModule subclass that lets Glide generate its app-level API.
 */
package cn.velvodex;

import com.bumptech.glide.module.AppGlideModule;

public final class MyAppGlideModule extends AppGlideModule {
}
