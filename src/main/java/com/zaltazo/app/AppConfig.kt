package com.zaltazo.app

/**
 * App-wide settings read by the web layer.
 */
object AppConfig {

    /** Hosts whose pages stay in the WebView. */
    val internalHosts: Set<String> = setOf(BuildConfig.ALLOWED_HOST)

    /** Address of the web portal; a run or a test may point it elsewhere. */
    var webUrl: String = BuildConfig.WEB_URL
}
