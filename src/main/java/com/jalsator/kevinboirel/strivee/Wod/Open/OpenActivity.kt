/*
 * Hosts the Open screens in one container: onCreate shows the select fragment, and navigation
 * calls from fragments push further screens on top of it. Each goTo method serializes its models
 * with Gson into Bundle strings and hands them to goToChildFragmentFunction, which adds the
 * fragment with a back-stack entry and records it in arrayChildFragments. replaceFragment switches
 * the top-level fragment held in active, popping the whole back stack and removing every recorded
 * child first.
 */
package com.jalsator.kevinboirel.strivee.Wod.Open

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.jalsator.kevinboirel.strivee.Model.OpenWorkout
import com.jalsator.kevinboirel.strivee.Model.OpenWorkoutOverallScore
import com.jalsator.kevinboirel.strivee.Model.User
import com.jalsator.kevinboirel.strivee.PR.PRMovementFragment
import com.jalsator.kevinboirel.strivee.R
import com.google.gson.Gson

class OpenActivity : AppCompatActivity() {

    private var mContext: Context? = null
    private var fragmentName: String = ""

    val openSelectFragment = OpenSelectFragment()
    val openOverallFragment = OpenOverallLeaderboardFragment()
    val openWorkoutFragment = OpenWorkoutFragment()
    val openSearchFragment = OpenSearchFragment()
    val movementsFragment = PRMovementFragment()

    var fragManager = supportFragmentManager
    /**
     * Top-level fragment currently shown; replaceFragment hides it before showing or adding the
     * next one, then points it at that fragment.
     */
    var active: Fragment = openSelectFragment
    /**
     * Child fragments pushed since the last replaceFragment call, so that call can remove them
     * along with their back-stack entries; emptied there.
     */
    private var arrayChildFragments = arrayListOf<Fragment>()


    companion object {
        private const val TAG = "OpenActivity"


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_open)
        val context: Context = this

        mContext = context
        init()
        // Clearing the translucent flag and letting the window draw the bar background are both
        // needed for statusBarColor to be applied.
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = ContextCompat.getColor(context, R.color.white) /// WHITE
        }


    }


    private fun init()
    {
        val fragment = openSelectFragment
        val fragmentTransaction: FragmentTransaction = fragManager.beginTransaction()
        // replace without addToBackStack makes the select screen the base, so a back press from it
        // leaves the activity instead of emptying the container.
        fragmentTransaction.replace(R.id.container, fragment)
        fragmentTransaction.commit()
    }



    fun popBack()
    {
       // Pops only the newest child entry, e.g. after goToWorkout then goToSearchFragment it
       // removes searchAthleteOpen and leaves openWorkout.
       if(fragManager.backStackEntryCount > 0)
       {
          Log.i("MainActivity", "popping backstack")
          fragManager.popBackStack();
       }
    }

    fun refreshFragment(fragTag: String) {
        Log.d(TAG, "refreshFragment: REFRESHEDFRAG ")
        val fragment = fragManager.findFragmentByTag(fragTag)
        val ft = fragManager.beginTransaction()
        // Detaching then attaching in one transaction destroys and rebuilds the fragment's view;
        // the !! throws if no fragment carries fragTag.
        ft.detach(fragment!!)
        ft.attach(fragment)
        ft.commit()
    }

    fun goToOverallLeaderboard(workouts: ArrayList<OpenWorkout>, currentUser: User) {
        val arg = Bundle()
        // Models travel as JSON strings under the keys workoutsData and userData rather than as
        // objects in the Bundle.
        val workoutsObject: String? = Gson().toJson(workouts)
        val UserObject: String? = Gson().toJson(currentUser)
        arg.putString("workoutsData", workoutsObject)
        arg.putString("userData", UserObject)

        goToChildFragmentFunction(openOverallFragment, "overallLeaderboard", R.id.container, arg)
    }

    fun goToWorkout(workout: OpenWorkout, currentUser: User) {
        val arg = Bundle()
        val workoutObject: String? = Gson().toJson(workout)
        val UserObject: String? = Gson().toJson(currentUser)
        arg.putString("workoutData", workoutObject)
        arg.putString("userData", UserObject)

        // A fresh OpenWorkoutFragment is built per call, unlike the other goTo methods, which
        // reuse the instances held in fields.
        goToChildFragmentFunction(OpenWorkoutFragment(), "openWorkout", R.id.container,arg)
    }

    fun goToSearchFragment(scores: ArrayList<OpenWorkoutOverallScore>, scope: String, gender: String ) {
        val bundle =Bundle()
        bundle.putString("overallScoresData", Gson().toJson(scores))
        bundle.putString("scope", scope)
        bundle.putString("gender", gender)
        goToChildFragmentFunction(openSearchFragment, "searchAthleteOpen",R.id.container,bundle)

    }

    fun goToMovementsVideo(workout: OpenWorkout, name: String) {
        val arg = Bundle()
        arg.putString("workoutData", Gson().toJson(workout))
        arg.putString("PRName", name)
        arg.putString("type", "open")

        goToChildFragmentFunction(movementsFragment, "openMovements",R.id.container,arg)

    }




