// Stand-in: the registry's short name for kotlin-stdlib's pair builder; hands on to kotlin.TuplesKt.
package xi;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class A_2 {
    private A_2() {
    }

    public static <A, B> Pair<A, B> a(A first, B second) {
        return TuplesKt.to(first, second);
    }
}
