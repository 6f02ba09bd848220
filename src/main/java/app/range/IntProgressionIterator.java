/*
 * Walks an integer progression from first toward last by step, ending only when the current value
 * equals last exactly.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
   public final int step;
   public boolean hasNext;

   public final int last;
   public int next;

   public IntProgressionIterator(int first, int last, int step) {
      this.step = step;
      this.last = last;
      boolean hasNext = true;
      // A positive step with first above last, or any other step with first below last, makes the
      // progression empty.
      if (this.step > 0 ? first > last : first < last) {
         hasNext = false;
      }

      this.hasNext = hasNext;
      if (!this.hasNext) {
         first = last;
      }

      this.next = first;
   }

   @Override
   public boolean hasNext() {
      return this.hasNext;
   }

   @Override
   public int nextInt() {
      int value = this.next;
      // Example: first 1, last 5, step 2 yields 1, 3, 5; when empty, next already equals last, so
      // a call throws.
      if (value == this.last) {
         if (!this.hasNext) {
            throw new NoSuchElementException();
         }

         this.hasNext = false;
      } else {
         this.next += this.step;
      }

      return value;
   }
}
