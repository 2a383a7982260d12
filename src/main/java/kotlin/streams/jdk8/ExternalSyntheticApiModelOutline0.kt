/*
 * Static helpers that each pass their arguments straight to one platform or library call: building
 * a radial gradient, reading a per-class cache, creating file-system exceptions, or creating an
 * empty future. The methods share no state, so they can be called in any order, and through
 * JvmStatic Java sees them as plain static methods.
 */
package kotlin.streams.jdk8

import android.graphics.RadialGradient
import android.graphics.Shader
import java.nio.file.FileSystemException
import java.nio.file.NoSuchFileException
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.internal.`ClassValueCtorCache$cache$1`
import kotlinx.serialization.internal.`ClassValueCache$initClassValue$1`
import kotlinx.serialization.internal.`ClassValueParametrizedCache$initClassValue$1`

object `StreamsKt$$ExternalSyntheticApiModelOutline0` {
    /**
     * Colors are packed color longs, so each entry can carry its own color space; stops give each
     * color's position between the start circle and the end circle.
     */
    @JvmStatic
    fun m(
        startX: Float,
        startY: Float,
        startRadius: Float,
        endX: Float,
        endY: Float,
        endRadius: Float,
        colors: LongArray,
        stops: FloatArray,
        tileMode: Shader.TileMode
    ): RadialGradient {
        return RadialGradient(startX, startY, startRadius, endX, endY, endRadius, colors, stops, tileMode)
    }

    /**
     * All three cache overloads just call get on the given cache with the class, and Kotlin picks
     * the overload from the argument's static type.
     */
    @JvmStatic
    fun m(cache: `ClassValueCtorCache$cache$1`, type: Class<*>): Any? {
        return cache.get(type)
    }

    @JvmStatic
    fun m(cache: `ClassValueCache$initClassValue$1`, type: Class<*>): Any? {
        return cache.get(type)
    }

    @JvmStatic
    fun m(cache: `ClassValueParametrizedCache$initClassValue$1`, type: Class<*>): Any? {
        return cache.get(type)
    }

    /**
     * The two paths and the reason may each be null; when both paths are null, the exception's
     * message is just the reason.
     */
    @JvmStatic
    fun m(file: String?, other: String?, reason: String?): FileSystemException {
        return FileSystemException(file, other, reason)
    }

    /**
     * This is named m_3 rather than m because an overload with the same three String parameters
     * already exists, and Kotlin cannot overload on return type alone.
     */
    @JvmStatic
    fun m_3(file: String?, other: String?, reason: String?): NoSuchFileException {
        return NoSuchFileException(file, other, reason)
    }

    /**
     * The new future is not yet completed; a caller completes it later with complete or
     * completeExceptionally.
     */
    @JvmStatic
    fun m(): CompletableFuture<Any?> {
        return CompletableFuture()
    }

    @JvmStatic
    fun m_4() {
    }
}
