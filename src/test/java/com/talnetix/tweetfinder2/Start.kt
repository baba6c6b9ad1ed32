package com.talnetix.tweetfinder2

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Looper
import android.widget.EditText
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Starts the activity that the manifest declares as MAIN/LAUNCHER, as Android does. */
fun launch(): Activity {
    val context = RuntimeEnvironment.getApplication()
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val launcher = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(launcher, intent).setup().get()
}

/** Taps an item of the menu that the activity inflated, the way the action bar delivers it. */
fun tap(activity: Activity, id: Int) = shadowOf(activity).optionsMenu.performIdentifierAction(id, 0)

/** Picks a yyyy-MM-dd date in the DatePickerDialog that is open and presses its OK button. */
fun pick(dialog: DatePickerDialog, date: String) {
    val (year, month, day) = date.split("-").map { it.toInt() }
    dialog.updateDate(year, month - 1, day)
    dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * The start command (see README.md): runs the app as a user does, with Robolectric as its host, and
 * prints what a person would see. Surefire does not pick this class up by itself.
 *
 *     mvn -B test -Dtest=Start -Dtext=pizza -Dhashtags="#food #pizza" -Dfrom=2020-05-07 -Dtap=search
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun start() {
        val activity = launch()
        val fields = listOf("text", "phrase", "some_of_this_words", "none_of_this_words", "hashtags", "account",
                "to_this_account", "mention_this_account", "min_replies", "min_favs", "min_rt", "from", "to")
                .associateWith { activity.findViewById<EditText>(id(activity, it)) }
        for ((name, field) in fields) {
            val value = System.getProperty(name) ?: continue
            if (name == "from" || name == "to") {
                field.performClick()
                pick(ShadowDialog.getLatestDialog() as DatePickerDialog, value)
            } else {
                field.setText(value)
            }
        }
        System.getProperty("tap")?.let { tap(activity, id(activity, "action_$it")) }
        shadowOf(Looper.getMainLooper()).idle()

        fields.forEach { (name, field) -> println("$name: ${field.text}") }
        ShadowToast.getTextOfLatestToast()?.let { println("toast: $it") }
        shadowOf(activity).nextStartedActivity?.let {
            println("started: action=${it.action} data=${it.dataString} package=${it.`package`}")
        }
    }

    private fun id(activity: Activity, name: String) = activity.resources.getIdentifier(name, "id", activity.packageName)
}
