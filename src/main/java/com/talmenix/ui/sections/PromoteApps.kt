/*
 * Defines the fixed, ordered list of promoted apps that the apps section shows, one row per entry.
 * Each entry gives a name and description shown as text, a store listing URL passed as url, and an
 * image URL passed as photoUrl. The list is built once at file level and exposed as a read-only
 * List.
 */
package com.talmenix.ui.sections

/**
 * The order here is the display order. Adding or removing an entry adds or removes a row, since
 * the section walks the list without filtering.
 */
val PROMOTE_APPS = listOf(
    PromoteApp(
        name = "Minimal Launcher",
        description = "Minimal Launcher provides a new home screen experience with more customize",
        url = "https://play.google.com/store/apps/details?id=inspire.launchers.minimal_launcher",
        photoUrl = "https://play-lh.googleusercontent.com/IvzGrg_6zakh5HtWKQhyYY2Qe9oRhp8zqeEoDLH2Z98osKXCHPGwkVPPPvcPRTSf--w=w240-h480-rw"
    ),
    PromoteApp(
        name = "Pixel Launcher",
        description = "Pixel Launcher personalize your phone and stay organized on the go",
        url = "https://play.google.com/store/apps/details?id=app.pixel_launcher",
        photoUrl = "https://play-lh.googleusercontent.com/xcxKRgGFt6gyj-mlxfBMSUZC33VvK7k3Iy5mGo_nJ070Nl06pkZwe25fmEyYoGE5SaSx=w480-h960-rw"
    ),
    PromoteApp(
        name = "AI Super Wallpapers",
        description = "AI Super Wallpapers has Artificial Intelligence Minimal, Geometric wallpapers With Filter Colors cross multiple devices",
        url = "https://play.google.com/store/apps/details?id=inspire.ai_super_wallpapers",
        photoUrl = "https://play-lh.googleusercontent.com/JmwlHk1aMWTDZBVUAct7Fd4vRO-yZHAXWUxo1rQpzC1cgZmdFehCDLdtWpwXEihnVlc=w240-h480-rw"
    ),
    PromoteApp(
        name = "Pixel Wallpapers",
        description = "Pixel Wallpapers has Pastel, Minimal, Amoled, Dark, Geometric With Filter Colors",
        url = "https://play.google.com/store/apps/details?id=com.talmenix",
        photoUrl = "https://play-lh.googleusercontent.com/UHefIIHeuMyZ01RanyD70lpPJebOdsk2KJF3VuoKb5iM1HdlfN18_56drO9GE-4uPPPT=w240-h480-rw"
    ),
    PromoteApp(
        name = "IOS Icon Pack",
        description = "A set of icons in the style of Apple icons for most popular launchers",
        url = "https://play.google.com/store/apps/details?id=com.inova.ios_14_iconpack",
        photoUrl = "https://play-lh.googleusercontent.com/usnel3HBKfDBr3xzIMYoLgeG4F_hW1bl-DuG4wVNQAKWzRcjSXnm7dx9M8A3ts2ESd8=w240-h480-rw"
    ),
    PromoteApp(
        name = "Pixel Icon Pack",
        description = "Pixel Icon Pack is a package of icons reflecting the style of pixel icons",
        url = "https://play.google.com/store/apps/details?id=icon.iconpack.pixel",
        photoUrl = "https://play-lh.googleusercontent.com/Ow3BKkMIl0PrlPdr6lpyxO_ybeEgiBCpDQl8vMZK0gCmMM8XyUqP4PmVjeMx0pgx5wU=w240-h480-rw"
    )
)
