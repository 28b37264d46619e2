// Stand-in for the host program's stream package consumer, with the byte sizes of the stream's field types.
package com.ur.polyscope.controllerinterface;

public interface PackageConsumer {
    final class NumberOf {
        private NumberOf() {
        }

        public static int booleans(int count) {
            return count;
        }

        public static int bytes(int count) {
            return count;
        }

        public static int integers(int count) {
            return 4 * count;
        }

        public static int floats(int count) {
            return 4 * count;
        }
    }
}
