package errors;

/** Thrown when a cell holds a state that no rule covers. */
public class UnexpectedStateException extends RuntimeException {

    public UnexpectedStateException() {
    }
}
