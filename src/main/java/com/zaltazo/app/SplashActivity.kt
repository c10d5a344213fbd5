/*
 * Launcher screen: it shows the splash layout, and 1200 ms later it starts MainActivity and closes
 * itself.
 */
package com.zaltazo.app

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity

import com.zaltazo.app.databinding.ActivitySplashBinding

/**
 * Launcher screen: shows the brand for a short pause, then opens [MainActivity].
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySplashBinding.inflate(layoutInflater).root)
        // The delayed task runs on the main looper, so it starts the next screen on the UI thread.
        Handler(Looper.getMainLooper()).postDelayed({
            startActivity(Intent(this, MainActivity::class.java))
            // finish() removes the splash, so Back from MainActivity does not return to it.
            finish()
        }, SPLASH_DELAY_MS)
    }

    private companion object {
        const val SPLASH_DELAY_MS = 1200L
    }
}
