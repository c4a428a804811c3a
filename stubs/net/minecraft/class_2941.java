// Stand-in for Minecraft 1.21.1 class_2941 (TrackedDataHandler): a type token for tracked data.
package net.minecraft;

public interface class_2941<T> {
}
