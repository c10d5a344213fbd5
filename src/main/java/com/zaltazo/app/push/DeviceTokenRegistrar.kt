package com.zaltazo.app.push

import android.content.Context
import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

import com.zaltazo.app.AppConfig

/**
 * Sends the device's push token to the portal, which sends the pushes.
 */
class DeviceTokenRegistrar(context: Context) {

    init {
        // Returns the app already set up after the first call.
        FirebaseApp.initializeApp(context)
    }

    /** POSTs [token] to the portal off the main thread; a failure is only logged. */
    fun register(token: String) {
        thread(name = "push-token") {
            try {
                val body = JSONObject().put("token", token).put("platform", "android").toString()
                val connection = URL(AppConfig.webUrl + "api/push-token").openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toByteArray()) }
                val code = connection.responseCode
                connection.disconnect()
                if (code !in 200..299) Log.w(TAG, "Portal refused the push token: HTTP $code")
            } catch (e: IOException) {
                Log.w(TAG, "Could not send the push token", e)
            }
        }
    }

    /** Asks Firebase Messaging for the current token and registers it when it comes. */
    fun refreshAndRegister() {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { register(it) }
            .addOnFailureListener { Log.w(TAG, "Could not get the push token", it) }
    }

    private companion object {
        const val TAG = "DeviceTokenRegistrar"
    }
}
