/*
 * Lets the user pick an airtime amount from a fixed list on a BubbleSeekBar, shows a price derived
 * from it, and opens the dialer with a code built from it. Seek bar progress flows through
 * changeSelectedAmount into selectedPlan, which call later reads through convertNumberToUSSD.
 * onCreate selects the first option so that selectedPlan and the shown price start out in step.
 */
package com.calvara.royal

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import com.xw.repo.BubbleSeekBar

class HormuudActivity : AppCompatActivity() {
    val options: List<Float> = listOf(0.5f, 1f, 1.5f, 3f, 3.5f, 4.5f, 5f, 10f)
    var selectedPlan = options[0]
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hormuud)
        title = "Hormuud Airtime"
        supportActionBar?.elevation = 0f
        val mSeekBar = findViewById<BubbleSeekBar>(R.id.amount_selector)
        mSeekBar.setCustomSectionTextArray(object : BubbleSeekBar.CustomSectionTextArray {
            override fun onCustomize(sectionCount: Int, array: SparseArray<String>): SparseArray<String> {
                array.clear()
                for (i in 0..sectionCount) {
                    // Values within 0.001 of their floor get a whole-number label, so 3f shows as
                    // "$3" and 1.5f as "$1.5".
                    if (options[i] - Math.floor(options[i].toDouble()) < 0.001)
                        array.put(i, "$" + options[i].toInt())
                    else
                        array.put(i, "$" + options[i])
                }
                return array
            }
        })
        findViewById<BubbleSeekBar>(R.id.amount_selector).setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListenerAdapter() {
            override fun getProgressOnFinally(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float) {
                changeSelectedAmount(progress)
            }
        })
        changeSelectedAmount(1)
    }

    fun changeSelectedAmount(progress: Int) {
        // Progress is treated as 1-based: progress 1 selects options[0].
        selectedPlan = options[(progress - 1)]
        // For example, 4.5 / 0.9 gives 5.0, which is shown as "$5.00".
        val amount = selectedPlan / 0.9f
        val amount_text = String.format("$%.2f", amount)
        findViewById<TextView>(R.id.textView).text = amount_text
    }

    fun call(view: View) {
        val num = convertNumberToUSSD(selectedPlan.toDouble())
        // Each "#" is percent-encoded because Uri.parse would otherwise read it as the start of a
        // fragment; ACTION_DIAL only fills in the dialer and places no call.
        val uri = "tel:*712*610000001*$num#".replace("#", Uri.encode("#"))
        val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse(uri))
        startActivity(callIntent)
    }

    /**
     * Only the first decimal digit survives: 5.0 gives "5", 0.5 gives "05" and 4.5 gives "4*5".
     */
    fun convertNumberToUSSD(number: Double): String {
        var retstr: String = ""
        if (number - Math.floor(number) < 0.001) {  // It is full number
            retstr = "${number.toInt()}"
        } else {
            if (number < 1) { // under 1
                retstr = "0${(number * 10).toInt()}"
            } else {
                val sig: Double = Math.floor(number)
                val insig: Double = (number - sig) * 10
                retstr = "${sig.toInt()}*${insig.toInt()}"
            }
        }
        return retstr
    }
}
