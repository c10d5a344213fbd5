/*
 * Runs MainActivity against a local HTTP server that stands in for the portal's push-token
 * endpoint, then calls the WebView's `MedCare` bridge directly. Each request body lands in a
 * queue, which the tests poll with timeouts because the registrar posts from its own thread.
 */
package com.zaltazo.app

import android.os.Looper
import android.view.View
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

import com.zaltazo.app.databinding.ActivityMainBinding
import com.zaltazo.app.web.MedCareJsBridge

@RunWith(RobolectricTestRunner::class)
class PushTokenTest {

    private val received = LinkedBlockingQueue<String>()
    /**
     * Port 0 lets the system pick a free port; the server starts when the test instance is
     * created.
     */
    private val portal = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/api/push-token") {
            received.add(it.requestBody.readBytes().decodeToString())
            // A length of -1 sends a 204 with no body.
            it.sendResponseHeaders(204, -1)
            it.close()
        }
        start()
    }

    /** The object that MainActivity's WebView holds as `MedCare`. */
    private val bridge by lazy {
        // The trailing slash matters because the registrar appends "api/push-token" to the URL.
        AppConfig.webUrl = "http://127.0.0.1:${portal.address.port}/"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val webView = ActivityMainBinding.bind(main.findViewById<View>(R.id.mainRoot)!!).webView
        shadowOf(webView).getJavascriptInterface("MedCare") as MedCareJsBridge
    }

    @After
    fun stop() {
        portal.stop(0)
        // AppConfig is a process-wide object, so the default URL is restored for later tests.
        AppConfig.webUrl = BuildConfig.WEB_URL
    }

    @Test
    fun pageTokenIsPostedOnceAndBlankOnesNever() {
        bridge.setPushToken("fcm-token-1")
        // The poll waits up to 5 s for the background post; a null result fails the test at !!.
        val body = JSONObject(received.poll(5, TimeUnit.SECONDS)!!)
        assertEquals("fcm-token-1", body.getString("token"))
        assertEquals("android", body.getString("platform"))

        bridge.setPushToken(" ")
        bridge.setPushToken(null)
        // Waiting 500 ms with nothing received shows that neither the blank nor the null token was
        // posted.
        assertNull(received.poll(500, TimeUnit.MILLISECONDS))
    }

    @Test
    fun failedFirebaseTokenRequestSendsNothing() {
        bridge.requestPushRegistration()
        // Up to 50 rounds of idling the main looper and sleeping 100 ms (about 5 s) give the
        // Firebase task time to fail and run its failure listener.
        repeat(50) {
            if (ShadowLog.getLogsForTag("DeviceTokenRegistrar").isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(100)
            }
        }
        assertEquals("Could not get the push token", ShadowLog.getLogsForTag("DeviceTokenRegistrar").single().msg)
        assertNull(received.poll(500, TimeUnit.MILLISECONDS))
    }
}
