package com.zaltazo.app.web

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.util.Log
import android.widget.Toast

import com.zaltazo.app.AppConfig

/**
 * Routes URLs either to the WebView (internal hosts and app deep links) or to
 * an external app through the Android system.
 */
object ExternalLinkHandler {

    private const val TAG = "ExternalLinks"

    /**
     * Hosts that are opened in an external app when an http(s) link points
     * outside the app's internal hosts.
     */
    private val externalHostPatterns: List<Regex> = listOf(
        Regex("(^|\\.)facebook\\.com$", RegexOption.IGNORE_CASE),
        Regex("(^|\\.)fb\\.com$", RegexOption.IGNORE_CASE),
        Regex("(^|\\.)twitter\\.com$", RegexOption.IGNORE_CASE),
        Regex("(^|\\.)x\\.com$", RegexOption.IGNORE_CASE),
        Regex("(^|\\.)instagram\\.com$", RegexOption.IGNORE_CASE),
        Regex("(^|\\.)linkedin\\.com$", RegexOption.IGNORE_CASE),
        Regex("(^|\\.)whatsapp\\.com$", RegexOption.IGNORE_CASE),
        Regex("(^|\\.)wa\\.me$", RegexOption.IGNORE_CASE),
        Regex("(^|\\.)maps\\.google\\.com$", RegexOption.IGNORE_CASE),
        Regex("(^|\\.)youtube\\.com$", RegexOption.IGNORE_CASE),
        Regex("(^|\\.)youtu\\.be$", RegexOption.IGNORE_CASE),
        Regex("(^|\\.)vimeo\\.com$", RegexOption.IGNORE_CASE),
        Regex("(^|\\.)player\\.vimeo\\.com$", RegexOption.IGNORE_CASE),
        Regex("(^|\\.)t\\.me$", RegexOption.IGNORE_CASE),
        Regex("(^|\\.)telegram\\.me$", RegexOption.IGNORE_CASE),
    )

    /**
     * Returns `true` if [url] was handed to an external app (even when no app
     * could be found for it); `false` if the WebView should load it itself.
     */
    fun handle(context: Context, url: String): Boolean {
        // An unparseable URL returns false, so the WebView keeps it.
        val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return false
        // A missing scheme becomes empty, which falls to the else branch and returns false.
        val scheme = uri.scheme?.lowercase().orEmpty()

        return when (scheme) {
            "tel", "sms", "smsto" -> openExternal(context, uri)
            "mailto" -> {
                // Recipient, subject and body come from the raw string; any absent part is sent as
                // an empty extra rather than null.
                val mail = MailTo.parse(url)
                val intent = Intent(Intent.ACTION_SENDTO, uri).apply {
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(mail.to ?: ""))
                    putExtra(Intent.EXTRA_SUBJECT, mail.subject ?: "")
                    putExtra(Intent.EXTRA_TEXT, mail.body ?: "")
                }
                openExternal(context, intent)
            }
            "intent" -> {
                // The app and data come from the URI's own fields; a page may start only what a browser
                // could (no named component or selector). A malformed one is viewed as it stands.
                val intent = runCatching { Intent.parseUri(url, Intent.URI_INTENT_SCHEME) }
                    .getOrElse { Intent(Intent.ACTION_VIEW, uri) }
                    .apply { addCategory(Intent.CATEGORY_BROWSABLE); component = null; selector = null }
                openExternal(context, intent)
            }
            "whatsapp", "market", "geo" -> openExternal(context, uri)
            "medcare", "zaltazo" -> false // internal app deep links stay in the WebView
            "http", "https" -> {
                if (shouldOpenExternally(uri)) openExternal(context, uri) else false
            }
            else -> {
                // Arbitrary custom schemes: try to launch once; do not trap the WebView.
                if (scheme.isNotEmpty()) openExternal(context, uri) else false
            }
        }
    }

    /** True if the URL's host is one of the configured internal hosts. */
    fun isInternal(url: String): Boolean {
        val host = runCatching { Uri.parse(url).host }.getOrNull()?.lowercase() ?: return false
        return AppConfig.internalHosts.any { it.equals(host, ignoreCase = true) }
    }

    private fun shouldOpenExternally(uri: Uri): Boolean {
        // An http(s) URL with no host is sent out rather than loaded in the WebView.
        val host = uri.host?.lowercase() ?: return true

        // Checked first, so an internal host stays in the WebView even if an external pattern
        // would match it.
        if (AppConfig.internalHosts.any { it.equals(host, ignoreCase = true) }) return false

        if (host.endsWith("google.com") && uri.path?.contains("/maps") == true) return true

        // Each pattern matches the host or any subdomain: "m.facebook.com" matches,
        // "notfacebook.com" does not.
        return externalHostPatterns.any { it.containsMatchIn(host) }
    }

    private fun openExternal(context: Context, uri: Uri): Boolean =
        openExternal(context, Intent(Intent.ACTION_VIEW, uri))

    private fun openExternal(context: Context, intent: Intent): Boolean {
        return try {
            // Needed because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            Log.w(TAG, "No app for ${intent.data}", e)
            Toast.makeText(context, "No app found to open this link", Toast.LENGTH_SHORT).show()
            // Still true, so the WebView never tries to load a link no app could open; the toast
            // is the only feedback.
            true
        }
    }
}
