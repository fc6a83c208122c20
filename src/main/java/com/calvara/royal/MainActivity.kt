/*
 * Home screen that opens the two purchase screens and shows an about dialog from the toolbar menu.
 */
package com.calvara.royal

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.view.View

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        supportActionBar?.elevation = 0f
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar, menu)
        return true
    }

    /**
     * Returns true once the about item is handled, so the event stops there; other items fall
     * through to the default handling.
     */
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
        // trimMargin strips each line up to its "|", so the raw string's indentation stays out of
        // the dialog.
        dialog.setTitle("Ku Saabsan")
                .setMessage("""
                    |MData waxaa sameeyey Example company.
                    |
                    |Wixii cillad ah ama faahfaahin ah nagalasoo xiriir:
                    |Tel: 0610000001
                    |Email: info@vendor.example
                    |Website: www.vendor.example""".trimMargin())
                .setPositiveButton("ok", null)
        dialog.show()
    }

    /**
     * Takes a View so it fits the signature of a layout android:onClick handler, as hormuud does.
     */
    fun somnet(view: View) {
        val intent = Intent(this, SomnetActivity::class.java)
        startActivity(intent)
    }

    fun hormuud(view: View) {
        val intent = Intent(this, HormuudActivity::class.java)
        startActivity(intent)
    }
}
