/*
 * Shows a fitness-level analysis screen: eight category scores drawn as animated colored bars, an
 * overall score on a gauge, and the highest- and lowest-scoring categories shown as strength and
 * weakness cards. onCreateView binds every view and reads the user ID, overall level, flags and an
 * optional precomputed analysis map from the host activity's intent. It then calls
 * adaptViewDependingOnGuest, fetchData and launchProgressBar in that order. fetchData fills the
 * eight category fields either from that map or from Api.FL, and both paths then run
 * setGradientToView followed by getInsight. Whether the viewer owns the profile decides what the
 * premium banner shows.
 */
package com.jalsator.kevinboirel.strivee.Profile

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.FLcategories
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Other.PremiumActivity
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.App
import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundInt
import com.jalsator.kevinboirel.strivee.Utils.getInfoPoint
import com.jalsator.kevinboirel.strivee.Utils.getListPoint
import com.jalsator.kevinboirel.strivee.Utils.Helpers.DateHelper
import java.util.Locale
import pl.pawelkleczkowski.customgauge.CustomGauge

class FitLevelFragment : Fragment() {
    /**
     * ID of the profile being viewed, taken from the "userID" intent extra; an empty string when
     * the extra is absent, which never matches a logged-in user and so makes the viewer a guest.
     */
    private var mUserID = ""
    /**
     * From the "isCurrent" extra; notEnough uses it to choose between showing setPRsButton and
     * showing the "not enough data" text.
     */
    private var isCurrent = false
    /**
     * Overall score from the "levelGeneral" extra; 0 makes launchProgressBar show "NA" instead of
     * animating the gauge.
     */
    internal var mLevelGeneral: Int = 0
    private var guestIsPremium = false
    /**
     * Precomputed analysis keyed by category name ("olympic", "power", ..., "long") plus
     * "dateString"; null or empty sends fetchData to the API instead.
     */
    private var staticAnalysisData: HashMap<String, Any?>? = HashMap()
    /**
     * Becomes true only in adaptViewDependingOnGuest, when a logged-in user's ID differs from
     * mUserID; it then blocks the premium banner click.
     */
    var mIsGuest = false
    private var notEnoughToAnalysis = false

    private var mFLCategories: ArrayList<FLcategories> = ArrayList()
    private lateinit var mContext: Context
    private lateinit var strengthLabel: TextView
    private lateinit var strengthListLabel: TextView
    private lateinit var strengthTitleLabel: TextView
    private lateinit var strengthDescriptionLabel: TextView
    private lateinit var strengthImage: ImageView
    private lateinit var strengthNameLabel: TextView

    private lateinit var notPremiumDescriptionText: TextView
    private lateinit var notPremiumTitleText: TextView
    private lateinit var notPremiumBg: RelativeLayout
    private lateinit var setPRsButton: Button
    private lateinit var notEnoughText: TextView
    private lateinit var shadowView: RelativeLayout
    private lateinit var weaknessLabel: TextView
    private lateinit var weaknessListLabel: TextView
    private lateinit var weaknessDescriptionLabel: TextView
    private lateinit var weaknessTitleLabel: TextView
    private lateinit var weaknessImage: ImageView
    private lateinit var weaknessNameLabel: TextView
    private lateinit var mPercentText1: TextView
    private lateinit var mPercentText2: TextView
    private lateinit var mPercentText3: TextView
    private lateinit var mPercentText4: TextView
    private lateinit var mPercentText5: TextView
    private lateinit var mPercentText6: TextView
    private lateinit var mPercentText7: TextView
    private lateinit var mPercentText8: TextView
    private lateinit var mSymbolText1: TextView
    private lateinit var mSymbolText2: TextView
    private lateinit var mSymbolText3: TextView
    private lateinit var mSymbolText4: TextView
    private lateinit var mSymbolText5: TextView
    private lateinit var mSymbolText6: TextView
    private lateinit var mSymbolText7: TextView
    private lateinit var mSymbolText8: TextView
    internal lateinit var scoreText: TextView
    internal lateinit var gauge2: CustomGauge
    private lateinit var mBar1View: View
    private lateinit var mBar2View: View
    private lateinit var mBar3View: View
    private lateinit var mBar4View: View
    private lateinit var mBar5View: View
    private lateinit var mBar6View: View
    private lateinit var mBar7View: View
    private lateinit var mBar8View: View

