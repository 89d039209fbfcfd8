/*
 * Fetches, crops, saves and locates photos as Bitmaps and Files, and applies a Bitmap as the
 * device wallpaper. The URL overload of setDeviceWallpaper decodes the image and hands it to the
 * Bitmap overload, which picks the wallpaper target from WallpaperType. Each suspend function
 * moves to Dispatchers.IO, fills a local inside the block and returns it afterwards, so a failure
 * is logged and the caller gets null instead of an exception. savePhoto and getPhoto both resolve
 * fileName directly under the app-specific external files root, so a name saved by one is found by
 * the other.
 */
package com.talmenix.utils

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.Log
import com.talmenix.models.WallpaperType
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PhotoUtils {

    /**
     * Downloads and decodes the image on the calling thread, then applies it through the Bitmap
     * overload; any failure is logged, never thrown.
     */
    fun setDeviceWallpaper(
        context: Context,
        url: URL,
        wallpaperType: WallpaperType
    ) {

        try {

            // If the data cannot be decoded, decodeStream returns null, and passing it on to the
            // non-null Bitmap parameter throws, which lands in the catch below.
            val bitmap = url.openStream().use { BitmapFactory.decodeStream(it) }
            setDeviceWallpaper(
                context = context,
                bitmap = bitmap,
                wallpaperType = wallpaperType
            )
            // Logged even when the Bitmap overload failed, because that overload catches its own
            // exceptions and does not rethrow.
            Log.d("PhotoUtils.setDeviceWallpaper", "success")

        } catch (exception: Exception) {

            Log.d("PhotoUtils.setDeviceWallpaper", "error")
            exception.printStackTrace()
        }
    }

    /**
     * Any WallpaperType other than HOME_SCREEN and LOCK_SCREEN falls to the single-argument
     * setBitmap.
     */
    fun setDeviceWallpaper(
        context: Context,
        bitmap: Bitmap,
        wallpaperType: WallpaperType
    ) {

        try {

            val wallpaperManager = WallpaperManager.getInstance(context)

            // setBitmap runs on the caller's thread (every caller is a background thread), so its
            // exceptions reach the catch below, and "success" means the wallpaper was set.
            when (wallpaperType) {

                WallpaperType.HOME_SCREEN -> {

                    // A null crop hint uses the whole bitmap, true allows backup, and FLAG_SYSTEM
                    // limits the change to the home screen so the lock screen keeps its image.
                    wallpaperManager.setBitmap(
                        bitmap,
                        null,
                        true,
                        WallpaperManager.FLAG_SYSTEM
                    )
                }

                WallpaperType.LOCK_SCREEN -> {

                    wallpaperManager.setBitmap(
                        bitmap,
                        null,
                        true,
                        WallpaperManager.FLAG_LOCK
                    )
                }

                else -> wallpaperManager.setBitmap(bitmap)
            }

            Log.d("PhotoUtils.setDeviceWallpaper", "success")

        } catch (exception: Exception) {

            Log.d("PhotoUtils.setDeviceWallpaper", "error")
            exception.printStackTrace()
        }
    }

    /**
     * Returns null for a malformed URL, a non-HTTP URL (the cast fails), a failed connection or
     * data that does not decode.
     */
    suspend fun fetchPhotoFromUrl(
        photoUrl: String
    ): Bitmap? {

        var newBitmap: Bitmap? = null

        withContext(Dispatchers.IO) {

            try {

                val url = URL(photoUrl)
                val connection = url.openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                // For an HTTP error status, inputStream throws an IOException, so the result stays
                // null.
                newBitmap = connection.inputStream.use { BitmapFactory.decodeStream(it) }

                Log.d("PhotoUtils.fetchPhotoFromUrl", "success")

            } catch (exception: Exception) {

                Log.d("PhotoUtils.fetchPhotoFromUrl", "error")
                exception.printStackTrace()
            }
        }

        return newBitmap
    }

    /**
     * Copies the rectangle at (cropStartX, cropStartY) at 1:1 scale, e.g. start (100, 50) with
     * size 200×300 draws source (100, 50, 300, 350) onto (0, 0, 200, 300). A zero or negative size
     * makes createBitmap throw, giving null.
     */
    suspend fun cropPhoto(
        context: Context,
        bitmap: Bitmap,
        cropWidth: Int,
        cropHeight: Int,
        cropStartX: Int,
        cropStartY: Int
    ): Bitmap? {

        var newBitmap: Bitmap? = null

        withContext(Dispatchers.IO) {

            try {

                val croppedBitmap = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(croppedBitmap)
                val sourceRect = android.graphics.Rect(
                    cropStartX,
                    cropStartY,
                    cropStartX + cropWidth,
                    cropStartY + cropHeight
                )
                val destRect = android.graphics.Rect(0, 0, cropWidth, cropHeight)
                canvas.drawBitmap(bitmap, sourceRect, destRect, null)

                Log.d("PhotoUtils.cropPhoto", "success")
                newBitmap = croppedBitmap

            } catch (exception: Exception) {

                Log.d("PhotoUtils.cropPhoto", "error")
                exception.printStackTrace()
            }
        }

        return newBitmap
    }

    /**
     * Writes fileName as a JPEG at quality 100 and overwrites any existing file of that name.
     */
    suspend fun savePhoto(
        context: Context,
        bitmap: Bitmap,
        folderPath: String = "",
        fileName: String
    ): File? {

        var file: File? = null

        withContext(Dispatchers.IO) {

            try {

                val newFile = File(context.getExternalFilesDir(null), fileName)
                FileOutputStream(newFile).use { stream ->
                    check(bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) { "not encoded" }
                    stream.flush()
                }

                Log.d("PhotoUtils.savePhoto", "success")
                file = newFile

            } catch (exception: Exception) {

                Log.d("PhotoUtils.savePhoto", "error")
                exception.printStackTrace()
            }
        }

        return file
    }

    /**
     * Only builds the path and never checks that the file exists, so a non-null result can point
     * to a missing file.
     */
    fun getPhoto(context: Context, folderPath: String = "", fileName: String): File? {

        var file: File?

        try {

            file = File(context.getExternalFilesDir(null), fileName)
            Log.d("PhotoUtils.getPhoto", "success")

        } catch (exception: Exception) {

            Log.d("PhotoUtils.getPhoto", "error")
            exception.printStackTrace()
            file = null
        }

        return file
    }
}
