/*
 * Simulates a gravity wallpaper on a GLSurfaceView: images are fetched with Glide in an IO
 * coroutine, wrapped as DrawableElements and handed to the GL thread through queueEvent. On the GL
 * thread each frame steps a JBox2D world, paints the background and every body onto a software
 * bitmap, uploads that bitmap as a texture and draws it over a full-screen quad. Accelerometer
 * readings arrive off the GL thread and push the bodies, so the world, the scene fields and the
 * bodies are all guarded by a lock on the bodies map. The world and its walls are rebuilt whenever
 * the surface size changes.
 */
package com.tallatro.jbox2d.gl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.GLUtils
import android.util.ArrayMap
import com.bumptech.glide.Glide
import com.tallatro.jbox2d.BoxElements
import com.tallatro.jbox2d.DrawableElement
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.jbox2d.collision.shapes.CircleShape
import org.jbox2d.collision.shapes.PolygonShape
import org.jbox2d.common.Vec2
import org.jbox2d.dynamics.Body
import org.jbox2d.dynamics.BodyDef
import org.jbox2d.dynamics.BodyType
import org.jbox2d.dynamics.FixtureDef
import org.jbox2d.dynamics.World
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random

/**
 * Physics scale: 50 pixels make one world unit, so a 1080 px wide surface is 21.6 units across.
 */
private const val PIXELS_PER_UNIT = 50f

/**
 * GL view of a gravity wallpaper: the elements of [BoxElements] fall in a JBox2D world that the
 * device's tilt pushes; each frame is drawn to a bitmap, uploaded as a texture and drawn full screen.
 */
open class GLGravityView(context: Context) : GLSurfaceView(context) {

    /**
     * Holds the id of the linked shader program built in onSurfaceCreated.
     */
    class Program(val programId: Int)

    /** Image loads in flight: cancelled when the view is released. */
    class BackgroundTasks {
        /**
         * Parent job of every load coroutine, so cancelling it cancels all loads at once.
         */
        val job: Job = Job()
        /**
         * Glide futures recorded by load; the list is locked on itself because loads run on
         * several IO threads.
         */
        val futures = mutableListOf<Future<*>?>()
    }

    /** Accelerometer readings as impulses (x to the right, y down). */
    class TiltController(context: Context) : SensorEventListener {
        private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        var callback: ((Float, Float) -> Unit)? = null

        fun start() {
            // Without an accelerometer no readings come, and the bodies fall only under the
            // world's starting gravity.
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
                sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
            }
        }

        fun release() = sensorManager.unregisterListener(this)

