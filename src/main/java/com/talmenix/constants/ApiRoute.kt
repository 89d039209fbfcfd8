/*
 * Builds the API URLs as getters, one set under an anonymous prefix and one under a users prefix,
 * each with wallpaper and launcher-theme hero, list and trend paths; nothing is stored, so each
 * read reflects the current AppConfig values.
 */
package com.talmenix.constants

object ApiRoute {

    object Anonymous {

        /**
         * Read on each access, so the path follows AppConfig.INSPIRE_API_HOST at run time.
         */
        private val anonymousRoute get() = "${AppConfig.INSPIRE_API_HOST}/anonymous/apps/${AppConfig.APP_ID}"

        object Wallpaper {

            private val wallpaperRoute get() = "$anonymousRoute/wallpapers"

            /**
             * For example, Anonymous.Wallpaper.trend is
             * "{INSPIRE_API_HOST}/anonymous/apps/{APP_ID}/wallpapers/trend";
             * AnonymousAppWallpaperApiService strips "/hero" from hero to get its base URL.
             */
            val hero get() = "$wallpaperRoute/hero"
            val list get() = "$wallpaperRoute/list"
            val trend get() = "$wallpaperRoute/trend"
        }

        object Theme {

            private val themeRoute get() = "$anonymousRoute/launcher-themes"

            val hero get() = "$themeRoute/hero"
            val list get() = "$themeRoute/list"
            val trend get() = "$themeRoute/trend"
        }
    }

    object Users {

        /**
         * Same shape as the anonymous prefix with "users" in place of "anonymous", so both sets
         * follow the host together.
         */
        private val usersRoute get() = "${AppConfig.INSPIRE_API_HOST}/users/apps/${AppConfig.APP_ID}"

        object Wallpaper {

            private val wallpaperRoute get() = "$usersRoute/wallpapers"

            val hero get() = "$wallpaperRoute/hero"
            val list get() = "$wallpaperRoute/list"
            val trend get() = "$wallpaperRoute/trend"
        }

        object Theme {

            private val themeRoute get() = "$usersRoute/launcher-themes"

            val hero get() = "$themeRoute/hero"
            val list get() = "$themeRoute/list"
            val trend get() = "$themeRoute/trend"
        }
    }

}
