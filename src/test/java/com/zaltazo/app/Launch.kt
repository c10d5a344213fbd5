package com.zaltazo.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

import com.zaltazo.app.web.MedCareJsBridge

/**
 * The start, not a test: launches the app as a tap on its icon would, then prints and
 * screenshots (target/<Activity>.png) each screen it shows.
 * -Dportal=URL points the app at another portal, -Doffline=true starts with no network and
 * -Dtoken=T hands T to MedCare.setPushToken, as the portal's page would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {

    @Test
    fun run() {
        System.getProperty("portal")?.let { AppConfig.webUrl = it }
        val app = RuntimeEnvironment.getApplication()
        if (System.getProperty("offline") == "true") {
            shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        }
        val splash = show(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val main = show(shadowOf(splash).nextStartedActivity)

        System.getProperty("token")?.let { token ->
            val webView = main.findViewById<WebView>(R.id.webView)!!
            (shadowOf(webView).getJavascriptInterface("MedCare") as MedCareJsBridge).setPushToken(token)
            Thread.sleep(1000) // lets the registrar's thread send it before the JVM exits
        }
    }

    private fun show(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(type, intent).setup().visible().get()
        println("Screen: ${type.simpleName}")
        activity.findViewById<WebView>(R.id.webView)?.let { println("  URL loaded: ${shadowOf(it).lastLoadedUrl}") }
        activity.findViewById<View>(R.id.offlinePanel)?.takeIf { it.isShown }?.let {
            println("  Panel: ${it.findViewById<TextView>(R.id.stateTitle)!!.text}")
        }
        val root = activity.window.decorView
        val screenshot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(screenshot))
        val file = File("target/${type.simpleName}.png")
        file.outputStream().use { screenshot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  Screenshot: $file")
        return activity
    }
}
