/*
 * Collects unrelated helpers in one singleton: small implementations for c_2 and b_2, two
 * iterator-driven collection-to-array copies, and an MP4 sniffer over an ExtractorInput. The array
 * copies size their result from the collection's reported size and then follow the iterator,
 * growing or trimming the array when the two disagree. The sniffer only peeks, walking atom
 * headers within a byte limit, entering moov by widening that limit, matching ftyp brands against
 * a table, and stopping at the first moof or mvex.
 */
package app.loader

import app.chain.e_2
import com.google.android.exoplayer2.extractor.ExtractorInput
import h7.l_2
import j.b_2
import java.io.EOFException
import java.io.InterruptedIOException
import java.util.Arrays
import java.util.Objects
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.upstream.UdpDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.ParsableByteArray
import x1.d_2
import z6.c_2

object Mp4BoxSniffer : c_2, b_2 {
    @JvmField
    var current: e_2? = null

    @Volatile
    @JvmField
    var cacheState: Byte = -1

    @Volatile
    @JvmField
    var cachedValue0: String = ""

    @Volatile
    @JvmField
    var cachedValue1: String = ""

    @Volatile
    @JvmField
    var cachedValue2: String = ""

    @Volatile
    @JvmField
    var cachedValue3: String = ""

    @Volatile
    @JvmField
    var cachedValue4: String = ""

    @Volatile
    @JvmField
    var cachedValue5: String = ""

    @Volatile
    @JvmField
    var cachedValue6: String = ""

    @Volatile
    @JvmField
    var cachedValue7: String = ""

    @Volatile
    @JvmField
    var cachedValue8: String = ""

    @Volatile
    @JvmField
    var cachedValue9: String = ""

    @Volatile
    @JvmField
    var cachedNumber: Int = 0

    @Volatile
    @JvmField
    var cachedValue10: String = ""

    @JvmField
    val NO_DECISION: Any = d_2("NO_DECISION")

    /**
     * Casts the argument to Throwable, so a non-Throwable value throws ClassCastException, and
     * returns it unchanged once the result of l_2.f.c() has been required to be non-null.
     */
    override fun b(value: Any?): Any? {
        val throwable = value as Throwable?
        Objects.requireNonNull(l_2.f.c())
        return throwable
    }

    override fun a(): Boolean = true

