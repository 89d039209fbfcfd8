/*
 * Robolectric tests for the app-wide helpers: restarting into a new task, reading the app's name
 * and version, creating storage folders, and the photo path from download through crop, save and
 * setting the wallpaper. The photo test starts the local API server through ApiStub and builds its
 * URLs from the inspire.api.host property. The last test swaps in FailingWallpaperManager through
 * @Config, so the wallpaper call throws and only a log line is expected.
 */
package com.talmenix

import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import com.talmenix.models.WallpaperType
import com.talmenix.utils.AppUtils
import com.talmenix.utils.PhotoUtils
import com.talmenix.utils.StorageUtils
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowWallpaperManager

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    @Test
    fun restartAppRelaunchesMainActivityInANewTask() {
        AppUtils.restartApp(app)
        val intent = startedIntents().single()
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // assertEquals on the whole flag set means restartApp must add these two flags and no
        // others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags)
    }

    @Test
    fun appNameVersionAndFolders() {
        assertEquals("Pixa Wallpapers", AppUtils.getAppName(app))
        assertEquals("1.0.0", AppUtils.getAppVersion(app))
        val folder = StorageUtils.createOrAccessFolder(app, "Pictures", "wallpapers/edited")
        assertTrue(folder.isDirectory)
        // A second call with the same path must hand back an equal File rather than fail because
        // the folder already exists.
        assertEquals(folder, StorageUtils.createOrAccessFolder(app, "Pictures", "wallpapers/edited"))
    }

    @Test
    fun photosAreFetchedCroppedSavedAndSetAsWallpaper() = runBlocking {
        ApiStub.start()
        val host = System.getProperty("inspire.api.host")
        val photo = PhotoUtils.fetchPhotoFromUrl("$host/images/city-02/full.png")!!
        assertEquals(360 to 640, photo.width to photo.height)
        // A path the server does not know must yield null, not an exception.
        assertNull(PhotoUtils.fetchPhotoFromUrl("$host/images/unknown/full.png"))
        val cropped = PhotoUtils.cropPhoto(app, photo, 300, 400, 30, 120)!!
        // The result is 300x400, matching the first two numbers passed; the next line shows that a
        // zero width gives null rather than an empty bitmap.
        assertEquals(300 to 400, cropped.width to cropped.height)
        assertNull(PhotoUtils.cropPhoto(app, photo, 0, 400, 0, 0))
        val saved = PhotoUtils.savePhoto(app, cropped, fileName = "cropped.jpg")!!
        assertTrue(saved.length() > 0)
        // getPhoto with the same file name must find the file that savePhoto wrote.
        assertEquals(saved, PhotoUtils.getPhoto(app, fileName = "cropped.jpg"))
        PhotoUtils.setDeviceWallpaper(app, cropped, WallpaperType.HOME_SCREEN)
        val wallpapers = shadowOf(WallpaperManager.getInstance(app))
        // The test waits on the main looper until the system bitmap appears, rather than reading
        // it straight after setDeviceWallpaper returns.
        awaitMain { wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
        assertEquals(300, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)!!.width)
        // HOME_SCREEN writes only the FLAG_SYSTEM target, so the lock screen bitmap stays null.
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))
        Unit
    }

    @Test
    @Config(shadows = [FailingWallpaperManager::class])
    fun aWallpaperThatCannotBeSetIsLoggedAsAnError() {
        PhotoUtils.setDeviceWallpaper(app, Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888), WallpaperType.LOCK_SCREEN)
        // The IOException is caught inside setDeviceWallpaper and logged once, with the message
        // "error", under this tag; it never reaches the test.
        assertEquals(listOf("error"), ShadowLog.getLogsForTag("PhotoUtils.setDeviceWallpaper").map { it.msg })
    }
}

/** A wallpaper service whose storage fails. */
@Implements(WallpaperManager::class)
class FailingWallpaperManager : ShadowWallpaperManager() {
    /**
     * Every setBitmap call throws, whichever target is named, so any attempt to set a wallpaper
     * fails.
     */
    @Implementation
    override fun setBitmap(image: Bitmap?, visibleCropHint: Rect?, allowBackup: Boolean, which: Int): Int =
        throw IOException("no space left on device")
}
