/*
 * Calls the static helpers of StreamsKt$$ExternalSyntheticApiModelOutline0 from Java and checks
 * their results. read finds the m overload by the runtime class of a ClassValue, and field pulls
 * private fields out of kotlinx objects. Each cache check reads the same class twice and expects
 * the same object back, showing the value is computed once per class. The file-exception and
 * future helpers are then checked for the objects they build.
 */
package com.example.littleGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.FileSystemException;
import java.nio.file.NoSuchFileException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;
import kotlin.streams.jdk8.StreamsKt$$ExternalSyntheticApiModelOutline0;

/**
 * Plain JUnit: classes of package kotlin.* are not loaded into the Robolectric sandbox. The
 * RadialGradient call needs Android graphics and is not reached here.
 */
public class KotlinHelpersTest {

    /** The ClassValue overloads take kotlinx's anonymous classes, which Java cannot name. */
    private static Object read(Object classValue, Class<?> type) throws Exception {
        // getMethod matches parameter types exactly, so an overload must declare precisely the
        // runtime class of classValue; a supertype parameter would not be found.
        Method m = StreamsKt$$ExternalSyntheticApiModelOutline0.class.getMethod("m", classValue.getClass(), Class.class);
        return m.invoke(null, classValue, type);
    }

    /**
     * owner is null for a static field. setAccessible is needed because the fields read here are
     * private.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void staticCallsFromJava() throws Exception {
        Object ctorCache = field(null, Class.forName("kotlinx.coroutines.internal.ClassValueCtorCache"), "cache");
        Function1<Throwable, Throwable> ctor = (Function1<Throwable, Throwable>) read(ctorCache, IllegalStateException.class);
        // The second read returns the identical Function1, so the constructor lookup for a class
        // is cached rather than repeated.
        assertSame(ctor, read(ctorCache, IllegalStateException.class));
        Throwable cause = new RuntimeException("cause");
        // The copy is a new IllegalStateException that carries the original throwable as its
        // cause.
        Throwable copy = ctor.invoke(cause);
        assertEquals(IllegalStateException.class, copy.getClass());
        assertSame(cause, copy.getCause());

        List<KClass<?>> computed = new ArrayList<>();
        // compute records every KClass it is asked for and returns null, so computed.size() counts
        // how many times the cache computed a value.
        Function1<KClass<?>, Object> compute = k -> {
            computed.add(k);
            return null;
        };
        Class<?> cacheType = Class.forName("kotlinx.serialization.internal.ClassValueCache");
        Constructor<?> newCache = cacheType.getConstructor(Function1.class);
        newCache.setAccessible(true);
        Object serializerCache = field(newCache.newInstance(compute), cacheType, "classValue");
        Object entry = read(serializerCache, String.class);
        assertSame(entry, read(serializerCache, String.class));
        // Two reads of String.class led to a single computation.
        assertEquals(1, computed.size());
        assertEquals(String.class, JvmClassMappingKt.getJavaClass(computed.get(0)));
        // The entry's serializer is null because compute returned null.
        assertNull(field(entry, entry.getClass(), "serializer"));

        // The anonymous ClassValue class has no usable public constructor, so it is opened by
        // reflection.
        Constructor<?> newParametrized = Class.forName("kotlinx.serialization.internal.ClassValueParametrizedCache$initClassValue$1").getDeclaredConstructor();
        newParametrized.setAccessible(true);
        Object parametrized = newParametrized.newInstance();
        Object parametrizedEntry = read(parametrized, List.class);
        assertEquals("kotlinx.serialization.internal.ParametrizedCacheEntry", parametrizedEntry.getClass().getName());
        assertSame(parametrizedEntry, read(parametrized, List.class));

        // The message joins the file, the other file and the reason: "a.txt", "b.txt" and "busy"
        // give "a.txt -> b.txt: busy".
        FileSystemException fs = StreamsKt$$ExternalSyntheticApiModelOutline0.m("a.txt", "b.txt", "busy");
        assertEquals(FileSystemException.class, fs.getClass());
        assertEquals("a.txt -> b.txt: busy", fs.getMessage());
        // With null for the other file and the reason, the file name is still kept.
        NoSuchFileException missing = StreamsKt$$ExternalSyntheticApiModelOutline0.m_3("c.txt", null, null);
        assertEquals("c.txt", missing.getFile());

        // The future starts incomplete. complete returns true because it is the first completion.
        CompletableFuture<Object> future = StreamsKt$$ExternalSyntheticApiModelOutline0.m();
        assertFalse(future.isDone());
        assertTrue(future.complete("done"));
        assertEquals("done", future.get());

        // m_4 is only checked to return without throwing.
        StreamsKt$$ExternalSyntheticApiModelOutline0.m_4();
    }
}
