package com.calvara.royal

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Canvas
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Each of the app's jobs, started as the app starts it. */
@RunWith(RobolectricTestRunner::class)
class JobsTest {
    private fun <T : Activity> start(activity: Class<T>): T = Robolectric.buildActivity(activity).setup().get()

    /** Clicks the layout's view at [index], whose android:onClick names the activity's method. */
    private fun click(activity: Activity, index: Int): Intent {
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertTrue(root.getChildAt(index).performClick())
        return shadowOf(activity).nextStartedActivity
    }

    private fun shownText(activity: Activity) = activity.findViewById<TextView>(R.id.textView).text.toString()

    /** Moves the seek bar to [progress] and lets go of it. */
    private fun letGo(activity: Activity, progress: Int): String {
        val bar = activity.findViewById<SeekBar>(R.id.amount_selector)
        bar.progress = progress
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        return shownText(activity)
    }

    /** The texts that the seek bar draws under its marks. */
    private fun sectionLabels(activity: Activity): List<String> {
        val canvas = Canvas()
        activity.findViewById<SeekBar>(R.id.amount_selector).draw(canvas)
        val drawn = shadowOf(canvas)
        return (0 until drawn.textHistoryCount).map { drawn.getDrawnTextEvent(it).text }
    }

    private fun assertDials(expected: String, intent: Intent) {
        assertEquals(Intent.ACTION_DIAL, intent.action)
        assertEquals(expected, intent.data.toString())
    }

    @Test
    fun splashOpensSomnetAfterItsDelay() {
        // Turned once, as a rotation does: the destroyed splash must open nothing.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().recreate().get()
        assertEquals("MData", (splash.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView).text)
        Thread.sleep(1000)
        assertNull(shadowOf(splash).peekNextStartedActivity())
        Thread.sleep(2000)
        assertEquals(SomnetActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun hubButtonsOpenBothShops() {
        val hub = start(MainActivity::class.java)
        assertEquals(SomnetActivity::class.java.name, click(hub, 0).component?.className)
        assertEquals(HormuudActivity::class.java.name, click(hub, 1).component?.className)
    }

    @Test
    fun aboutItemShowsItsScreensText() {
        for ((activity, text) in listOf(start(MainActivity::class.java) to "MData waxaa sameeyey",
                start(SomnetActivity::class.java) to "Sample Bundles")) {
            shadowOf(activity).clickMenuItem(R.id.action_about)
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals("Ku Saabsan", shadowOf(dialog).title)
            assertTrue(shadowOf(dialog).message.startsWith(text))
            assertEquals("ok", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        }
    }

    @Test
    fun somnetBundleFollowsTheSeekBar() {
        val somnet = start(SomnetActivity::class.java)
        assertEquals(listOf("$1", "$2", "$3", "$5", "$10", "$15", "$30", "$50"), sectionLabels(somnet))
        assertEquals("850 MB", shownText(somnet))
        assertEquals("1,600 MB", letGo(somnet, 2))
        assertEquals("40,000 MB", letGo(somnet, 8))
    }

    @Test
    fun somnetCallDialsTheChosenPlan() {
        val somnet = start(SomnetActivity::class.java)
        letGo(somnet, 4)
        assertDials("tel:*799*30000002*5%23", click(somnet, 2))
    }

    @Test
    fun hormuudAirtimeFollowsTheSeekBar() {
        val hormuud = start(HormuudActivity::class.java)
        assertEquals(listOf("$0.5", "$1", "$1.5", "$3", "$3.5", "$4.5", "$5", "$10"), sectionLabels(hormuud))
        assertEquals("$0.56", shownText(hormuud))
        assertEquals("$5.00", letGo(hormuud, 6))
        assertEquals("$11.11", letGo(hormuud, 8))
    }

    @Test
    fun hormuudCallDialsTheChosenAmount() {
        val hormuud = start(HormuudActivity::class.java)
        letGo(hormuud, 3)
        assertDials("tel:*712*610000001*1*5%23", click(hormuud, 2))
    }

    @Test
    fun convertNumberToUSSDKeepsOneDecimalDigit() {
        val hormuud = start(HormuudActivity::class.java)
        assertEquals("10", hormuud.convertNumberToUSSD(10.0))
        assertEquals("05", hormuud.convertNumberToUSSD(0.5))
    }
}
