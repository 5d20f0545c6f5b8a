/*
 * Shows one user's profile details and a fitness-level card made of a circular gauge and three
 * animated bars for lift, gym and cardio. updateComponents fills the text fields from a User and
 * then calls getInfosFL, which picks how to get the category values: a direct category fetch for
 * premium users, or getStatic for others. Every path that gets data ends in updateView, which
 * switches between the launch-test panel and the bars and starts the animations. The steps pass
 * their state through fields such as FLset, FLStaticSet, removeLaunchPanel, levelGeneral and the
 * three category values. EventBus handlers write later edits into the same views, between
 * registration in onCreateView and unregistration in onDestroyView.
 */
package com.jalsator.kevinboirel.strivee.Profile

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.FLcategories
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Other.FitLevelAnalysisActivity
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.ChangeBoxEvent
import com.jalsator.kevinboirel.strivee.Utils.ChangeFLEvent
import com.jalsator.kevinboirel.strivee.Utils.ChangeProfileInfoEvent
import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundInt
import com.jalsator.kevinboirel.strivee.Utils.getLbsFromKgsWithOneDecimal
import com.jalsator.kevinboirel.strivee.Utils.showFootAndInchesFromCm
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import pl.pawelkleczkowski.customgauge.CustomGauge

class ProfileInfoFragment : BaseFragment() {

    private var mContext: Context? = null

    private var mAffiliatedText: TextView? = null
    private var mAgeText: TextView? = null
    private var mSizeText: TextView? = null
    private var mWeightText: TextView? = null
    private var mDivisionText: TextView? = null
    private var mRegionText: TextView? = null
    private var mTeamText: TextView? = null
    private var mSymbolText1: TextView? = null
    private var mSymbolText2: TextView? = null
    private var mSymbolText3: TextView? = null

    private var mFlCardLayout: LinearLayout? = null
    private var mLaunchTestButton: Button? = null
    private var mLeftLinearLayout: RelativeLayout? = null
    private var mBar1View: View? = null
    private var mBar2View: View? = null
    private var mBar3View: View? = null
    private var mPercentText1: TextView? = null
    private var mPercentText2: TextView? = null
    private var mPercentText3: TextView? = null
    var gauge: CustomGauge? = null
    var generalLevel: TextView? = null
    private var launchTestLayout: LinearLayout? = null
    private var barsLeft: RelativeLayout? = null
    private var emptyBarView: View? = null
    var mSwiperefresh: SwipeRefreshLayout? = null

    /**
     * Assigned only inside updateComponents, once the user has an id; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mUser: User

    /**
     * Filled by getStatic, either from the stored analysis or from one built from the categories.
     * It goes to FitLevelActivity only when it is non-empty.
     */
    var staticAnalysisData = HashMap<String, Any?>()

    /**
     * Stays null until updateComponents runs for a user with an id; the ChangeFLEvent handler
     * depends on it being set.
     */
    private var mGuest: Boolean? = null

    /**
     * Starts from the "userID" intent extra and is overwritten with the displayed user's id in
     * updateComponents. An empty value makes the card click treat the profile as the signed-in
     * user's.
     */
    private var mUserID = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance, and so these fields, across configuration changes, while
        // onCreateView still rebuilds the views each time.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_profile_info, container, false)
        mContext = activity
        mAgeText = view.findViewById<View>(R.id.ageText) as TextView
        mSizeText = view.findViewById<View>(R.id.sizeText) as TextView
        mWeightText = view.findViewById<View>(R.id.weightText) as TextView
        mDivisionText = view.findViewById<View>(R.id.divisionText) as TextView
        mAffiliatedText = view.findViewById<View>(R.id.affiliatedText) as TextView
        mRegionText = view.findViewById<View>(R.id.regionText) as TextView
        mTeamText = view.findViewById<View>(R.id.teamText) as TextView
        mFlCardLayout = view.findViewById<View>(R.id.flCardLayout) as LinearLayout
        mLaunchTestButton = view.findViewById<View>(R.id.launchTestButton) as Button
        mLeftLinearLayout = view.findViewById<View>(R.id.leftLinearLayout) as RelativeLayout
        mBar1View = view.findViewById(R.id.bar1View)
        mBar2View = view.findViewById(R.id.bar2View)
        mBar3View = view.findViewById(R.id.bar3View)
        mPercentText1 = view.findViewById(R.id.percentText1)
        mPercentText2 = view.findViewById(R.id.percentText2)
        mPercentText3 = view.findViewById(R.id.percentText3)
        seeMoreText = view.findViewById(R.id.seeMoreText)
        generalLevel = view.findViewById(R.id.generalLevel)
        launchTestLayout = view.findViewById(R.id.launchTestLayout)
        gauge = view.findViewById(R.id.gauge)
        emptyBarView = view.findViewById(R.id.emptyBarView)
        mSwiperefresh = view.findViewById(R.id.swiperefresh)
        barsLeft = view.findViewById(R.id.barsLeft)
        mSymbolText1 = view.findViewById(R.id.symbolText1)
        mSymbolText2 = view.findViewById(R.id.symbolText2)
        mSymbolText3 = view.findViewById(R.id.symbolText3)

