package launcher

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import backend.BackendServer
import java.io.File
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The app's start on a desktop, with Robolectric as its host: boots the Application from the manifest,
 * starts the launcher activity, then takes the steps given in the system property "steps" (separated
 * by ";"): click:ID[#N] (the N-th view with that id name), type:ID=TEXT, back, wait:MS,
 * broadcast:ACTION. After each step it prints the visible screen and writes a PNG to target/launcher/.
 * The backend stand-in runs on 127.0.0.1 and the app is pointed at it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    private val stack = ArrayDeque<ActivityController<out Activity>>()
    private var shot = 0

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        println("Application started: ${app.javaClass.name}")
        settle()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val name = launch?.component?.className
        val launcherClass = name?.let { runCatching { Class.forName(it) }.getOrNull() }
        if (launcherClass == null) {
            println("The launcher activity ($name) is not built yet: only the Application's start ran.")
            return
        }
        start(launcherClass, launch)
        show("start")
        for (step in System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            perform(step)
            show(step)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(cls: Class<*>, intent: Intent) {
        stack.addLast(Robolectric.buildActivity(cls as Class<Activity>, intent).setup())
        settle()
    }

    private fun top() = stack.last().get()

    private fun perform(step: String) {
        println("> $step")
        val arg = step.substringAfter(':', "")
        when (step.substringBefore(':')) {
            "click" -> find(arg.substringBefore('#'), arg.substringAfter('#', "1").toInt())?.performClick()
            "type" -> (find(arg.substringBefore('='), 1) as? EditText)?.setText(arg.substringAfter('='))
            "back" -> top().onBackPressed()
            "wait" -> settle(((arg.toLongOrNull() ?: 500L) / 50).toInt())
            "broadcast" -> top().sendBroadcast(Intent(arg))
            else -> println("unknown step: $step")
        }
        settle()
        follow()
    }

    /** Starts what the top activity started, and drops finished activities. */
    private fun follow() {
        while (true) {
            val next = shadowOf(top()).nextStartedActivity ?: break
            val cls = next.component?.className?.let { runCatching { Class.forName(it) }.getOrNull() }
            if (cls == null || !Activity::class.java.isAssignableFrom(cls)) {
                println("started (not an activity here): $next"); continue
            }
            stack.last().pause().stop()
            start(cls, next)
        }
        while (stack.size > 1 && top().isFinishing) {
            stack.removeLast().pause().stop().destroy()
            stack.last().restart().start().resume()
            settle()
        }
    }

    private fun roots(): List<View> {
        val dialog = ShadowDialog.getLatestDialog()
        return listOfNotNull(top().window.decorView, dialog?.takeIf { it.isShowing }?.window?.decorView)
    }

    private fun find(idName: String, nth: Int): View? {
        val res = top().resources
        val found = roots().flatMap { all(it) }.filter { v ->
            v.id != View.NO_ID && runCatching { res.getResourceEntryName(v.id) }.getOrNull() == idName && v.isShown
        }
        if (found.size < nth) println("no view with id $idName (#$nth)")
        return found.getOrNull(nth - 1)
    }

    private fun all(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    private fun show(label: String) {
        println("== ${top().javaClass.simpleName} after '$label'")
        roots().forEach { print(it, 0) }
        val root = top().window.decorView
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/launcher/step-${shot++}.png").apply { parentFile.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${file.path}")
        }
    }

    private fun print(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) print(v.getChildAt(i), depth + 1)
    }

    private fun settle(rounds: Int = 10) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer(0).apply { start() }
            System.setProperty("wallpaper.baseUrl", server.baseUrl())
            System.setProperty("wallpaper.timeUrl", server.serverTimeUrl())
            println("backend stand-in: ${server.baseUrl()}")
            val result = JUnitCore.runClasses(AppLauncher::class.java)
            result.failures.forEach { println(it.trace) }
            server.stop()
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
