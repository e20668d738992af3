// Stand-in: the registry's short name for kotlin-stdlib's Intrinsics null checks; hands on to kotlin.jvm.internal.Intrinsics.
package Oi;

import kotlin.jvm.internal.Intrinsics;

public final class s_2 {
    private s_2() {
    }

    public static void h(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void g(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
