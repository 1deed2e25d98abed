/*
 * Runs a JBox2D world in which each DrawableElement is a dynamic body, painted at its body's
 * position and angle over an optional background scaled to cover the view. The first resize with a
 * real size creates the world and four static walls, then gives bodies to elements that were added
 * earlier. Until then, addElements stores elements with a null body. Each draw call advances the
 * simulation by one 1/60 s step, so simulation speed follows the frame rate. start routes the
 * controller's impulses into gravity and body pushes; stop unhooks them, and destroy also drops
 * the world and all elements.
 */
package app.physics2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.ArrayMap
import com.tallatro.jbox2d.DrawableElement
import kotlin.random.Random
import org.jbox2d.collision.shapes.CircleShape
import org.jbox2d.collision.shapes.PolygonShape
import org.jbox2d.collision.shapes.Shape
import org.jbox2d.common.Vec2
import org.jbox2d.dynamics.Body
import org.jbox2d.dynamics.BodyDef
import org.jbox2d.dynamics.BodyType
import org.jbox2d.dynamics.FixtureDef
import org.jbox2d.dynamics.World

// Pixels per unit of the physics world
private const val PIXELS_PER_UNIT = 50f

/**
 * With a null controller, start and stop do nothing.
 */
class PhysicsScene(private var controller: SimulationController? = null) : SceneRenderer {
    private var width = 0
    private var height = 0
    private var backgroundColor = Color.BLACK
    private var background: Drawable? = null
    private var scale = 1f
    private var offsetX = 0f
    private var offsetY = 0f
    private var world: World? = null
    /**
     * Maps each element to its body, or to null while no world exists; resize fills the nulls.
     */
    private val bodies = ArrayMap<DrawableElement, Body?>()

    override fun resize(newWidth: Int, newHeight: Int) {
        // Walls are built from the first size only; later size changes rescale the background and
        // leave the walls in place.
        if (width != newWidth || height != newHeight) {
            width = newWidth
            height = newHeight

            updateScale()

            // Create the world and its bounds the first time the size is known
            var world = this.world
            if (world == null) {
                // Positive y points down, matching canvas coordinates, so gravity pulls toward the
                // bottom of the screen.
                world = World(Vec2(0f, 10f)).also { this.world = it }
                val boxfix = BodyDef().also { it.type = BodyType.STATIC } // static body
                val boxShape = PolygonShape()
                // setAsBox takes half extents: a 1000-pixel width gives 20 units on each side of
                // x=0, covering the whole 20-unit screen width.
                boxShape.setAsBox(width / PIXELS_PER_UNIT, 1f)
                val boxFixtureDef = FixtureDef().also {
                    it.shape = boxShape
                    it.density = 0.5f
                    it.friction = 0.3f
                    it.restitution = 0.5f
                }

                // Top
                boxfix.position.x = 0f
                // Centred at -1 with a half height of 1, the box spans -2..0, so its lower face
                // lies on the top edge.
                boxfix.position.y = -1f
                world.createBody(boxfix).createFixture(boxFixtureDef)
                // Bottom
                boxfix.position.x = 0f
                // This box spans height/50 to height/50+2, so its upper face lies on the bottom
                // edge.
                boxfix.position.y = height / PIXELS_PER_UNIT + 1f
                world.createBody(boxfix).createFixture(boxFixtureDef)

                val sideFix = BodyDef().also { it.type = BodyType.STATIC } // static body
                val sideShape = PolygonShape()
                sideShape.setAsBox(1f, height / PIXELS_PER_UNIT)
                val sideFixtureDef = FixtureDef().also {
                    it.shape = sideShape
                    it.density = 0.5f
                    it.friction = 0.3f
                    it.restitution = 0.5f
                }

                // Left
                sideFix.position.x = -1f
                // The left wall spans 0 to twice the screen height and the right wall spans minus
                // to plus the screen height; both cover the 0..height range.
                sideFix.position.y = height / PIXELS_PER_UNIT
                world.createBody(sideFix).createFixture(sideFixtureDef)
                // Right
                sideFix.position.x = width / PIXELS_PER_UNIT + 1f
                sideFix.position.y = 0f
                world.createBody(sideFix).createFixture(sideFixtureDef)
            }

            // Create bodies for the icons that don't have one yet
            bodies.forEach { entry ->
                if (entry.value == null) {
                    // Only elements added before the world existed still have a null body here.
                    bodies[entry.key] = createBody(world, entry.key)
                }
            }
        }
    }

