// Stand-in for kotlin.Lazy under a wrong package: the real interface.
package j8;

public interface Lazy<T> extends kotlin.Lazy<T> {
}
