/*
 * Exposes the first and last values of a range, both included.
 */
package app.range;

public interface ClosedRange<T extends Comparable<? super T>> {
   T getEndInclusive();

   T getStart();
}
