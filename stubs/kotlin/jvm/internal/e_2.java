// Stand-in for Kotlin's ClassReference: f() is the simple name.
package kotlin.jvm.internal;

public final class e_2 {
    private final Class<?> jClass;

    public e_2(Class<?> jClass) {
        this.jClass = jClass;
    }

    public String f() {
        return jClass.getSimpleName();
    }
}
