/*
 * Builds the rows of a RecyclerView that lists movements and videos for a PR screen, in one of two
 * modes chosen by isBenchmark: benchmark movement names followed by other videos, or the
 * movement's own videos in mVideos followed by other videos, with title rows at the head of the
 * list and between groups. getItemCount sizes the list, and getItemViewType hands each row's
 * position to onCreateViewHolder as its view type so that the layout can be picked by position.
 * onBindViewHolder maps the same position back to an index in mMovementsBenchmark, mVideos or
 * mOtherVideos and fills the row. The field mPostion is shared between the two callbacks:
 * onCreateViewHolder writes it and onBindViewHolder reads it as a guard. Tapping a benchmark row
 * calls IUpdatePRActivity.inflateFragment, and tapping a video row opens it with watchYoutubeVideo
 * or, for Vimeo entries, WebViewActivity.
 */
package com.jalsator.kevinboirel.strivee.PR

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalsator.kevinboirel.strivee.Model.MovementVideo
import com.jalsator.kevinboirel.strivee.Other.WebViewActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.UniversalImageLoader
import com.jalsator.kevinboirel.strivee.Utils.watchYoutubeVideo

/**
 * mMovementsBenchmark is read only when isBenchmark is true, and mVideos, setSection and
 * setOtherSection only when it is false; mOtherVideos is used in both modes. unitUsed is only
 * forwarded to inflateFragment. Because mIUpdatePRActivity is called through a safe call, a null
 * value makes tapping a benchmark row do nothing. When isEmpty is true, the list has one row with
 * the plain movement layout and nothing is bound into it.
 */
