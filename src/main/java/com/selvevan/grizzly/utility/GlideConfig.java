package com.selvevan.grizzly.utility;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Adds nothing to AppGlideModule; all Glide setup comes from the base class.
 */
public class GlideConfig extends AppGlideModule {

}