fun goToChildFragment(fragment: Fragment, tag: String, container: Int, bundle: Bundle? = null)
{
    // Public entry point to the same push used by the goTo methods, for callers outside this
    // activity.
    goToChildFragmentFunction(fragment, tag, container, bundle);
}

private  fun goToChildFragmentFunction(fragment: Fragment, tag: String, container: Int, bundle: Bundle? = null)
    {
        val transaction = fragManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        if(bundle != null)
        {
            fragment.arguments = bundle
        }

        // add, not replace, keeps the fragment below alive in the container; the tag doubles as
        // the back-stack entry name.
        transaction.add(container, fragment, tag)
        transaction.addToBackStack(tag)

        arrayChildFragments.add(fragment)

        transaction.commit()
    }


    private fun loadFragment(fragment: Fragment) {
        // load fragment
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, fragment)
        // Forbids addToBackStack on this transaction, so a back press cannot undo it.
        transaction.disallowAddToBackStack()
        transaction.commit()
    }

    fun replaceFragment(fragment: Fragment, tag: String, bundle:Bundle? = null) {
        val fragmentB = supportFragmentManager.findFragmentByTag(tag)
        // No fragment carries the tag yet, so it must be added; otherwise the existing one is
        // re-shown, keeping its state.
        if(fragmentB == null)
        {
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction().hide(active)

            if (!arrayChildFragments.isEmpty())
            {
                Log.d("TAG", "replaceFragment: @°° $arrayChildFragments")
                // Pops every back-stack entry, including the first, so the new top-level fragment
                // starts with an empty stack.
                fragManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                for (fragmentC in arrayChildFragments)
                {
                    transaction.remove(fragmentC)
                }
            }


            if (bundle != null) {
                fragment.arguments = bundle
            }

            transaction.add(R.id.container, fragment, tag)
            transaction.commit()

            // clear fragments

            if (!arrayChildFragments.isEmpty())
            {
                arrayChildFragments.clear()
            }
            active = fragment
        }
        else
        {

            if (bundle != null) {
                fragmentB.arguments = bundle
            }

            // Hide and show keep both fragments added, so switching back later reuses fragmentB
            // instead of recreating it.
            val transaction = supportFragmentManager.beginTransaction().hide(active).show(fragmentB)

                Log.d("TAG", "replaceFragment: @°°2 $arrayChildFragments")
                fragManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                for (fragmentC in arrayChildFragments)
                {
                    transaction.remove(fragmentC)
                }

            transaction.commit()

            // clear fragments
            if (!arrayChildFragments.isEmpty())
            {
                arrayChildFragments.clear()
            }
            active = fragmentB
        }
    }



}
