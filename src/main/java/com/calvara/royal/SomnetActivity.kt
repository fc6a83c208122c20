/*
 * Lets the user pick a bundle price from a fixed list on a BubbleSeekBar, shows the matching data
 * size in MB, and opens the dialer with a code that carries the chosen price. Seek bar progress
 * goes through changeSelectedAmount into selectedPlan, which call reads later. onCreate calls
 * changeSelectedAmount(1), so the first option is selected whatever selectedPlan starts as.
 */
package com.calvara.royal

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.xw.repo.BubbleSeekBar

class SomnetActivity : AppCompatActivity() {
    val options: List<Float> = listOf(1f, 2f, 3f, 5f, 10f, 15f, 30f, 50f)
    var selectedPlan = options[1]
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_somnet)
        title = "Sample Bundles"
        supportActionBar?.elevation = 0f
        val mSeekBar = findViewById<BubbleSeekBar>(R.id.amount_selector)
        mSeekBar.setCustomSectionTextArray(object : BubbleSeekBar.CustomSectionTextArray {
            override fun onCustomize(sectionCount: Int, array: SparseArray<String>): SparseArray<String> {
                array.clear()
                for (i in 0..sectionCount) {
                    // Every option here is whole, so each label takes the integer form, such as
                    // "$10" rather than "$10.0".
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
        // Progress is 1-based: progress 1 selects options[0].
        selectedPlan = options[(progress-1)]
        val amount_mb :Float
        // Plans above 1 get 800 MB per unit and the rest get 850, so 1 gives "850 MB" and 3 gives
        // "2,400 MB".
        if (selectedPlan > 1){
            amount_mb = selectedPlan * 800
        }
        else amount_mb = selectedPlan * 850
        // %,d groups digits with the default locale's separator.
        val amount_text = String.format("%,d MB", amount_mb.toInt())
        findViewById<TextView>(R.id.textView).text = amount_text
    }

    fun call(view: View) {
        // Whole prices are sent as Int so the code reads "3" rather than "3.0"; a price under 1
        // would keep its decimal form, which none of the listed options reaches.
        var num = if (selectedPlan < 1) selectedPlan else selectedPlan.toInt()
        // "#" is percent-encoded so that Uri.parse keeps it in the number rather than treating it
        // as a fragment.
        val uri = "tel:*799*30000002*$num#".replace("#", Uri.encode("#"))
        val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse(uri))
        startActivity(callIntent)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_about -> {
                about()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun about() {
        val dialog = AlertDialog.Builder(this)
        dialog.setTitle("Ku Saabsan")
            .setMessage("""
                    |Sample Bundles
                    |
                    |
                    |Wixii cillad ah ama faahfaahin ah nagalasoo xiriir:
                    |Tel: 0610000003
                    |
                    |Waxaa sameeyey Example Company.
                    |Tel: 0610000004
                    |Email: info@vendor.example
                    |Website: http://vendor.example""".trimMargin())
            .setPositiveButton("ok", null)
        dialog.show()
    }
}
