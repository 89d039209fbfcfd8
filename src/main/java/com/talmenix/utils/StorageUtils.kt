/*
 * Returns a folder under the app-specific external directory for parentFolderPath and creates it
 * with mkdirs, including any missing parents, when it does not exist yet.
 */
package com.talmenix.utils

import android.content.Context
import java.io.File

object StorageUtils {

    fun createOrAccessFolder(
        context: Context,
        parentFolderPath: String,
        folderPath: String
    ): File {

        val parentFolder = context.getExternalFilesDir(parentFolderPath)
        val newFolder = File(parentFolder, folderPath)

        if (!newFolder.exists()) {

            // The result of mkdirs is not checked, so the File is returned even if it could not be
            // created.
            newFolder.mkdirs()
        }

        return newFolder
    }


}
