/*
 * Static helpers for int arrays and number collections. They unbox a collection into a fresh int
 * array, narrow a long either strictly or by clamping, and provide IntArrayAsList. That class is a
 * list of Integer backed directly by a slice of an int array. The list and its sublists share the
 * caller's array, so writes through set are seen by every view and by the array itself.
 */
package app.util.ints;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

import androidx.annotation.Nullable;

import checks.Preconditions;

public final class Ints {
    /**
     * Returns a new array. An IntArrayAsList takes the fast path and copies just its slice. Any
     * other collection is snapshotted with toArray and unboxed element by element.
     */
    public static int[] toArray(Collection<? extends Number> collection) {
        if (collection instanceof Ints.IntArrayAsList) {
            Ints.IntArrayAsList asList = (Ints.IntArrayAsList)collection;
            return asList.toIntArray();
        } else {
            Object[] boxed = collection.toArray();
            int length = boxed.length;
            int[] result = new int[length];

            for(int i = 0; i < length; ++i) {
                Object element = boxed[i];
                // A null element aborts the conversion with a NullPointerException.
                Objects.requireNonNull(element);
                // intValue truncates or wraps non-int numbers: 2.9 becomes 2, and 4294967297L
                // becomes 1.
                result[i] = ((Number)element).intValue();
            }

            return result;
        }
    }

    public static int checkedCast(long value) {
        // The narrowing cast is compared back against the long. For 2147483648L the cast gives
        // -2147483648, the values differ, and the check reports "Out of range: 2147483648".
        int result = (int)value;
        Preconditions.checkArgument(result == value, "Out of range: %s", value);
        return result;
    }

    public static int saturatedCast(long value) {
        // Clamps instead of failing: 3000000000L gives Integer.MAX_VALUE, -3000000000L gives
        // Integer.MIN_VALUE, and anything in range is cast unchanged.
        if (value > 2147483647L) {
            return Integer.MAX_VALUE;
        } else {
            return value < -2147483648L ? Integer.MIN_VALUE : (int)value;
        }
    }

    // Fixed-size list view over the range [start, end) of an int array.
    public static class IntArrayAsList extends AbstractList<Integer> implements RandomAccess, Serializable {
        private static final long serialVersionUID = 0L;
        /**
         * Stored by reference, not copied, so changes made through set also change this array.
         */
        public final int[] array;

        public final int start;

        public final int end;

        public IntArrayAsList(int[] array) {
            this(array, 0, array.length);
        }

        /**
         * Bounds are not checked here. The other methods assume 0 <= start <= end <= array.length;
         * otherwise size can be negative or reads can leave the array.
         */
        public IntArrayAsList(int[] array, int start, int end) {
            this.array = array;
            this.start = start;
            this.end = end;
        }

        @Override
        public int size() {
            return this.end - this.start;
        }

        @Override
        public boolean isEmpty() {
            return this.start == this.end;
        }

        @Override
        public Integer get(int index) {
            // The index is checked against the view's size and then shifted by start. With start
            // 2, get(1) reads array[3].
            Preconditions.checkElementIndex(index, this.size());
            return this.array[this.start + index];
        }

        @Override
        public boolean contains(Object target) {
            // Only Integer targets can match, so a Long 5L is reported absent even when 5 is
            // stored. The same holds in indexOf and lastIndexOf.
            if (target instanceof Integer) {
                int value = (Integer)target;
                for(int i = this.start; i < this.end; ++i) {
                    if (this.array[i] == value) {
                        return true;
                    }
                }
            }

            return false;
        }

        @Override
        public int indexOf(Object target) {
            if (target instanceof Integer) {
                int value = (Integer)target;
                for(int i = this.start; i < this.end; ++i) {
                    if (this.array[i] == value) {
                        // Translates the array position back to a list index relative to start.
                        return i - this.start;
                    }
                }
            }

            return -1;
        }

        @Override
        public int lastIndexOf(Object target) {
            if (target instanceof Integer) {
                int value = (Integer)target;
                // Scans from the end backward, so the first hit is the last occurrence.
                for(int i = this.end - 1; i >= this.start; --i) {
                    if (this.array[i] == value) {
                        return i - this.start;
                    }
                }
            }

            return -1;
        }

        @Override
        public Integer set(int index, Integer element) {
            Preconditions.checkElementIndex(index, this.size());
            int oldValue = this.array[this.start + index];
            // A null element throws after the index check and before the write, leaving the array
            // unchanged.
            Objects.requireNonNull(element);
            this.array[this.start + index] = element;
            return oldValue;
        }

        @Override
        public List<Integer> subList(int fromIndex, int toIndex) {
            // Indexes are relative to this view. An empty range returns a shared immutable empty
            // list not backed by the array. Otherwise the new view shares the array: on a view
            // over [2, 6), subList(1, 3) covers array positions [3, 5).
            Preconditions.checkPositionIndexes(fromIndex, toIndex, this.size());
            if (fromIndex == toIndex) {
                return Collections.emptyList();
            } else {
                int[] array = this.array;
                int start = this.start;
                return new Ints.IntArrayAsList(array, fromIndex + start, start + toIndex);
            }
        }

        @Override
        public boolean equals(@Nullable Object object) {
            if (object == this) {
                return true;
            } else if (!(object instanceof Ints.IntArrayAsList)) {
                // Other lists fall back to AbstractList's element-by-element comparison, so an
                // ArrayList holding equal Integers is still equal.
                return super.equals(object);
            } else {
                Ints.IntArrayAsList that = (Ints.IntArrayAsList)object;
                int size = this.size();
                if (that.size() != size) {
                    return false;
                } else {
                    for(int i = 0; i < size; ++i) {
                        // Compares raw ints at matching offsets, so two views over different
                        // arrays or slices are equal when their contents match.
                        if (this.array[this.start + i] != that.array[that.start + i]) {
                            return false;
                        }
                    }

                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            int result = 1;

            for(int i = this.start; i < this.end; ++i) {
                // Uses the List.hashCode formula with each int as its own hash, which keeps it
                // consistent with equals against other lists. For [1, 2]: 1*31+1 = 32, then
                // 32*31+2 = 994.
                result = result * 31 + this.array[i];
            }

            return result;
        }

        @Override
        public String toString() {
            if (this.size() == 0) {
                return "[]";
            }
            // The capacity guesses about five characters per element. The builder grows if that is
            // too small.
            StringBuilder builder = new StringBuilder(this.size() * 5);
            builder.append('[').append(this.array[this.start]);

            for(int i = this.start + 1; i < this.end; ++i) {
                builder.append(", ").append(this.array[i]);
            }

            return builder.append(']').toString();
        }

        public int[] toIntArray() {
            // Returns an independent copy of the slice, so later writes to either side are not
            // shared.
            return Arrays.copyOfRange(this.array, this.start, this.end);
        }
    }
}
