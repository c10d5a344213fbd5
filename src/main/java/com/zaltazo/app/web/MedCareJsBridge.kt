package com.zaltazo.app.web

import android.webkit.JavascriptInterface

import com.zaltazo.app.push.DeviceTokenRegistrar

/**
 * JavaScript bridge that lets the web app read the platform and hand over
 * push tokens for registration.
 *
 * JavaScript interface methods are called on a background thread, so nothing
 * here touches the UI.
 */
class MedCareJsBridge(
    private val registrar: DeviceTokenRegistrar
) {

    @JavascriptInterface
    fun getPlatform(): String = "android"

    /** Registers the token supplied by the web app; null or blank tokens are ignored. */
    @JavascriptInterface
    fun setPushToken(token: String?) {
        // Empty and whitespace-only strings are dropped too, so the registrar only receives
        // non-blank tokens.
        if (token.isNullOrBlank()) return
        registrar.register(token)
    }

    /** Refreshes the push token and registers it. */
    @JavascriptInterface
    fun requestPushRegistration() {
        // Takes nothing from the page; the token comes from the registrar's own refresh.
        registrar.refreshAndRegister()
    }
}
