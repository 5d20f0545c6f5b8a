/*
 * Sets up a screen whose texts, buttons and visibility depend on the role passed in the "position"
 * extra ("owner", "coach" or "athlete"), then wires its buttons to share an invitation, open a web
 * page or add a Box to the waitlist. onCreate binds every view and reads the extra before calling
 * adaptView, because adaptView and the click handlers it installs read those views and mPosition.
 * addBoxToWaitlist builds a map from the Box data, the current user ID when one exists and an
 * owner flag. It sends the map through Api.box.addWaitingListBox and restyles the pressed button
 * and the description texts in the callback.
 */
package com.jalsator.kevinboirel.strivee.Box

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.jalsator.kevinboirel.strivee.R
import com.jalsator.kevinboirel.strivee.Api.Api
import com.jalsator.kevinboirel.strivee.Note.isHidden
import com.jalsator.kevinboirel.strivee.Utils.removeKeyboard
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration

import java.util.Calendar
import java.util.HashMap

class EngageSelectBoxActivity : AppCompatActivity() {

    /**
     * Holds the activity itself; addBoxToWaitlist uses it for the toast and casts it back to
     * EngageSelectBoxActivity for removeKeyboard.
     */
    private val mContext: Context = this
    private var mPosition: String = "coach"
    private lateinit var positionText: TextView
    private lateinit var descriptionGreyText: TextView
    private lateinit var descriptionBlackText: TextView
    private lateinit var formOwnerText: EditText
    private lateinit var boxNameEditText: EditText
    private lateinit var cityEditText: EditText
    private lateinit var button1: Button
    private lateinit var button2: Button
    private lateinit var separationText: TextView
    private lateinit var webLayout: RelativeLayout
    private lateinit var continueWithoutBoxForNow: Button
    private lateinit var descriptionAthleteText: TextView
    private lateinit var separationLayoutBoxCode: RelativeLayout
    private lateinit var buttonCodeBox: Button
    private lateinit var explainBoxAdded: TextView
    private lateinit var mProgressBar: ProgressBar
    private lateinit var buttonWebsite: Button
    private lateinit var cityText: TextView
    private lateinit var boxNameText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout has to be inflated before the findViewById calls below, or they would find no
        // views.
        setContentView(R.layout.fragment_engageselectbox)

        positionText = findViewById(R.id.positionText)
        descriptionGreyText = findViewById(R.id.descriptionGreyText)
        descriptionBlackText = findViewById(R.id.descriptionBlackText)
        formOwnerText = findViewById(R.id.formOwnerText)
        button1 = findViewById(R.id.button1)
        button2 = findViewById(R.id.button2)
        separationText = findViewById(R.id.separationText)
        webLayout = findViewById(R.id.webLayout)
        buttonWebsite = findViewById(R.id.buttonWebsite)
        continueWithoutBoxForNow = findViewById(R.id.continueWithoutBoxForNow)
        descriptionAthleteText = findViewById(R.id.descriptionAthleteText)
        separationLayoutBoxCode = findViewById(R.id.separationLayoutBoxCode)
        buttonCodeBox = findViewById(R.id.buttonCodeBox)
        explainBoxAdded = findViewById(R.id.explainBoxAdded)
        mProgressBar= findViewById(R.id.progressBar)
        cityText= findViewById(R.id.cityText)
        boxNameText= findViewById(R.id.boxNameText)
        boxNameEditText= findViewById(R.id.boxNameEditText)
        cityEditText= findViewById(R.id.cityEditText)

        val backArrowNavigation = findViewById<ImageView>(R.id.backArrow)
        // The back arrow only finishes this activity, so the user returns to whatever screen
        // launched it.
        backArrowNavigation.setOnClickListener {
            Log.d(TAG, "onClick: navigating back to Profile activity")
            finish()
        }

