package com.talmenix.models

/** A labelled option identified by a key, holding an optional string or integer value. */
data class OptionItem(val key: String, val label: String, val valueString: String?, val valueInt: Int?)
