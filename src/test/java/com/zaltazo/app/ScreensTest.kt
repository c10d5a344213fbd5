/*
 * Drives SplashActivity and MainActivity under Robolectric and checks what a user would see. The
 * tests cover the splash hand-off, the portal load with the bridge, link routing through the
 * WebView client, the offline panel and Retry, and which load errors raise the error panel. The
 * activity and its views are lazy, so a test can change connectivity before MainActivity is
 * created. Client callbacks are called directly on the shadow's WebViewClient, and the intents
 * that links start are read back with nextStartedActivity.
 */
package com.zaltazo.app

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

import com.zaltazo.app.databinding.ActivityMainBinding
import com.zaltazo.app.web.MedCareJsBridge

@RunWith(RobolectricTestRunner::class)
@Suppress("DEPRECATION")
class ScreensTest {

    /**
     * Because this is lazy, onCreate runs on the first access, after any connectivity change a
     * test makes first.
     */
    private val main by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    /**
     * Binding to mainRoot reaches the activity's views without access to its private binding.
     */
    private val views by lazy { ActivityMainBinding.bind(main.findViewById<View>(R.id.mainRoot)!!) }
    private val webView by lazy { views.webView }
    private val panel by lazy { views.offlinePanel }

    @Test
    fun splashOpensMainAfterAPause() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Two seconds is past the 1200 ms splash delay, so the posted task has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun mainLoadsThePortalWithTheBridge() {
        assertEquals(AppConfig.webUrl, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled && webView.settings.domStorageEnabled)
        assertEquals("android", (shadowOf(webView).getJavascriptInterface("MedCare") as MedCareJsBridge).getPlatform())
        assertEquals(View.GONE, panel.root.visibility)
        // onPageFinished is called by hand because the shadow WebView does not load pages.
        shadowOf(webView).webViewClient.onPageFinished(webView, AppConfig.webUrl)
        assertEquals(View.GONE, views.progressBar.visibility)
    }

    @Test
    fun linksStayInTheWebViewOrOpenAnotherApp() {
        val client = shadowOf(webView).webViewClient
        // Both the portal's host and the custom scheme return false, so they load in the WebView.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://webportal.example/visits"))
        assertFalse(client.shouldOverrideUrlLoading(webView, "medcare://visit/7"))

        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:+15550100"))
        assertEquals(Uri.parse("tel:+15550100"), shadowOf(main).nextStartedActivity.data)
        // A mailto link becomes an ACTION_SENDTO intent, with the address in EXTRA_EMAIL and the
        // query's subject in EXTRA_SUBJECT.
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:care@webportal.example?subject=Visit"))
        val mail = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertArrayEquals(arrayOf("care@webportal.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Visit", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://m.facebook.com/zaltazo"))
        assertEquals("m.facebook.com", shadowOf(main).nextStartedActivity.data?.host)
        assertTrue(client.shouldOverrideUrlLoading(webView, "intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end"))
        val app = shadowOf(main).nextStartedActivity
        assertEquals(Uri.parse("zxing://scan/"), app.data)
        assertEquals("com.example.scanner", app.`package`)

        // With activity checking on, startActivity fails when nothing can handle the intent, so
        // the handler shows a toast and still returns true.
        shadowOf(main.application).checkActivities(true)
        assertTrue(client.shouldOverrideUrlLoading(webView, "spotify:track:1"))
        assertEquals("No app found to open this link", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun offlinePanelStaysUntilTheNetworkIsBack() {
        val connectivityManager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        // The current network is saved so Retry can be tested again once it is restored.
        val network = connectivityManager.activeNetworkInfo
        val connectivity = shadowOf(connectivityManager)
        // The network is cut before `panel` is first read, so MainActivity starts offline.
        connectivity.setActiveNetworkInfo(null)
        assertEquals(View.VISIBLE, panel.root.visibility)
        assertEquals(main.getString(R.string.offline_title), panel.stateTitle.text)
        panel.stateRetry.performClick()
        assertEquals(View.VISIBLE, panel.root.visibility)
        // A null lastLoadedUrl shows that neither startup nor Retry loaded anything while offline.
        assertNull(shadowOf(webView).lastLoadedUrl)

        connectivity.setActiveNetworkInfo(network)
        panel.stateRetry.performClick()
        assertEquals(View.GONE, panel.root.visibility)
        assertEquals(AppConfig.webUrl, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun onlyAMainFrameErrorShowsTheErrorPanel() {
        val client = shadowOf(webView).webViewClient
        // A subframe error reaches the WebResourceRequest form and is dropped, so the panel stays
        // hidden.
        client.onReceivedError(webView, request(mainFrame = false), error)
        assertEquals(View.GONE, panel.root.visibility)
        client.onReceivedError(webView, request(mainFrame = true), error)
        assertEquals(View.VISIBLE, panel.root.visibility)
        assertEquals(main.getString(R.string.error_title), panel.stateTitle.text)
    }

    /**
     * MainActivity shows the same panel whatever code or description arrives, so these values only
     * fill the call.
     */
    private val error = object : WebResourceError() {
        override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
        override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
    }

    /**
     * Only isForMainFrame varies between calls; the other fields are fixed values.
     */
    private fun request(mainFrame: Boolean) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(AppConfig.webUrl)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
