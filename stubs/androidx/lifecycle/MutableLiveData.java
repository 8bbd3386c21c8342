// Stand-in for androidx.lifecycle.MutableLiveData (lifecycle-livedata is served only as an AAR): holds
// the latest value posted.
package androidx.lifecycle;

public final class MutableLiveData<T> {
    private volatile Object mData;

    public MutableLiveData(T value) {
        mData = value;
    }

    public void postValue(T value) {
        mData = value;
    }
}