        override fun onSensorChanged(event: SensorEvent) {
            // x is negated and y doubled before reaching the callback: a reading of (3, 4) becomes
            // (-3, 8).
            callback?.invoke(-event.values[0], event.values[1] * 2f)
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    inner class GravityRenderer : Renderer {
        /**
         * Texture that receives the frame bitmap; its id is created in onSurfaceCreated.
         */
        var textureId = 0
        var program: Program? = null
        var extraProgram: Program? = null
        var controller: TiltController? = TiltController(context)
        /**
         * Maps each element to its body, or to null while there is no world; the map is also the
         * lock shared by the sensor, load and GL paths.
         */
        val bodies = ArrayMap<DrawableElement, Body?>()
        /**
         * Null until the first onSurfaceChanged, then replaced on each size change.
         */
        var world: World? = null

        private var background: Drawable? = null
        private var backgroundColor = Color.BLACK
        private var bitmap: Bitmap? = null
        private var width = 0
        private var height = 0
        /**
         * Interleaved x, y, u, v: 4 vertices x 4 floats x 4 bytes = 64 bytes, in a direct
         * native-order buffer as GL client vertex arrays need.
         */
        private val quad: FloatBuffer = ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder())
            .asFloatBuffer().apply {
                // x, y, u, v of a triangle strip over the whole surface
                put(floatArrayOf(-1f, -1f, 0f, 1f, 1f, -1f, 1f, 1f, -1f, 1f, 0f, 0f, 1f, 1f, 1f, 0f))
                // Rewinds so reading starts at the first vertex.
                position(0)
            }

        init {
            // Each reading sets gravity to 10 toward the sign of each axis and kicks every body by
            // the reading itself: (-0.5, 3) gives gravity (-10, 10) and impulse (-0.5, 3).
            controller?.callback = { x, y ->
                synchronized(bodies) {
                    // Readings before the first surface are dropped.
                    world?.let { world ->
                        world.gravity = Vec2(if (x > 0) 10f else -10f, if (y > 0) 10f else -10f)
                        val impulse = Vec2(x, y)
                        bodies.values.forEach { it?.applyLinearImpulse(impulse, it.position) }
                    }
                }
            }
        }

        /**
         * Readings are taken only between start and stop, which follow the view's onResume and
         * onPause.
         */
        fun start() = controller?.start()

        fun stop() {
            controller?.release()
        }

        fun setScene(bgColor: Int, background: Drawable?, elements: List<DrawableElement>) {
            // Called on the GL thread from setBoxElements; old bodies are destroyed before the map
            // is cleared so none stay behind in the world.
            synchronized(bodies) {
                backgroundColor = bgColor
                // Bounds at intrinsic size because onDrawFrame scales the canvas, not the
                // drawable.
                this.background = background?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
                world?.let { world -> bodies.values.forEach { it?.let(world::destroyBody) } }
                bodies.clear()
                elements.forEach {
                    // Each image is drawn at intrinsic size around its body, matching the shape
                    // size createBody gives it.
                    it.drawable.setBounds(0, 0, it.drawable.intrinsicWidth, it.drawable.intrinsicHeight)
                    // With no world yet the body is null; onSurfaceChanged creates it later.
                    bodies[it] = world?.let { world -> createBody(world, it) }
                }
            }
        }

        override fun onSurfaceCreated(gl: javax.microedition.khronos.opengles.GL10?, config: javax.microedition.khronos.egl.EGLConfig?) {
            // GL ids are made here because a new surface can come with a new context in which
            // earlier ids no longer exist.
            program = Program(buildProgram())
            val ids = IntArray(1)
            GLES20.glGenTextures(1, ids, 0)
            textureId = ids[0]
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
            // Linear filtering with edge clamping; clamping and no mipmaps also let a
            // non-power-of-two bitmap be used under GLES 2.0.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        }

        override fun onSurfaceChanged(gl: javax.microedition.khronos.opengles.GL10?, width: Int, height: Int) {
            GLES20.glViewport(0, 0, width, height)
            val resized = width != this.width || height != this.height
            this.width = width
            this.height = height
            // The frame is painted into a bitmap the size of the surface, replaced on every call.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            synchronized(bodies) {
                // A world is built on the first surface or on a size change; the same size keeps
                // the running world.
                if (world == null || resized) {
                    val world = World(Vec2(0f, 10f)).also { world = it }
                    // Four static walls just outside the edges: on 1080x1920 the top wall sits at
                    // (10.8, -1) with half extents 21.6 x 1, so it spans twice the screen width.
                    addWall(world, width / 2f / PIXELS_PER_UNIT, -1f, width / PIXELS_PER_UNIT, 1f)
                    addWall(world, width / 2f / PIXELS_PER_UNIT, height / PIXELS_PER_UNIT + 1f, width / PIXELS_PER_UNIT, 1f)
                    addWall(world, -1f, height / 2f / PIXELS_PER_UNIT, 1f, height / PIXELS_PER_UNIT)
                    addWall(world, width / PIXELS_PER_UNIT + 1f, height / 2f / PIXELS_PER_UNIT, 1f, height / PIXELS_PER_UNIT)
                    // Every existing element gets a fresh body at the centre of the new world, and
                    // the old world is dropped.
                    bodies.keys.forEach { bodies[it] = createBody(world, it) }
                }
            }
        }

        override fun onDrawFrame(gl: javax.microedition.khronos.opengles.GL10?) {
            // Nothing is drawn until both the surface bitmap and the program exist.
            val bitmap = bitmap ?: return
            val program = program ?: return
            val canvas = Canvas(bitmap)
            synchronized(bodies) {
                canvas.drawColor(backgroundColor)
                background?.let {
                    // Centre crop of the background image
                    val scale = maxOf(width.toFloat() / it.intrinsicWidth, height.toFloat() / it.intrinsicHeight)
                    canvas.save()
                    canvas.translate((width - it.intrinsicWidth * scale) / 2, (height - it.intrinsicHeight * scale) / 2)
                    canvas.scale(scale, scale)
                    it.draw(canvas)
                    canvas.restore()
                }
                // A fixed 1/60 s step each frame, whatever the real frame time, with 8 velocity
                // and 3 position iterations.
                world?.step(1f / 60f, 8, 3)
                for ((element, body) in bodies) {
                    body ?: continue
                    val d = element.drawable
                    canvas.save()
                    // Converts world units to pixels, rotates by the body angle (radians to
                    // degrees), then shifts by half the image so it is centred on the body.
                    canvas.translate(body.position.x * PIXELS_PER_UNIT, body.position.y * PIXELS_PER_UNIT)
                    canvas.rotate(Math.toDegrees(body.angle.toDouble()).toFloat())
                    canvas.translate(-d.intrinsicWidth / 2f, -d.intrinsicHeight / 2f)
                    d.draw(canvas)
                    canvas.restore()
                }
            }
            GLES20.glUseProgram(program.programId)
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
            // The whole bitmap is uploaded again every frame.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
            val position = GLES20.glGetAttribLocation(program.programId, "aPosition")
            val texCoord = GLES20.glGetAttribLocation(program.programId, "aTexCoord")
            quad.position(0)
            // A stride of 16 bytes is 4 floats per vertex; position reads floats 0 and 1, and
            // after position(2) texCoord reads floats 2 and 3.
            GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad)
            GLES20.glEnableVertexAttribArray(position)
            quad.position(2)
            GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, quad)
            GLES20.glEnableVertexAttribArray(texCoord)
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program.programId, "uTexture"), 0)
            // Four vertices as a strip make two triangles covering clip space; v = 1 at the bottom
            // keeps the bitmap's top row at the top of the screen.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        }

        private fun addWall(world: World, x: Float, y: Float, halfWidth: Float, halfHeight: Float) {
            val def = BodyDef().also {
                it.type = BodyType.STATIC
                it.position.set(x, y)
            }
            val fixture = FixtureDef().also {
                it.shape = PolygonShape().apply { setAsBox(halfWidth, halfHeight) }
                it.density = 0.5f
                it.friction = 0.3f
                it.restitution = 0.5f
            }
            world.createBody(def).createFixture(fixture)
        }

        private fun createBody(world: World, element: DrawableElement): Body {
            val def = BodyDef().also {
                it.type = BodyType.DYNAMIC
                // Every body starts at the screen centre.
                it.position.set(width / 2f / PIXELS_PER_UNIT, height / 2f / PIXELS_PER_UNIT)
            }
            val d = element.drawable
            val fixture = FixtureDef().also {
                it.shape = if (element.circle) {
                    // A circle's radius comes from the image width only; a 100x60 box image gets
                    // half extents 1 x 0.6 units.
                    CircleShape().apply { radius = d.intrinsicWidth / 2f / PIXELS_PER_UNIT }
                } else {
                    PolygonShape().apply { setAsBox(d.intrinsicWidth / 2f / PIXELS_PER_UNIT, d.intrinsicHeight / 2f / PIXELS_PER_UNIT) }
                }
                it.friction = 0.3f
                it.restitution = 0.3f
                it.density = element.density
            }
            return world.createBody(def).also {
                it.createFixture(fixture)
                // A random start velocity with each component in [0, 1) spreads out bodies that
                // share a start point.
                it.linearVelocity = Vec2(Random.nextFloat(), Random.nextFloat())
            }
        }

        private fun buildProgram(): Int {
            val vertex = compile(GLES20.GL_VERTEX_SHADER,
                "attribute vec4 aPosition; attribute vec2 aTexCoord; varying vec2 vTexCoord;" +
                    "void main() { gl_Position = aPosition; vTexCoord = aTexCoord; }")
            val fragment = compile(GLES20.GL_FRAGMENT_SHADER,
                "precision mediump float; uniform sampler2D uTexture; varying vec2 vTexCoord;" +
                    "void main() { gl_FragColor = texture2D(uTexture, vTexCoord); }")
            return GLES20.glCreateProgram().also {
                GLES20.glAttachShader(it, vertex)
                GLES20.glAttachShader(it, fragment)
                GLES20.glLinkProgram(it)
                // The shaders are deleted once linked; the program keeps them until it is deleted
                // itself.
                GLES20.glDeleteShader(vertex)
                GLES20.glDeleteShader(fragment)
            }
        }

        private fun compile(type: Int, source: String): Int = GLES20.glCreateShader(type).also {
            GLES20.glShaderSource(it, source)
            GLES20.glCompileShader(it)
        }
    }

    /**
     * Declared before init so setRenderer receives a renderer that already exists.
     */
    val renderer = GravityRenderer()
    val backgroundTasks = BackgroundTasks()
    /**
     * Every load runs on IO threads as a child of backgroundTasks.job.
     */
    private val scope = CoroutineScope(Dispatchers.IO + backgroundTasks.job)
    /**
     * Counts setBoxElements calls so only the latest load may change the scene.
     */
    private val loadGeneration = AtomicInteger()

    init {
        setEGLContextClientVersion(2)
        setRenderer(renderer)
        renderMode = RENDERMODE_CONTINUOUSLY
    }

    /**
     * Loads the background and element images, then puts them into the world on the GL thread.
     */
    fun setBoxElements(elements: BoxElements) {
        val generation = loadGeneration.incrementAndGet()
        scope.launch {
            val bgColor = try {
                // An unparsable colour falls back to black.
                Color.parseColor(elements.bgColor)
            } catch (e: Exception) {
                Color.BLACK
            }
            val background = elements.bgUrl?.let { loadOrNull(it) }
            // Elements whose image fails to load are dropped; shape 1 means circle, any other
            // value a box.
            val drawables = elements.elements.mapNotNull { e ->
                loadOrNull(e.url)?.let { DrawableElement(it, e.density, e.shape == 1) }
            }
            // queueEvent moves the scene to the GL thread, where an older load that finishes late
            // is discarded: if calls 1 and 2 both finish, only generation 2 is applied.
            queueEvent {
                if (generation == loadGeneration.get()) renderer.setScene(bgColor, background, drawables)
            }
        }
    }

    private fun loadOrNull(url: String): Drawable? = try {
        load(url)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }

    private fun load(url: String): Drawable {
        // Blocks the IO thread until Glide delivers, skipping the memory cache; the future is
        // recorded so it can be cancelled with the other loads.
        val future = Glide.with(context.applicationContext).load(url).skipMemoryCache(true).submit()
        synchronized(backgroundTasks.futures) { backgroundTasks.futures.add(future) }
        return future.get()
    }

    override fun onResume() {
        super.onResume()
        // Sensor listening starts after the GL thread resumes and stops before it pauses.
        renderer.start()
    }

    override fun onPause() {
        renderer.stop()
        super.onPause()
    }
}
