// Stand-in for a merged helper class (short name in kotlin.jvm.internal) of the layout engine and
// of the ad-services client library: only the members the app calls.
package kotlin.jvm.internal;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.rules.c0_2;
import app.rules.d0_2;
import app.rules.g0_2;
import app.rules.q_2;
import app.rules.s_2;
import app.rules.u_2;
import app.rules.y_2;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.Continuation;
import service.ServiceRequest;

public abstract class k_2 {
    /** Whether the item is a container, whose children a tree walk visits. */
    public static boolean N1(g0_2 div) {
        return div instanceof q_2 || div instanceof s_2 || div instanceof u_2 || div instanceof y_2
                || div instanceof c0_2 || div instanceof d0_2;
    }

    /** A container's items; none when it lists none. */
    public static List<g0_2> c0(q_2.Container container) {
        return container.items != null ? container.items : Collections.<g0_2>emptyList();
    }

    /**
     * The current item of a gallery: for direction 0 (forwards) the first item wholly in view,
     * else the last; -1 without a linear layout manager or with no item wholly in view.
     */
    public static int g(RecyclerView view, int direction) {
        RecyclerView.LayoutManager manager = view.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) return -1;
        LinearLayoutManager linear = (LinearLayoutManager) manager;
        return direction == 0 ? linear.findFirstCompletelyVisibleItemPosition()
                : linear.findLastCompletelyVisibleItemPosition();
    }

    /** The client's call for a request: a suspend function to Kotlin callers. */
    public abstract Object B1(ServiceRequest request, Continuation<Object> continuation);
}
