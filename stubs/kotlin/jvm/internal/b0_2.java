// Stand-in for Kotlin's TypeReference: a() is the type's text (here its classifier name).
package kotlin.jvm.internal;

public final class b0_2 {
    private final String classifier;

    public b0_2(String classifier) {
        this.classifier = classifier;
    }

    public String a(boolean convertPrimitiveToWrapper) {
        return classifier;
    }
}
