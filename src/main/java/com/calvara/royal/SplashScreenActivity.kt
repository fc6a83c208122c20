/*
 * Shows a splash layout for 1.5 seconds on a background thread, then opens SomnetActivity and
 * finishes itself so that Back does not return here.
 */
package com.calvara.royal

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

class SplashScreenActivity : AppCompatActivity() {
    /**
     * Held so that onDestroy can interrupt the pending wait.
     */
    private var splashThread: Thread? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        splashThread = object : Thread() {
            override fun run() {
                try {
                    val intent = Intent(this@SplashScreenActivity, SomnetActivity::class.java)
                    // An interrupt from onDestroy during this sleep throws InterruptedException,
                    // which skips both startActivity and finish.
                    Thread.sleep(1500)
                    startActivity(intent)
                    finish()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

            }

        }
        splashThread?.start()
    }

    override fun onDestroy() {
        // A splash closed by Back or a rotation opens nothing; a recreated one starts its own wait.
        splashThread?.interrupt()
        super.onDestroy()
    }

}
