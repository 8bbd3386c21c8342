// Stand-in for kotlin.random.Random.Default under the readable name random.RandomSource: hands on to it.
package random;

import kotlin.random.Random;

public final class RandomSource {
    public static final Random DEFAULT = Random.Default;

    private RandomSource() {
    }
}
