package app.physics2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.ArrayMap
import com.tallatro.jbox2d.DrawableElement
import kotlin.random.Random

// Pixels per unit of the physics world
private const val PIXELS_PER_UNIT = 50f

class PhysicsScene(private var controller: SimulationController? = null) : SceneRenderer {
    private var width = 0
    private var height = 0
    private var backgroundColor = Color.BLACK
    private var background: Drawable? = null
    private var scale = 1f
    private var offsetX = 0f
    private var offsetY = 0f
    private var world: qk.k_2? = null
    private val bodies = ArrayMap<DrawableElement, qk.a_2?>()

    override fun resize(newWidth: Int, newHeight: Int) {
        // The world and walls are built only once, from the first size, so later resizes keep the
        // original walls.
        if (width != newWidth || height != newHeight) {
            width = newWidth
            height = newHeight

            // Needs width and height updated first, since the background fit is computed from
            // them.
            updateScale()

            // Create the world and its bounds the first time the size is known
            var world = this.world
            if (world == null) {
                world = qk.k_2(pk.i_2(0f, 10f)).also { this.world = it }
                val boxfix = qk.b_2().also { it.a = 1 } // static body
                val boxShape = ok.e_2()
                // With a 1000 px wide surface this is 1000 / 50 = 20 units.
                boxShape.e(width / PIXELS_PER_UNIT, 1f)
                val boxFixtureDef = qk.f_2().also {
                    it.a = boxShape
                    it.d = 0.5f
                    it.b = 0.3f
                    it.c = 0.5f
                }

                // Top
                boxfix.b.a = 0f
                boxfix.b.b = -1f
                world.b(boxfix).c(boxFixtureDef)
                // Bottom
                boxfix.b.a = 0f
                // With height 1600 px the wall sits at 32 + 1 = 33 units, one unit below the
                // visible bottom edge.
                boxfix.b.b = height / PIXELS_PER_UNIT + 1f
                world.b(boxfix).c(boxFixtureDef)

                val sideFix = qk.b_2().also { it.a = 1 } // static body
                val sideShape = ok.e_2()
                sideShape.e(1f, height / PIXELS_PER_UNIT)
                val sideFixtureDef = qk.f_2().also {
                    it.a = sideShape
                    it.d = 0.5f
                    it.b = 0.3f
                    it.c = 0.5f
                }

                // Left
                sideFix.b.a = -1f
                sideFix.b.b = height / PIXELS_PER_UNIT
                world.b(sideFix).c(sideFixtureDef)
                // Right
                sideFix.b.a = width / PIXELS_PER_UNIT + 1f
                sideFix.b.b = 0f
                world.b(sideFix).c(sideFixtureDef)
            }

            // Create bodies for the icons that don't have one yet
            bodies.forEach { entry ->
                if (entry.value == null) {
                    bodies[entry.key] = createBody(world, entry.key)
                }
            }
        }
    }

    override fun start() {
        controller?.let {
            it.impulseListener = { x, y ->
                val gravity = world?.f
                if (gravity != null) {
                    // Point the gravity in the direction of the impulse
                    gravity.a = if (x > 0) 10f else -10f
                    gravity.b = if (y > 0) 10f else -10f
                    // Push every body with the impulse as well
                    val impulse = pk.i_2(x, y)
                    bodies.forEach { entry ->
                        entry.value?.let { body ->
                            body.b(impulse, body.d.a)
                        }
                    }
                }
            }
        }
        controller?.start()
    }

    override fun stop() {
        controller?.stop()
        // Cleared after stopping so later impulses no longer reach this scene.
        controller?.impulseListener = null
    }

