/*
 * Draws bitmaps as full-screen textured quads with OpenGL ES 2.0, each shifted by its own parallax
 * factor. Callers fill pendingImages, and after the surface is created the next frame uploads them
 * into loadedTextures. onSurfaceChanged works out how far the visible window can slide over the
 * quad. Each frame then places one orthographic window per texture, moved by offsetX and offsetY,
 * and draws the same quad.
 */
package app.render

import android.opengl.GLES20.*
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import app.dispatch.ViewUtils
import app.opengl.VertexAttributeBuffer
import graphics.element.BitmapElement
import graphics.element.TextureElement
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import kotlin.math.max
import kotlin.math.min

class BitmapRenderer : GLSurfaceView.Renderer {

    companion object {
        /**
         * Each vertex is x, y, u, v for a triangle strip. The quad reaches 1.3 past the unit
         * square so the window can slide across it, and v runs from 1 at the bottom to 0 at the
         * top.
         */
        private val vertexData = floatArrayOf(
            -1.3f, -1.3f, 0f, 1f,
            1.3f, -1.3f, 1f, 1f,
            -1.3f, 1.3f, 0f, 0f,
            1.3f, 1.3f, 1f, 0f)

    }

    private var program = 0
    private var positionLocation = 0
    private var textureUnitLocation = 0
    private var textureCoordsLocation = 0
    private var matrixLocation = 0

    /**
     * Set when the surface is created, because a new GL context starts with no textures, so the
     * next frame rebuilds them from pendingImages.
     */
    private var needsReload = false

    private var viewWidth = 0
    private var viewHeight = 0

    private var aspectRatio = 0f

    private var frameWidth = 0f
    private var frameHeight = 0f

    var offsetX = 0f
    var offsetY = 0f

    var clearColor = floatArrayOf(0f, 0f, 0f)

    private val attributeBinder = VertexAttributeBuffer(vertexData, 0)
    private val projectionMatrix = FloatArray(16)

    /**
     * Lock this list while changing it, because onDrawFrame reads it on the GL thread.
     */
    val pendingImages = ArrayList<BitmapElement>()

    private var loadedTextures = ArrayList<TextureElement>()

    private fun deleteTextures() {
        synchronized(loadedTextures) {
            for (texture in loadedTextures) {
                glDeleteTextures(1, intArrayOf(texture.texture), 0)
            }

            loadedTextures.clear()
        }
    }

    override fun onDrawFrame(gl10: GL10) {
        glClear(GL_COLOR_BUFFER_BIT)
        if (needsReload) {
            deleteTextures()
            // Locks are taken as loadedTextures then pendingImages, and other code taking both
            // must keep that order to avoid deadlock. Recycled bitmaps are skipped and so drop out
            // of the drawn set.
            synchronized(loadedTextures) {
                synchronized(pendingImages) {
                    pendingImages.forEach {
                        val bitmap = it.bitmap
                        if (!bitmap.isRecycled) {
                            loadedTextures.add(TextureElement(ViewUtils.loadTexture(bitmap), it.tx, it.ty))
                        }
                    }
                }
            }
            needsReload = false
        }
        synchronized(loadedTextures) {
            loadedTextures.forEach {
                val tx = it.tx
                val ty = it.ty
                val texture = it.texture
                if (texture != 0) {
                    glActiveTexture(GL_TEXTURE0)
                    glBindTexture(GL_TEXTURE_2D, texture)
                    glUniform1i(textureUnitLocation, 0)
                    //Set projection matrix
                    val dx = max(-1f, min(-tx * offsetX, 1f)) * frameWidth
                    // Each offset is multiplied by the image's factor and clamped to [-1, 1],
                    // which keeps dx and dy within ±frameWidth and ±frameHeight. dx negates its
                    // product but dy does not.
                    val dy = max(-1f, min(ty * offsetY, 1f)) * frameHeight
                    val left: Float
                    val right: Float
                    val bottom: Float
                    val top: Float
                    // In portrait the window is 2*aspectRatio wide and 2 tall, centred on (dx/2,
                    // dy/2). For 1080x1920, aspectRatio is 0.5625 and frameWidth is 1.475. With
                    // tx*offsetX = -1, dx = 1.475, so right = 1.3 and left = 0.175, which reaches
                    // the quad's right edge.
                    if (viewWidth < viewHeight) {
                        right = dx / 2f + aspectRatio
                        left = dx - right
                        top = 1f + dy / 2f
                        bottom = top - 2f
                    } else {
                        right = 1f + dx / 2f
                        left = right - 2f
                        val dc = dy / 2f
                        bottom = dc - 1f / aspectRatio
                        top = 1f / aspectRatio + dc
                    }

                    Matrix.orthoM(projectionMatrix, 0, left, right, bottom, top, -1f, 1f)
                    glUniformMatrix4fv(matrixLocation, 1, false, projectionMatrix, 0)
                    glDrawArrays(GL_TRIANGLE_STRIP, 0, 4)
                }
            }
        }
    }

    override fun onSurfaceChanged(gl10: GL10, width: Int, height: Int) {
        glViewport(0, 0, width, height)
        viewWidth = width
        viewHeight = height
        aspectRatio = width.toFloat() / height
        // Each frame size is twice the gap between the quad's half-extent of 1.3 and the window's
        // half-extent on that axis, so 1080x1920 gives 1.475 by 0.6.
        if (width < height) {
            frameWidth = (1.3f - aspectRatio) * 2f
            frameHeight = (2 * (1.3f - 1f))
        } else {
            frameWidth = (2 * (1.3f - 1f))
            frameHeight = (1.3f - 1 / aspectRatio) * 2f
        }
    }

    override fun onSurfaceCreated(gl10: GL10, eGLConfig: EGLConfig) {

        // clearColor is read only here, so later changes show only after the surface is recreated.
        // Alpha 0 clears to transparent.
        glClearColor(
            clearColor[0],
            clearColor[1],
            clearColor[2],
            0f
        )

        glEnable(GL_BLEND)
        // A source factor of GL_ONE expects colours premultiplied by alpha. The fragment shader
        // also discards fully transparent texels.
        glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA)

        program = ViewUtils.createProgram(
            vertexShaderSourceCode = "" +
                    "attribute vec4 a_Position;" +
                    "uniform mat4 u_PositionMatrix;" +
                    "attribute vec2 a_TextureCoordinates;" +
                    "varying vec2 v_TextureCoordinates;" +
                    "void main() {" +
                    "    gl_Position = u_PositionMatrix * a_Position;" +
                    "    v_TextureCoordinates = a_TextureCoordinates;" +
                    "}",
            fragmentShaderSourceCode = "" +
                    "precision mediump float;" +
                    "uniform sampler2D u_TextureUnit;" +
                    "varying vec2 v_TextureCoordinates;" +
                    "void main() {" +
                    "    gl_FragColor = texture2D(u_TextureUnit, v_TextureCoordinates);" +
                    "    if(gl_FragColor.a == 0.0) {" +
                    "        discard;" +
                    "    }" +
                    "}"
        )
        glUseProgram(program)

        positionLocation = glGetAttribLocation(program, "a_Position")
        matrixLocation = glGetUniformLocation(program, "u_PositionMatrix")
        textureUnitLocation = glGetUniformLocation(program, "u_TextureUnit")
        textureCoordsLocation = glGetAttribLocation(program, "a_TextureCoordinates")

        attributeBinder.bindAttribute(0, positionLocation)
        attributeBinder.bindAttribute(2, textureCoordsLocation)

        needsReload = true

    }


}
