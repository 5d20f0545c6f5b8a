/*
 * Shows one photo or video full screen, picked by the "type" intent extra. onCreate copies the
 * extras into the fields via getIntentInfo, then shows either the ImageView, filled by Glide, or
 * the VideoView, which plays once prepared; the cross image closes the screen.
 */
package com.jalsator.kevinboirel.strivee.Box

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.jalsator.kevinboirel.strivee.R

class MediaZoomActivity: AppCompatActivity() {

    private val TAG = "MediaZoomActivity"

    /*
     vars
     */
    private val mContext: Context = this@MediaZoomActivity
    private var imageUrl : String = ""
    private var videoUrl : String = ""
    private var type : String = "photo"

    /*
    lifecycle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mediazoom)

        val media : ImageView = findViewById(R.id.media)
        val crossImage : ImageView = findViewById(R.id.crossImage)
        val videoView : VideoView = findViewById(R.id.videoView)

        val progressBar : ProgressBar = findViewById(R.id.progressBar)

        // Must run before the when below, since the branch and both URLs come from the fields it
        // sets.
        getIntentInfo(intent)

        // A type other than "photo" or "video" matches no branch, so the layout's default
        // visibilities stay and the progress bar stays shown.
        when (type) {
            "photo" -> {
                media.visibility = View.VISIBLE
                videoView.visibility = View.GONE

                Glide.with(mContext).load(imageUrl).into(media)

                // Hidden right after Glide's load call, without waiting for the image to arrive.
                progressBar.visibility = View.GONE
            }
            "video" -> {
                media.visibility = View.GONE
                videoView.visibility = View.VISIBLE

                val mediaController = MediaController(mContext)
                mediaController.setAnchorView(videoView)

                val video = Uri.parse(videoUrl)
                videoView.setVideoURI(video)

                // Controls, focus and playback are set only once the video is prepared, which is
                // also when the progress bar goes away.
                videoView.setOnPreparedListener {
                    progressBar.visibility = View.GONE
                    videoView.setMediaController(mediaController)
                    videoView.requestFocus()
                    videoView.start()
                }
            }
        }

        crossImage.setOnClickListener{
            finish()
        }
    }

    /*
    intent extras
     */
    private fun getIntentInfo(incomingIntent : Intent) {
        // A missing extra gives null, and toString turns it into the text "null", so a missing
        // type matches no branch in onCreate.
        imageUrl = incomingIntent.getStringExtra("imageUrl").toString()
        videoUrl = (incomingIntent.getStringExtra("videoUrl") as String?).toString()
        type = incomingIntent.getStringExtra("type").toString()
    }

}
