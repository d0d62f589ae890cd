package com.branelor.core_ui.glide

import com.bumptech.glide.module.AppGlideModule

/**
 * Empty [AppGlideModule] implementation.
 */
class MyGlideModule : AppGlideModule()
