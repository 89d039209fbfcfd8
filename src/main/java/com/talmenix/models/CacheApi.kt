package com.talmenix.models

/**
 * File-private tag string, visible only within this file, for labelling its log output.
 */
private const val tag = "CacheApi"
