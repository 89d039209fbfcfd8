package com.talmenix.constants

object ApiRoute {

    object Anonymous {

        /**
         * Built only from const values, so the whole path is fixed at compile time.
         */
        private const val anonymousRoute = "${AppConfig.INSPIRE_API_HOST}/anonymous/apps/${AppConfig.APP_ID}"

        object Wallpaper {

            private const val wallpaperRoute = "$anonymousRoute/wallpapers"

            /**
             * AnonymousAppWallpaperApiService derives its base URL by stripping "/hero" from this
             * value, so the suffix must stay.
             */
            const val hero = "$wallpaperRoute/hero"
            const val list = "$wallpaperRoute/list"
            const val trend = "$wallpaperRoute/trend"
        }

        object Theme {

            private const val themeRoute = "$anonymousRoute/launcher-themes"

            const val hero = "$themeRoute/hero"
            const val list = "$themeRoute/list"
            const val trend = "$themeRoute/trend"
        }
    }

    object Users {

        /**
         * Same layout as Anonymous, but under /users.
         */
        private const val anonymousRoute = "${AppConfig.INSPIRE_API_HOST}/users/apps/${AppConfig.APP_ID}"

        object Wallpaper {

            private const val wallpaperRoute = "$anonymousRoute/wallpapers"

            const val hero = "$wallpaperRoute/hero"
            const val list = "$wallpaperRoute/list"
            const val trend = "$wallpaperRoute/trend"
        }

        object Theme {

            private const val themeRoute = "$anonymousRoute/launcher-themes"

            const val hero = "$themeRoute/hero"
            const val list = "$themeRoute/list"
            const val trend = "$themeRoute/trend"
        }
    }

}
