/*
 * Declares three file-private string constants, readable only by code in this file.
 */
package com.giphy.sdk.core.models

private val EVENT_TYPE_KEY = "gph_etk"
private val POSITION_KEY = "gph_pk"
private val RESPONSE_ID_KEY = "gph_rk"
