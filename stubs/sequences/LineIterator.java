// Stand-in for kotlin.sequences.ConstrainedOnceSequence under the readable name sequences.LineIterator:
// hands on to SequencesKt.constrainOnce.
package sequences;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class LineIterator {
    private final Sequence sequence;

    public LineIterator(LineReader reader) {
        this.sequence = SequencesKt.constrainOnce(reader.lines);
    }

    public Iterator iterator() {
        return sequence.iterator();
    }
}
