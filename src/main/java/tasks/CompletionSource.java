package tasks;

/** Completed once its task is done, with the task's result. */
public final class CompletionSource {

    public volatile boolean done;

    public volatile Object result;

    public void complete(Object result) {
        this.result = result;
        this.done = true;
    }
}