    /**
     * Category scores as rounded ints, all starting at 0; getInsight treats 0 as "no data" for
     * that category, and setGradient shows it as "NA".
     */
    private var olympic = 0
    private var power = 0
    private var speed = 0
    private var endurance = 0
    private var bodyweight = 0
    private var heavy = 0
    private var light = 0
    private var wlong = 0

    /**
     * Shared loop counter for the gauge thread; it is a field, so a second launchProgressBar call
     * would reset it while a first thread is still counting.
     */
    var i: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        val view: View = inflater.inflate(R.layout.fragment_fitlevel, container, false)

        mBar1View = view.findViewById(R.id.bar1View)
        mBar2View = view.findViewById(R.id.bar2View)
        mBar3View = view.findViewById(R.id.bar3View)
        mBar4View = view.findViewById(R.id.bar4View)
        mBar5View = view.findViewById(R.id.bar5View)
        mBar6View = view.findViewById(R.id.bar6View)
        mBar7View = view.findViewById(R.id.bar7View)
        mBar8View = view.findViewById(R.id.bar8View)

        gauge2 = view.findViewById(R.id.gauge2)!!
        scoreText = view.findViewById(R.id.scoreText)!!
        mPercentText1 = view.findViewById(R.id.percentText1)
        mPercentText2 = view.findViewById(R.id.percentText2)
        mPercentText3 = view.findViewById(R.id.percentText3)
        mPercentText4 = view.findViewById(R.id.percentText4)
        mPercentText5 = view.findViewById(R.id.percentText5)
        mPercentText6 = view.findViewById(R.id.percentText6)
        mPercentText7 = view.findViewById(R.id.percentText7)
        mPercentText8 = view.findViewById(R.id.percentText8)
        mSymbolText1 = view.findViewById(R.id.symbolText1)
        mSymbolText2 = view.findViewById(R.id.symbolText2)
        mSymbolText3 = view.findViewById(R.id.symbolText3)
        mSymbolText4 = view.findViewById(R.id.symbolText4)
        mSymbolText5 = view.findViewById(R.id.symbolText5)
        mSymbolText6 = view.findViewById(R.id.symbolText6)
        mSymbolText7 = view.findViewById(R.id.symbolText7)
        mSymbolText8 = view.findViewById(R.id.symbolText8)
        strengthLabel = view.findViewById(R.id.strengthLabel)!!
        strengthImage = view.findViewById(R.id.strengthImage)!!
        strengthNameLabel = view.findViewById(R.id.strengthNameLabel)!!
        strengthDescriptionLabel = view.findViewById(R.id.strengthDescriptionLabel)!!
        strengthTitleLabel = view.findViewById(R.id.strengthTitleLabel)!!
        strengthListLabel = view.findViewById(R.id.strengthListLabel)!!
        weaknessLabel = view.findViewById(R.id.weaknessLabel)!!
        weaknessImage = view.findViewById(R.id.weaknessImage)!!
        weaknessNameLabel = view.findViewById(R.id.weaknessNameLabel)!!
        weaknessTitleLabel = view.findViewById(R.id.weaknessTitleLabel)!!
        weaknessDescriptionLabel = view.findViewById(R.id.weaknessDescriptionLabel)!!
        weaknessListLabel = view.findViewById(R.id.weaknessListLabel)!!
        shadowView = view.findViewById(R.id.shadowView)!!
        notPremiumBg = view.findViewById(R.id.notPremiumBg)!!
        notEnoughText = view.findViewById(R.id.notEnoughText)!!
        setPRsButton = view.findViewById(R.id.setPRsButton)!!
        notPremiumTitleText = view.findViewById(R.id.notPremiumTitleText)!!
        notPremiumDescriptionText = view.findViewById(R.id.notPremiumDescriptionText)!!
        // The fragment reads its arguments from the host activity's intent, so it depends on that
        // activity starting with these extras; activity is only non-null here because onCreateView
        // runs while the fragment is attached.
        val intent = activity!!.intent
        mUserID = intent.getStringExtra("userID")?:""
        mLevelGeneral = intent.getIntExtra("levelGeneral", 0)
        isCurrent = intent.getBooleanExtra("isCurrent", false)
        guestIsPremium = intent.getBooleanExtra("guestIsPremium", false)
        // Any serializable extra that is not a HashMap, or a missing one, becomes null, which
        // makes fetchData load the categories from the API. The cast to String keys is unchecked,
        // so wrong key types would only fail later on lookup.
        staticAnalysisData = when(val temp = intent.getSerializableExtra("staticAnalysisData")) {
            is HashMap<*, *> -> {
                temp as HashMap<String, Any?>
            } else -> {
                null
            }
        }

