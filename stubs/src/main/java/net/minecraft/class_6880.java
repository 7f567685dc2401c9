// Stand-in for Minecraft's RegistryEntry (intermediary class_6880): a registered value with its key.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    boolean method_40225(class_5321<T> key);

    class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;

        public class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public T comp_349() { return value; }

        public boolean method_40225(class_5321<T> key) { return this.key.equals(key); }
    }
}
