package app.opengl.shader

import android.opengl.GLES20.*

class TextureShaderProgram() : ShaderProgram() {
    // Uniform locations
    val uMatrixLocation = glGetUniformLocation(programId, U_MATRIX)
    // Location lookups run at construction, so a GL context must be current on this thread.
    val uTextureUnitLocation = glGetUniformLocation(programId, U_TEXTURE_UNIT)

    // Attribute locations
    val aPositionLocation = glGetAttribLocation(programId, A_POSITION)
    val aTextureCoordinatesLocation = glGetAttribLocation(programId, A_TEXTURE_COORDINATES)

    // glUniform calls apply to the program in use, so this program must be active before calling.
    fun setUniforms(matrix: FloatArray, textureId: Int) {
        // Pass the matrix into the shader program.
        glUniformMatrix4fv(uMatrixLocation, 1, false, matrix, 0)

        // Set the active texture unit to texture unit 0.
        glActiveTexture(GL_TEXTURE0)

        // Bind the texture to this unit.
        glBindTexture(GL_TEXTURE_2D, textureId)

        // Tell the texture uniform sampler to use this texture in the shader by
        // telling it to read from texture unit 0.
        glUniform1i(uTextureUnitLocation, 0)
    }
}
