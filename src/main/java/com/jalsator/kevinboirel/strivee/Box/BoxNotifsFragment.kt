/*
 * Shows the signed-in user's notifications in a list and lets the user join a box picked from that
 * list. onCreateView wires the views and calls fetchNotifs. fetchNotifs receives notifications
 * from Api one callback at a time and sets each unchecked one to checked. For most types it also
 * loads the sender before adding the entry, then sorts the shared list newest first and rebuilds
 * the adapter. The adapter calls back through onEvent, which runs reachBox's access checks and
 * ends in an info dialog or in continueNormal's join dialog, which saves the new box and
 * broadcasts a ChangeBoxEvent.
 */
package com.jalsator.kevinboirel.strivee.Box

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Model.Box
import com.jalsator.kevinboirel.strivee.Model.NotificationUser
import com.jalsator.kevinboirel.strivee.Model.SettingService
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Utils.ChangeBoxEvent
import com.jalsator.kevinboirel.strivee.Utils.Helpers.PremiumHelper
import com.jalsator.kevinboirel.strivee.Other.MainActivity
import com.muddzdev.styleabletoastlibrary.StyleableToast
import io.supercharge.shimmerlayout.ShimmerLayout
import java.util.Calendar
import org.greenrobot.eventbus.EventBus

/**
 * Implements CustomAdapter.EventListener so each adapter built in initRecyclerView can report taps
 * back through onEvent.
 */
class BoxNotifsFragment : Fragment(), CustomAdapter.EventListener {

    companion object {
        private const val TAG = "BoxNotifsFragment"
    }

    //vars
    lateinit var mContext: Context
    /**
     * Read from the activity intent; when true, the back arrow reopens MainActivity after
     * finishing this activity.
     */
    private var fromRestart = false
    lateinit var mProgressBar: ProgressBar
    lateinit var mShimmerLayout: ShimmerLayout
    /**
     * Becomes true once the notification observer reports that there are no notifications.
     */
    var mIsNoResult = false
    private lateinit var mRecyclerView: RecyclerView
    lateinit var swiperefresh: SwipeRefreshLayout
    /**
     * Cleared at the start of every fetch and added to once per arriving notification; each new
     * adapter gets this same list object.
     */
    val mNotificationsArrayList = ArrayList<NotificationUser>()

