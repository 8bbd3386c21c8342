// Stand-in for android.view.inputmethod.InputConnection as the emoji2 delete helper sees it: the
// batch-edit calls around a delete.
package input;

public interface BatchEditConnection {
    boolean beginBatchEdit();

    boolean endBatchEdit();
}
