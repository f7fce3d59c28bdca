package com.selvevan.grizzly.utility;

import glide.BaseGlideModule;

/**
 * Adds nothing to BaseGlideModule; all Glide setup comes from the base class.
 */
public class GlideConfig extends BaseGlideModule {

}
