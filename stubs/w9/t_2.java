// Stand-in for the annotation kotlinx.serialization.json.JsonNames (minified name w9.t_2).
package w9;

public @interface t_2 {
    String[] names();
}