    override fun draw(canvas: Canvas) {
        // Nothing is drawn, not even the background colour, until a resize has created the world.
        val world = world ?: return
        val background = background

        // Draw the background
        canvas.drawColor(backgroundColor)
        if (background != null) {
            // The translate comes after the scale, so updateScale divides the offsets by scale.
            // Both steps are undone in reverse order.
            canvas.scale(scale, scale)
            canvas.translate(offsetX, offsetY)
            background.draw(canvas)
            canvas.translate(-offsetX, -offsetY)
            canvas.scale(1 / scale, 1 / scale)
        }

        // Update the physics simulation
        world.f()

        // Bodies stay null until a world exists, and those elements are skipped.
        for ((element, body) in bodies) {
            val drawable = element.drawable ?: continue
            val b = body ?: continue

            // Calculate the new position
            val x = b.d.a.a * PIXELS_PER_UNIT - drawable.intrinsicWidth / 2f
            val y = b.d.a.b * PIXELS_PER_UNIT - drawable.intrinsicHeight / 2f
            // Radians to degrees for canvas.rotate: 1.57 gives about 90.
            val a = (b.f.e % 360) / 3.14f * 180f

            val w2 = drawable.intrinsicWidth / 2f
            val h2 = drawable.intrinsicHeight / 2f
            // Rotates about the icon's centre. The reverse steps below restore the canvas for the
            // next element.
            canvas.translate(x + w2, y + h2)
            canvas.rotate(a)
            canvas.translate(-w2, -h2)

            drawable.draw(canvas)

            canvas.translate(w2, h2)
            canvas.rotate(-a)
            canvas.translate(-x - w2, -y - h2)
        }
    }

    fun addElements(elements: List<DrawableElement>) {
        // We set the drawable to the actual intrinsic bounds here, since we are scaling and rotating
        // the images on the physics canvas ourselves.
        for (it in elements) {
            it.drawable.setBounds(0, 0, it.drawable.intrinsicWidth, it.drawable.intrinsicHeight)
            // Create a body to represent the image for the physics simulation
            val body = world?.let { world ->
                createBody(world, it)
            }
            bodies[it] = body
        }
    }

    override fun destroy() {
        // Stops impulses first so the listener no longer touches bodies being removed.
        stop()

        val world = world
        if (world != null) {
            bodies.forEach {
                it.value?.let { body ->
                    world.c(body)
                }
            }
        }
        // After this, draw does nothing until a resize to a different size builds a new world.
        this.world = null
        bodies.clear()
        background = null
    }

    private fun createBody(world: qk.k_2, element: DrawableElement): qk.a_2 {
        val bodyDef = qk.b_2()
        bodyDef.a = 3 // dynamic body
        // Every body starts at the surface centre. For 1000 x 1600 px that is (10, 16) units.
        bodyDef.b.a = width / 2f / PIXELS_PER_UNIT
        bodyDef.b.b = height / 2f / PIXELS_PER_UNIT

        val drawable = element.drawable;
        val shape: ok.f_2 = if (element.circle) {
            // The circle radius comes from the width only.
            ok.b_2().also { it.b = (drawable.intrinsicWidth / 2f) / PIXELS_PER_UNIT }
        } else {
            ok.e_2().also {
                it.e(
                    (drawable.intrinsicWidth / 2f) / PIXELS_PER_UNIT,
                    (drawable.intrinsicHeight / 2f) / PIXELS_PER_UNIT
                )
            }
        }

        val fixtureDef = qk.f_2()
        fixtureDef.a = shape
        fixtureDef.b = 0.3f
        fixtureDef.c = 0.3f
        fixtureDef.d = element.density

        return world.b(bodyDef).also {
            it.c(fixtureDef)
            // Each body gets its own random pair in [0, 1), so bodies spawned at the same point
            // differ.
            it.h(pk.i_2(
                Random.nextFloat(),
                Random.nextFloat()
            ))
        }
    }

    fun clearBodies() {
        // Only element bodies are removed. The walls stay in the world.
        world?.let { world ->
            bodies.forEach {
                it.value?.let { body ->
                    world.c(body)
                }
            }
        }
        bodies.clear()
    }

    /**
     * Sets the background image for the scene to fit within the bounds.
     */
    fun setBackground(drawable: Drawable?) {
        background = drawable
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

        // Before the first resize the size is still 0, and resize fits the background later.
        if (width > 0 && height > 0) {
            updateScale()
        }
    }

    private fun updateScale() {
        // Nothing to fit without a background
        val background = background ?: return;

        // Calculate the surface sizes
        val aspectW = width.toFloat() / background.intrinsicWidth
        val aspectH = height.toFloat() / background.intrinsicHeight
        // Determine the scaling, as well as the left and top pad
        val scale = pk.c_2.d0(aspectW, aspectH)
        // With scale 2, a 1000 px background on a 1080 px surface gives -(2000 - 1080) / 2 / 2 =
        // -230, which centres it.
        val offsetX = -(background.intrinsicWidth * scale - width) / 2 / scale
        val offsetY = -(background.intrinsicHeight * scale - height) / 2 / scale

        this.scale = scale
        this.offsetX = offsetX
        this.offsetY = offsetY
    }
}
