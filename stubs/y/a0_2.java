// Stand-in for androidx.core's Person.Builder (minified name y.a0_2): a the name, b important.
package y;

public final class a0_2 {
    public CharSequence a;
    public boolean b;
}
