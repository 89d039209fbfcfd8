package com.talmenix.models

/**
 * Arguments are positional, so reordering VectorInfo's constructor parameters would silently shift
 * these values into other fields. Most fields are left empty.
 */
val DEFAULT_VECTOR_INFO = VectorInfo(
    "1859884d-d8ee-4565-ba3d-5f2ac04b8c4d",
    "",
    "",
    "",
    VectorUrls(
        png = VectorPngUrls(
            full = "https://assets.example/development/vectors/0a2588c56113638331fbf0224",
            regular = "https://assets.example/development/vectors/0a2588c56113638331fbf0225",
            thumb = "https://assets.example/development/vectors/0a2588c56113638331fbf0227"
        )
    ),
    1,
    "",
    "",
    "A 3D icon of dog face emoji, looking straight ahead, with realistic details and textures",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    "",
)
