// Stand-in for kotlin.io's LinesSequence under the readable name sequences.LineReader: the lines of a
// BufferedReader, through kotlin.io.TextStreamsKt.lineSequence.
package sequences;

import java.io.BufferedReader;
import java.io.Closeable;

import kotlin.io.TextStreamsKt;
import kotlin.sequences.Sequence;

public final class LineReader {
    public final Sequence lines;

    public LineReader(int kind, Closeable reader) {
        this.lines = TextStreamsKt.lineSequence((BufferedReader) reader);
    }
}