        // Must be set before the three calls below, because setGradient and the guest date
        // formatting read mContext.
        mContext = activity!!

        // The order matters: every lateinit view above must be bound first, since all three
        // methods write to them.
        adaptViewDependingOnGuest()
        fetchData()
        launchProgressBar()

        view.findViewById<ImageView>(R.id.backArrow).setOnClickListener {
            Log.d(TAG, "onClick: navigating back to Profile activity")
            activity!!.finish()
        }
        // Only the profile owner is sent to PremiumActivity; a guest's click does nothing.
        notPremiumBg.setOnClickListener {
            if (!mIsGuest){
                startActivity(Intent(mContext, PremiumActivity::class.java))
            }
        }
        return view
    }

    /**
     * Decides whether the viewer is a guest and sets up the premium banner to match.
     */
    private fun adaptViewDependingOnGuest() {

        // With no logged-in user the method returns early, so mIsGuest stays false and the banner
        // is left as laid out.
        val currentUserID = Api.user.currentUserID ?: return
        if ( currentUserID!=mUserID) {
            mIsGuest = true
        }
        // For the owner, the banner is passed to isHidden only when App.userCurrentlyPremium is
        // set; a non-premium owner keeps the banner, whose click opens PremiumActivity.
        if (!mIsGuest) {
            // The current user is in the profile
            if (App.userCurrentlyPremium) {
                isHidden(notPremiumBg,true)

            }
        }
        else {
            // The guest is in the profile
            if (guestIsPremium) {
                isHidden(notPremiumBg,true)
            }
            else{
                // A non-premium guest sees the analysis date instead of an upgrade prompt.
                notPremiumTitleText!!.text = resources.getString(R.string.The_analysis_is_not_up_to_date)
                var dateText = ""
                // dateText stays empty when the map is null, lacks "dateString" or holds null
                // there, so the description then ends right after the "created on" string.
                if (staticAnalysisData?.containsKey("dateString") == true) {
                    if (staticAnalysisData!!["dateString"]!= null) {
                        val dateString = (staticAnalysisData!!["dateString"] as String)
                        // The value must be a String in the format DateHelper.dateDecoded accepts;
                        // the !! throws if decoding yields null.
                        val date = DateHelper.dateDecoded(dateString)!!
                        dateText = DateHelper.dateToTextString(date,mContext)
                    }
                }
                notPremiumDescriptionText.text = resources.getString(R.string.FIT_LEVEL_created_on) + dateText

            }
        }

    }


    /**
     * Bar order on screen is fixed here: bars 5 to 8 show long, bodyweight, heavy and light, which
     * differs from the order the fields are declared in.
     */
    private fun setGradientToView() {

        setGradient(olympic, mBar1View, mPercentText1, mSymbolText1)
        setGradient(power, mBar2View, mPercentText2, mSymbolText2)
        setGradient(speed, mBar3View, mPercentText3, mSymbolText3)
        setGradient(endurance, mBar4View, mPercentText4, mSymbolText4)
        setGradient(wlong, mBar5View, mPercentText5, mSymbolText5)
        setGradient(bodyweight, mBar6View, mPercentText6, mSymbolText6)
        setGradient(heavy, mBar7View, mPercentText7, mSymbolText7)
        setGradient(light, mBar8View, mPercentText8, mSymbolText8)
    }

    /**
     * Animates one bar to its score and colors it by band. A score of 50 grows the bar from 0 to
     * 130 pixels over 2 seconds while the label counts up to 50, then the bar gets the yellow
     * gradient and orange text.
     */
    private fun setGradient(percent: Int, view: View, label: TextView, symboLabel: TextView) {
        val gradientGreenList = intArrayOf(mContext.resources.getColor(R.color.greenGradientBarLight), mContext.resources.getColor(R.color.greenGradientBarDark))
        val gradientYellowList = intArrayOf(mContext.resources.getColor(R.color.yellowGradientBarLight), mContext.resources.getColor(R.color.yellowGradientBarDark))
        val gradientRedList = intArrayOf(mContext.resources.getColor(R.color.redGradientBarLight), mContext.resources.getColor(R.color.redGradientBarDark))
        // Green stays the fill only when no branch below replaces it, that is for scores of 60 and
        // above.
        var gradientFill = gradientGreenList

        // A score of 0 is not animated, so the bar keeps its layout height and the label is set to
        // "NA" further down.
        if (percent != 0) {
            val animator = ValueAnimator.ofInt(0, percent)
            animator.duration = 2000

            animator.addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Int
                val layoutParams = view.layoutParams
                // Height scales by 2.6 pixels per point, so a score of 100 gives a 260-pixel bar.
                layoutParams.height = (animatedValue * 2.6).toInt()
                view.layoutParams = layoutParams
                label.text = animation.animatedValue.toString()
            }
            animator.start()
        }

        // Bands: 26..59 is yellow and orange, 60 and above is green, and anything else (1..25, 0
        // or negative) falls to the red branch.
        if (percent in 26..59) {
            isHidden(symboLabel,false)

            label.setTextColor(mContext.resources.getColor(R.color.orangefl))
            symboLabel.setTextColor(mContext.resources.getColor(R.color.orangefl))
            gradientFill = gradientYellowList
        } else if (percent >= 60) {
            isHidden(symboLabel,false)
            label.setTextColor(mContext.resources.getColor(R.color.greenfl))
            symboLabel.setTextColor(mContext.resources.getColor(R.color.greenfl))
        } else {
            // A nonzero low score gets red text; 0 keeps its label color and leaves symboLabel
            // untouched, but still gets the red gradient.
            if (percent != 0 ) {
                isHidden(symboLabel,false)
                label.setTextColor(mContext.resources.getColor(R.color.smoothRed))
                symboLabel.setTextColor(mContext.resources.getColor(R.color.smoothRed))
            }
            else{
                label.text = "NA"
            }

            gradientFill = gradientRedList
        }

        // Built after the band is chosen, so the background color matches the final band, not the
        // animated value.
        val gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientFill)
        gradient.cornerRadius = 8f
        view.background = gradient
    }

    /**
     * Shows the overall score on the gauge, counting up from 0 to mLevelGeneral.
     */
    private fun launchProgressBar() {
        if ( mLevelGeneral == 0 ){
            scoreText.text = "NA"
        } else {

            gauge2.endValue = 100
            gauge2.value = 0
            // This "0/100" text is replaced by the first update the counting thread posts.
            scoreText.text = String.format(Locale.getDefault(), "%1d/%2d", gauge2.value, gauge2.endValue)

            // A background thread steps i from 0 through mLevelGeneral inclusive, sleeping 50 ms
            // each step, so a level of 80 takes 81 steps, about 4 seconds. View changes are posted
            // to the UI thread because views may only be touched there.
            object : Thread() {
                override fun run() {
                    i = 0
                    while (i <= mLevelGeneral) {
                        try {
                            // Updates are posted only while the fragment is attached to an
                            // activity. The posted block uses the value of `i` captured when it
                            // was posted.
                            if (activity != null) {
                                val current = i
                                activity!!.runOnUiThread {
                                    gauge2.value = current
                                    scoreText.text = current.toString()
                                }
                            }
                            // The sleep runs even when no update was posted, so the loop keeps its
                            // pace after the fragment is detached.
                            Thread.sleep(50)
                        } catch (e: InterruptedException) {
                            // An interrupt is only logged; the loop goes on to the next step
                            // rather than stopping.
                            e.printStackTrace()
                        }

                        i++
                    }
                }
            }.start()
        }

    }

    /**
     * Fills the eight category fields, then runs setGradientToView and getInsight. Both paths end
     * with those two calls, so the bars and cards are drawn only after the scores are set.
     */
    private fun fetchData() {

        // Check if the analysis exists in the memory
        if( staticAnalysisData!= null && staticAnalysisData!!.isNotEmpty()){
            Log.d(TAG, "fetchData: 5FF " + staticAnalysisData)
            // Each key is read only if present and non-null, and must hold a Double or the cast
            // throws; a missing key leaves that category at 0.
            if(staticAnalysisData!!.containsKey("olympic") && staticAnalysisData!!["olympic"]!=null) {
                olympic = (doubleToRoundInt(staticAnalysisData!!["olympic"] as Double))
            }
            if(staticAnalysisData!!.containsKey("power") && staticAnalysisData!!["power"]!=null) {
                power = (doubleToRoundInt(staticAnalysisData!!["power"] as Double))
            }
            if(staticAnalysisData!!.containsKey("speed") && staticAnalysisData!!["speed"]!=null) {
                speed = (doubleToRoundInt(staticAnalysisData!!["speed"] as Double))
            }
            if(staticAnalysisData!!.containsKey("endurance") && staticAnalysisData!!["endurance"]!=null) {
                endurance = (doubleToRoundInt(staticAnalysisData!!["endurance"] as Double))
            }
            if(staticAnalysisData!!.containsKey("bodyweight") && staticAnalysisData!!["bodyweight"]!=null) {
                bodyweight = (doubleToRoundInt(staticAnalysisData!!["bodyweight"] as Double))
            }
            if(staticAnalysisData!!.containsKey("heavy") && staticAnalysisData!!["heavy"]!=null) {
                heavy = (doubleToRoundInt(staticAnalysisData!!["heavy"] as Double))
            }
            if(staticAnalysisData!!.containsKey("light") && staticAnalysisData!!["light"]!=null) {
                light = (doubleToRoundInt(staticAnalysisData!!["light"] as Double))
            }
            // The map key is "long", while the field is wlong.
            if(staticAnalysisData!!.containsKey("long") && staticAnalysisData!!["long"]!=null) {
                wlong = (doubleToRoundInt(staticAnalysisData!!["long"] as Double))
            }

            setGradientToView()
            getInsight()
        }
        else {
            // If the analysis does not exist in the memory
            mFLCategories.clear()
            Log.d(TAG, "fetchData: USERID " + mUserID)
            // The bars and cards are drawn inside this callback, so nothing category-related is
            // shown until the API answers.
            Api.FL.getAllFLcategoriesFromUser(mUserID){flcategories->
                mFLCategories = flcategories

                for (FLcategory in mFLCategories) {

                    val type = FLcategory.category
                    val value = FLcategory.value
                    // Entries with a null category or value are skipped, leaving that field at its
                    // previous value; unknown categories are only logged.
                    if (type != null && value != null){
                        when (type) {
                            "endurance" -> {
                                endurance = (doubleToRoundInt(value))
                            }
                            "olympic" -> {
                                olympic = (doubleToRoundInt(value))
                            }
                            "long" -> {
                                wlong = (doubleToRoundInt(value))
                            }
                            "heavy" -> {
                                heavy = (doubleToRoundInt(value))
                            }
                            "light" -> {
                                light = (doubleToRoundInt(value))
                            }
                            "power" -> {
                                power = (doubleToRoundInt(value))
                            }
                            "speed" -> {
                                speed = (doubleToRoundInt(value))
                            }
                            "bodyweight" -> {
                                bodyweight = (doubleToRoundInt(value))
                            }
                            else -> {
                                Log.d(TAG, "onSuccess: DEFAULT")
                            }
                        }
                    }

                }
                setGradientToView()
                getInsight()
            }

        }
    }

    /**
     * Replaces the strength and weakness cards when too few categories have data.
     */
    private fun notEnough(){

        // The current user is offered setPRsButton; any other viewer instead gets the labels and
        // images made invisible and a "not enough data" message.
        if (isCurrent) {
            isHidden(setPRsButton,false)
            }else {
            weaknessLabel.visibility = View.INVISIBLE
            strengthLabel.visibility = View.INVISIBLE
            weaknessImage.visibility = View.INVISIBLE
            strengthImage.visibility = View.INVISIBLE
            notEnoughText.text = resources.getString(R.string.Not_enough_data_to_show_analysis)
        }
        isHidden(notEnoughText,false)
        strengthNameLabel.visibility = View.INVISIBLE
        strengthDescriptionLabel.visibility = View.INVISIBLE
        strengthTitleLabel.visibility = View.INVISIBLE
        strengthListLabel.visibility = View.INVISIBLE
        // The category icons are swapped for plain round backgrounds in both cases; for the
        // current user the images themselves stay visible.
        strengthImage.setImageResource(R.drawable.round_green_background_17)
        weaknessNameLabel.visibility = View.INVISIBLE
        weaknessDescriptionLabel.visibility = View.INVISIBLE
        weaknessTitleLabel.visibility = View.INVISIBLE
        weaknessListLabel.visibility = View.INVISIBLE
        weaknessImage.setImageResource(R.drawable.round_red_background_17)
    }

    /**
     * Picks the highest- and lowest-scoring categories among the nonzero ones and fills the cards.
     * Example: olympic 40, speed 70 and all others 0 gives a counter of 2, so notEnough runs.
     * Adding power 20 gives 3, so speed fills the strength card and power fills the weakness card.
     */
    private fun getInsight() {

        // verify that the values needed are not empty
        val dict = HashMap<String,Int>()
        dict["Olympic"] = (olympic)
        dict["Power"] = (power)
        dict["Speed"] = (speed)
        dict["Endurance"] = (endurance)
        dict["Bodyweight"] = (bodyweight)
        dict["Heavy"] = (heavy)
        dict["Light"] = (light)
        dict["Long"] = (wlong)

        var counter = 0
        val temp = HashMap<String, Int>()
        for ((key, value) in dict) {
            if (value != 0) {
                counter +=1
                temp[key] = value
            }
        }
        // At least three nonzero categories are needed to pick a strength and a weakness.
        if (counter < 3) {
            notEnough()
        }
        else {

            // Getting strongest and weakest
            var strongest: Map.Entry<String,Int>? = null
            var weakest: Map.Entry<String,Int>? = null
            for (entry in temp.entries) {
                // Comparisons are strict, so on a tie the entry met first keeps its place; HashMap
                // iteration order is unspecified, so which of the tied categories is shown is not
                // fixed.
                if (weakest==null || entry.value > (weakest.value) ) {
                   weakest = entry
                }
                if (strongest==null || entry.value < (strongest.value) ) {
                   strongest = entry
                }
            }
            // setting weakness
            if (strongest!=null) {
                // Weakness text, title and list come from the lowest-scoring category's key.
                weaknessDescriptionLabel.text = getInfoPoint(strongest.key, "description")
                weaknessTitleLabel.text = getInfoPoint(strongest.key, "type")
                weaknessListLabel.text = getListPoint(strongest.key)
                when (strongest.key) {
                    "Olympic" -> {
                        weaknessNameLabel.text = App.appContext.getString(R.string.Olympic)
                        weaknessImage.setImageResource(R.drawable.redolympic_3x)
                    }
                    "Power" -> {
                        weaknessNameLabel.text = App.appContext.getString(R.string.Power)
                        weaknessImage.setImageResource(R.drawable.redpower_3x)
                    }
                    "Speed" -> {
                        weaknessNameLabel.text = App.appContext.getString(R.string.Speed)
                        weaknessImage.setImageResource(R.drawable.redspeed_3x)
                    }
                    "Endurance" -> {
                        weaknessNameLabel.text = App.appContext.getString(R.string.Endurance)
                        weaknessImage.setImageResource(R.drawable.redendurance_3x)
                    }
                    "Bodyweight" -> {
                        weaknessNameLabel.text = App.appContext.getString(R.string.Bodyweight)
                        weaknessImage.setImageResource(R.drawable.redbodyweight_3x)
                    }
                    "Heavy" -> {
                        weaknessNameLabel.text = App.appContext.getString(R.string.Heavy)
                        weaknessImage.setImageResource(R.drawable.redheavy_3x)
                    }
                    "Light" -> {
                        weaknessNameLabel.text = App.appContext.getString(R.string.Light)
                        weaknessImage.setImageResource(R.drawable.redlight_3x)
                    }
                    "Long" -> {
                        weaknessNameLabel.text = App.appContext.getString(R.string.Long)
                        weaknessImage.setImageResource(R.drawable.redlong_3x)
                    }
                    else -> return
                }
            }
            if (weakest!=null) {
                // The raw key is set first and then replaced below by the localized name for every
                // key that can reach here.
                strengthNameLabel.text = weakest.key
                strengthDescriptionLabel.text = getInfoPoint(weakest.key, "description")
                strengthTitleLabel.text = getInfoPoint(weakest.key, "type")
                strengthListLabel.text = getListPoint(weakest.key)
                when (weakest.key) {
                    "Olympic" -> {
                        strengthNameLabel.text = App.appContext.getString(R.string.Olympic)
                        strengthImage.setImageResource(R.drawable.greenolympic_3x)
                    }
                    "Power" -> {
                        strengthNameLabel.text = App.appContext.getString(R.string.Power)
                        strengthImage.setImageResource(R.drawable.greenpower_3x)
                    }
                    "Speed" -> {
                        strengthNameLabel.text = App.appContext.getString(R.string.Speed)
                        strengthImage.setImageResource(R.drawable.greenspeed_3x)
                    }
                    "Endurance" -> {
                        strengthNameLabel.text = App.appContext.getString(R.string.Endurance)
                        strengthImage.setImageResource(R.drawable.greenendurance_3x)
                    }
                    "Bodyweight" -> {
                        strengthNameLabel.text = App.appContext.getString(R.string.Bodyweight)
                        strengthImage.setImageResource(R.drawable.greenbodyweight_3x)
                    }
                    "Heavy" -> {
                        strengthNameLabel.text = App.appContext.getString(R.string.Heavy)
                        strengthImage.setImageResource(R.drawable.greenheavy_3x)
                    }
                    "Light" -> {
                        strengthNameLabel.text = App.appContext.getString(R.string.Light)
                        strengthImage.setImageResource(R.drawable.greenlight_3x)
                    }
                    "Long" -> {
                        strengthNameLabel.text = App.appContext.getString(R.string.Long)
                        strengthImage.setImageResource(R.drawable.greenlong_3x)
                    }
                    else -> return
                }
            }
        }
        // Also runs after notEnough, since only the two else -> return branches skip it.
        isHidden(shadowView,false)
    }

    companion object {
        /**
         * Log tag used by every Log.d call in this class.
         */
        private const val TAG = "FitLevelFragment"
    }
}