        // A missing extra becomes "" and overwrites the "coach" default, so adaptView's when
        // matches no branch and only the website listener is installed.
        mPosition = intent.getStringExtra("position")?:""
        // Initializes the ImageLoader singleton with its default configuration, using this
        // activity as the context.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this))
        adaptView()
    }


    private fun adaptView(){

        // The website button gets this listener for every role, before the role-specific setup
        // runs.
        buttonWebsite.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://boxapp.example/owner")
            }
            startActivity(intent)
        }

        when(mPosition){
            "owner" -> {
                positionText.setText("Owner")
                descriptionGreyText.setText("The first step to connect your Box to Strivee is to contact us through this form.")
                descriptionBlackText.isHidden(true)
                formOwnerText.isHidden(false)
                button1.setText("Demander à lier votre Box")
                button1.setCompoundDrawablesRelative(null,null,null,null)
                button2.isHidden(true)

            }
            "coach" -> {
                positionText.setText("Coach")
                // Coaches share with button1 and add to the waitlist with button2. button2 is
                // passed in so that this same button is disabled and restyled when the request
                // completes.
                button1.setOnClickListener {shareOwnerIntent() }
                button2.setOnClickListener {addBoxToWaitlist(true,"Demo Box","Manosque",button2)}
            }
            "athlete" -> {
                positionText.setText("Athlete")
                separationText.setText("THEN")
                descriptionGreyText.setText("This can be possible, only if owner(s) want to.\nIf you really would like to see WODs, leaderboard and community of your Box everyday on your ")
                descriptionBlackText.setText("" +
                        "1. Add this Box to the waitlist\n" +
                        "2. Share it to your owner(s)")
                descriptionAthleteText.isHidden(false)
                button1.setBackground(resources.getDrawable(R.drawable.round_black_8))
                button1.setText("Ajouter sur liste d'attente")

                // setCompoundDrawablesRelative draws a drawable using the bounds already set on
                // it, so each icon gets explicit 60x60 bounds first; without them the icons would
                // not appear.
                var drawable:Drawable= resources.getDrawable(R.drawable.addduo_3x)
                drawable.setBounds(0,0,60,60)
                var drawable2:Drawable= resources.getDrawable(R.drawable.ic_sharelinkcircle)
                drawable2.setBounds(0,0,60,60)
                button1.setCompoundDrawablesRelative(null,null,drawable,null)

                button2.setBackground(resources.getDrawable(R.drawable.round_red_8))
                button2.setText("Partager au owner")
                button2.setCompoundDrawablesRelative(null,null,drawable2,null)

                webLayout.isHidden(true)

                continueWithoutBoxForNow.setBackground(resources.getDrawable(R.drawable.round_bluegrey_8))
                continueWithoutBoxForNow.setTextColor(resources.getColor(R.color.blueGreyText))

                // For athletes the roles are swapped: button1 adds to the waitlist and button2
                // shares.
                button1.setOnClickListener {addBoxToWaitlist(true,"Test Box","Pierrevert",button1) }
                button2.setOnClickListener {shareOwnerIntent() }



            }
        }
    }
    

    /**
     * Opens the system chooser with the Join_me_owner string as plain text; the null title leaves
     * the chooser's default heading.
     */
    private fun shareOwnerIntent(){

        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, getString(R.string.Join_me_owner))
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, null)
        startActivity(shareIntent)
    }

    private fun addBoxToWaitlist(affiliate: Boolean, boxName: String, city : String, button: Button){
        // The owner flag is true only when mPosition is exactly "owner". It decides both the
        // isOwner field and the longer toast.
        val owner = if(mPosition == "owner"){
            true
        }else{
            false
        }
        // If the name or the city is empty, nothing is sent and the screen shows no feedback.
        if(boxName!="" && city != ""){
            mProgressBar.isHidden(false)
            // The spinner is shown and the button disabled before the request goes out. The
            // callback hides the spinner but leaves the button disabled once it reads "Box saved".
            button.setEnabled(false)

            removeKeyboard(mContext as EngageSelectBoxActivity)
            val calendar = Calendar.getInstance()
            val date = calendar.time
            val objectInsert = HashMap<String, Any>()
            // Both branches build the same map, except that userID is added only when a current
            // user ID exists. For example, for an athlete with no user, "Test Box" and
            // "Pierrevert" produce name, city, affiliate=true, isOwner=false and date.
            var userID = Api.user?.currentUserID
            if (userID != null) {
                objectInsert["name"] = boxName
                objectInsert["city"] = city
                objectInsert["affiliate"] = affiliate
                objectInsert["userID"] = userID
                objectInsert["isOwner"] = owner
                objectInsert["date"] = date
            }else{
                objectInsert["name"] = boxName
                objectInsert["city"] = city
                objectInsert["affiliate"] = affiliate
                objectInsert["isOwner"] = owner
                objectInsert["date"] = date
            }

            // The callback takes no result, so the success UI below runs whenever the API invokes
            // it.
            Api.box.addWaitingListBox(objectInsert){

                mProgressBar.isHidden(true)


                // Every role gets The_Box_has_been_added; owners also get
                // The_Box_has_been_added_owner on a second line.
                val toastText = if(!owner){
                    getString(R.string.The_Box_has_been_added)
                }else{
                    getString(R.string.The_Box_has_been_added)+"\n"+getString(R.string.The_Box_has_been_added_owner)
                }
                Toast.makeText(mContext, toastText, Toast.LENGTH_LONG).show()

                // The pressed button gets a white background, a 60x60 check icon, the label "Box
                // saved" and green text.
                button.setBackground(resources.getDrawable(R.color.white))

                var drawable:Drawable= resources.getDrawable(R.drawable.check_3x)
                drawable.setBounds(0,0,60,60)
                button.setCompoundDrawablesRelative(null,null,drawable,null)
                button.setText("Box saved")
                button.setTextColor(resources.getColor(R.color.greenText))

                // When affiliate is false, the name and city inputs and their labels are hidden
                // and the grey description is replaced. When it is true, only explainBoxAdded is
                // revealed.
                if(!affiliate){
                    descriptionGreyText.setText("Your Box has been added. When it will be availabe, we'll let you know. En attendant, you can continue whithout Box")
                    descriptionBlackText.isHidden(true)
                    cityText.isHidden(true)
                    boxNameText.isHidden(true)
                    cityEditText.isHidden(true)
                    boxNameEditText.isHidden(true)
                }else{
                    explainBoxAdded.isHidden(false)
                }
            }
        }

    }

    companion object{
        /**
         * Tag used by this activity's Log.d calls.
         */
        private const val TAG = "EnageSelectBoxActivity"
    }
}
