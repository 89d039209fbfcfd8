/*
 * Stand-in for the photo editing screen that AssetDetailDialog's Edit opens, outside code that can't
 * be had here; written from that caller. It shows the image whose path comes in the extra
 * "input_image_uri" and lets the user draw on it with the photoeditor library's brush. Save writes the
 * result into the public Pictures directory and returns that file's name in the extra
 * "output_image_uri"; Close returns nothing.
 */
package com.burhanrashid52.photoediting

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import androidx.activity.ComponentActivity
import com.talmenix.R
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoEditorView
import java.io.File

class EditImageActivity : ComponentActivity() {

    private lateinit var photoEditor: PhotoEditor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_image)
        val photoEditorView = findViewById<PhotoEditorView>(R.id.photoEditorView)!!
        photoEditorView.source.setImageBitmap(BitmapFactory.decodeFile(intent.getStringExtra("input_image_uri")))
        photoEditor = PhotoEditor.Builder(this, photoEditorView).build()
        photoEditor.setBrushDrawingMode(true)
        findViewById<View>(R.id.imgClose)!!.setOnClickListener { finish() }
        findViewById<View>(R.id.imgSave)!!.setOnClickListener { save() }
    }

    private fun save() {
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        pictures.mkdirs()
        val fileName = "edited_${System.currentTimeMillis()}.png"
        photoEditor.saveAsFile(File(pictures, fileName).absolutePath, object : PhotoEditor.OnSaveListener {
            override fun onSuccess(imagePath: String) {
                setResult(RESULT_OK, Intent().putExtra("output_image_uri", fileName))
                finish()
            }

            override fun onFailure(exception: Exception) {
                Log.d("EditImageActivity", "save failed", exception)
            }
        })
    }
}