    override fun shutdown() {}

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun Collection<*>.toTypedArray(array: Array<Any?>): Array<Any?> {
        val size: Int = size
        var index = 0
        // An empty collection, or an iterator that yields nothing, returns the passed array with
        // only its first slot cleared.
        if (size == 0) {
            if (array.isNotEmpty()) {
                array[0] = null
            }
        } else {
            val iterator = iterator()
            if (iterator.hasNext()) {
                var result: Array<Any?> =
                    if (size <= array.size) {
                        // Fill the passed array directly.
                        array
                    } else {
                        // New array with the component type of the passed array.
                        java.lang.reflect.Array.newInstance(
                            array.javaClass.componentType,
                            size
                        ) as Array<Any?>
                    }
                while (true) {
                    val count = index + 1
                    result[index] = iterator.next()
                    if (count >= result.size) {
                        if (!iterator.hasNext()) {
                            return result
                        }
                        // Grow by half when the collection yields more elements than its size reported.
                        var newSize = (count * 3 + 1) ushr 1
                        if (newSize <= count) {
                            if (count >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                            newSize = 2147483645
                        }
                        result = Arrays.copyOf(result, newSize)
                    } else if (!iterator.hasNext()) {
                        // If fewer elements arrived than size reported, a freshly allocated array
                        // is trimmed to count, while the caller's array is marked with a null
                        // after the last element.
                        if (result === array) {
                            array[count] = null
                            return array
                        }
                        return Arrays.copyOf(result, count)
                    }
                    index = count
                }
            }
            if (array.isNotEmpty()) {
                array[0] = null
            }
        }
        return array
    }

    @JvmStatic
    fun Collection<*>.toObjectArray(): Array<Any?> {
        val size: Int = size
        if (size != 0) {
            val iterator = iterator()
            if (iterator.hasNext()) {
                var result = arrayOfNulls<Any?>(size)
                var index = 0
                while (true) {
                    val count = index + 1
                    result[index] = iterator.next()
                    if (count >= result.size) {
                        if (!iterator.hasNext()) {
                            return result
                        }
                        // Grow by half when the collection yields more elements than its size reported.
                        var newSize = (count * 3 + 1) ushr 1
                        if (newSize <= count) {
                            if (count >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                            newSize = 2147483645
                        }
                        result = Arrays.copyOf(result, newSize)
                    } else if (!iterator.hasNext()) {
                        // Trims when the iterator ends before the reported size, so the result
                        // length always equals the elements actually read.
                        return Arrays.copyOf(result, count)
                    }
                    index = count
                }
            }
        }
        return EMPTY_ARRAY
    }

    @JvmField
    val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

    /**
     * Peeks the leading atoms of the input and returns whether a compatible `ftyp` brand was found
     * and whether the presence of a `moof`/`mvex` atom matches [expected].
     */
    @JvmStatic
    @Throws(
        EOFException::class,
        InterruptedIOException::class,
        com.google.android.exoplayer2.upstream.AssetDataSource.AssetDataSourceException::class,
        RawResourceDataSource.RawResourceDataSourceException::class,
        com.google.android.exoplayer2.upstream.ContentDataSource.ContentDataSourceException::class,
        UdpDataSource.UdpDataSourceException::class,
        FileDataSource.FileDataSourceException::class,
        HttpDataSource.HttpDataSourceException::class
    )
    fun ExtractorInput.isSupportedMp4(
        expected: Boolean,
        allowMisalignedMoov: Boolean,
    ): Boolean {
        val inputLength: Long = getLength()
        // Searches at most 4096 bytes, or the whole input when its length is known and smaller,
        // for example 1000 for a 1000-byte input and 4096 when the length is -1.
        var limit = (if (inputLength != -1L && inputLength <= 4096) inputLength else 4096).toInt()

        val atomHeader = ParsableByteArray(64)
        var bytesSearched = 0
        var foundValidBrand = false
        var isFragmented = false

        while (bytesSearched < limit) {
            // Read an atom header.
            atomHeader.reset(8)
            // With end of input allowed, a clean end of data returns false here and ends the
            // search, leaving the result to what was found so far.
            if (!peekFully(atomHeader.data, 0, 8, true)) {
                break
            }
            // The size and type are read as big-endian 32-bit values, and the type is compared
            // below as a four-character code.
            var atomSize: Long = atomHeader.readUnsignedInt()
            val atomType: Int = atomHeader.readInt()
            var headerSize = 8

            if (atomSize == 1L) {
                // The extended atom size is contained in the next 8 bytes.
                headerSize = 16
                peekFully(atomHeader.data, 8, 8)
                atomHeader.setLimit(16)
                atomSize = atomHeader.readUnsignedLongToLong()
            } else if (atomSize == 0L) {
                // The atom extends to the end of the input.
                val endPosition: Long = getLength()
                if (endPosition != -1L) {
                    // The peek position already sits after the 8-byte header, so adding 8 counts
                    // the header back in; when the length is unknown the size stays 0 and the
                    // check below returns false.
                    atomSize = endPosition - getPeekPosition() + 8
                }
            }

            // For example, a declared size of 4 cannot hold the 8-byte header.
            if (atomSize < headerSize) {
                // Invalid atom size.
                return false
            }

            bytesSearched += headerSize

            // The moov payload is not skipped, so the next iteration reads its first child;
            // widening the limit by the atom size lets those children be searched, capped at the
            // known input length.
            if (atomType == 0x6D6F6F76 /* moov */) {
                // Search the children of the moov atom as well.
                limit += atomSize.toInt()
                if (inputLength != -1L && limit > inputLength) {
                    limit = inputLength.toInt()
                }
                continue
            }
            if (atomType == 0x6D6F6F66 /* moof */ || atomType == 0x6D766578 /* mvex */) {
                isFragmented = true
                break
            }

            // Oversized atoms end the loop without failing, so a brand found earlier can still
            // produce true.
            if (bytesSearched + atomSize - headerSize >= limit) {
                // The atom payload goes beyond the search limit.
                break
            }

            val atomBytes: Int = (atomSize - headerSize).toInt()
            bytesSearched += atomBytes

            if (atomType == 0x66747970 /* ftyp */) {
                if (atomBytes < 8) {
                    // The ftyp atom must be at least 8 bytes long.
                    return false
                }
                atomHeader.reset(atomBytes)
                peekFully(atomHeader.data, 0, atomBytes)
                // The payload is major_brand, minor_version and compatible brands, 4 bytes each,
                // so 16 bytes give 4 entries with index 1 skipped; a trailing partial entry is
                // ignored.
                val brandsCount: Int = atomBytes / 4
                for (i in 0 until brandsCount) {
                    if (i == 1) {
                        // Ignore minor_version field.
                        atomHeader.skipBytes(4)
                    } else {
                        val brand: Int = atomHeader.readInt()
                        // Because && binds tighter than ||, heic counts only when
                        // allowMisalignedMoov is true, while any brand whose top three bytes match
                        // the prefix counts regardless.
                        if (brand ushr 8 == 0x00336770 /* "3gp" prefix */
                            || brand == 0x68656963 /* heic */ && allowMisalignedMoov
                            || brand in knownBoxTypes
                        ) {
                            foundValidBrand = true
                            break
                        }
                    }
                }
                // A present ftyp with no accepted brand rejects the input at once rather than
                // continuing the search.
                if (!foundValidBrand) {
                    // This file doesn't adhere to any of the suitable brands.
                    return false
                }
            } else if (atomBytes != 0) {
                // Other atoms are skipped by advancing only the peek position, so nothing is
                // consumed from the input.
                advancePeekPosition(atomBytes)
            }
        }
        // Both conditions must hold, so with expected false a found moof or mvex returns false
        // even with a valid brand.
        return foundValidBrand && expected == isFragmented
    }

    // Compatible ftyp brands as four-character codes.
    @JvmField
    val knownBoxTypes = intArrayOf(
        1769172845,
        1769172786,
        1769172787,
        1769172788,
        1769172789,
        1769172790,
        1769172793,
        1635148593,
        1752589105,
        1751479857,
        1635135537,
        1836069937,
        1836069938,
        862401121,
        862401122,
        862417462,
        862417718,
        862414134,
        862414646,
        1295275552,
        1295270176,
        1714714144,
        1801741417,
        1295275600,
        1903435808,
        1297305174,
        1684175153,
        1769172332,
        1885955686
    )
}
