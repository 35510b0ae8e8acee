// Stand-in for room-rxjava2's EmptyResultSetException (room-rxjava2 is not served at Room 2.2.x): thrown by a
// Single query that finds no row.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
