/*
 * Hosts the leaderboard screens in one container view. On a fresh start it shows
 * LeaderboardFragment. Fragments then call inflateFragment with a tag string to swap in either the
 * score leaderboard or the list of likers. inflateFragment picks the target by exact tag match and
 * records the tag in fragmentName. It then hands off to one of two transaction helpers, which pack
 * the supplied data into an argument Bundle, replace the container's content and push the change
 * onto the back stack. Any other tag is ignored.
 */
package com.jalsator.kevinboirel.strivee.Wod

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.jalsator.kevinboirel.strivee.Model.LeaderboardResult
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.R

class LeaderboardActivity : AppCompatActivity(), ILeaderboardActivity {

    companion object {
        private const val TAG = "LeaderboardActivity"
        private const val ACTIVITY_NUM = 0

    }
    private var mContext: Context? = null

    /**
     * Holds the tag of the last fragment chosen by inflateFragment; it stays empty until the first
     * swap.
     */
    private var fragmentName: String = ""

    ////////////////////////// ONCREATE METHOD /////////////////////////////
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leaderboard)
        mContext = this
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // shown fragment and its back stack itself, and calling init again would replace that
        // restored fragment with a new one.
        if (savedInstanceState == null) {
            init()
        }
    }

    private fun init() {
        var fragment = LeaderboardFragment()


        var transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // No back stack entry is added here, so this fragment is the root and pressing back from
        // it leaves the activity.
        transaction.replace(R.id.container, fragment)
        transaction.commit()
    }

    private fun doFragmentTransaction(
        fragment: Fragment,
        tag: String,
        addToBackStack: Boolean,
        result: LeaderboardResult?,
        dateString: String,
        wodData: String?,
        unitUsed: String?,
        isAdditionalProgram: Boolean?,
        additionalTrackID: String?,
        trackType: progType
    ) {

        // Arguments are attached only when result is non-null. With a null result the fragment is
        // shown without a Bundle, so dateString, wodData and the other values are dropped.
        var transaction: FragmentTransaction = supportFragmentManager.beginTransaction()

        if(result != null) {
            val bundle = Bundle()
            bundle.putParcelable("result", result)
            bundle.putString("unitUsed", unitUsed)
            bundle.putString("dateString", dateString)
            bundle.putString("wodDataString", wodData)
            // putSerializable requires progType to be Serializable for the Bundle to accept it.
            bundle.putSerializable("trackType", trackType)
            // putBoolean takes a non-null Boolean, so a null flag leaves the key absent and the
            // reader falls back to its own default.
            if (isAdditionalProgram != null) {
                bundle.putBoolean("isAdditionalProgram", isAdditionalProgram)
            }
            bundle.putString("additionalTrackID", additionalTrackID)

            fragment.arguments = bundle
        }

        // The tag lets the fragment be looked up by tag, and the same string names the back stack
        // entry.
        transaction.replace(R.id.container, fragment, tag)
        if(addToBackStack) {
            transaction.addToBackStack(tag)
        }
        transaction.commit()
    }

    ////////////////////////////////// SHOW ALL LIKERS ///////////////////////////////////////////////////////////////

    private fun goToLikers(
        fragment: Fragment,
        tag: String,
        addToBackStack: Boolean,
        likers: HashMap<String, User>?
    ) {

        var transaction: FragmentTransaction = supportFragmentManager.beginTransaction()

        // A null map leaves the fragment without arguments. LikersFragment then keeps its initial
        // empty map and shows its empty row.
        if (likers != null) {

            val bundle = Bundle()
            // The whole HashMap is stored as one Serializable, so the User values must be
            // Serializable too whenever the Bundle is written out.
            bundle.putSerializable("likers", likers)

            fragment.arguments = bundle
        }

        transaction.replace(R.id.container, fragment, tag)
        if(addToBackStack) {
            transaction.addToBackStack(tag)
        }
        transaction.commit()
    }

    /**
     * Both known tags pass addToBackStack true, so back returns to the previous screen. Each
     * branch forwards only its own data: likers is ignored for the score leaderboard, and the
     * score arguments are ignored for likers. For example, "Likers Leaderboard" with a map of
     * three users opens LikersFragment with three rows.
     */
    override fun inflateFragment(
        fragmentTag: String,
        result:LeaderboardResult?,
        dateString: String,
        unitUsed: String?,
        wodData: String?,
        likers: HashMap<String, User>?,
        isAdditionalProgram: Boolean?,
        additionalTrackID: String?,
        trackType:progType
    ) {

        // The comparison is exact string equality, so case and spacing must match the caller's
        // tag.
        if(fragmentTag == "Score Leaderboard") {
            val fragment = ScoreLeaderboardFragment()
            fragmentName = fragmentTag
            doFragmentTransaction(fragment, fragmentTag, true, result, dateString, wodData, unitUsed, isAdditionalProgram, additionalTrackID, trackType)
        }

        else if(fragmentTag == "Likers Leaderboard") {
            val fragment = LikersFragment()
            fragmentName = fragmentTag
            goToLikers(fragment, fragmentTag, true, likers)
        }
    }
}