class PRMovementRecyclerViewAdapter(
    private val mContext: Context,
    private val mVideos: ArrayList<MovementVideo>,
    private val mOtherVideos: ArrayList<MovementVideo>,
    private val isEmpty: Boolean,
    private val mIUpdatePRActivity: IUpdatePRActivity?,
    private val isBenchmark: Boolean,
    private val mMovementsBenchmark: java.util.ArrayList<String>,
    private val setSection: Boolean,
    private val setOtherSection: Boolean,
    private val unitUsed: String
) :
    RecyclerView.Adapter<PRMovementRecyclerViewAdapter.ViewHolder>() {

    /**
     * Set from the row position each time a view holder is created; title rows then advance it
     * or set it to 1. onCreateViewHolder picks the layout from this value. onBindViewHolder binds
     * row content only once it is above 0.
     */
    private var mPostion: Int = 0

    companion object {
        private const val TAG = "PRHistoryRecyclerViewAd"
    }

    /**
     * Each layout holds only some of these ids, and findViewById returns null for the ones it
     * lacks, so the nullable fields are written with safe calls and a row skips any view its
     * layout does not have. parentLayout gets its click listener without a null check.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var numberMovementText: TextView? = itemView.findViewById<TextView>(R.id.numberMovementText)
        var titleMovementText: TextView? = itemView.findViewById<TextView>(R.id.titleMovementText)
        var parentLayout: RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.parentLayout)
        var thumbImg: ImageView? = itemView.findViewById<ImageView>(R.id.thumbImg)

        var movementInstructions: TextView? = itemView.findViewById<TextView>(R.id.movementInstructions)
        var videos: TextView? = itemView.findViewById<TextView>(R.id.videos)
        var movementNameText: TextView? = itemView.findViewById<TextView>(R.id.movementNameText)

    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView only reuses a
     * holder at the position it was created for, and onCreateViewHolder learns each row's position
     * through viewType.
     */
    override fun getItemViewType(position: Int) = position

    /**
     * The layout depends on the row position, which getItemViewType passes in as the view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // This value is what onBindViewHolder later checks, so the guard there reads whatever the
        // most recent holder creation left here, not a value tied to the row being bound.
        mPostion = viewType
        val view: View

        // The empty state uses the plain movement layout for its single row.
        if (this.isEmpty) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_listitem_prmovement, parent, false)
        } else {
            if (this.isBenchmark) {
                if (mMovementsBenchmark.isNotEmpty()) {
                    //Has benchmark + video
                    if (mOtherVideos.isNotEmpty()) {
                        // Positions 0 and size + 1 get the title layout, matching the two
                        // header rows in getItemCount. With 3 benchmarks, rows 0 and 4 are
                        // titles, 1 to 3 are single movements, and 5 and up are video rows.
                        if (mPostion == 0 || mPostion == mMovementsBenchmark.size + 1) {
                            //benchmark title + other videos title
                            view = LayoutInflater.from(parent.context)
                                .inflate(R.layout.layout_listitem_prmovement_title, parent, false)

                            mPostion++
                        } else {
                            // Rows after the second title are other videos and get the layout with
                            // a number, title and thumbnail, while rows between the two titles are
                            // benchmark names.
                            if (mPostion > mMovementsBenchmark.size + 1) {
                                //has benchmark + other videos
                                view = LayoutInflater.from(parent.context)
                                    .inflate(R.layout.layout_listitem_prmovement, parent, false)
                            } else {
                                //just benchmark
                                view = LayoutInflater.from(parent.context)
                                    .inflate(R.layout.layout_listitem_prsinglemovement, parent, false)
                            }

                            mPostion++
                        }
                    } else { // has benchmark + No videos
                        // Only row 0 is a title, so every later row gets the single-movement
                        // layout.
                        if (mPostion == 0) {
                            //just benchmark + video title
                            view = LayoutInflater.from(parent.context)
                                .inflate(R.layout.layout_listitem_prmovement_title, parent, false)

                            mPostion++
                        } else {
                            //just benchmark
                            view = LayoutInflater.from(parent.context)
                                .inflate(R.layout.layout_listitem_prsinglemovement, parent, false)
                        }

                    }

                    //No benchmark + video
                } else {
                    // With no benchmarks, only row 0 is a title, and the other video rows use the
                    // single-movement layout in this mode, unlike the video mode below.
                    if (mOtherVideos.isNotEmpty()) {
                        if (mPostion == 0) {
                            //0 bench / no video title + video title
                            view = LayoutInflater.from(parent.context)
                                .inflate(R.layout.layout_listitem_prmovement_title, parent, false)

                            mPostion++
                        } else {
                            //is video
                            view = LayoutInflater.from(parent.context)
                                .inflate(R.layout.layout_listitem_prsinglemovement, parent, false)
                        }
                    } //is 0 bench / 0 video
                    else {
                        // getItemCount returns 0 in benchmark mode when both lists are empty, so
                        // RecyclerView requests no rows here.
                        view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.layout_listitem_prsinglemovement, parent, false)
                    }
                }

            } else {
                // In video mode, every non-title row uses the plain movement layout, whichever
                // list it comes from.
                if (mVideos.isNotEmpty()) {
                    if (mOtherVideos.isNotEmpty()) {
                        // With 2 own videos, rows 0 and 3 are titles, rows 1 and 2 are own videos,
                        // and rows 4 and up are other videos.
                        if (mPostion == 0 || mPostion == mVideos.size + 1) {
                            view = LayoutInflater.from(parent.context)
                                .inflate(R.layout.layout_listitem_prmovement_title, parent, false)

                            // The count is advanced like the other rows.
                            mPostion++
                        } else {
                            view = LayoutInflater.from(parent.context)
                                .inflate(R.layout.layout_listitem_prmovement, parent, false)
                            mPostion++
                        }
                    } else {
                        // With only own videos, row 0 is the title and every later row is a video.
                        if (mPostion == 0) {
                            view = LayoutInflater.from(parent.context)
                                .inflate(R.layout.layout_listitem_prmovement_title, parent, false)

                            // The count is set to 1, and only row 0 is a title.
                            mPostion = 1
                        } else {
                            view = LayoutInflater.from(parent.context)
                                .inflate(R.layout.layout_listitem_prmovement, parent, false)
                        }

                    }

                } else {
                    // With only other videos, row 0 is the title and every later row is a video.
                    if (mOtherVideos.isNotEmpty()) {
                        if (mPostion == 0)  {
                            view = LayoutInflater.from(parent.context)
                                .inflate(R.layout.layout_listitem_prmovement_title, parent, false)

                            mPostion = 1
                        } else {
                            view = LayoutInflater.from(parent.context)
                                .inflate(R.layout.layout_listitem_prmovement, parent, false)
                        }

                    } else {
                        // Both lists are empty here, so the rows that getItemCount reports come
                        // only from setSection and setOtherSection.
                        view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.layout_listitem_prmovement, parent, false)
                    }

                }

            }

        }
        return ViewHolder(view)

    }

    /**
     * Repeats the branching of onCreateViewHolder on isBenchmark and on which lists are empty,
     * then turns the position into a list index. In the two-group branches, row 0 matches no case
     * and keeps the title layout's own text, while the second title gets the OTHER_VIDEOS and
     * Related_and_tips strings. In the one-group branches, row 0 gets those strings. Every content
     * branch also needs mPostion above 0.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        if (!this.isEmpty) {

            if (isBenchmark) {

                if (mMovementsBenchmark.isNotEmpty()) {
                    // benchmark + video
                    if (mOtherVideos.isNotEmpty()) {
                        //fill benchmark + video/ no video
                        if (mPostion > 0
                            && position >= 1
                            && position != mMovementsBenchmark.size + 1
                        ) {
                            //fill benchmark + video
                            if (position > mMovementsBenchmark.size + 1) {

                                // Other videos are numbered from 1 after the second title: with 3
                                // benchmarks, position 5 shows "#1".
                                holder.numberMovementText?.text =
                                    "#${position - mMovementsBenchmark.size - 1}"

                                // Skips the two title rows and the benchmark rows: with 3
                                // benchmarks, position 5 gives 5 - 2 - 3 = 0, the first other
                                // video.
                                val xRef = position - 2 - mMovementsBenchmark.size
                                val videoSelected = mOtherVideos[xRef]

                                holder.titleMovementText?.text = videoSelected.title

                                // Other videos always get a YouTube thumbnail built from videoID;
                                // no source check is made in this branch.
                                val img = "https://img.youtube.com/vi/" + videoSelected.videoID + "/default.jpg"

                                UniversalImageLoader.setImage(
                                    img,
                                    holder.thumbImg,
                                    null,
                                    "",
                                    mContext
                                )
                                // The click listener is attached only when videoID is not null.
                                videoSelected.videoID?.let { id ->
                                    holder.parentLayout.setOnClickListener {
                                        watchYoutubeVideo(mContext, id)
                                    }

                                }

                                //fill benchmark
                            } else {

                                // Benchmark rows start right after the first title, so position 1
                                // is mMovementsBenchmark[0].
                                val movementNameBenchmark =
                                    mMovementsBenchmark[position - 1]

                                holder.movementNameText?.text =
                                    movementNameBenchmark

                                holder.parentLayout.setOnClickListener {
                                    // Opens the PR movement fragment for this benchmark name with
                                    // the current unit. The "benchmark" string, false and null are
                                    // passed as fixed values.
                                    mIUpdatePRActivity?.inflateFragment(
                                        "PR Movement", movementNameBenchmark, unitUsed, "benchmark", false, null
                                    )
                                }
                            }
                        } else if (position == mMovementsBenchmark.size + 1) {

                            //fill title video
                            holder.videos?.text = App.appContext.getString(R.string.OTHER_VIDEOS)
                            // Fills the second title row, which sits right after the last
                            // benchmark.
                            holder.movementInstructions?.text =
                                App.appContext.getString(R.string.Related_and_tips)
                        }
                        //fill only benchmark
                    } else {

                        // Here getItemCount gives 1 + size rows, so positions run 0 to size and
                        // the size + 1 exclusion never matches. Every row from 1 is a benchmark.
                        if (mPostion > 0
                            && position >= 1
                            && position != mMovementsBenchmark.size + 1
                        ) {
                            //fill benchmark

                            val movementNameBenchmark =
                                mMovementsBenchmark[position - 1]

                            holder.movementNameText?.text =
                                movementNameBenchmark


                            holder.parentLayout.setOnClickListener {
                                mIUpdatePRActivity?.inflateFragment(
                                    "PR Movement",
                                    movementNameBenchmark,
                                    unitUsed,
                                    "benchmark", false, null
                                )
                            }
                        }
                    }
                    //benchmark empty
                } else {
                    // No benchmark + video
                    if (mOtherVideos.isNotEmpty()) {
                        //fill  video
                        if (mPostion > 0
                            && position >= 1
                        ) {
                            //fill video
                            holder.numberMovementText?.text = "#${position}"

                            // With no benchmarks, there is a single title at row 0, so position 1
                            // shows "#1" and reads mOtherVideos[0].
                            val xRef = position - 1

                            val videoSelected = mOtherVideos[xRef]

                            holder.titleMovementText?.text = videoSelected.title

                            val img = "https://img.youtube.com/vi/" + videoSelected.videoID + "/default.jpg"

                            UniversalImageLoader.setImage(
                                img,
                                holder.thumbImg,
                                null,
                                "",
                                mContext
                            )
                            videoSelected.videoID?.let { id ->
                                holder.parentLayout.setOnClickListener {
                                    watchYoutubeVideo(mContext, id)
                                }
                            }


                        } else {
                            //fill title video
                            holder.videos?.text = App.appContext.getString(R.string.OTHER_VIDEOS)
                            holder.movementInstructions?.text = App.appContext.getString(R.string.Related_and_tips)
                        }
                    }
                }
            } else {
                // Video mode: own videos come before other videos, each group led by a title row.
                if (mVideos.isNotEmpty()) {
                    //fill video + other videos
                    if (mOtherVideos.isNotEmpty()) {
                        if (mPostion > 0
                            && position >= 1
                            && position != mVideos.size + 1
                        ) {
                            // Positions past mVideos.size + 1 are other videos, and the rest from
                            // 1 up are own videos.
                            if (position > mVideos.size + 1) {

                                // Unlike benchmark mode, the label is the raw position: with 2 own
                                // videos, position 4 shows "#4".
                                holder.numberMovementText?.text = "#${position}"

                                // With 2 own videos, position 4 gives 4 - 2 - 2 = 0, the first
                                // other video.
                                val xRef = position - 2 - mVideos.size
                                val videoSelected = mOtherVideos[xRef]

                                holder.titleMovementText?.text = videoSelected.title

                                val img = "https://img.youtube.com/vi/" + videoSelected.videoID + "/default.jpg"
                                UniversalImageLoader.setImage(
                                    img,
                                    holder.thumbImg,
                                    null,
                                    "",
                                    mContext
                                )
                                videoSelected.videoID?.let { id ->
                                    holder.parentLayout.setOnClickListener {
                                        watchYoutubeVideo(mContext, id)
                                    }
                                }

                                //fill video
                            } else {
                                holder.numberMovementText?.text = "#${position}"

                                // Own videos follow the first title, so position 1 is mVideos[0].
                                val xRef = position - 1
                                val videoSelected = mVideos[xRef]

                                holder.titleMovementText?.text = videoSelected.title

                                var img = "https://img.youtube.com/vi/" + videoSelected.videoID + "/default.jpg"
                                // A from value of "vimeo" switches the thumbnail to the vumbnail
                                // URL; any other value keeps the YouTube one.
                                if (videoSelected.from == "vimeo") {
                                    img = "https://vumbnail.com/" + videoSelected.videoID + "_large.jpg"
                                }

                                UniversalImageLoader.setImage(
                                    img,
                                    holder.thumbImg,
                                    null,
                                    "",
                                    mContext
                                )
                                videoSelected.videoID?.let { id ->
                                    holder.parentLayout.setOnClickListener {
                                        // Vimeo videos open WebViewActivity with the id in the
                                        // "vimeoID" extra, and the rest go to watchYoutubeVideo.
                                        // The source is read again at tap time from the same
                                        // videoSelected.
                                        if (videoSelected.from == "vimeo") {
                                            val intent = Intent(mContext, WebViewActivity::class.java)
                                            intent.putExtra("vimeoID", id)
                                            mContext.startActivity(intent)
                                        } else {
                                            watchYoutubeVideo(mContext, id)
                                        }
                                    }
                                }
                            }
                        } else if (position == mVideos.size + 1) {
                            //fill title video
                            holder.videos?.text = App.appContext.getString(R.string.OTHER_VIDEOS)
                            holder.movementInstructions?.text =
                                App.appContext.getString(R.string.Related_and_tips)
                        }
                        //fill only video
                    } else {

                        // The number of rows here depends on setSection and setOtherSection in
                        // getItemCount, while the index is position - 1 into mVideos.
                        if (mPostion > 0
                            && position >= 1
                            && position != mVideos.size + 1
                        ) {

                            // Own videos are numbered by position, so position 1 shows "#1".
                            holder.numberMovementText?.text = "#${position}"

                            val xRef = position - 1

                            val videoSelected = mVideos[xRef]

                            holder.titleMovementText?.text = videoSelected.title

                            var img = "https://img.youtube.com/vi/" + videoSelected.videoID + "/default.jpg"

                            // Only the mVideos branches check the source. Vimeo entries get a
                            // vumbnail thumbnail and open WebViewActivity. Every other entry gets
                            // a YouTube thumbnail and opens through watchYoutubeVideo.
                            if (videoSelected.from == "vimeo") {
                                img = "https://vumbnail.com/" + videoSelected.videoID + "_large.jpg"
                            }

                            UniversalImageLoader.setImage(
                                img,
                                holder.thumbImg,
                                null,
                                "",
                                mContext
                            )

                            videoSelected.videoID?.let { id ->

                                holder.parentLayout.setOnClickListener {
                                    if (videoSelected.from == "vimeo") {

                                        val intent = Intent(mContext, WebViewActivity::class.java)
                                        intent.putExtra("vimeoID", id)
                                        mContext.startActivity(intent)
                                    } else {
                                        watchYoutubeVideo(mContext, id)
                                    }


                                }

                            }
                        }
                    }
                    //fill no video + other video
                } else {
                    // No video + other videos
                    if (mOtherVideos.isNotEmpty()) {
                        //fill  video
                        if (mPostion > 0
                            && position >= 1
                        ) {
                            //fill video
                            holder.numberMovementText?.text = "#${position}"

                            // Row 0 is the only title here, so position 1 reads mOtherVideos[0].
                            val xRef = position - 1

                            val videoSelected = mOtherVideos[xRef]

                            holder.titleMovementText?.text = videoSelected.title

                            // Other videos in video mode also always use the YouTube thumbnail,
                            // with no source check.
                            val img = "https://img.youtube.com/vi/" + videoSelected.videoID + "/default.jpg"

                            UniversalImageLoader.setImage(
                                img,
                                holder.thumbImg,
                                null,
                                "",
                                mContext
                            )
                            videoSelected.videoID?.let { id ->
                                holder.parentLayout.setOnClickListener {
                                    watchYoutubeVideo(mContext, id)
                                }
                            }

                        } else {
                            //fill title video
                            holder.videos?.text = App.appContext.getString(R.string.OTHER_VIDEOS)
                            // Fills the single title row at position 0 of this branch.
                            holder.movementInstructions?.text =
                                App.appContext.getString(R.string.Related_and_tips)
                        }
                    }
                }

            }

        }
    }

    /**
     * In the empty state there is exactly one row. In benchmark mode there is one title per
     * non-empty list plus both list sizes: 3 benchmarks and 2 other videos give 2 + 3 + 2 = 7
     * rows, positions 0 to 6, with titles at 0 and 4 as onCreateViewHolder expects.
     */
    override fun getItemCount() = if (this.isEmpty) {
        1
    } else {
        //benchmark item count
        if (this.isBenchmark) {
            var section = 0

            // A header is counted only when the list it leads has entries, which matches the title
            // positions chosen in onCreateViewHolder.
            if (mMovementsBenchmark.size > 0) {
                section++
            }

            if (mOtherVideos.size > 0) {
                section++
            }

            section + mMovementsBenchmark.size + mOtherVideos.size

            // video item count
        } else {
            // In video mode, title rows come from the setSection and setOtherSection flags rather
            // than from the list sizes. The layouts chosen in onCreateViewHolder assume one title
            // per non-empty list, so these flags decide whether the count lines up with them.
            var section = 0

            if (this.setSection) {
                section++
            }

            if (this.setOtherSection) {

                section++
            }
            // With both flags set, 2 own videos and 3 other videos give 2 + 2 + 3 = 7 rows, with
            // titles at 0 and 3.
            section + mVideos.size + mOtherVideos.size
        }
    }


}
