// Stand-in for the VK push SDK's completion listener (AAR only): error is null on success.
package app.push.subscription;

public interface CompletionListener {
   void onComplete(Throwable error);
}