    /**
     * Reassigned by both simpleModal and continueNormal; the button lambdas read this field when
     * clicked, so they cancel whichever dialog was assigned last.
     */
    private lateinit var confirmationDialog: MaterialDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_box_notif, container, false)
        swiperefresh = view.findViewById(R.id.swiperefresh)
        mProgressBar = view.findViewById(R.id.progressBar)
        mShimmerLayout = view.findViewById(R.id.shimmerLayout)
        mRecyclerView = view.findViewById(R.id.recyclerView)

        val titleTextView = view.findViewById<TextView>(R.id.titleActivity)
        titleTextView.text = "Notifications"

        // Set before fetchNotifs runs, because the adapter and the dialogs use it; activity!!
        // throws if the fragment is not attached.
        mContext = activity!!

        // Finishes the host activity first, then starts MainActivity from that same context only
        // when fromRestart is true.
        view.findViewById<ImageView>(R.id.backArrow).setOnClickListener {
            activity!!.finish()

            if (fromRestart) {
                val intent = Intent(mContext, MainActivity::class.java)
                mContext.startActivity(intent)
            }
        }

        // The refresh spinner is turned off only inside the observer callbacks, so it keeps
        // spinning until a notification or a no-result signal arrives.
        swiperefresh.setOnRefreshListener {
            fetchNotifs()
        }

        // The back-arrow lambda reads this field at click time, so setting it after the listener
        // is attached still takes effect.
        fromRestart = activity!!.intent.getBooleanExtra("fromRestart", false)

        Log.d(TAG, "onCreateView: started.")
        fetchNotifs()

        return view
    }

    private fun fetchNotifs() {
        // Shows the shimmer placeholder; every callback path below stops and hides it once data or
        // a no-result signal arrives.
        mShimmerLayout.setShimmerColor(resources.getColor(R.color.whitePlaceholder))
        mShimmerLayout.setGradientCenterColorWidth(0.01f)
        mShimmerLayout.setMaskWidth(1f)
        mShimmerLayout.startShimmerAnimation()

        mNotificationsArrayList.clear()

        // Without a signed-in user ID the list stays cleared and nothing is requested.
        val currentUserID = Api.user.currentUserID ?: return

        var i = 0

        // Called once per notification, or with noResult true when the user has none.
        Api.notification.observeNotificationsFromUserID(currentUserID){ notification, noResult ->
            i += 1
            if (noResult)  // CETTE CONDITION SIGNIFIE QU'ON A PAS DE RÉSULTAT
            {
                mIsNoResult = true
                if (swiperefresh.isRefreshing) {
                    swiperefresh.isRefreshing = false
                }
                // Builds the adapter in its empty-result mode with whatever the list holds.
                initRecyclerView(true)
                mShimmerLayout.stopShimmerAnimation()
                mShimmerLayout.isHidden(true)
            } else {
                if (notification != null) {
                    val fromID = notification.fromID
                    val notifType = notification.type

                    if (fromID != null && notifType != null) {
                        // CES TYPES DE NOTIFICATIONS SONT AJOUTÉ DIRECT
                        if (notifType == "disapprove_boxapproval" || notifType == "approve_boxapproval") {
                            val newN = NotificationUser(null, notification)
                            val checked = notification.checked
                            val id = notification.id
                            // A notification is set to checked only when checked is explicitly
                            // false and it has an id; a null checked is left alone.
                            if (checked != null) {
                                if (id != null) {
                                    if (!checked) {
                                        Api.notification.updateNotificationStatus(id, true)
                                    }
                                }
                            }
                            if (swiperefresh.isRefreshing) {
                                swiperefresh.isRefreshing = false
                            }
                            mNotificationsArrayList.add(newN)

                            // Sorts descending by date, e.g. dates 10 and 20 give t2.compareTo(t1)
                            // > 0 for (10, 20), so 20 comes first; a null date throws here.
                            mNotificationsArrayList.sortWith { t1, t2 -> t2.notification.date!!.compareTo(t1.notification.date) }
                            // A new adapter is built after every arrival, so n notifications
                            // create n adapters in turn.
                            initRecyclerView(false)
                            mShimmerLayout.stopShimmerAnimation()
                            mShimmerLayout.isHidden(true)
                        } else {
                            // Other types wait for the sender's user record, so entries may arrive
                            // out of order; re-sorting after each add keeps newest first.
                            Api.user.observeUserWithID(fromID){ user ->
                                val newN = NotificationUser(user, notification)

                                val checked = notification.checked
                                val id = notification.id
                                if (checked != null) {
                                    if (id != null) {
                                        if (!checked) {
                                            Api.notification.updateNotificationStatus(id, true)
                                        }
                                    }
                                }
                                if (swiperefresh.isRefreshing) {
                                    swiperefresh.isRefreshing = false
                                }
                                mNotificationsArrayList.add(newN)
                                mNotificationsArrayList.sortWith { t1, t2 -> t2.notification.date!!.compareTo(t1.notification.date) }

                                initRecyclerView(false)
                                mShimmerLayout.stopShimmerAnimation()
                                mShimmerLayout.isHidden(true)
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Checks run in order: blocked list, then access mode, then the approved list, then whether
     * the user is already in this box.
     */
    private fun reachBox(box: Box) {
        val currentUserID = Api.user.currentUserID ?: return

        mProgressBar.isHidden(false)

        val accessExceptions = box.blockedUsers

        // SI BLOQUÉ
        if (accessExceptions?.contains(currentUserID) == true) {
            blockedModal()
        } else if (box.accessMode != null) {

            val boxID = box.id ?: return

            val accessMode = box.accessMode

            // SI C'EST ACCESS PUBLIC
            if (accessMode == "public" || accessMode == "code") {
                mProgressBar.isHidden(true)
                continueNormal(box)
            } else {
                // SI APPROVED DANS L'ARRAY
                val approvedUsers = box.approvedUsers

                // Any other mode needs the user to be in approvedUsers; a missing list counts as
                // not allowed.
                if (approvedUsers == null) {
                    blockedModal()
                } else {
                    if (approvedUsers.contains(currentUserID)) {
                        // SI DEJA DANS LA BOX -> CONFIRM DIALOG -> DEJA DEMANDÉ

                        Api.user.observeCurrentUser { user ->
                            val presentBoxID = user.boxID
                            if (presentBoxID != null) {
                                // Rejoining the box the user is already in only shows a message;
                                // being in another box or none leads to the join dialog.
                                if (presentBoxID == boxID) {
                                    mProgressBar.isHidden(true)
                                    val str = mContext.getString(R.string.Youve_already_joined_the_Box)
                                    simpleModal("Hum...", str)
                                } else {
                                    mProgressBar.isHidden(true)
                                    continueNormal(box)
                                }
                            } else {
                                mProgressBar.isHidden(true)
                                continueNormal(box)
                            }
                        }
                    } else {
                        blockedModal()
                    }
                }
            }
        } else {
            // A box with no access mode is treated as open.
            mProgressBar.isHidden(true)
            continueNormal(box)
        }
    }

    /**
     * Hides the progress bar and shows a one-button dialog; it is also the display path for
     * blockedModal.
     */
    fun simpleModal(title: String, description: String) {
        mProgressBar.isHidden(true)

        confirmationDialog = MaterialDialog(mContext)
                .title(text = title)
                .message(text = description)
                .positiveButton(text = "Ok") {
                    confirmationDialog.cancel()
                }
        confirmationDialog.show()
    }

    private fun blockedModal() {
        mProgressBar.isHidden(true)

        val str = mContext.getString(R.string.Not_allowed_enter_box)
        simpleModal("Hum...", str)

    }

    /**
     * Needs both id and name; if either is null, no dialog is shown.
     */
    private fun continueNormal(box: Box) {
        val boxID = box.id ?: return
        val boxName = box.name ?: return

        // The title is Join, a space, the box name, then the question-mark string, e.g. "Join
        // Alpha" followed by that string.
        val str = mContext.getString(R.string.Join) + ' ' + boxName

        confirmationDialog = MaterialDialog(mContext)
            .title(text = str + mContext.getString(R.string.question_mark))
            .message(R.string.description_join_box)
            .positiveButton(R.string.Continue) {
                val date = Calendar.getInstance().time

                val updateUserData = HashMap<String, Any>()
                updateUserData["boxId"] = boxID
                updateUserData["boxName"] = boxName
                updateUserData["boxDateJoined"] = date

                // The block runs only once the user's record update reports back; stored program
                // keys are removed before the new box is saved locally.
                Api.user.updateInfos(updateUserData){
                    SettingService.removeObjects(arrayOf(SettingService.Keys.progID, SettingService.Keys.progName, SettingService.Keys.progColor, SettingService.Keys.progPublishInfo))

                    SettingService.boxID = boxID
                    SettingService.boxName = boxName

                    val optionAscend = box.optionAscend
                    // Only an explicit true turns premium on; false or null goes through
                    // resetPremiumBoxIfNeeded.
                    if (optionAscend == true) {
                        PremiumHelper.setPremiumBox(true)
                    } else {
                        PremiumHelper.resetPremiumBoxIfNeeded(mContext, false)
                    }

                    // notify subscribers that the current box changed
                    val event = ChangeBoxEvent()
                    event.boxId = boxID
                    event.boxName = boxName
                    // Posted on the default EventBus so any registered subscriber can react to the
                    // box change.
                    EventBus.getDefault().post(event)

                    val customToast = StyleableToast.makeText(mContext, mContext.getString(R.string.New_Box_configured), Toast.LENGTH_LONG, R.style.StriveeToastRed)
                    customToast.show()
                }

                // The dialog closes as soon as Continue is pressed, without waiting for the update
                // callback.
                confirmationDialog.cancel()
            }
            .negativeButton(R.string.CANCEL) {
                confirmationDialog.cancel()
            }

        confirmationDialog.show()
    }

    /**
     * Replaces both the adapter and the layout manager on every call; isNoResult picks the
     * adapter's empty-result mode.
     */
    fun initRecyclerView(isNoResult: Boolean) {
        val adapter = CustomAdapter(this, mContext, mNotificationsArrayList, isNoResult)
        mRecyclerView.adapter = adapter
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
    }


    override fun onEvent(functionName: String?, box: Box?) {
        // Only "reachName" with a non-null box does anything; other function names are ignored.
        if (functionName == "reachName" && box != null) {
            reachBox(box)
        }
    }
}
