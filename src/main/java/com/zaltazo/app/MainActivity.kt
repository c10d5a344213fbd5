/*
 * Hosts the web portal in a WebView with JavaScript and DOM storage on, and exposes a `MedCare`
 * object backed by a push-token registrar. Loading always goes through loadPortal, both at
 * creation and on each Retry tap: it either shows the offline panel or hides the panel and loads
 * AppConfig.webUrl. PortalClient passes link clicks to ExternalLinkHandler, shows the progress bar
 * while a page loads, and raises the same panel with error content when a main-frame load fails.
 */
package com.zaltazo.app

import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

import com.zaltazo.app.databinding.ActivityMainBinding
import com.zaltazo.app.push.DeviceTokenRegistrar
import com.zaltazo.app.web.ExternalLinkHandler
import com.zaltazo.app.web.MedCareJsBridge

/**
 * Shows the web portal in a WebView, with a panel over it when offline or when the page fails.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // The bridge is added before the first loadUrl so the page sees `MedCare` from its
            // first load.
            addJavascriptInterface(MedCareJsBridge(DeviceTokenRegistrar(applicationContext)), "MedCare")
            webViewClient = PortalClient()
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    binding.progressBar.progress = newProgress
                }
            }
        }
        // Retry re-runs the online check, so the panel goes away only once the network is back.
        binding.offlinePanel.stateRetry.setOnClickListener { loadPortal() }
        loadPortal()
    }

    private fun loadPortal() {
        // While offline the WebView is not asked to load anything, so at startup it stays empty
        // under the panel.
        if (!isOnline()) {
            showPanel(R.drawable.no_internet, R.string.offline_title, R.string.offline_message)
            return
        }
        // Hiding the panel first lets a new attempt clear an earlier offline or error panel.
        binding.offlinePanel.root.visibility = View.GONE
        // The URL is read on every call, so a new AppConfig.webUrl takes effect on the next load.
        binding.webView.loadUrl(AppConfig.webUrl)
    }

    /**
     * This is true only when the service, the active network info and its connected flag are all
     * present and set; any null gives false.
     */
    @Suppress("DEPRECATION")
    private fun isOnline(): Boolean =
        getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true

    /**
     * Takes resource ids, so the offline and error panels differ only in their image and texts.
     */
    private fun showPanel(image: Int, title: Int, message: Int) {
        binding.offlinePanel.apply {
            stateImage.setImageResource(image)
            stateTitle.setText(title)
            stateMessage.setText(message)
            root.visibility = View.VISIBLE
        }
    }

    /** The WebResourceRequest forms call the String forms below; onReceivedError only for the main frame. */
    @Suppress("OVERRIDE_DEPRECATION")
    private inner class PortalClient : WebViewClient() {

        /**
         * Returning true keeps the WebView from loading the URL; false lets it load in place.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
            ExternalLinkHandler.handle(this@MainActivity, url)

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            binding.progressBar.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView, url: String) {
            binding.progressBar.visibility = View.GONE
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
            showPanel(R.drawable.error_screen, R.string.error_title, R.string.error_message)
        }
    }
}
