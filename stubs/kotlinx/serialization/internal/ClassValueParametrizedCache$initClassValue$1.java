// Compile-only shim for kotlinc (javac excludes stubs/kotlinx): it names the anonymous class that
// kotlinx compiles under this name, so that the Kotlin file can refer to it. At run time the
// library's own class is used.
package kotlinx.serialization.internal;

public class ClassValueParametrizedCache$initClassValue$1 extends ClassValue<Object> {
    @Override
    protected Object computeValue(Class<?> type) {
        throw new UnsupportedOperationException();
    }
}
