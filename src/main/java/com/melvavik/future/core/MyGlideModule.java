package com.melvavik.future.core;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide configuration class.
 * used for initialization of glide library
 */
@GlideModule
public class MyGlideModule extends AppGlideModule {

}
