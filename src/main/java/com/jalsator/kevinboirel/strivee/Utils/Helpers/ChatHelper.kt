/*
 * Sizes chat bubbles and play icons, downscales bitmaps, checks images and videos against size
 * limits, and compresses a picked video before it is sent. Limits are given in MB and compared
 * with sizes counted in 1000-byte units, so the image limit of 2 means 2000 such units.
 * getCompressedVideo first reads a thumbnail and the duration and rejects clips that are too long.
 * It then starts a GlobalScope coroutine that gets a real file path through getMediaPath and
 * creates two output files through saveVideoFile. It runs VideoCompressor into those files, and
 * its listener reports the result through the completed callback, with checkSizeMax deciding
 * whether the clip is accepted.
 */
package com.jalsator.kevinboirel.strivee.Utils.Helpers

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.bumptech.glide.Glide
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.dpToPx

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.DecimalFormat

import kotlin.math.log10
import kotlin.math.pow

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Holds no state apart from the three limits, so every function can be called from any caller
 * without setup.
 */
object ChatHelper {
    val LIMIT_KB_IMAGE = 2
    val LIMIT_KB_VIDEO = 5
    /**
     * The limit is in seconds; getCompressedVideo divides the retriever's millisecond duration by
     * 1000 before comparing against it.
     */
    val LIMIT_DURATION_VIDEO = 120L


    /**
     * Only portrait drawables (height strictly greater than width) get the 200 px side margin on
     * the bubble: "out" pushes it from the left, any other type from the right. Square and
     * landscape images only reposition the play icon.
     */
    fun resizeChatImageIfNeeded(type: String, globalLayout: RelativeLayout, imageContainer: ImageView, resource: Drawable?, playImage: ImageView? = null) {

        // Nothing is measured without a drawable, so a null resource leaves every layout
        // unchanged.
        if (resource == null) return
        val width = resource.intrinsicWidth
        val height = resource.intrinsicHeight
        if (height > width) {
            val params = globalLayout.layoutParams as? MarginLayoutParams
            if (type == "out") params?.setMargins(200, 0, 0, 0)
            else params?.setMargins(0,0,200,0)

            playImage?.let {
                // When the drawable's intrinsic width equals the container width, the margin comes
                // from the outer layout instead. Example: a layout width of 800 with 19dp equal to
                // 38 px gives 400 - 38 - 220 = 142.
                val margin = if (width == imageContainer.width) {
                    (globalLayout.width / 2) - (19.dpToPx()) - 220
                }
                else {
                    (imageContainer.width / 2)- (19.dpToPx())
                }

                val playParams = playImage.layoutParams as? MarginLayoutParams

                // Outgoing bubbles offset the icon from the right and incoming ones from the left,
                // mirroring the bubble alignment.
                if (type == "out") playParams?.setMargins(0, 0, margin, 0)
                else playParams?.setMargins(margin, 0, 0, 0)
                // Assigning layoutParams again makes the view request a new layout, so the changed
                // margins take effect.
                it.layoutParams = playParams
            }
        }else {
            playImage?.let {
                    // Both branches give half the container width minus 19dp, e.g. 600 px wide at
                    // 19dp = 38 px gives 262.
                    val margin = if (width == imageContainer.width) {
                        (imageContainer.width / 2) - (19.dpToPx())
                    }
                    else {
                        ((imageContainer.width / 2)- (19.dpToPx()))
                    }

                    val playParams = playImage.layoutParams as? MarginLayoutParams

                    if (type == "out") playParams?.setMargins(0, 0, margin, 0)
                    else playParams?.setMargins(margin, 0, 0, 0)
                    it.layoutParams = playParams
            }
        }
    }

    /**
     * Scales the longer side down to maxLength and keeps the aspect ratio. Example: 3000x4000 with
     * maxLength 1000 gives a ratio of 0.75, so the result is 750x1000. The source is returned
     * unchanged when it already fits or when scaling throws.
     */
    fun resizeBitmap(source: Bitmap, maxLength: Int): Bitmap {
        try {
            if (source.height >= source.width) {
                if (source.height <= maxLength) { // if image height already smaller than the required height
                    return source
                }

                val aspectRatio = source.width.toDouble() / source.height.toDouble()
                // toInt truncates, so the shorter side can lose up to one pixel against the exact
                // ratio.
                val targetWidth = (maxLength * aspectRatio).toInt()
                return Bitmap.createScaledBitmap(source, targetWidth, maxLength, false)
            } else {
                if (source.width <= maxLength) { // if image width already smaller than the required width
                    return source
                }

                val aspectRatio = source.height.toDouble() / source.width.toDouble()
                val targetHeight = (maxLength * aspectRatio).toInt()
                return Bitmap.createScaledBitmap(source, maxLength, targetHeight, false)
            }
        }
        catch (_: Exception) {
            return source
        }
    }

