package launcher

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.Settings
import android.view.DragEvent
import android.service.wallpaper.WallpaperService
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.AbsListView
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView

import backend.BackendServer
import java.io.File
import java.time.Duration
import java.time.Instant
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/**
 * The app's start on a desktop, with Robolectric as its host and the launcher as the phone and its user:
 * starts the backend stand-in on 127.0.0.1 and points the app at it, sets the clock to the machine's date
 * and time, boots the Application from the manifest, starts the launcher activity, then takes the steps
 * given in the system property "steps" (separated by ";"; README lists them). After each step it prints
 * the visible windows (activity, dialogs, popups, float windows), the toasts, backend requests, wallpapers,
 * notifications and services since the last step, and writes a PNG to target/launcher/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [DragStart::class, SurfaceFrames::class])
class AppLauncher {

    /** A started activity, with the intent and request code its result goes back by (-1: none). */
    private class Started(val controller: ActivityController<out Activity>, val intent: Intent, val requestCode: Int)

    private val stack = ArrayDeque<Started>()
    private var shot = 0
    private lateinit var app: Application
    private lateinit var backend: BackendServer
    private var launch: Intent? = null
    private var launcherClass: Class<*>? = null
    private var pickFile: File? = null
    private var toasts = 0
    private var requests = 0
    private val wallpaperIds = HashMap<Int, Int>()
    private var liveWallpaper: ComponentName? = null
    private var notifications = emptyList<String>()
    private var tapped = false
    /** ViewRootImpl's view under a drag (the one that took its last event). */
    private val currentDragView = android.view.ViewRootImpl::class.java.getDeclaredField("mCurrentDragView").apply { isAccessible = true }
    private val services = HashMap<String, ServiceController<out Service>>()
    private var serviceStarts = 0

    @Test
    fun run() {
        backend = BackendServer(0).apply { start() }
        System.setProperty("wallpaper.baseUrl", backend.baseUrl())
        System.setProperty("wallpaper.timeUrl", backend.serverTimeUrl())
        println("backend stand-in: ${backend.baseUrl()}")
        // Robolectric's clock starts in 1970: the phone's clock reads the machine's date and time.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli())
        // Frames come at the display's pace as the clock moves, not at once: an endless animation
        // then draws a frame per 16 ms of the app's time instead of holding the step.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(FRAME)
        try {
            app = RuntimeEnvironment.getApplication()
            println("Application started: ${app.javaClass.name}")
            // As a phone does at the process's start, the manifest's content providers are created (Robolectric creates none),
            // each with its manifest entry (a FileProvider needs its grantUriPermissions).
            app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers?.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>).create(it)
            }
            phone()
            settle()
            launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            val name = launch?.component?.className
            launcherClass = name?.let { runCatching { Class.forName(it) }.getOrNull() }
            if (launcherClass == null) {
                println("The launcher activity ($name) is not built yet: only the Application's start ran.")
                return
            }
            start(launcherClass!!, launch!!)
            follow()
            // The splash waits for its ad, which the stand-in loads in a second of the app's clock.
            advance(2000)
            follow()
            show("start")
            for (step in System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
                val crash = runCatching { perform(step) }.exceptionOrNull()
                if (crash != null) {
                    println("the app crashed at '$step' (the steps after it are not taken; its trace follows the screen): $crash")
                    runCatching { show(step) }
                    throw crash
                }
                show(step)
            }
        } finally {
            backend.stop()
        }
    }

    /** What the phones the app is for have: a gyroscope (and accelerometer), a picker's content provider. */
    private fun phone() {
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        Robolectric.setupContentProvider(PickProvider::class.java, PickProvider.AUTHORITY)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsInteractive(true)
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(cls: Class<*>, intent: Intent, requestCode: Int = -1) {
        stack.addLast(Started(Robolectric.buildActivity(cls as Class<Activity>, intent).setup(), intent, requestCode))
        settle()
    }

    private fun top() = stack.last().controller.get()

    private fun perform(step: String) {
        println("> $step")
        val arg = step.substringAfter(':', "")
        when (step.substringBefore(':')) {
            "click" -> find(arg.substringBefore('#'), arg.substringAfter('#', "1").toInt(), true)?.takeUnless { refused(it) }?.let { click(touched(it)) }
            "clicktext" -> findText(arg)?.takeUnless { refused(it) }?.let { click(generateSequence(it) { v -> v.parent as? View }.firstOrNull { v -> v.isClickable } ?: it) }
            "clickrow" -> row(arg.substringBefore('#'), arg.substringAfter('#', "1").toInt())
            "scroll" -> find(arg.substringBefore('='), 1)?.let { scroll(it, arg.substringAfter('=', "1").toInt()) }
            "type" -> (find(arg.substringBefore('='), 1) as? EditText)?.setText(arg.substringAfter('='))
            "back" -> back()
            "wait" -> advance(arg.toLongOrNull() ?: 500L)
            "broadcast" -> app.sendBroadcast(extras(Intent(arg.substringBefore(',')), arg, true))
            "open" -> {
                onScreen(false)
                start(launcherClass!!, extras(Intent(launch!!), "," + arg, false))
            }
            "notification" -> tap(arg.toIntOrNull() ?: 1)
            "pick" -> pickFile = File(arg).absoluteFile.also { if (!it.isFile) println("no such file: $it") }
            "lock", "unlock" -> lock(step == "lock")
            "home" -> onScreen(false)
            "drag" -> dragTo(arg)
            else -> println("unknown step: $step")
        }
        // Home or the screen off: a second of the app's clock runs (the app counts itself in the background only
        // 0.7 s after its last screen stops), as a hand takes to reach for a charger.
        if (step == "lock" || step == "home") advance(1000)
        settle()
        follow()
    }

    /** The extras after the first ",": key=value pairs; with numbers, a number is sent as an int. */
    private fun extras(intent: Intent, arg: String, numbers: Boolean): Intent {
        for (pair in arg.substringAfter(',', "").split(',').filter { '=' in it }) {
            val key = pair.substringBefore('=')
            val value = pair.substringAfter('=')
            val number = if (numbers) value.toIntOrNull() else null
            if (number != null) intent.putExtra(key, number) else intent.putExtra(key, value)
        }
        return intent
    }

    /** A disabled view takes the tap and does nothing, as does one not clickable (a phone clicks no such view); one a finger can't reach is refused. */
    private fun click(v: View) {
        if (refused(v)) return
        if (!v.isEnabled || !v.isClickable) {
            println("${if (v.isEnabled) "not clickable" else "disabled"}: ${describe(v)} (the tap does nothing)")
            return
        }
        println("clicked: ${describe(v)}")
        v.performClick()
    }

    /**
     * Starts what was started (activities here, other apps' answers), answers permission requests, hands
     * finished activities' results back to their starters, and drops finished activities.
     */
    private fun follow() {
        var busy = true
        while (busy) {
            busy = false
            val shadowApp = shadowOf(app)
            val started = generateSequence { shadowApp.nextStartedActivityForResult }.toList().asReversed()
            shadowApp.clearNextStartedActivities()
            for (next in started) {
                busy = true
                // A pending intent's code is its own, not a request for a result (but a started intent sender's is).
                open(next.intent, if (tapped) -1 else next.requestCode)
            }
            tapped = false
            runServices()
            for (done in stack.dropLast(1).filter { it.controller.get().isFinishing }) {
                stack.remove(done)
                done.controller.destroy()
            }
            if (stack.size > 1 && top().isFinishing) {
                busy = true
                val done = stack.removeLast()
                val result = shadowOf(done.controller.get())
                // The one under it comes back on screen (restart() starts it: once, as a phone does) where the
                // finished one was on it; behind the lock screen it stays stopped until unlock.
                val shown = (done.controller.get() as? androidx.lifecycle.LifecycleOwner)?.lifecycle?.currentState
                    ?.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED) != false
                if (shown) done.controller.pause()
                val back = shown && !app.getSystemService(KeyguardManager::class.java).isKeyguardLocked
                if (back) stack.last().controller.restart()
                println("finished: ${done.controller.get().javaClass.simpleName}" +
                    if (done.requestCode >= 0) ", result ${result.resultCode} to ${top().javaClass.simpleName} (request ${done.requestCode})" else "")
                if (done.requestCode >= 0) shadowOf(top()).receiveResult(done.intent, result.resultCode, result.resultIntent)
                if (back) stack.last().controller.resume()
                // As on a phone, the finished one stops and goes once the one under it is back on screen.
                done.controller.stop().destroy()
                settle()
            }
        }
    }

    private fun open(intent: Intent, requestCode: Int) {
        val cls = intent.component?.className?.let { runCatching { Class.forName(it) }.getOrNull() }
        if (cls != null && Activity::class.java.isAssignableFrom(cls)) {
            // The one on top leaves the screen (where it is on it: once, as a phone does); the ones under it are stopped already.
            onScreen(false)
            if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
                while (stack.isNotEmpty()) stack.removeLast().controller.destroy()
            }
            println("started: ${cls.simpleName}" + if (requestCode >= 0) " (for a result, request $requestCode)" else "")
            start(cls, intent, requestCode)
            return
        }
        val starter = top()
        var result = Activity.RESULT_CANCELED
        var data: Intent? = null
        var away = false
        val inner = if (intent.action == Intent.ACTION_CHOOSER) intent.getParcelableExtra(Intent.EXTRA_INTENT) ?: intent else intent
        when (inner.action) {
            Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT, Intent.ACTION_OPEN_DOCUMENT -> {
                val uri = PickProvider.uri(picked(inner.type))
                println("picked: $uri")
                data = Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                result = Activity.RESULT_OK
            }
            MediaStore.ACTION_IMAGE_CAPTURE -> {
                val output = inner.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)
                val written = output != null && runCatching {
                    app.contentResolver.openOutputStream(output)!!.use { picked("image/*").inputStream().copyTo(it) }
                }.onFailure { println("camera: could not write $output: $it") }.isSuccess
                if (written) println("photo taken: $output")
                result = if (written) Activity.RESULT_OK else Activity.RESULT_CANCELED
            }
            REQUEST_PERMISSIONS -> {
                // The permission dialog: the user taps Allow.
                val names = inner.getStringArrayExtra(PERMISSION_NAMES) ?: emptyArray()
                shadowOf(app).grantPermissions(*names)
                println("permission granted: ${names.joinToString()}")
                data = Intent().putExtra(PERMISSION_NAMES, names)
                    .putExtra(PERMISSION_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_GRANTED })
                result = Activity.RESULT_OK
            }
            Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Settings.ACTION_APPLICATION_DETAILS_SETTINGS -> {
                // The app's battery prompt: on the system's page over the app (which pauses), the user allows
                // it to run unrestricted (exempt from battery optimisation), then comes back.
                onScreen(false)
                away = true
                shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
                println("${inner.action}: battery optimisation exemption granted")
            }
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION -> {
                ShadowSettings.setCanDrawOverlays(true)
                println("overlay permission granted")
            }
            WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER -> {
                val service = inner.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)
                println("live wallpaper chooser: ${service?.className}")
                if (service != null && LiveWallpaper.start(app, service)) result = Activity.RESULT_OK
            }
            else -> println("started (not an activity here): $intent")
        }
        if (requestCode >= 0) shadowOf(starter).receiveResult(intent, result, data)
        if (away) onScreen(true)
        settle()
    }

    /**
     * Runs the services the app started, as a phone does: each is created once (a running one is not created again)
     * and started with its intent; one that stops itself is destroyed. Wallpaper services are the chooser's (LiveWallpaper).
     */
    private fun runServices() {
        for (intent in generateSequence { shadowOf(app).nextStartedService }.toList()) {
            val name = intent.component?.className
            println("service started: ${name ?: intent}")
            val cls = name?.let { runCatching { Class.forName(it) }.getOrNull() }
            if (cls == null || !Service::class.java.isAssignableFrom(cls) || WallpaperService::class.java.isAssignableFrom(cls)) continue
            @Suppress("UNCHECKED_CAST")
            val service = services.getOrPut(name) { Robolectric.buildService(cls as Class<Service>, intent).create() }
            service.withIntent(intent).startCommand(0, ++serviceStarts)
            if (shadowOf(service.get()).isStoppedBySelf) services.remove(name)?.destroy()
            settle()
        }
    }

    /** The file a picker answers with: the one given by pick:FILE, else the backend's video or a plain PNG. */
    private fun picked(type: String?): File {
        pickFile?.let { return it }
        if (type != null && type.startsWith("video")) return File("stubs/backend/data/placeholder.mp4").absoluteFile
        val file = File("target/launcher/picked.png").absoluteFile
        if (!file.isFile) {
            file.parentFile.mkdirs()
            val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).apply {
                drawColor(Color.rgb(70, 130, 180))
                drawCircle(360f, 640f, 200f, android.graphics.Paint().apply { color = Color.rgb(255, 200, 60) })
            }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        return file
    }

    /** Taps the n-th posted notification: sends its content intent (and clears it if it cancels itself). */
    private fun tap(n: Int) {
        val manager = app.getSystemService(NotificationManager::class.java)
        val posted = manager.activeNotifications.getOrNull(n - 1)
        if (posted == null) {
            println("no notification #$n"); return
        }
        println("tapped notification: ${title(posted.notification)}")
        tapped = true
        posted.notification.contentIntent?.send() ?: println("(it has no content intent)")
        if (posted.notification.flags and Notification.FLAG_AUTO_CANCEL != 0) manager.cancel(posted.tag, posted.id)
    }

    private fun title(n: Notification) =
        listOfNotNull(n.extras.getCharSequence(Notification.EXTRA_TITLE), n.extras.getCharSequence(Notification.EXTRA_TEXT)).joinToString(" / ")

    /** Stops the activity on top (the screen off, the home screen), or starts it again, where it isn't so already. */
    private fun onScreen(shown: Boolean) {
        val top = stack.lastOrNull()?.controller ?: return
        if ((top.get() as? androidx.lifecycle.LifecycleOwner)?.lifecycle?.currentState
                ?.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED) == shown) return
        if (shown) top.restart().resume() else top.pause().stop()
    }

    /** Turns the screen off and locks it, or on and unlocked, with the broadcasts a phone sends. */
    private fun lock(locked: Boolean) {
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(locked)
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceLocked(locked)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsInteractive(!locked)
        onScreen(!locked)
        app.sendBroadcast(Intent(if (locked) Intent.ACTION_SCREEN_OFF else Intent.ACTION_SCREEN_ON))
        if (!locked) app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
    }

    /** Back goes to what is on top: a showing dialog or sheet, a focusable popup, else the activity. */
    private fun back() {
        for (root in roots().drop(1).asReversed()) {
            val dialog = dialogOf(root)
            if (dialog != null) {
                println("back: dismisses ${dialog.javaClass.simpleName}")
                dialog.onBackPressed()
                return
            }
            val params = root.layoutParams as? WindowManager.LayoutParams ?: continue
            if (params.type in WindowManager.LayoutParams.FIRST_SUB_WINDOW..WindowManager.LayoutParams.LAST_SUB_WINDOW &&
                params.flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0) {
                println("back: closes the popup")
                root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
                return
            }
        }
        top().onBackPressed()
    }

    private fun dialogOf(root: View): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.window?.peekDecorView() === root }

    /**
     * The windows showing: the top activity's, then the others in the order they were added (dialogs,
     * popups, float windows), without those of the activities under it.
     */
    private fun roots(): List<View> {
        val decor = top().window.decorView
        val below = stack.dropLast(1).map { it.controller.get().window }
        val hidden = below.flatMap { listOf(it.attributes.token, it.peekDecorView()?.windowToken) }.filterNotNull().toSet()
        val others = WindowManagerGlobal.getInstance().windowViews.filter { v ->
            v !== decor && below.none { it.peekDecorView() === v } && v.visibility == View.VISIBLE && v.isAttachedToWindow &&
                (v.layoutParams as? WindowManager.LayoutParams)?.token !in hidden
        }
        return listOf(decor) + others
    }

    private fun visible(v: View) = v.isShown && v.getGlobalVisibleRect(Rect())

    /**
     * A finger reaches only a view that is shown (it and its parents VISIBLE), has a size, lies on the screen and is
     * not under another window that takes the touch (a dialog, sheet or focusable popup takes every touch; another
     * window those on its area). Else prints why ("refused: ...") and tells so.
     */
    private fun refused(v: View): Boolean {
        val why = when {
            !v.isShown -> "hidden (it or a parent is not VISIBLE)"
            v.width == 0 || v.height == 0 -> "${v.width}x${v.height} (it has no size)"
            !onTheScreen(v) -> "off screen (no part of it shows:" + bounds(v) + ")"
            else -> covering(v)?.let { "covered by " + (dialogOf(it)?.let { d -> "dialog ${d.javaClass.simpleName}" } ?: window(it)) }
        } ?: return false
        println("refused: ${describe(v)}: $why (the tap does nothing)")
        return true
    }

    /** Whether the view's visible part meets the screen. */
    private fun onTheScreen(v: View): Boolean {
        val visible = Rect()
        if (!v.getGlobalVisibleRect(visible)) return false
        val onScreen = IntArray(2).also { v.getLocationOnScreen(it) }
        val inWindow = IntArray(2).also { v.getLocationInWindow(it) }
        visible.offset(onScreen[0] - inWindow[0], onScreen[1] - inWindow[1])
        val screen = v.resources.displayMetrics
        return visible.intersect(0, 0, screen.widthPixels, screen.heightPixels)
    }

    /** The window above the view's that takes a touch at the view's middle: a touch-modal one, or one over that point. */
    private fun covering(v: View): View? {
        val windows = roots().sortedBy { ((it.layoutParams as? WindowManager.LayoutParams)?.type ?: 0) >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW }
        val (x, y) = screenPoint(v, null)
        return windows.drop(windows.indexOf(v.rootView) + 1).lastOrNull { w ->
            val flags = (w.layoutParams as? WindowManager.LayoutParams)?.flags ?: 0
            flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE == 0 &&
                (flags and (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0 ||
                    frame(w, top().window.decorView).contains(x.toInt(), y.toInt()))
        }
    }

    /** The n-th view with that id name, shown ones first (those on screen first); hidden ones too if [hidden]. */
    private fun find(idName: String, nth: Int, hidden: Boolean = false): View? {
        val res = top().resources
        val found = roots().flatMap { all(it) }.filter { v ->
            isResource(v.id) && runCatching { res.getResourceEntryName(v.id) }.getOrNull() == idName && (hidden || v.isShown)
        }.sortedWith(compareByDescending<View> { it.isShown }.thenByDescending { visible(it) })
        if (found.size < nth) println("no view with id $idName (#$nth)")
        return found.getOrNull(nth - 1)
    }

    /** The view showing TEXT (its text or content description), the top window first; else one containing it; else a hidden one. */
    private fun findText(text: String): View? {
        val (views, hidden) = roots().asReversed().flatMap { all(it) }.sortedByDescending { visible(it) }.partition { it.isShown }
        fun shown(v: View) = ((v as? TextView)?.text ?: v.contentDescription)?.toString()
        fun match(list: List<View>) = list.firstOrNull { shown(it) == text } ?: list.firstOrNull { shown(it)?.contains(text, true) == true }
        val found = match(views) ?: match(hidden)
        if (found == null) println("no view showing \"$text\"")
        return found
    }

    /** Clicks the n-th row (1 = the first) of a list, scrolled into view. */
    private fun row(listId: String, n: Int) {
        when (val list = find(listId, 1)) {
            is RecyclerView -> {
                list.scrollToPosition(n - 1)
                settle()
                val item = list.findViewHolderForAdapterPosition(n - 1)?.itemView
                if (item == null) {
                    println("list $listId has no row #$n (${list.adapter?.itemCount ?: 0} rows)"); return
                }
                // The row, else its first shown child that has a listener (a hidden one is refused).
                click(all(item).filter { it.hasOnClickListeners() }.let { l -> l.firstOrNull { it.isShown } ?: l.firstOrNull() } ?: item)
            }
            is AbsListView -> {
                list.setSelection(n - 1)
                settle()
                val item = list.getChildAt(n - 1 - list.firstVisiblePosition)
                if (item == null) {
                    println("list $listId has no row #$n"); return
                }
                if (refused(item)) return
                println("clicked: row #$n of $listId")
                list.performItemClick(item, n - 1, list.adapter.getItemId(n - 1))
            }
            null -> {}
            else -> println("$listId is not a list: ${list.javaClass.simpleName}")
        }
    }

    /**
     * Scrolls a list to row n (1 = the first), then drags it a little with a finger and lets go, so that its
     * scroll listeners see it move and come to rest (their idle step runs).
     */
    private fun scroll(list: View, n: Int) {
        if (list is RecyclerView) {
            // Rows may come as the list nears its end (load more): scroll on while more come.
            var rows = -1
            while (rows != (list.adapter?.itemCount ?: 0) && rows < n) {
                rows = list.adapter?.itemCount ?: 0
                list.scrollToPosition(minOf(n, rows) - 1)
                settle(2)
                drag(list)
                settle()
            }
            list.scrollToPosition(minOf(n, list.adapter?.itemCount ?: 0) - 1) // back in view, if the drag took it out
            settle(2)
        } else {
            if (list is AbsListView) list.setSelection(n - 1) else println("${describe(list)} is not a list: scrolls by a drag only")
            settle(2)
            drag(list)
        }
        if (list is RecyclerView) {
            val lm = list.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager
            println("scrolled ${describe(list)}: rows ${lm?.findFirstVisibleItemPosition()?.plus(1)}..${lm?.findLastVisibleItemPosition()?.plus(1)} of ${list.adapter?.itemCount} showing")
        }
    }

    /** A finger drags the view up a little and lets go without a fling: it moves, then comes to rest. */
    private fun drag(list: View) {
        val slop = ViewConfiguration.get(list.context).scaledTouchSlop
        val x = list.width / 2f
        val y = list.height * 0.6f
        val t = SystemClock.uptimeMillis()
        val events = listOf(
            MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0),
            MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 2 * slop, 0),
            MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - 3 * slop, 0),
            MotionEvent.obtain(t, t + 990, MotionEvent.ACTION_MOVE, x, y - 3 * slop, 0),
            MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y - 3 * slop, 0),
        )
        events.forEach { list.dispatchTouchEvent(it); it.recycle() }
        // Should it fling all the same, the clock runs until it rests (at most 5 s of the app's time).
        var frames = 0
        while (list is RecyclerView && list.scrollState != RecyclerView.SCROLL_STATE_IDLE && frames++ < 300) {
            shadowOf(Looper.getMainLooper()).idleFor(FRAME)
        }
    }

    /**
     * What a finger's tap on the view reaches: the touch goes to the deepest clickable view under the middle of
     * the view's visible part (a frame's clickable child there), else to the view's nearest clickable parent.
     */
    private fun touched(view: View): View {
        val (x, y) = screenPoint(view, null)
        val under = all(view).lastOrNull { v ->
            v.isClickable && v.isShown && IntArray(2).also { v.getLocationOnScreen(it) }.let { x >= it[0] && x < it[0] + v.width && y >= it[1] && y < it[1] + v.height }
        }
        return under ?: generateSequence(view.parent as? View) { it.parent as? View }.firstOrNull { it.isClickable } ?: view
    }

    /** A point of the view on screen: (x, y) of the view, or the middle of its visible part. */
    private fun screenPoint(view: View, at: Pair<Float, Float>?): Pair<Float, Float> {
        val onScreen = IntArray(2).also { view.getLocationOnScreen(it) }
        if (at != null) return onScreen[0] + at.first to onScreen[1] + at.second
        val inWindow = IntArray(2).also { view.getLocationInWindow(it) }
        val visible = Rect()
        if (!view.getGlobalVisibleRect(visible)) visible.set(inWindow[0], inWindow[1], inWindow[0] + view.width, inWindow[1] + view.height)
        return visible.exactCenterX() + onScreen[0] - inWindow[0] to visible.exactCenterY() + onScreen[1] - inWindow[1]
    }

    /**
     * drag:ID#N=TARGET@X,Y: a finger presses the middle of the view, moves in steps to point X,Y of TARGET (its
     * middle without @X,Y) and lets go; the touch events go to the view's window, at their points on screen.
     * Where the app starts a system drag on the way (startDragAndDrop, kept by DragStart), the touch is cancelled
     * and the drag events come as the system sends them: started to the windows' views, the location as the
     * finger moves (the view under it entered), the drop at the point with the app's clip data and local state,
     * then ended with the drop's result.
     */
    private fun dragTo(arg: String) {
        val source = arg.substringBefore('=')
        val which = source.substringAfter('#', "1")
        val view = (if (which.toIntOrNull() != null) find(source.substringBefore('#'), which.toInt(), true) else tagged(source.substringBefore('#'), which)) ?: return
        if (refused(view)) return
        val target = find(arg.substringAfter('=').substringBefore('@'), 1) ?: return
        val at = arg.substringAfter('@', "").split(',').mapNotNull { it.trim().toFloatOrNull() }
        val from = screenPoint(view, null)
        val to = screenPoint(target, if (at.size == 2) at[0] to at[1] else null)
        val window = view.rootView
        val origin = IntArray(2).also { window.getLocationOnScreen(it) }
        println("drag: ${describe(view)} from (${from.first.toInt()},${from.second.toInt()}) to (${to.first.toInt()},${to.second.toInt()}), point ${at.joinToString(",")} of ${describe(target)}")
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, y: Float) {
            val event = MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x - origin[0], y - origin[1], 0)
            window.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(FRAME)
        }
        DragStart.view = null
        var dragging = false
        touch(MotionEvent.ACTION_DOWN, from.first, from.second)
        val steps = 6
        for (i in 1..steps) {
            val x = from.first + (to.first - from.first) * i / steps
            val y = from.second + (to.second - from.second) * i / steps
            if (dragging) {
                dragEvent(DragEvent.ACTION_DRAG_LOCATION, target.rootView, x, y)
                continue
            }
            touch(MotionEvent.ACTION_MOVE, x, y)
            if (DragStart.view != null) {
                dragging = true
                println("drag started by the app: ${describe(DragStart.view!!)}, clip ${DragStart.data?.getItemAt(0)?.text}, local state ${DragStart.localState}")
                touch(MotionEvent.ACTION_CANCEL, x, y)
                roots().forEach { dragEvent(DragEvent.ACTION_DRAG_STARTED, it, x, y) }
                if (i == steps) dragEvent(DragEvent.ACTION_DRAG_LOCATION, target.rootView, x, y)
            }
        }
        if (!dragging) {
            touch(MotionEvent.ACTION_UP, to.first, to.second)
            println("drag: let go at (${to.first.toInt()},${to.second.toInt()})")
            return
        }
        val result = dragEvent(DragEvent.ACTION_DROP, target.rootView, to.first, to.second)
        val onto = target.rootView.viewRootImpl?.let { currentDragView.get(it) as View? }
        println("dropped at (${to.first.toInt()},${to.second.toInt()}) on ${onto?.let { describe(it) } ?: "no view that takes drops"}: " +
            if (result) "accepted" else "not accepted")
        roots().forEach { dragEvent(DragEvent.ACTION_DRAG_ENDED, it, to.first, to.second, result) }
        DragStart.view = null
    }

    /** The shown view with that id name whose tag (as the view tree prints it) is TAG. */
    private fun tagged(idName: String, tag: String): View? {
        val found = roots().flatMap { all(it) }.firstOrNull { v ->
            v.isShown && v.tag?.toString() == tag && isResource(v.id) && runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() == idName
        }
        if (found == null) println("no view with id $idName tagged $tag")
        return found
    }

    /** Sends a drag event to a window's views (x, y on screen), as the system does; true if they took it. */
    private fun dragEvent(action: Int, window: View, x: Float, y: Float, result: Boolean = false): Boolean {
        val origin = IntArray(2).also { window.getLocationOnScreen(it) }
        val data = DragStart.data
        // As ViewRootImpl does when a drag starts and ends: no view under the finger yet.
        if (action == DragEvent.ACTION_DRAG_STARTED || action == DragEvent.ACTION_DRAG_ENDED) window.viewRootImpl?.let { currentDragView.set(it, null) }
        val event = DragEvent.obtain(action, x - origin[0], y - origin[1], 0f, 0f, 0, DragStart.localState, data?.description,
            if (action == DragEvent.ACTION_DROP) data else null, null, null, result)
        val taken = window.dispatchDragEvent(event)
        shadowOf(Looper.getMainLooper()).idleFor(FRAME)
        return taken
    }

    /** Ids from resources (a package byte on top), not generated ones, which have no name. */
    private fun isResource(id: Int) = id != View.NO_ID && id ushr 24 != 0

    private fun all(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    private fun describe(v: View): String {
        val id = if (isResource(v.id)) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        return v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text
    }

    private fun show(label: String) {
        news()
        println("== ${top().javaClass.simpleName} after '$label'")
        val roots = roots()
        roots.forEachIndexed { i, root ->
            if (i > 0) println("-- " + (dialogOf(root)?.let { "dialog ${it.javaClass.simpleName}" } ?: window(root)))
            print(root, 0)
        }
        val decor = roots.first()
        if (decor.width > 0 && decor.height > 0) {
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            decor.draw(canvas)
            for (root in roots.drop(1).filter { it.width > 0 && it.height > 0 }) {
                val params = root.layoutParams as? WindowManager.LayoutParams ?: continue
                if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                    canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
                }
                val at = frame(root, decor)
                canvas.save()
                canvas.translate(at.left.toFloat(), at.top.toFloat())
                root.draw(canvas)
                canvas.restore()
            }
            val file = File("target/launcher/step-${shot++}.png").apply { parentFile.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${file.path}")
            SurfaceFrames.news(file.path.removeSuffix(".png"), ::describe)
        }
    }

    /** Where a window (not the activity's) lies on the screen (the activity's window, [decor]): by its gravity and x, y. */
    private fun frame(root: View, decor: View): Rect {
        val params = root.layoutParams as? WindowManager.LayoutParams ?: return Rect(0, 0, root.width, root.height)
        return Rect().also { Gravity.apply(params.gravity, root.width, root.height, Rect(0, 0, decor.width, decor.height), params.x, params.y, it) }
    }

    private fun window(root: View): String {
        val params = root.layoutParams as? WindowManager.LayoutParams
        return when {
            params == null -> "window"
            params.type in WindowManager.LayoutParams.FIRST_SUB_WINDOW..WindowManager.LayoutParams.LAST_SUB_WINDOW -> "popup"
            params.type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY -> "float window"
            else -> "window (type ${params.type})"
        }
    }

    /** Prints what happened since the last step: toasts, backend requests, wallpapers set, notifications. */
    private fun news() {
        val shown = shadowOf(app).shownToasts
        for (toast in shown.drop(toasts)) println("toast: ${toastText(toast)}")
        toasts = shown.size
        val received = synchronized(backend.requests) { backend.requests.toList() }
        for (request in received.drop(requests)) println("backend: $request")
        requests = received.size
        val manager = WallpaperManager.getInstance(app)
        for ((flag, screen) in listOf(WallpaperManager.FLAG_SYSTEM to "home", WallpaperManager.FLAG_LOCK to "lock")) {
            val id = manager.getWallpaperId(flag)
            if (id != wallpaperIds.getOrDefault(flag, 0)) {
                val bitmap = shadowOf(manager).getBitmap(flag)
                println("wallpaper set: $screen screen, ${bitmap?.let { "${it.width}x${it.height}" } ?: "(no picture)"}")
            }
            wallpaperIds[flag] = id
        }
        val live = manager.wallpaperInfo?.component
        if (live != null && live != liveWallpaper) println("wallpaper set: live, ${live.className}")
        liveWallpaper = live
        LiveWallpaper.news()
        val posted = app.getSystemService(NotificationManager::class.java).activeNotifications.map { title(it.notification) }
        if (posted != notifications) {
            println("notifications: " + posted.mapIndexed { i, t -> "${i + 1}) $t" }.joinToString("; ").ifEmpty { "none" })
        }
        notifications = posted
    }

    private fun toastText(toast: Toast): String {
        val shadow = Shadow.extract<ShadowToast>(toast)
        val text = runCatching { ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }.get(shadow) }.getOrNull()
        return text?.toString() ?: toast.view?.let { v -> all(v).mapNotNull { (it as? TextView)?.text }.joinToString(" ") } ?: ""
    }

    private fun print(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        println("  ".repeat(depth) + describe(v) + ((v.tag as? CharSequence)?.let { " tag=$it" } ?: "") + bounds(v))
        if (v is ViewGroup) for (i in 0 until v.childCount) print(v.getChildAt(i), depth + 1)
    }

    /** The view's place and size on screen: " [x,y wxh]". */
    private fun bounds(v: View): String {
        val at = IntArray(2).also { v.getLocationOnScreen(it) }
        return " [${at[0]},${at[1]} ${v.width}x${v.height}]"
    }

    /** Runs what is due, a frame at a time, letting background work (network, database) post its results. */
    private fun settle(rounds: Int = 10) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idleFor(FRAME)
            Thread.sleep(50)
        }
    }

    /** Moves the app's clock forward by ms, running what comes due on the way. */
    private fun advance(ms: Long) {
        val end = SystemClock.uptimeMillis() + ms
        while (SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(100L, end - SystemClock.uptimeMillis())))
            Thread.sleep(10)
        }
    }

    companion object {
        private val FRAME: Duration = Duration.ofMillis(16)
        private const val REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS"
        private const val PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        private const val PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"

        @JvmStatic
        fun main(args: Array<String>) {
            val application = "com.tallatro.wallpaper.WallpaperApplication"
            if (runCatching { Class.forName(application) }.isFailure) {
                println("$application is not built yet (it comes into the build with the screens): nothing to start.")
                return
            }
            val result = JUnitCore.runClasses(AppLauncher::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
