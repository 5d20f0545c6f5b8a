// Stand-in for LightCompressor's VideoCompressor (video compressor library not served here): nothing served here
// compresses video, so start() copies the source to destPath (and to streamableFile when given) on the calling
// thread and reports onStart, onProgress(100), then onSuccess or onFailure on the main thread; cancel() reports
// onCancelled instead of the result.
package com.abedelazizshe.lightcompressorlibrary

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object VideoCompressor {
    private val main = Handler(Looper.getMainLooper())
    @Volatile private var listener: CompressionListener? = null
    @Volatile private var cancelled = false

    fun start(
        context: Context,
        srcUri: Uri,
        srcPath: String? = null,
        destPath: String,
        streamableFile: String? = null,
        listener: CompressionListener,
        configureWith: Configuration
    ) {
        this.listener = listener
        cancelled = false
        main.post { listener.onStart() }
        val error = try {
            val input = if (srcPath != null) File(srcPath).inputStream() else context.contentResolver.openInputStream(srcUri)
                ?: throw IOException("Cannot open $srcUri")
            input.use { source -> FileOutputStream(destPath).use { source.copyTo(it) } }
            streamableFile?.let { File(destPath).copyTo(File(it), overwrite = true) }
            null
        } catch (e: IOException) {
            e.message ?: e.toString()
        }
        main.post {
            if (cancelled) return@post
            this.listener = null
            if (error == null) {
                listener.onProgress(100f)
                listener.onSuccess()
            } else listener.onFailure(error)
        }
    }

    fun cancel() {
        cancelled = true
        listener?.let { main.post { it.onCancelled() } }
        listener = null
    }
}
