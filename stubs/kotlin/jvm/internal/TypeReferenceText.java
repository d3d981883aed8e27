// Stand-in for Kotlin's TypeReference, whose asString is private there: asString() is the type's
// text (here its classifier name).
package kotlin.jvm.internal;

public final class TypeReferenceText {
    private final String classifier;

    public TypeReferenceText(String classifier) {
        this.classifier = classifier;
    }

    public String asString(boolean convertPrimitiveToWrapper) {
        // The flag is ignored here, unlike in Kotlin.
        return classifier;
    }
}
