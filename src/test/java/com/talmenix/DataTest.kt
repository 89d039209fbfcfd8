/*
 * Robolectric tests of the anonymous wallpaper and vector API calls, their preference-backed
 * response cache, favorites and the collection view model, all run against ApiStub. Each test
 * starts the stub and clears its request log first, so request counts cover only that test. Cache
 * expiry is forced by rewriting a stored entry's createdAt, and request counts are read from the
 * log only after a marker request has arrived.
 */
package com.talmenix

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.talmenix.api.anonymous.apps.AnonymousAppVectorApi
import com.talmenix.api.anonymous.apps.AnonymousAppWallpaperApi
import com.talmenix.constants.AppPrefs
import com.talmenix.models.CacheApiInfo
import com.talmenix.models.HeroWallpaperCategoryInfo
import com.talmenix.models.VectorsApiResultData
import com.talmenix.models.WallpapersApiResultData
import com.talmenix.ui.screens.collections.WallpaperCollectionSelectionViewModel
import com.talmenix.utils.AppUtils
import com.talmenix.utils.CacheApiUtils
import com.talmenix.utils.ContextUtils
import com.talmenix.utils.JsonUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataTest {
    @Before
    fun server() {
        ApiStub.start()
        ApiStub.requests.clear()
    }

    /** Requests the server has logged once the given one has arrived. */
    private fun requestsAfter(last: String): List<String> {
        // The 200 ms sleep lets requests sent just before the marker reach the log, and toList
        // takes a copy so later requests can't change the result.
        awaitMain { ApiStub.requests.any { it.endsWith(last) } }
        Thread.sleep(200)
        return ApiStub.requests.toList()
    }

    /**
     * Makes a cached entry look stale; the key must already hold an encoded CacheApiInfo, and
     * commit writes at once so the next call sees it.
     */
    private fun expire(key: String) {
        val info = JsonUtils.kotlinxJson.decodeFromString(CacheApiInfo.serializer(), ContextUtils.getPrefs(app).getString(key, "")!!)
        val expired = JsonUtils.kotlinxJson.encodeToString(CacheApiInfo.serializer(), info.copy(createdAt = "0"))
        ContextUtils.getPrefs(app).edit().putString(key, expired).commit()
    }

    @Test
    fun answersComeFromTheRequestAndAFreshCacheAnswersWithoutOne() = runBlocking {
        // 56 trend items at 20 per page split as 20, 20 and the remaining 56 - 40 = 16.
        assertEquals(listOf(20, 20, 16), (1..3).map { AnonymousAppWallpaperApi.trend(app, it, 20).list.size })
        assertEquals(56, AnonymousAppWallpaperApi.trend(app, 1, 20).total)
        val space = AnonymousAppWallpaperApi.list(app, "space")
        assertEquals(12, space.total)
        assertTrue(space.list.all { it.wallpaperId.startsWith("space-") })
        assertEquals(listOf("Nature", "Space?", "City", "Abstract", "Minimal"), AnonymousAppWallpaperApi.hero(app).map { it.name })
        assertEquals(8, AnonymousAppVectorApi.trend(app, 1, 5).total)
        val seen = requestsAfter("/vectors/trend?page=1&rowsPerPage=5")
        // Page 1 with 20 rows was asked for twice above, yet the server saw it once, so the second
        // answer came from the fresh cache.
        assertEquals(1, seen.count { it.endsWith("/wallpapers/trend?page=1&rowsPerPage=20") })
    }

    @Test
    fun anExpiredCacheAsksAgainAndAFailedRequestFallsBackToTheCacheElseEmpty() = runBlocking {
        val hero = AnonymousAppWallpaperApi.hero(app)
        expire(AppPrefs.API_CACHE_HERO_WALLPAPERS_PREF)
        assertEquals(hero, AnonymousAppWallpaperApi.hero(app))
        // One request for the first call and one after expiry, both giving the same categories.
        assertEquals(2, requestsAfter("/wallpapers/hero").count { it.endsWith("/wallpapers/hero") })
        // With the server stopped, an expired entry is still returned, while calls with nothing
        // cached give the empty result types.
        ApiStub.stop()
        expire(AppPrefs.API_CACHE_HERO_WALLPAPERS_PREF)
        assertEquals(hero, AnonymousAppWallpaperApi.hero(app))
        assertEquals(WallpapersApiResultData(), AnonymousAppWallpaperApi.list(app, "space", 2))
        assertEquals(VectorsApiResultData(), AnonymousAppVectorApi.trend(app))
    }

    @Test
    fun deleteApiAssetCacheRemovesOnlyHeroAndCategoryCaches() = runBlocking {
        AnonymousAppWallpaperApi.hero(app)
        AnonymousAppWallpaperApi.list(app, "city")
        val trend = AnonymousAppWallpaperApi.trend(app)
        AppUtils.toggleFavoriteWallpapers(app, trend.list.first())
        CacheApiUtils.deleteApiAssetCache(app)
        val keys = ContextUtils.getPrefs(app).all.keys
        // The trend entry, keyed with its page and rows per page, and the favorites survive; the
        // hero and city entries do not.
        assertEquals(setOf("${AppPrefs.API_CACHE_TREND_WALLPAPERS_PREF}.1.20", AppPrefs.FAVORITE_WALLPAPERS_PREF), keys)
    }

    @Test
    fun favoritesToggleOnAndOffAndStayStored() {
        val wallpaper = runBlocking { AnonymousAppWallpaperApi.trend(app) }.list[3]
        AppUtils.toggleFavoriteWallpapers(app, wallpaper)
        assertEquals(listOf(wallpaper), AppUtils.getFavoriteWallpapers(app))
        AppUtils.toggleFavoriteWallpapers(app, wallpaper)
        assertEquals(emptyList<Any>(), AppUtils.getFavoriteWallpapers(app))
    }

    @Test
    fun collectionViewModelGivesTheCategoryAndItsPages() {
        val viewModel = WallpaperCollectionSelectionViewModel(app, SavedStateHandle())
        viewModel.init(HeroWallpaperCategoryInfo(categoryId = "nature", name = "Nature"))
        viewModel.viewModelScope.launch { viewModel.wallpapers.collect {} }
        viewModel.viewModelScope.launch { viewModel.category.collect {} }
        // viewModelScope runs on the main looper, so the collectors only make progress while
        // awaitMain idles it.
        awaitMain { viewModel.wallpapers.value.total == 24 && viewModel.category.value.name == "Nature" }
        assertEquals(20, viewModel.wallpapers.value.list.size)
        val second = runBlocking { viewModel.loadMore(2) }
        assertEquals(24, second.total)
        // 24 items at 20 per page leave 4 for page 2.
        assertEquals(4, second.list.size)
    }
}
