// Robolectric shadows standing in for Fresco 1.13's native code on the device: the memory blocks
// of libimagepipeline.so (NativeMemoryChunk's native methods, here Java byte[]s under fake
// addresses) and the native-imagetranscoder library (here Fresco's own Java transcoder). Named
// in robolectric.properties (shadows=..., instrumentedPackages=com.facebook.imagepipeline.memory,
// com.facebook.imagepipeline.nativecode).
package com.brinezo.host;

import com.facebook.imagepipeline.memory.NativeMemoryChunk;
import com.facebook.imagepipeline.nativecode.NativeImageTranscoderFactory;
import com.facebook.imagepipeline.transcoder.ImageTranscoderFactory;
import com.facebook.imagepipeline.transcoder.SimpleImageTranscoderFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.TreeMap;

public class ShadowFrescoNative {

    @Implements(NativeMemoryChunk.class)
    public static class Memory {

        private static final TreeMap<Long, byte[]> blocks = new TreeMap<Long, byte[]>();
        private static long next = 1 << 16;

        @Implementation
        protected static synchronized long nativeAllocate(int size) {
            long address = next;
            next += size + 16;
            blocks.put(address, new byte[size]);
            return address;
        }

        @Implementation
        protected static synchronized void nativeFree(long address) {
            blocks.remove(address);
        }

        @Implementation
        protected static void nativeCopyToByteArray(long address, byte[] array, int offset, int count) {
            Map.Entry<Long, byte[]> block = block(address);
            System.arraycopy(block.getValue(), (int) (address - block.getKey()), array, offset, count);
        }

        @Implementation
        protected static void nativeCopyFromByteArray(long address, byte[] array, int offset, int count) {
            Map.Entry<Long, byte[]> block = block(address);
            System.arraycopy(array, offset, block.getValue(), (int) (address - block.getKey()), count);
        }

        @Implementation
        protected static void nativeMemcpy(long to, long from, int count) {
            Map.Entry<Long, byte[]> target = block(to);
            Map.Entry<Long, byte[]> source = block(from);
            System.arraycopy(source.getValue(), (int) (from - source.getKey()),
                    target.getValue(), (int) (to - target.getKey()), count);
        }

        @Implementation
        protected static byte nativeReadByte(long address) {
            Map.Entry<Long, byte[]> block = block(address);
            return block.getValue()[(int) (address - block.getKey())];
        }

        /** The block holding the address. */
        private static synchronized Map.Entry<Long, byte[]> block(long address) {
            return blocks.floorEntry(address);
        }
    }

    @Implements(NativeImageTranscoderFactory.class)
    public static class Transcoder {

        @Implementation
        protected static ImageTranscoderFactory getNativeImageTranscoderFactory(int maxBitmapSize, boolean useDownSamplingRatio) {
            return new SimpleImageTranscoderFactory(maxBitmapSize);
        }
    }
}