    override fun start() {
        controller?.let {
            // Each gravity axis is set to plus or minus 10 by the sign of the impulse; zero counts
            // as negative, so x=0, y=3 gives gravity (-10, 10).
            it.impulseListener = { x, y ->
                val world = world
                if (world != null) {
                    // Point the gravity in the direction of the impulse
                    world.gravity = Vec2(if (x > 0) 10f else -10f, if (y > 0) 10f else -10f)
                    // Push every body with the impulse as well
                    val impulse = Vec2(x, y)
                    bodies.forEach { entry ->
                        entry.value?.let { body ->
                            body.applyLinearImpulse(impulse, body.position)
                        }
                    }
                }
            }
        }
        controller?.start()
    }

    override fun stop() {
        controller?.stop()
        // Clearing the callback after stopping keeps later impulses from reaching a world that
        // destroy may drop.
        controller?.impulseListener = null
    }

    override fun draw(canvas: Canvas) {
        val world = world ?: return
        val background = background

        // Draw the background
        canvas.drawColor(backgroundColor)
        // The translation is applied after scaling, so the offsets are in background pixels; the
        // inverse steps run in reverse order to restore the canvas.
        if (background != null) {
            canvas.scale(scale, scale)
            canvas.translate(offsetX, offsetY)
            background.draw(canvas)
            canvas.translate(-offsetX, -offsetY)
            canvas.scale(1 / scale, 1 / scale)
        }

        // Update the physics simulation
        world.step(1f / 60f, 8, 3)

        for ((element, body) in bodies) {
            val drawable = element.drawable ?: continue
            val b = body ?: continue

            // Calculate the new position
            val x = b.position.x * PIXELS_PER_UNIT - drawable.intrinsicWidth / 2f
            val y = b.position.y * PIXELS_PER_UNIT - drawable.intrinsicHeight / 2f
            val a = (Math.toDegrees(b.angle.toDouble()) % 360).toFloat()

            val w2 = drawable.intrinsicWidth / 2f
            val h2 = drawable.intrinsicHeight / 2f
            // Moving to the centre before rotating makes the drawable spin about its centre; the
            // three calls after draw undo these in reverse order for the next element.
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
            // The bounds sit at the origin because draw places each image by translating the
            // canvas.
            it.drawable.setBounds(0, 0, it.drawable.intrinsicWidth, it.drawable.intrinsicHeight)
            // Create a body to represent the image for the physics simulation
            val body = world?.let { world ->
                createBody(world, it)
            }
            bodies[it] = body
        }
    }

    override fun destroy() {
        // Stopping first unhooks the impulse callback before the bodies are destroyed.
        stop()

        val world = world
        if (world != null) {
            bodies.forEach {
                it.value?.let { body ->
                    world.destroyBody(body)
                }
            }
        }
        this.world = null
        bodies.clear()
        background = null
    }

    private fun createBody(world: World, element: DrawableElement): Body {
        val bodyDef = BodyDef()
        bodyDef.type = BodyType.DYNAMIC // dynamic body
        // Bodies spawn at the view centre in world units: a 1000x2000 view gives (10, 20).
        bodyDef.position.x = width / 2f / PIXELS_PER_UNIT
        bodyDef.position.y = height / 2f / PIXELS_PER_UNIT

        val drawable = element.drawable;
        val shape: Shape = if (element.circle) {
            // Circles take their radius from the width alone; the height is ignored.
            CircleShape().also { it.radius = (drawable.intrinsicWidth / 2f) / PIXELS_PER_UNIT }
        } else {
            PolygonShape().also {
                it.setAsBox(
                    (drawable.intrinsicWidth / 2f) / PIXELS_PER_UNIT,
                    (drawable.intrinsicHeight / 2f) / PIXELS_PER_UNIT
                )
            }
        }

        val fixtureDef = FixtureDef()
        fixtureDef.shape = shape
        fixtureDef.friction = 0.3f
        fixtureDef.restitution = 0.3f
        // The mass of the body follows from this density times the shape's area.
        fixtureDef.density = element.density

        return world.createBody(bodyDef).also {
            it.createFixture(fixtureDef)
            // Each velocity component lies in [0, 1), so new bodies drift right and down.
            it.linearVelocity = (Vec2(
                Random.nextFloat(),
                Random.nextFloat()
            ))
        }
    }

    fun clearBodies() {
        // Removes only element bodies; the world and its walls stay in place.
        world?.let { world ->
            bodies.forEach {
                it.value?.let { body ->
                    world.destroyBody(body)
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

        // Before a size is known, the scale is left alone; the first resize computes it.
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
        val scale = maxOf(aspectW, aspectH)
        val offsetX = -(background.intrinsicWidth * scale - width) / 2 / scale
        val offsetY = -(background.intrinsicHeight * scale - height) / 2 / scale

        this.scale = scale
        this.offsetX = offsetX
        this.offsetY = offsetY
    }
}
