// Stand-in for androidx.lifecycle.MutableLiveData (minified name z_2; lifecycle-livedata is served only
// as an AAR): holds the latest value posted.
package androidx.lifecycle;

public final class z_2 {
    public volatile Object value;

    public z_2(Object value) {
        this.value = value;
    }

    public void postValue(Object value) {
        this.value = value;
    }
}