        // A missing extra becomes the empty string, which selects the signed-in-user path in the
        // card click handler.
        mUserID = activity!!.intent.getStringExtra("userID") ?: ""

        if (mUserID == null) {
            mUserID = ""
        }


        // The card opens the detail screen only once a nonzero general level is known. While the
        // level is 0, tapping it does nothing.
        mFlCardLayout!!.setOnClickListener {

            var currentUser = false
            if (mUserID == "") {

                // With no profile id and no signed-in user id, the click returns without opening
                // anything.
                Api.user.currentUserID ?: return@setOnClickListener
                currentUser = true

            }
            if (levelGeneral != 0) {

                val i = Intent(mContext, FitLevelActivity::class.java)
                i.putExtra("levelGeneral", levelGeneral)
                i.putExtra("userID", mUserID)
                i.putExtra("isCurrent", currentUser)
                i.putExtra("guestIsPremium", guestIsPremium)
                // HashMap is Serializable. When the map is empty the extra is left out, so the
                // receiver finds no key rather than an empty map.
                if (!staticAnalysisData.isEmpty()) {
                    i.putExtra("staticAnalysisData", staticAnalysisData as Serializable)
                }

                startActivity(i)
            }

        }
        // A refresh always reloads the signed-in user and redraws as non-guest. This is why guests
        // have refresh turned off in updateComponents.
        mSwiperefresh!!.setOnRefreshListener {
            Api.user.observeCurrentUser {
                mSwiperefresh!!.isRefreshing = false
                updateComponents(it, false)
            }
        }

