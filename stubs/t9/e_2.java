// Stand-in for kotlinx.serialization.descriptors.SerialDescriptor (minified name t9.e_2). Each
// minified member and its real counterpart default to each other, so a class implements either set:
// the real descriptors (v9.p0_2) the real one, the bundled w9.y_2 the minified one.
package t9;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

public interface e_2 extends SerialDescriptor {

    default int a(String name) { return getElementIndex(name); }

    default String b() { return getSerialName(); }

    default SerialKind c() { return getKind(); }

    default int d() { return getElementsCount(); }

    default String e(int index) { return getElementName(index); }

    default boolean f() { return isNullable(); }

    default boolean h() { return isInline(); }

    default List i(int index) { return getElementAnnotations(index); }

    default SerialDescriptor j(int index) { return getElementDescriptor(index); }

    default boolean k(int index) { return isElementOptional(index); }

    @Override default int getElementIndex(String name) { return a(name); }

    @Override default String getSerialName() { return b(); }

    @Override default SerialKind getKind() { return c(); }

    @Override default int getElementsCount() { return d(); }

    @Override default String getElementName(int index) { return e(index); }

    @Override default boolean isNullable() { return f(); }

    @Override default boolean isInline() { return h(); }

    @Override default List getElementAnnotations(int index) { return i(index); }

    @Override default SerialDescriptor getElementDescriptor(int index) { return j(index); }

    @Override default boolean isElementOptional(int index) { return k(index); }
}
