/*
 * Wraps a Java Class; two references are equal exactly when they wrap the same class, and hash
 * codes follow that class.
 */
package app.core

class ClassReference(override val jClass: Class<*>) : JClassContainer {

    override fun equals(other: Any?): Boolean =
        other is ClassReference &&
                jClass == other.jClass

    override fun hashCode(): Int =
        jClass.hashCode()

    override fun toString(): String =
        jClass.toString() + " (Kotlin reflection is not available)"

}
