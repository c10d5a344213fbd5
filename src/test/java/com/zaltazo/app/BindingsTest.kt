/*
 * Inflates each generated binding under the app theme and checks that it reaches the linked views,
 * drawables and texts. It also checks that the resource ids resolve to the expected
 * package-qualified names. A second test checks the error that bind reports when a required view
 * is missing.
 */
package com.zaltazo.app

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import com.zaltazo.app.databinding.ActivityMainBinding
import com.zaltazo.app.databinding.ActivitySplashBinding
import com.zaltazo.app.databinding.PanelStateBinding

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    /**
     * The layouts are inflated with the app theme applied, which their themed views and attributes
     * need.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Zaltazo)

    @Test
    fun bindingsInflateTheLinkedResources() {
        val inflater = LayoutInflater.from(context)
        val main = ActivityMainBinding.inflate(inflater)
        // The included panel keeps the id of its include tag, so the panel is found under
        // offlinePanel.
        assertEquals(R.id.offlinePanel, main.offlinePanel.root.id)
        assertEquals("Try again", main.offlinePanel.stateRetry.text.toString())
        assertNotNull(ActivitySplashBinding.inflate(inflater).splashFeatures.drawable)
        PanelStateBinding.inflate(inflater)

        // getResourceName returns "package:type/name"; dots in a style name such as
        // Theme.Zaltazo.Splash stay as written.
        mapOf(
            R.id.webView to "id/webView",
            R.layout.panel_state to "layout/panel_state",
            R.drawable.error_screen to "drawable/error_screen",
            R.string.project_id to "string/project_id",
            R.style.Theme_Zaltazo_Splash to "style/Theme.Zaltazo.Splash",
            R.color.splash_bg to "color/splash_bg",
        ).forEach { (id, name) -> assertEquals("com.zaltazo.app:$name", context.resources.getResourceName(id)) }
    }

    @Test
    fun bindNamesTheFirstMissingView() {
        val panel = LinearLayout(context)
        panel.addView(ImageView(context).apply { id = R.id.stateImage })
        // The panel holds only stateImage, so bind throws an NPE that names the missing
        // stateMessage id.
        val error = assertThrows(NullPointerException::class.java) { PanelStateBinding.bind(panel) }
        assertEquals("Missing required view with ID: com.zaltazo.app:id/stateMessage", error.message)
    }
}
