// Stand-in for kotlin.jvm.functions.Function0 (minified name x8.a_2): a is invoke.
package x8;

public interface a_2 {
    Object a();
}
