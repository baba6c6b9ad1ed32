/*
 * Robolectric tests that fill MainActivity's form, tap its options menu and check what comes out:
 * the search URL and target package, the toast, cleared fields and the ad load logged under
 * "TweetFinder". Each test works on its own activity, created when the test class is instantiated.
 * The helpers wrap view lookup, menu taps and date picking so the tests use the form as a user
 * does. Text fields are mostly filled with setText, while dates are also picked through the dialog
 * that a click on the date field opens.
 */
package com.talnetix.tweetfinder2

import android.app.DatePickerDialog
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * These are the thirteen form inputs in the order their parts appear in the query;
     * everyFieldAddsItsPartToTheQuery zips this list with its values by position, so reordering
     * either list mismatches them.
     */
    private val fields = listOf(R.id.text, R.id.phrase, R.id.some_of_this_words, R.id.none_of_this_words,
            R.id.hashtags, R.id.account, R.id.to_this_account, R.id.mention_this_account,
            R.id.min_replies, R.id.min_favs, R.id.min_rt, R.id.from, R.id.to)

    /**
     * JUnit makes a new test instance per method, so every test starts from a freshly created,
     * started and resumed activity whose options menu already exists for tap.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun field(id: Int) = activity.findViewById<TextInputEditText>(id)

    /**
     * Delegates to the top-level tap with this test's activity, so tests pass only the menu item
     * id.
     */
    private fun tap(id: Int) = tap(activity, id)

    private fun pickDate(id: Int, date: String) {
        field(id).performClick()
        // The cast fails the test unless the click on the date field opened a DatePickerDialog.
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        val picker = dialog.datePicker
        val today = Calendar.getInstance()
        // Calendar.MONTH and DatePicker.month are both zero-based, so this checks the dialog opens
        // on today's date.
        assertEquals(listOf(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)),
                listOf(picker.year, picker.month, picker.dayOfMonth))
        pick(dialog, date)
    }

    @Test
    fun launcherOpensTheFormAndMenu() {
        val started = launch()
        assertTrue(started is MainActivity)
        fields.forEach { assertNotNull(started.findViewById<TextInputEditText>(it)) }
        listOf(R.id.words_text, R.id.accounts_text, R.id.interactions_text, R.id.date_text)
                .forEach { assertTrue(started.findViewById<TextView>(it).text.isNotEmpty()) }
        listOf(R.id.layout_search_text, R.id.layout_search_phrase, R.id.layout_search_user,
                R.id.layout_search_from, R.id.layout_search_until)
                .forEach { assertNotNull(started.findViewById<TextInputLayout>(it)) }
        assertNotNull(started.findViewById<AdView>(R.id.adView))
        val menu = shadowOf(started).optionsMenu
        assertNotNull(menu.findItem(R.id.action_search))
        assertNotNull(menu.findItem(R.id.action_clear))
    }

    @Test
    fun searchOpensTheEncodedTwitterSearch() {
        field(R.id.text).setText("pizza")
        field(R.id.phrase).setText("i love it")
        tap(R.id.action_search)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // Spaces become + and quotes become %22, so the query is pizza "i love it" with the phrase
        // quoted.
        assertEquals("https://twitter.com/search?q=pizza+%22i+love+it%22", intent.dataString)
        // With no app registered for the URL, the intent is expected to carry no package.
        assertNull(intent.`package`)
    }

    @Test
    fun searchIsPinnedToATwitterAppThatCanOpenIt() {
        val url = Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/search?q=pizza"))
        val packageManager = shadowOf(activity.packageManager)
        // Both a browser and the Twitter app resolve the same URL; the test expects the Twitter
        // one to be chosen.
        for (name in listOf("com.android.browser", "com.twitter.android")) {
            val info = ActivityInfo().apply { packageName = name; this.name = "$name.Main" }
            packageManager.addActivityIfNotPresent(ComponentName(name, info.name))
            packageManager.addResolveInfoForIntent(url, ResolveInfo().apply { activityInfo = info })
        }
        field(R.id.text).setText("pizza")
        tap(R.id.action_search)
        assertEquals("com.twitter.android", shadowOf(activity).nextStartedActivity.`package`)
    }

    @Test
    fun emptySearchShowsAToastAndStartsNothing() {
        tap(R.id.action_search)
        // Nothing was typed, so the search is expected to show this toast instead of building a
        // URL.
        assertEquals("Please put some values", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun clearEmptiesEveryField() {
        // Setting "1" even in the date fields checks that clear reaches all thirteen inputs.
        fields.forEach { field(it).setText("1") }
        tap(R.id.action_clear)
        fields.forEach { assertEquals("", field(it).text.toString()) }
    }

    @Test
    fun pickedDatesFillTheFieldsAndTheSearch() {
        pickDate(R.id.from, "2020-05-07")
        pickDate(R.id.to, "2020-12-25")
        assertEquals("2020-05-07", field(R.id.from).text.toString())
        // The expected string begins with a space, and both dates are written as yyyy-MM-dd.
        assertEquals(" since:2020-05-07 until:2020-12-25", activity.getTextSecuence())
    }

    @Test
    fun everyFieldAddsItsPartToTheQuery() {
        val values = listOf("pizza", "i love it", "app android", "beta alpha", "#food pizza", "@a b", "c", "@d",
                "1", "2", "3", "2020-05-07", "2020-12-25")
        fields.zip(values).forEach { (id, value) -> field(id).setText(value) }
        // Space-separated words become OR groups, hashtags gain # and accounts from:, excluded
        // words get a minus sign, and each count gets its own min_ prefix.
        assertEquals("pizza \"i love it\" (app OR android) -beta -alpha (#food OR #pizza) (from:a OR from:b) (to:c) (@d)" +
                " min_replies:1 min_faves:2 min_retweets:3 since:2020-05-07 until:2020-12-25", activity.getTextSecuence())
    }

    @Test(timeout = 120_000)
    fun interstitialLoadReportsItsOutcome() {
        // no ad server is reachable here, so the real SDK reports a network error (code 2) after about 60 s
        while (ShadowLog.getLogsForTag("TweetFinder").none { it.msg.startsWith("onAd") }) {
            // Idling the main looper runs any callbacks the ad SDK posted, and the sleep gives its
            // background work time to finish.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(200)
        }
        // The loop stops at the first log starting with "onAd", and this checks that the last such
        // log is the failure.
        assertEquals("onAdFailedToLoad() with error code: 2", ShadowLog.getLogsForTag("TweetFinder").last().msg)
    }
}
