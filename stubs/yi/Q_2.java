// Stand-in: the registry's short name for kotlin-stdlib's map builders; hands on to kotlin.collections.MapsKt.
package yi;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class Q_2 {
    private Q_2() {
    }

    @SafeVarargs
    public static <K, V> Map<K, V> m(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }

    public static int e(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
