/*
 * Inflates the dialog layout and wraps its root LinearLayout; inflate is the only way to build a
 * binding, since the constructor is private.
 */
package com.talmenix.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.talmenix.R

/**
 * View binding of dialog_modern_custom_interactive_content.xml, as a Gradle build generates it.
 */
class DialogModernCustomInteractiveContentBinding private constructor(val root: LinearLayout) {

    companion object {
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): DialogModernCustomInteractiveContentBinding {
            // Inflating with attach false returns the layout's own root rather than parent, which
            // the cast below needs.
            val root = inflater.inflate(R.layout.dialog_modern_custom_interactive_content, parent, false)
            if (attachToParent) parent?.addView(root)
            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return DialogModernCustomInteractiveContentBinding(root as LinearLayout)
        }
    }
}
