// Stand-in for the VK push SDK's success listener (AAR only).
package app.push.subscription;

public interface Observer<T> {
   void accept(T value);
}
