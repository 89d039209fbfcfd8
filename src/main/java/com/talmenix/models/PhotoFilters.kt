/*
 * Fixed, ordered catalog of the photo filters, built once as a top-level read-only list of
 * PhotoFilter values with "original" first.
 */
package com.talmenix.models

/**
 * The list holds 23 entries with unique ids, and each file name is the id plus ".png". Display
 * names are not always derived from ids: "b_n_w" is shown as "Black White". A new entry that
 * breaks these patterns would differ from every existing one.
 */
val photoFilters = listOf(
    PhotoFilter("original", "Original", "original.png"),
    PhotoFilter("auto_fix", "Auto Fix", "auto_fix.png"),
    PhotoFilter("brightness", "Brightness", "brightness.png"),
    PhotoFilter("contrast", "Contrast", "contrast.png"),
    PhotoFilter("documentary", "Documentary", "documentary.png"),
    PhotoFilter("dual_tone", "Dual Tone", "dual_tone.png"),
    PhotoFilter("fill_light", "Fill Light", "fill_light.png"),
    PhotoFilter("fish_eye", "Fish Eye", "fish_eye.png"),
    PhotoFilter("grain", "Grain", "grain.png"),
    PhotoFilter("gray_scale", "Gray Scale", "gray_scale.png"),
    PhotoFilter("lomish", "Lomish", "lomish.png"),
    PhotoFilter("negative", "Negative", "negative.png"),
    PhotoFilter("posterize", "Posterize", "posterize.png"),
    PhotoFilter("saturate", "Saturate", "saturate.png"),
    PhotoFilter("sepia", "Sepia", "sepia.png"),
    PhotoFilter("sharpen", "Sharpen", "sharpen.png"),
    PhotoFilter("temperature", "Temperature", "temperature.png"),
    PhotoFilter("tint", "Tint", "tint.png"),
    PhotoFilter("vignette", "Vignette", "vignette.png"),
    PhotoFilter("cross_process", "Cross Process", "cross_process.png"),
    PhotoFilter("b_n_w", "Black White", "b_n_w.png"),
    PhotoFilter("flip_horizontal", "Flip Horizontal", "flip_horizontal.png"),
    PhotoFilter("rotate", "Rotate", "rotate.png")
)