        // onCreateView can run again on the retained instance, so the check keeps the same
        // subscriber from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        return view
    }

    override fun onDestroyView() {
        // Ties event delivery to the view's lifetime, because the handlers write into views found
        // in onCreateView.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }


    override fun updateComponents(mUser: User, isGuest: Boolean) {

        // Disabled for guests because the refresh listener would load the signed-in user in place
        // of the guest.
        if (isGuest) {
            mSwiperefresh?.isEnabled = false
        }
        // Each text value falls back to "--" when the field is null or empty.
        val affilated = mUser.boxName?.takeIf { it != "" } ?: "--"

        val region = mUser.region?.takeIf { it != "" } ?: "--"

        val division = mUser.division?.takeIf { it != "" } ?: "--"

        val team = mUser.team?.takeIf { it != "" } ?: "--"
        // Size is worked out before weight updates mUnitUsed. getSize therefore sees the unit left
        // by the previous call, which is "kgs" on the first call.
        val size = mUser.size?.let {
            mUser.unitHeightUsed?.let { unit -> getSize(it, unit) }
                    ?: getSize(it, "cms")
        }
                ?: "--"
        // Stores unitUsed in mUnitUsed before formatting. Later height and weight formatting,
        // including in the profile-info event handler, follows this unit.
        val weight = mUser.weight?.let {
            mUser.unitUsed?.let { unit ->
                mUnitUsed = unit
            }
            getWeight(it, mUnitUsed)
        }
                ?: "--"
        val age = mUser.birthdate?.let {
            getAge(it)
        } ?: "--"
        // A user without an id leaves every view as it was and skips the fitness-level load.
        mUser.id?.let {
            mUserID = it

            mAgeText?.text = age
            mSizeText?.text = size
            mWeightText?.text = weight
            mDivisionText?.text = division
            mAffiliatedText?.text = affilated
            mRegionText?.text = region
            mTeamText?.text = team



            // The parameter shadows the field, so this.mUser is needed to store it.
            this.mUser = mUser
            mGuest = isGuest
            getInfosFL(mUser, isGuest)

        }


    }


    /**
     * When true, removeLaunch hides the launch-test panel and shows the bars. When false, it shows
     * the panel and wires its button.
     */
    private var removeLaunchPanel: Boolean = false
    /**
     * True once the user is known to have a fit level; updateView draws nothing while it is false.
     */
    private var FLset: Boolean = false
    /**
     * Set once getStatic has loaded or built an analysis. When there are no categories, it decides
     * between "NA" and the animations.
     */
    var FLStaticSet: Boolean = false


    private var seeMoreText: TextView? = null
    /**
     * Zero means no known level. It blocks the card click, the gauge count and the bar drawing.
     */
    var levelGeneral: Int = 0
    /**
     * Set only by the premium paths. A non-empty list makes updateView draw from the category
     * values without needing FLStaticSet.
     */
    private var FLCategories: ArrayList<FLcategories> = ArrayList()


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only request code 1 with RESULT_OK is handled, and data must then be non-null or the
            // !! throws. The "refreshUserInfo" case only logs.
            1 -> {


                when (resultCode) {

                    Activity.RESULT_OK -> {
                        when (data!!.getStringExtra("delegateName")) {
                            "refreshUserInfo" -> {
                                Log.d(TAG, "onActivityResult: @&@&")

                            }
                        }
                    }
                }
            }

        }
    }


    /**
     * Read as percentages by setGradient. 0.0 shows "NA" with the percent symbol hidden.
     */
    var cardio: Double = 0.0
    var gym: Double = 0.0
    var lift: Double = 0.0


    /**
     * "lbs" switches both weight and height to imperial output; "kgs" forces metric height.
     */
    var mUnitUsed: String = "kgs"


    /**
     * Set only on the guest path and passed to FitLevelActivity.
     */
    private var guestIsPremium: Boolean = false

    /**
     * isGuest must be non-null because of the !!. Both branches end in updateView, directly or
     * after an async fetch, except a guest without a fit level.
     */
    fun getInfosFL(mUser: User, isGuest: Boolean?) {
        if (!isGuest!!) {
            // App.isFLSet is app-wide, so a level seen earlier hides the launch panel and shows
            // "0" before this user's data confirms it.
            if (App.isFLSet) {

                generalLevel?.text = "0"
                removeLaunchPanel = true
                this.FLset = true
                removeLaunch()
            }
            val fl = mUser.fitlevel
            if (fl != null) {
                var fitlevel: Int = fl
                App.isFLSet = true
                removeLaunchPanel = true
                this.FLset = true
                levelGeneral = fitlevel
                val isPremium = mUser.premiumActive
                // A null premiumActive counts as not premium and goes through the stored static
                // analysis.
                if (isPremium == null || isPremium == false) {
                    getStatic(mUserID, fitlevel)
                } else {

                    // Only the names "cardio", "gym" and "lift" feed the bars. Any other category
                    // is kept in FLCategories but not drawn.
                    Api.fl.getAllFLcategoriesFromUser(mUserID) { CatList ->

                        for (category in CatList) {

                            val catName = category.category
                            val catValue = category.value
                            if (catName != null && catValue != null) {
                                when (catName) {
                                    "cardio" -> {
                                        cardio = catValue
                                    }
                                    "gym" -> {
                                        gym = catValue
                                    }
                                    "lift" -> {
                                        lift = catValue
                                    }
                                }

                            }

                        }
                        // Assigned before updateView so that the non-empty categories branch runs.
                        this@ProfileInfoFragment.FLCategories = CatList
                        updateView()
                    }
                }
            } else {

                // Without a fit level the flags are cleared, so updateView shows the launch-test
                // panel.
                App.isFLSet = false

                removeLaunchPanel = false
                this.FLset = false
                this.updateView()
            }


        }
        else {
            // Guests never see the launch-test panel; the bars are shown at once whatever data
            // follows.
            removeLaunchPanel = true
            launchTestLayout!!.visibility = View.GONE
            barsLeft!!.isHidden(false)

            mUser.id?.let { uid ->

                FLCategories.clear()

                // A guest with no fit level only logs, and updateView is not called.
                mUser.fitlevel?.let { fitlevel ->


                    this.FLset = true
                    levelGeneral = fitlevel

                    guestIsPremium = mUser.premiumActive ?: false


                    if (!guestIsPremium) {
                        Log.d(TAG, "getInfosFL: LOKKL")
                        getStatic(uid, fitlevel)
                    } else {

                        // mUserID was just set to this user's id in updateComponents, so this
                        // fetch targets the same user as uid.
                        Api.fl.getAllFLcategoriesFromUser(mUserID) { CatList ->

                            for (category in CatList) {

                                val catName = category.category
                                val catValue = category.value
                                if (catName != null && catValue != null) {
                                    when (catName) {
                                        "cardio" -> {
                                            cardio = catValue
                                        }
                                        "gym" -> {
                                            gym = catValue
                                        }
                                        "lift" -> {
                                            lift = catValue
                                        }
                                    }

                                }

                            }
                            this@ProfileInfoFragment.FLCategories = CatList
                            updateView()
                        }

                    }

                } ?: Log.d(TAG, "getInfosFL: ICILAJUG")
            }
        }

    }

    /**
     * A HashMap argument is returned as the same object, not copied; any other map is copied into
     * a new HashMap, and null gives an empty one. The cast is unchecked because key types are
     * erased at runtime.
     */
    fun setHashMap(hashMap: Map<String, Any?>?): HashMap<String, Any?> {


        var hashTemp = HashMap<String, Any?>()

        if (hashMap != null && hashMap is HashMap<*, *>) {

            @Suppress("UNCHECKED_CAST")
            return hashMap as HashMap<String, Any?>
        } else if (hashMap != null) {
            hashTemp.putAll(hashMap)
        }
        return hashTemp
    }

    private fun getStatic(uid: String, fitlevel: Int) {
        // Cleared first so the card click sends no analysis until the new data arrives.
        staticAnalysisData.clear()
        Api.fl.getStaticFL(uid, { staticAnalysis ->

            if (staticAnalysis.isNotEmpty()) {
                if (staticAnalysis.containsKey("general")) {
                    // The stored "general" must be a Double, or the cast throws. It is rounded
                    // with doubleToRoundInt and replaces the fitlevel argument.
                    levelGeneral = doubleToRoundInt(staticAnalysis["general"] as Double)
                }

                if (staticAnalysis.containsKey("lift")) {
                    // A key that is present must hold a non-null Double; a null value throws at
                    // the !!.
                    lift = (staticAnalysis["lift"] as Double?)!!
                }
                if (staticAnalysis.containsKey("gym")) {
                    gym = (staticAnalysis["gym"] as Double?)!!
                }
                if (staticAnalysis.containsKey("cardio")) {
                    cardio = (staticAnalysis["cardio"] as Double?)!!
                }
                FLStaticSet = true
                // Keeps the whole map, dateString included, for the card click to forward.
                staticAnalysisData = setHashMap(staticAnalysis)
                updateView()
            } else {
                // No stored analysis yet: build one from the categories and save it
                val data: HashMap<String, Any> = HashMap()


                // The save happens inside the loop, once per valid category, and each save holds
                // the entries gathered so far. With three categories, three saves run and only the
                // last holds cardio, gym, lift, general and dateString. With no valid category
                // nothing is saved and the view is not updated.
                Api.fl.getAllFLcategoriesFromUser(uid) { CatList ->

                    for (category in CatList) {

                        val catName = category.category
                        val catValue = category.value
                        if (catName != null && catValue != null) {
                            data[catName] = catValue
                            when (catName) {
                                "cardio" -> {
                                    cardio = catValue
                                }
                                "gym" -> {
                                    gym = catValue
                                }
                                "lift" -> {
                                    lift = catValue
                                }
                            }

                            // Stored as a Double so a later load reads it through the Double cast
                            // at the top of this method.
                            data["general"] = fitlevel.toDouble()
                            val currentDate = DateHelper.getCurrentDate()
                            val dateString = DateHelper.codeDateString(currentDate)
                            data["dateString"] = dateString



                            levelGeneral = fitlevel
                            FLStaticSet = true
                            // data is a HashMap, so setHashMap returns that same object, and later
                            // loop steps add to staticAnalysisData too.
                            staticAnalysisData = setHashMap(data)
                            updateView()
                            Api.fl.setStaticFLAnalysisForUserID(uid, staticAnalysisData) { Log.d(TAG, "completed: STATIC FL SET") }
                        }

                    }
                }

            }

        })
    }


    /**
     * Decides the text and animation: no categories and no static analysis gives "NA"; a static
     * analysis or categories with a nonzero level animate from "0"; a level of 0 gives "NA".
     */
    fun updateView() {
        removeLaunch()
        if (FLset) {
            seeMoreText!!.isHidden(false)

            if (FLCategories.isEmpty()) {
                if (!FLStaticSet) {
                    generalLevel!!.text = "NA"
                } else {
                    generalLevel!!.text = "0"
                    if (levelGeneral != 0) {
                        setGradientToView()
                        launchProgressBar()
                    } else {
                        generalLevel!!.text = "NA"
                    }

                }


            } else {
                generalLevel!!.text = "0"
                if (levelGeneral == 0) {
                    generalLevel!!.text = "NA"
                } else {
                    setGradientToView()
                    launchProgressBar()
                }


            }


        }
    }

    /**
     * Maps lift to bar 1, gym to bar 2 and cardio to bar 3. The zero check uses the unrounded
     * values.
     */
    private fun setGradientToView() {


        setGradient(doubleToRoundInt(lift), mBar1View!!, mPercentText1!!, mSymbolText1!!)
        setGradient(doubleToRoundInt(gym), mBar2View!!, mPercentText2!!, mSymbolText2!!)
        setGradient(doubleToRoundInt(cardio), mBar3View!!, mPercentText3!!, mSymbolText3!!)

        if (lift == 0.0) {
            mSymbolText1!!.visibility = View.GONE
            mPercentText1!!.text = "NA"
        } else {
            mSymbolText1!!.isHidden(false)
        }
        if (gym == 0.0) {
            mSymbolText2!!.visibility = View.GONE
            mPercentText2!!.text = "NA"
        } else {
            mSymbolText2!!.isHidden(false)
        }
        if (cardio == 0.0) {
            mSymbolText3!!.visibility = View.GONE
            mPercentText3!!.text = "NA"
        } else {
            mSymbolText3!!.isHidden(false)
        }


    }

    /**
     * The bar color follows the rounded percent: 0 to 25 red, 26 to 59 yellow with orange text, 60
     * and above green. At 0 there is no animation and the label reads "NA". For example, with a
     * 400 px empty bar and percent 45, the bar grows to 400 * 45 / 100 = 180 px with a yellow
     * gradient.
     */
    private fun setGradient(percent: Int, view: View, label: TextView, symboLabel: TextView) {
        var gradientColors = Array(3) { IntArray(2) }
        gradientColors[0] = intArrayOf(
                mContext!!.resources.getColor(R.color.greenGradientBarLight),
                mContext!!.resources.getColor(R.color.greenGradientBarDark)
        )
        gradientColors[1] = intArrayOf(
                mContext!!.resources.getColor(R.color.yellowGradientBarLight),
                mContext!!.resources.getColor(R.color.yellowGradientBarDark)
        )
        gradientColors[2] = intArrayOf(
                mContext!!.resources.getColor(R.color.redGradientBarLight),
                mContext!!.resources.getColor(R.color.redGradientBarDark)
        )
        // Scales every animation frame by the empty bar's width at this moment. If that view is
        // null, the method throws before any color is set.
        val barwidth = emptyBarView?.width ?: throw UninitializedPropertyAccessException(
            "emptyBarView"
        )
        if (percent != 0) {


            val anim = ValueAnimator.ofInt(0, percent)
            // Runs for 2000 ms, with the label counting up alongside the bar width.
            anim.setDuration(2000)
            anim.addUpdateListener { animation ->
                val animProgress = animation.animatedValue as Int
                val params = view.layoutParams
                params.width = barwidth * animProgress / 100
                view.layoutParams = params
                label.text = animation.animatedValue.toString()
            }
            anim.start()
        }

        var colorChosen: IntArray
        if (percent in 26..59) {
            label.setTextColor(mContext!!.resources.getColor(R.color.orangefl))
            symboLabel.setTextColor(mContext!!.resources.getColor(R.color.orangefl))
            colorChosen = gradientColors[1]
        } else if (percent >= 60) {
            label.setTextColor(mContext!!.resources.getColor(R.color.greenfl))
            symboLabel.setTextColor(mContext!!.resources.getColor(R.color.greenfl))
            colorChosen = gradientColors[0]
        } else {
            colorChosen = gradientColors[2]
            if (percent != 0) {
                label.setTextColor(mContext!!.resources.getColor(R.color.smoothRed))
                symboLabel.setTextColor(mContext!!.resources.getColor(R.color.smoothRed))
            } else {
                label.text = "NA"
            }
        }

        val gradient = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, colorChosen
        )
        // Rounds the bar corners by 10 px.
        gradient.cornerRadius = 10f
        view.background = gradient

    }


    /**
     * INVISIBLE keeps the bars' layout space while the launch panel shows, whereas the panel
     * itself is hidden or shown through isHidden.
     */
    private fun removeLaunch() {


        if (removeLaunchPanel) {
            launchTestLayout?.isHidden(true)
            barsLeft?.isHidden(false)
        } else {

            // The button opens FitLevelAnalysisActivity; the listener is set again each time this
            // branch runs.
            mLaunchTestButton?.setOnClickListener {

                val i = Intent(
                        mContext, FitLevelAnalysisActivity::class.java
                )
                startActivity(i)
            }
            launchTestLayout?.isHidden(false)
            barsLeft?.visibility = View.INVISIBLE
        }
    }

    /**
     * After a 2000 ms delay, a worker thread counts from 0 to levelGeneral, posting each value to
     * the UI thread and sleeping 50 ms between steps. A level of 80 takes 81 steps, about 4
     * seconds.
     */
    private fun launchProgressBar() {
        if (levelGeneral != 0) {
            gauge!!.endValue = 100
            gauge!!.value = 0


            // Handler() binds to the calling thread's looper, so the delayed start runs on the
            // thread that called updateView.
            val handler = Handler()
            handler.postDelayed({
                val t: Thread = object : Thread() {
                    override fun run() {
                        var count = 0
                        // Starting a new count replaces gaugeThread, so an older worker stops at
                        // its next check. This keeps two counts from fighting over the gauge.
                        while (count <= levelGeneral && gaugeThread === this) {
                            try {
                                // While the activity is null, a step is skipped without sleeping,
                                // so the count moves on at once.
                                if (activity != null) {
                                    // Copied into a val because count keeps changing on the worker
                                    // before the posted runnable runs.
                                    val shown = count
                                    activity!!.runOnUiThread(
                                            Runnable {
                                                // Shows the value captured when the runnable was
                                                // posted.
                                                countGauge = shown
                                                gauge!!.value = shown
                                                generalLevel!!.text = "" + shown
                                            }
                                    )
                                    sleep(50)
                                }
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }
                            count++
                        }
                    }
                }
                gaugeThread = t
                t.start()
            }, 2000)
        }
    }

    /**
     * The last value shown on the gauge, written on the UI thread.
     */
    var countGauge: Int = 0

    /**
     * Volatile so the worker threads see a replaced value in their loop check.
     */
    @Volatile
    private var gaugeThread: Thread? = null


    /**
     * taille is in centimetres. mUnitUsed overrides the unit argument: "kgs" forces metric and
     * "lbs" forces feet. 175 gives "1,75m"; 105 gives "1,05m", padded with a zero.
     */
    private fun getSize(taille: Int, unit: String?): String {

        var u = "cms"
        unit?.let {
            if (it == "feet") {
                u = "feet"
            }
        }

        if (mUnitUsed == "kgs") {
            u = "cms"
        } else if (mUnitUsed == "lbs") {
            u = "feet"
        }

        return if (u == "cms") {
            val metres: Int = (taille / 100)
            val cents: Int = (taille % 100)
            var zero: String = ""
            if (cents < 10) {
                zero = "0"
            }
            metres.toString() + "," + zero + cents.toString() + "m"
        } else {
            showFootAndInchesFromCm(taille)
        }
    }

    /**
     * poids is in tenths of a kilogram: 725 gives "72,5kg" and 700 gives "70kg". With "lbs", 72.5
     * kg goes through getLbsFromKgsWithOneDecimal and gets a " lb" suffix.
     */
    private fun getWeight(poids: Int, unit: String?): String {

        val isLbs = unit != null && unit == "lbs"

        val kgs = "kgs"
        val lbs = "lbs"
        var u = kgs
        if (isLbs) {
            u = lbs
        }

        return if (u == "kgs") {
            var unite = poids % 10
            val dixaine = (poids - unite) / 10
            if (unite == 0) {
                "${dixaine}kg"
            } else {
                "$dixaine,${unite}kg"

            }
        } else {

            val lbResul = getLbsFromKgsWithOneDecimal(poids.toDouble() / 10)
            "$lbResul lb"
        }
    }

    private fun getAge(date1: Date): String {


        // Only the year, month and day of birth are kept; the time of day is dropped when the
        // birthday is rebuilt.
        val cal1 = GregorianCalendar()
        cal1.time = date1
        val year1 = cal1.get(Calendar.YEAR)
        val month = cal1.get(Calendar.MONTH)
        val day = cal1.get(Calendar.DAY_OF_MONTH)


        val today = Calendar.getInstance()

        val birthDay = Calendar.getInstance()

        birthDay.set(year1, month, day)

        var age = today.get(Calendar.YEAR) - birthDay.get(Calendar.YEAR)

        // Subtracts a year when today's month and day come before the birthday's. Born 15 June 2000
        // and checked on 14 June 2024, this gives 23.
        if (today.get(Calendar.MONTH) < birthDay.get(Calendar.MONTH) ||
                (today.get(Calendar.MONTH) == birthDay.get(Calendar.MONTH) &&
                        today.get(Calendar.DAY_OF_MONTH) < birthDay.get(Calendar.DAY_OF_MONTH))) {
            age--
        }

        return age.toString()

    }

    @Subscribe
    fun onEvent(event: ChangeBoxEvent) {

        // A null box name leaves the text unchanged, while an empty one shows "--".
        if (event.boxName != null) {

            if (event.boxName == "") {
                mAffiliatedText!!.text = "--"
            } else {
                mAffiliatedText!!.text = event.boxName
            }
        }

    }

    @Subscribe
    fun onEvent(event: ChangeProfileInfoEvent?) {
        // An empty age, a height or weight of 0, or empty text fields all show "--". Height and
        // weight use the mUnitUsed from the last user load.
        if (event != null) {
            if (event.age != null && event.age != "") {
                mAgeText!!.text = event.age.toString()
            } else {
                mAgeText!!.text = ("--")
            }

            if (event.height != null && event.height != 0) {
                mSizeText!!.text = getSize(event.height!!, mUnitUsed)
            } else {
                mSizeText!!.text = ("--")
            }

            if (event.weight != null && event.weight != 0) {
                mWeightText!!.text = getWeight(event.weight!!, mUnitUsed)
            } else {
                mWeightText!!.text = ("--")
            }


            if (event.division != null && event.division != "") {
                // Looks the view up again through view rather than the cached field, so the
                // fragment's view must exist or view!! throws.
                view!!.findViewById<TextView>(R.id.divisionText).text = event.division

            } else {
                view!!.findViewById<TextView>(R.id.divisionText).text = "--"
            }
            if (event.region != null && event.region != "") {
                view!!.findViewById<TextView>(R.id.regionText).text = event.region

            } else {
                view!!.findViewById<TextView>(R.id.regionText).text = "--"
            }
            if (event.team != null && event.team != "") {
                mTeamText!!.text = event.team
            } else {
                mTeamText!!.text = ("--")
            }
        }


    }

    @Subscribe
    fun onEvent(event: ChangeFLEvent) {
        // Reloads the signed-in user on their own profile; a guest's profile keeps its user.
        // mGuest must already have been set by updateComponents, or this throws.
        if (mGuest == true) return
        // Refetches the user rather than reading the event. updateComponents then reruns
        // getInfosFL, so the bars and gauge are redrawn.
        Api.user.observeCurrentUser {
            updateComponents(it, mGuest!!)
        }

    }

    companion object {

        private const val TAG = "ProfileInfoFragment"
    }

}