    /**
     * Decodes in two passes: the first reads only the bounds, the second decodes with a
     * power-of-two inSampleSize. Each pass opens its own stream, because the first stream is used
     * up.
     */
    @Throws(FileNotFoundException::class)
    fun decodeUri(c: Context, uri: Uri, requiredSize: Int): Bitmap? {
        val o = BitmapFactory.Options()
        o.inJustDecodeBounds = true
        c.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, o) }

        var width = o.outWidth
        var height = o.outHeight
        var scale = 1
        // Halving continues only while both halved sides stay at or above requiredSize. Example:
        // 4000x3000 with required 700 goes to 2000x1500 (scale 2), then 1000x750 (scale 4), then
        // stops because 500 < 700.
        while (true) {
            if (width / 2 < requiredSize || height / 2 < requiredSize) {
                break
            }
            width /= 2
            height /= 2
            scale *= 2
        }

        val o2 = BitmapFactory.Options()
        o2.inSampleSize = scale
        // Returns null when the provider gives no stream or the data cannot be decoded.
        return c.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, o2) }
    }

    /**
     * The limit is inclusive: for "image", 2000 passes and 2001 fails. Any type other than "image"
     * or "video" always returns false.
     */
    fun checkSizeMax(type: String, nbKb: Int): Boolean {
        if (type == "image") {
            if (nbKb <= LIMIT_KB_IMAGE * 1000) return true
        }

        if (type == "video") {
            if (nbKb <= LIMIT_KB_VIDEO * 1000) return true
        }
        return false
    }

    /**
     * Reports synchronously through completed. The size is measured after an in-memory JPEG
     * compression at quality 40, not from the bitmap's memory footprint.
     */
    fun imageVerification(imageFile: Bitmap?, completed: (verified: Boolean, message: String?) -> Unit) {
        if (imageFile == null) {
            completed(false, App.appContext.getString(R.string.File_is_empty))
            return
        }

        val imageSize = imageFile.allocationByteCount
        val outputStream = ByteArrayOutputStream()

        imageFile.compress(Bitmap.CompressFormat.JPEG, 40, outputStream)
        // Integer division truncates. Example: 2,345,678 bytes becomes 2345, which is over 2000,
        // so the image is rejected.
        val compressedSize = outputStream.toByteArray().size / 1000

        if (checkSizeMax("image", compressedSize)) {
            completed(true, "After: $compressedSize")
        }
        else {
            val message = ( App.appContext.getString(R.string.Image_is_too_big) + " (" + LIMIT_KB_IMAGE + ")MB), " + App.appContext.getString(R.string.please_select_another_one))
            completed(false, message )
        }
    }

    /**
     * Calls completed at most once. A missing duration, an unresolvable path, or a cancelled
     * compression end without any callback.
     */
    @Throws(IOException::class)
    fun getCompressedVideo(activity: Activity, compressVideoLayout: RelativeLayout, progressBar: ProgressBar, cancelBtn: TextView, videoImage: ImageView, urlVideo: Uri, completed: (verified: Boolean, message: String?, compressedVideoUri: Uri?, videoIcon: Bitmap?) -> Unit) {

        val context = App.appContext

        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(App.appContext, urlVideo)
        // On API 27 and later, takes the sync frame at or after 1000 microseconds, scaled to fit
        // 800x800. Older versions read the DATA column path and build a micro thumbnail, which is
        // null when there is no path.
        val videoIcon = if (Build.VERSION.SDK_INT >= 27) {
            retriever.getScaledFrameAtTime(1000, MediaMetadataRetriever.OPTION_NEXT_SYNC, 800, 800)
        }
        else {
            val proj = arrayOf(MediaStore.Video.Media.DATA)
            val cursor = context.contentResolver.query(urlVideo, proj, null, null, null)
            // Checks that the cursor has a row and that the column exists, since getColumnIndex
            // returns -1 for a missing column.
            val moved = cursor?.moveToFirst() == true
            val columnIndex = cursor?.getColumnIndex(proj[0])
            var videoPath = columnIndex?.takeIf { moved && it >= 0 }?.let { cursor.getString(it) }
            cursor?.close()

            videoPath?.let { ThumbnailUtils.createVideoThumbnail(it, MediaStore.Images.Thumbnails.MICRO_KIND) }
        }
        val videoLengthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        // toLong throws NumberFormatException if the metadata string is not numeric.
        var videoLength: Long? = videoLengthStr?.toLong()
        retriever.release()

        // Cancelling hides the progress layout. onCancelled below does not call completed, so the
        // caller gets no result.
        cancelBtn.setOnClickListener {
            compressVideoLayout.isHidden(true)
            VideoCompressor.cancel()
        }

        Log.d("TAG", "getCompressedVideo: @video1")
        videoLength?.let {
            Log.d("TAG", "getCompressedVideo: @video2")

            // Integer seconds: 125000 ms gives 125 and is rejected, while 120999 ms gives 120 and
            // passes.
            if (it / 1000 > LIMIT_DURATION_VIDEO) {
                val message = context.getString(R.string.Your_video_is_too_long_2min)
                completed(false, message, null, null)
                return
            }

            var streamableFile : File? = null
            var path: String? = null


            // Shows a preview frame of the chosen video while compression runs.
            Glide.with(context)
                .load(urlVideo)
                .into(videoImage)

            // GlobalScope is not tied to the activity, so the coroutine keeps running after the
            // screen closes. Awaiting async right away just runs getMediaPath in sequence.
            GlobalScope.launch {
                Log.d("TAG", "getCompressedVideo: @video3")

                val filePath = async { getMediaPath(context, urlVideo) }.await()

                // Each call creates a separate destination with its own timestamped name: file
                // receives destPath and streamableFile receives the streamable output.
                val file = saveVideoFile(filePath)
                streamableFile = saveVideoFile(filePath)
                path = streamableFile?.path ?: filePath

                // If no path could be resolved, compression is never started.
                if (file != null) {
                    Log.d("TAG", "getCompressedVideo: @video4")
                    val destinationPath = file.path

                    VideoCompressor.start(
                        context,
                        urlVideo,
                        destPath = destinationPath,
                        streamableFile = streamableFile?.path,
                        listener = object : CompressionListener {
                            override fun onProgress(percent: Float) {
                                // Progress reaches the UI only when the truncated percent is a
                                // multiple of 5, e.g. 37.4 is skipped and 40.2 posts 40. Posting
                                // goes through runOnUiThread because the callback may run off the
                                // main thread.
                                if (percent <= 100) {
                                    if (percent.toInt() % 5 == 0) {
                                        activity.runOnUiThread{
                                            progressBar.progress = percent.toInt()
                                        }
                                    }
                                }
                            }

                            override fun onStart() {
                                compressVideoLayout.isHidden(false)
                                Log.d("TAG", "getCompressedVideo: @video5")
                                Log.d("TAG", "onStart: @@DFR")
                            }

                            override fun onSuccess() {
                                Log.d("TAG", "getCompressedVideo: @video6")

                                Log.d("TAG", "onStart: @@DFR1")

                                // Prefers the streamable output's length and falls back to the
                                // plain destination file.
                                val size = streamableFile?.length() ?: file.length()

                                if (streamableFile != null) {
                                    Log.d("TAG", "onSuccess: @JJJ " + getFileSize(size))
                                }
                                else {
                                    Log.d("TAG", "onSuccess: @JJJ2")
                                }
                                compressVideoLayout.isHidden(true)

                                val saveVideoPath = streamableFile?.absolutePath
                                val savedUri = Uri.fromFile(file)
                                val compressedVideoUri = streamableFile?.let { Uri.fromFile(it) }

                                // Example: 4,800,000 bytes gives 4800, which is within 5000, so
                                // the compressed clip is accepted.
                                val sizeKb = size / 1000

                                Log.d("TAG", "onSuccess:DFR13 " + getFileSize(File(filePath).length()))
                                Log.d("TAG", "onSuccess:DFR13 " + size.toInt())
                                Log.d("TAG", "onSuccess:DFR13 " + sizeKb)
                                Log.d("TAG", "onSuccess:DFR13 " + compressedVideoUri)

                                if (checkSizeMax("video", sizeKb.toInt())) {
                                    // Compares the original file's size with the compressed
                                    // output, both formatted by getFileSize.
                                    val message = "Before: ${getFileSize(File(filePath).length())} / After: ${getFileSize(size)}"
                                    completed(true, message, compressedVideoUri, videoIcon)
                                }
                                else {
                                    val message = ( "Video is too big (" + LIMIT_KB_VIDEO + "MB), please select another one." )
                                    completed(false, message, null, null)
                                }
                                Log.d("TAG", "@video Size after compression: ${getFileSize(size)}")
                            }

                            // On failure, the uncompressed original is still accepted when it is
                            // within the limit, returned as the original uri, so "Before" and
                            // "After" show the same size.
                            override fun onFailure(failureMessage: String) {
                                Log.d("TAG", "getCompressedVideo: @video7")
                                Log.d("TAG", "onStart: @@DFR2 $failureMessage")
                                compressVideoLayout.isHidden(true)

                                val size = File(filePath).length()

                                if (checkSizeMax("video", (size / 1000).toInt())) {
                                    val message = "[FAILURE] Before: ${getFileSize(size)} / After: ${getFileSize(size)}"
                                    completed(true, message, urlVideo, videoIcon)
                                }
                                else {
                                    val message = ( "Video is too big (" + LIMIT_KB_VIDEO + "MB), please select another one." )
                                    completed(false, message, null, null)
                                }
                            }

                            override fun onCancelled() {
                                Log.d("TAG", "getCompressedVideo: @video8")
                                Log.d("TAG", "onStart: @@DFR3")
                            }
                        },
                        configureWith = Configuration(
                            VideoQuality.MEDIUM,
                            24,
                            false
                        )
                    )
                }
            }
        }
    }

    /**
     * Creates an empty, timestamp-prefixed destination for the video. Returns null when filePath
     * is null or the MediaStore insert gives no uri.
     */
    private fun saveVideoFile(filePath: String?): File? {
        filePath?.let {
            val videoFile = File(filePath)
            val videoName = "${System.currentTimeMillis()}_${videoFile.name}"
            val videoExtension = "mp4"


            val destinationPath = Environment.DIRECTORY_MOVIES

            // Below Android R, uses the app-specific Downloads folder and replaces any file with
            // the same name. An IOException is only printed and the File is still returned.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                val fileTest = File(
                    App.appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    videoName
                )
                if (fileTest.exists()) {
                    fileTest.delete()
                }

                try {
                    fileTest.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                return fileTest
            } else {
                val valContentValues = ContentValues()
                valContentValues.put(MediaStore.Video.Media.DISPLAY_NAME, videoName)
                valContentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/$videoExtension")
                valContentValues.put(MediaStore.Video.Media.RELATIVE_PATH, destinationPath)
                // IS_PENDING 1 keeps the entry hidden from other apps until it is reset to 0 after
                // the copy.
                valContentValues.put(MediaStore.Video.Media.IS_PENDING, 1)

                val uri = App.appContext.contentResolver.insert(
                    MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                    valContentValues
                )

                if (uri != null) {
                    // On R and later, the source bytes are copied into the new MediaStore entry,
                    // so it starts as a copy of the original, not empty.
                    App.appContext.contentResolver.openFileDescriptor(uri, "rw")?.use { pfd ->
                        FileOutputStream(pfd.fileDescriptor).use { fos ->
                            FileInputStream(videoFile).use { inputStream ->
                                val buf = ByteArray(4096)
                                var len: Int
                                // read returns -1 at end of stream, which ends the loop; a
                                // zero-length read would also end it.
                                while (inputStream.read(buf).also { len = it } > 0) {
                                    fos.write(buf, 0, len)
                                }
                            }
                        }
                    }

                    valContentValues.clear()
                    valContentValues.put(MediaStore.Video.Media.IS_PENDING, 0)

                    App.appContext.contentResolver.update(uri, valContentValues, null,
                        null
                    )

                    // Turns the new MediaStore uri back into a filesystem path through
                    // getMediaPath.
                    return File(getMediaPath(App.appContext, uri))
                }
            }
        }
        return null
    }


    /**
     * Uses 1024-based units. Example: 1,572,864 gives log10 6.197 divided by 3.010, which is 2.06
     * and truncates to 2, so 1572864 / 1048576 = 1.5 and the result is "1.5 MB". Non-positive
     * sizes return "0" with no unit.
     */
    fun getFileSize(size: Long): String {
        if (size <= 0) return "0"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(size / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
    }

    /**
     * Tries the DATA column first. Any exception, such as a missing column or an empty cursor,
     * falls through to copying the content into a new file.
     */
    fun getMediaPath(context: Context, uri: Uri): String {
        val resolver = context.contentResolver
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        var cursor: Cursor? = null
        try {
            cursor = resolver.query(uri, projection, null, null, null)
            // A null cursor returns an empty string at once and does not reach the copy fallback.
            return if (cursor != null) {
                val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                // The result of moveToFirst is not checked, so an empty cursor throws in getString
                // and ends up in the copy fallback.
                cursor.moveToFirst()
                cursor.getString(column_index)
            }
            else ""
        } catch (_: Exception) {}
        finally {
            cursor?.close()
        }

        // The uri has no readable file path: copy its content into the app data directory
        val fileCopyPath = context.applicationInfo.dataDir + File.separator + System.currentTimeMillis()
        // The file is named by the current time in milliseconds in the app's private data
        // directory.
        val file = File(fileCopyPath)
        // If the provider gives no stream, the path is still returned even though no file was
        // written.
        resolver.openInputStream(uri)?.use { inputStream ->
            FileOutputStream(file).use { outputStream ->
                val buf = ByteArray(4096)
                var len: Int
                while (inputStream.read(buf).also { len = it } > 0) {
                    outputStream.write(buf, 0, len)
                }
            }
        }
        return file.absolutePath
    }
}
