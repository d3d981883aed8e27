// Stand-in for Kotlin's TypeReference: a() renders the classifier with its type arguments, each
// through the app's projection text.
package kotlin.jvm.internal;

import app.callbacks.DispatchFunction;
import java.util.ArrayList;
import java.util.List;

public final class b0_2 {
    private final String classifier;
    private final List<?> arguments;

    public b0_2(String classifier, List<?> arguments) {
        this.classifier = classifier;
        this.arguments = arguments;
    }

    public String a(boolean convertPrimitiveToWrapper) {
        if (arguments.isEmpty()) return classifier;
        List<String> parts = new ArrayList<>();
        for (Object argument : arguments) parts.add((String) new DispatchFunction(this, 21).invoke(argument));
        return classifier + "<" + String.join(", ", parts) + ">";
    }
}
