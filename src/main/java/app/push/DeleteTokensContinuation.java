package app.push;

public final class DeleteTokensContinuation extends q8.c_2 {
    public Object result;

    public int label;

    public Return spilled;

    public final Return owner;

    public DeleteTokensContinuation(Return owner, q8.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object l(Object result) {
        this.result = result;
        // The sign bit is set on label and the resumed value is kept in result before re-entering
        // execute.
        this.label |= 0x80000000;
        return this.owner.execute(this);
    }
}
