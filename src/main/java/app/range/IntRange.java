/*
 * Represents a closed integer range with step 1; a range whose start exceeds its end is empty, and
 * all empty ranges are equal and share one hash.
 */
package app.range;

public final class IntRange extends IntProgression implements ClosedRange<Integer> {
   public static final IntRange EMPTY;
   public static final IntRange companion = null;

   static {
      // Start 1 above end 0 makes this range empty.
      EMPTY = new IntRange(1, 0);
   }

   public IntRange(int start, int endInclusive) {
      super(start, endInclusive, 1);
   }

   public boolean contains(int value) {
      int start = this.first;
      boolean result;
      // Both ends count: 3..7 contains 3 and 7 but not 8.
      if (start <= value && value <= last) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public Integer getEndInclusive() {
      return last;
   }

   @Override
   public Integer getStart() {
      return first;
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof IntRange && (this.isEmpty() && ((IntRange)other).isEmpty() || this.first == ((IntRange)other).first && last == ((IntRange)other).last);
   }

   @Override
   public int hashCode() {
      int result;
      // Empty ranges hash to -1 to stay consistent with equals; otherwise 2..5 gives 2*31+5 = 67.
      if (this.isEmpty()) {
         result = -1;
      } else {
         result = first * 31 + last;
      }

      return result;
   }

   @Override
   public boolean isEmpty() {
      return this.first > last;
   }

   @Override
   public String toString() {
      return first + ".." + last;
   }
}
