/*
 * Copies floats into a direct buffer and points a GLES20 vertex attribute at it.
 */
package app.opengl

import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

// 顶点属性buffer数据
class VertexAttributeBuffer(values: FloatArray, private val mode: Int) {
    /**
     * The buffer is 4 bytes per float in native order; its position ends up after the data once
     * put runs, so bindAttribute always sets the position first.
     */
    private val buffer: FloatBuffer = ByteBuffer
        .allocateDirect(values.size * 4)
        .order(ByteOrder.nativeOrder()).asFloatBuffer()
        .put(values)

    // 绑定数据
    fun bindAttribute(offset: Int, location: Int) {
        when (mode) {
            0 -> {
                buffer.position(offset)
                // Each vertex reads 2 floats with a 16-byte stride, which means 4 floats per
                // vertex; offset counts in floats, so offset 2 reads the second pair.
                GLES20.glVertexAttribPointer(location, 2, GLES20.GL_FLOAT, false, 4 * 4, buffer)
                GLES20.glEnableVertexAttribArray(location)
            }

            else -> {
                buffer.position(offset)
                GLES20.glVertexAttribPointer(location, 2, GLES20.GL_FLOAT, false, 4 * 4, buffer)
                GLES20.glEnableVertexAttribArray(location)

                // Only modes other than 0 reset the position to 0 after binding.
                buffer.position(0)
            }
        }
    }
}
