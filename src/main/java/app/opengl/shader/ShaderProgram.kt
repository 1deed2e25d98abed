/*
 * Builds one GL program from two shaders: the vertex shader multiplies a_Position by u_Matrix and
 * passes the texture coordinates on, and the fragment shader samples u_TextureUnit at those
 * coordinates. The shared name constants let subclasses look up matching locations.
 */
package app.opengl.shader

import app.dispatch.ViewUtils

internal const val U_MATRIX = "u_Matrix"

internal const val U_TEXTURE_UNIT = "u_TextureUnit"
internal const val A_POSITION = "a_Position"
internal const val A_TEXTURE_COORDINATES = "a_TextureCoordinates"
private const val V_TEXTURE_COORDINATES = "v_TextureCoordinates"

abstract class ShaderProgram {
    /**
     * Initialized before any subclass property, so subclass initializers can already query
     * locations on programId.
     */
    val programId = ViewUtils.createProgram(
        """
            uniform mat4 $U_MATRIX;
            
            attribute vec4 $A_POSITION;
            attribute vec2 $A_TEXTURE_COORDINATES;
            
            varying vec2 $V_TEXTURE_COORDINATES;
            void main()
            {
                $V_TEXTURE_COORDINATES = $A_TEXTURE_COORDINATES;
                gl_Position = $U_MATRIX * $A_POSITION;
            }
        """,
        """
            precision mediump float;
            
            uniform sampler2D $U_TEXTURE_UNIT;
            varying vec2 $V_TEXTURE_COORDINATES;
            
            void main()
            {
               gl_FragColor = texture2D($U_TEXTURE_UNIT, $V_TEXTURE_COORDINATES);
            }
        """
    )
}
