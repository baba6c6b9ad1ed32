package com.talnetix.tweetfinder2

import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.material.textfield.TextInputEditText
import com.talnetix.tweetfinder2.databinding.ActivityMainBinding
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Calendar
import java.util.Locale

class MainActivity : AppCompatActivity() {

    private lateinit var mAdView : AdView
    lateinit var mInterstitialAd: InterstitialAd
    
    override fun onCreate(savedInstanceState: Bundle?) { // onCreate is basically the starting point of your code
        super.onCreate(savedInstanceState) // calls the superclass implementation, here AppCompatActivity
        val binding = ActivityMainBinding.inflate(layoutInflater) // sets the binding of the activity
        setContentView(binding.root) // we set the root view

        // admob init
        MobileAds.initialize(this) {}
        mAdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        // finish block

        // interstitial ad

        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        mInterstitialAd.adListener = object: AdListener() {
            override fun onAdLoaded() {
                // The interstitial is shown as soon as it finishes loading, with no other trigger.
                mInterstitialAd.show()
                Log.e("TweetFinder", "onAdLoaded()")
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                Log.e("TweetFinder", "onAdFailedToLoad() with error code: $errorCode")
            }

            override fun onAdClosed() { // Code to be executed when when the interstitial ad is closed.
                Log.e("TweetFinder", "onAdClosed()")
            }
        }
        mInterstitialAd.loadAd(adRequest)

        // data picker
        findViewById<TextInputEditText>(R.id.to).setOnClickListener { clickDataPicker(it as TextInputEditText) }
        findViewById<TextInputEditText>(R.id.from).setOnClickListener { clickDataPicker(it as TextInputEditText) }
        //finish data picker
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search, menu)
        return super.onCreateOptionsMenu(menu)
    }

    // start data picker
    fun clickDataPicker(editText : TextInputEditText) {

        // The dialog always opens on today's date, not on the date already in the field.
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(this,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    editText.setText("" + year + "-" + paddedDate(monthOfYear + 1) + "-" + paddedDate(dayOfMonth))
                }, year, month, day)
        datePickerDialog.show()
    }
    // finish data picker

    private fun paddedDate(date : Int) : String{
        // Single-digit values get a leading zero, so 5 becomes "05" and 12 stays "12".
        if (2 > date.toString().length ){
            return "0" + date
        }else {
            return date.toString()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId){
            R.id.action_search -> {
                // The query is blank only when every field adds nothing, so a toast is shown
                // instead of an empty search.
                if (getTextSecuence().isBlank()){
                    Toast.makeText(this, "Please put some values", Toast.LENGTH_SHORT).show()
                }
                else {
                    // URLEncoder produces form encoding, so spaces become "+" and quotes, colons
                    // and parentheses become percent escapes. The whole query is carried in the
                    // single q parameter.
                    val value = String.format("https://twitter.com/search?q=%s", urlEncode(getTextSecuence()))
                    val extraSearchDataIntent = Intent(Intent.ACTION_VIEW, Uri.parse(value))
                    // Flags 0 lists every activity that can open this link. When one of them
                    // belongs to a package starting with "com.twitter", the intent is pinned to
                    // it. If several match, the last one wins. If none match, the system picks the
                    // handler.
                    val resInfoList = packageManager.queryIntentActivities(extraSearchDataIntent, 0)
                    for (resolveInfo in resInfoList) {
                        val packageName = resolveInfo.activityInfo.packageName
                        if (packageName.lowercase(Locale.getDefault()).startsWith("com.twitter")) {
                            extraSearchDataIntent.setPackage(resolveInfo.activityInfo.packageName)
                        }
                    }
                    startActivity(extraSearchDataIntent)
                }
                // Returns the superclass result instead of true, whether or not a search was
                // started.
                super.onOptionsItemSelected(item)
            }
            R.id.action_clear ->{
               clearAllTextFields()
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }


    /**
     * Returns true so the menu event counts as handled.
     */
    private fun clearAllTextFields():Boolean {
        findViewById<TextInputEditText>(R.id.text).text?.clear()
        findViewById<TextInputEditText>(R.id.phrase).text?.clear()
        findViewById<TextInputEditText>(R.id.some_of_this_words).text?.clear()
        findViewById<TextInputEditText>(R.id.none_of_this_words).text?.clear()

        findViewById<TextInputEditText>(R.id.hashtags).text?.clear()

        findViewById<TextInputEditText>(R.id.account).text?.clear()
        findViewById<TextInputEditText>(R.id.to_this_account).text?.clear()
        findViewById<TextInputEditText>(R.id.mention_this_account).text?.clear()


        findViewById<TextInputEditText>(R.id.min_replies).text?.clear()
        findViewById<TextInputEditText>(R.id.min_favs).text?.clear()
        findViewById<TextInputEditText>(R.id.min_rt).text?.clear()

        findViewById<TextInputEditText>(R.id.from).text?.clear()
        findViewById<TextInputEditText>(R.id.to).text?.clear()
        return true
    }

    /**
     * Pieces are appended in a fixed order: text, phrase, any-of words, excluded words, hashtags,
     * accounts, counts, dates. Changing the order changes the query string.
     */
    fun getTextSecuence():String{
        var search = ""

        // This block means : If the var search is not blank or empty add " +a part you wrote in a textView"
        // ej tweets like this :
        if (!findViewById<TextInputEditText>(R.id.text).text.isNullOrEmpty()){
            search += findViewById<TextInputEditText>(R.id.text).text
        }
        // ej tweets like this "i really love this pizza"
        if (!findViewById<TextInputEditText>(R.id.phrase).text.isNullOrEmpty()){
            search += " \"" + findViewById<TextInputEditText>(R.id.phrase).text + "\""
        }

        // ej TweetFinder2 (app OR android)
        if (!findViewById<TextInputEditText>(R.id.some_of_this_words).text.isNullOrEmpty()){
            // We split each word separated by a space, then for each word we join them again, last OR word without OR
            search += findViewById<TextInputEditText>(R.id.some_of_this_words).text.toString().split(" ").filter { it.isNotEmpty() }.joinToString(prefix = " (", separator = " OR ", postfix = ")")
        }

        // ej  TweetFinder2 -beta -alpha this way it will search for all tweets that do not have the words beta or alpha
        if (!findViewById<TextInputEditText>(R.id.none_of_this_words).text.isNullOrEmpty()){

            // We split each word separated by a space, then for each word we join them again, putting a - before every word, the last word without a space
            var none = ""
            // Each space-separated word gets a leading "-", and words are joined by single spaces.
            // For example "beta alpha" becomes "-beta -alpha".
            for ((index, i) in findViewById<TextInputEditText>(R.id.none_of_this_words).text.toString().split(" ").filter { it.isNotEmpty() }.withIndex()){
                none+= "-$i"
                // The last one, without a space, the others we add a space to divide each word
                if (index != (findViewById<TextInputEditText>(R.id.none_of_this_words).text.toString().split(" ").filter { it.isNotEmpty() }.count() - 1)){
                    none+=" "
                }
            }
            search+= " " + none
        }

        // hashtags
        if (!findViewById<TextInputEditText>(R.id.hashtags).text.isNullOrBlank()){
            // We remove every #, split each word separated by a space, then join them again with OR, adding a # before each word
            search += findViewById<TextInputEditText>(R.id.hashtags).text.toString().replace("#", "").split(" ").filter { it.isNotEmpty() }.joinToString(prefix = " (", separator = " OR ", postfix = ")", transform = {"#$it"})
        }
        // accounts
        if (!findViewById<TextInputEditText>(R.id.account).text.isNullOrBlank()){
            // We remove every @, split each word separated by a space, then join them again with OR, adding the text "from:" before each word
            search += " " +  findViewById<TextInputEditText>(R.id.account).text.toString().replace("@", "").split(" ").filter { it.isNotEmpty() }.joinToString(prefix = "(", separator = " OR ", postfix = ")", transform = {"from:$it"})
        }
        // The prefix " (" supplies the space before the group here, not a separate " ".
        if (!findViewById<TextInputEditText>(R.id.to_this_account).text.isNullOrBlank()){
            // We remove every @, split each word separated by a space, then join them again with OR, adding the text "to:" before each word
            search+= findViewById<TextInputEditText>(R.id.to_this_account).text.toString().replace("@", "").split(" ").filter { it.isNotEmpty() }.joinToString(prefix = " (", separator = " OR ", postfix = ")", transform = {"to:$it"})
        }
        if (!findViewById<TextInputEditText>(R.id.mention_this_account).text.isNullOrBlank()){
            // We remove every @, split each word separated by a space, then join them again with OR, adding an "@" before each word
            search+= findViewById<TextInputEditText>(R.id.mention_this_account).text.toString().replace("@", "").split(" ").filter { it.isNotEmpty() }.joinToString(prefix = " (", separator = " OR ", postfix = ")", transform = {"@$it"})
        }

        // Count fields are passed through as typed. For example 10 in min_favs adds "
        // min_faves:10".
        if (!findViewById<TextInputEditText>(R.id.min_replies).text.isNullOrBlank()){
            search += " min_replies:${findViewById<TextInputEditText>(R.id.min_replies).text}"
        }
        if (!findViewById<TextInputEditText>(R.id.min_favs).text.isNullOrBlank()){
            search += " min_faves:${findViewById<TextInputEditText>(R.id.min_favs).text}"
        }
        if (!findViewById<TextInputEditText>(R.id.min_rt).text.isNullOrBlank()){
            search += " min_retweets:${findViewById<TextInputEditText>(R.id.min_rt).text}"
        }

        // from and to are filled only by the date picker, so they hold yyyy-MM-dd text.
        if (!findViewById<TextInputEditText>(R.id.from).text.isNullOrBlank()){
            search += " since:${findViewById<TextInputEditText>(R.id.from).text}"
        }
        if (!findViewById<TextInputEditText>(R.id.to).text.isNullOrBlank()){
            search += " until:${findViewById<TextInputEditText>(R.id.to).text}"
        }

        return search
    }

    fun urlEncode(s: String): String {
        try {
            return URLEncoder.encode(s, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            Log.wtf("UrlEncoder", "UTF-8 should always be supported", e)
            throw RuntimeException("URLEncoder.encode() failed for $s")
        }
    }
}
